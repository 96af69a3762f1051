/*
 * Abstract activity base that adds no members to BaseComponent.
 */
package unnamed;

public abstract class ActivityBase extends BaseComponent {
}
