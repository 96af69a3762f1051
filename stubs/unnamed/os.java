/* Stand-in for an in-app messaging type that InAppMessageStreamManager's campaign handling takes. */
package unnamed;

public class os {
}
