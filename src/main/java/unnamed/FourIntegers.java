/*
 * Immutable holder of four boxed Integer values; nothing is checked, so any of them may be null.
 */
package unnamed;

public final class FourIntegers {
    public final Integer first, second, third, fourth;

    public FourIntegers(Integer first, Integer second, Integer third, final Integer fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
