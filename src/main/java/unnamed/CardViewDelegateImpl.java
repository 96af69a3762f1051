/*
 * Keeps a card's rounded background and its content padding in step with the card's elevation,
 * compat-padding and corner-overlap settings. setMaxElevation updates the background and then
 * always calls applyCompatPadding, which works out the padding from the background's padding and
 * radius.
 */
package unnamed;

import androidx.cardview.widget.CardView;

public final class CardViewDelegateImpl implements CardViewBackend {

    public final void setMaxElevation(CardDelegate delegate, float maxElevation) {
        CardDelegate cardDelegate = delegate;
        RoundedBackground background = (RoundedBackground) cardDelegate.getCardBackground();
        boolean useCompatPadding = cardDelegate.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.getPreventCornerOverlap();
        // The background is only rebuilt and redrawn when at least one of the three values
        // changed.
        if (maxElevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = maxElevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        applyCompatPadding(delegate);
    }

    public final void applyCompatPadding(CardDelegate delegate) {
        if (!delegate.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        CardDelegate cardDelegate = delegate;
        RoundedBackground background = (RoundedBackground) cardDelegate.getCardBackground();
        float padding = background.padding;
        float radius = background.radius;
        CardView cardView = (CardView) cardDelegate.getCardView();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        int insetShadow = RoundRectShadow.insetShadow;
        // 0.2928... is 1 - cos(45deg), the extra inset that keeps content clear of rounded corners
        int horizontal = (int) Math.ceil(preventCornerOverlap ? (float) (radius * 0.2928932188134524 + padding) : padding);
        // Vertical padding uses 1.5 times the background padding. Example: radius 8, padding 4 and
        // overlap prevented give horizontal ceil(6.34) = 7 and vertical ceil(8.34) = 9; without
        // overlap prevention they are 4 and 6.
        int vertical = (int) Math.ceil(cardView.getPreventCornerOverlap() ? (float) (0.2928932188134524 * radius + padding * 1.5F) : padding * 1.5F);
        cardDelegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }
}
