/*
 * Stand-in for Glide's default rewinder: holds data that needs no rewinding.
 */
package unnamed;

public class PassThroughRewinder implements Rewinder {
    public final Object data;

    public PassThroughRewinder(Object data) {
        this.data = data;
    }
}
