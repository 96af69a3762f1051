/* Stand-in for a value type that ListenerContract's callbacks carry. */
package unnamed;

public class OptionData {
}
