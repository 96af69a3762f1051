/* Stand-in for the owner of an action-bar animation: the presenter whose content it redraws. */
package unnamed;

public class AnimatorHost {
    public Object presenter;
}
