/*
 * Redraws the presenter's content container on every animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

    public final AnimatorHost owner;


    public InvalidateOnUpdateListener(AnimatorHost owner, View view)
    {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        ((View) ((ActionBarPresenter) owner.presenter).contentView.getParent()).invalidate();
    }
}
