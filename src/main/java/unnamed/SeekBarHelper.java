/*
 * Reads a seek bar's style attributes: a thumb drawable, a tick-mark drawable, and an optional
 * tint list and tint mode for the tick mark. loadFromAttributes installs the tick mark on the
 * view, records the tint settings and applies them through applyTickTint. drawTickMarks then
 * stamps the tick mark once per step along the track. The tick drawable and tint fields are shared
 * by these methods, so a tint change only shows after applyTickTint runs again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public final class SeekBarHelper extends ActionCallbackHolder {
    public final SeekBar seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    /**
     * Tint is applied only when at least one of these flags is set, so a tint list read as null
     * still counts as explicitly set.
     */
    public boolean hasTickTintList = false;
    public boolean hasTickTintMode = false;

    public SeekBarHelper(SeekBar seekBar) {
        super(seekBar, (byte) 0);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The given style attribute is ignored; the seek bar's default style attribute is always used.
        super.loadFromAttributes(attrs, 2130903971);
        SeekBar view = seekBar;
        Context context = view.getContext();
        int[] styleable = androidx.appcompat.R.styleable.AppCompatSeekBar;
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, 2130903971, 0);
        // The raw array answers the hasValue checks below; it belongs to the wrapper and must not
        // be read after recycle.
        TypedArray init = attributes.getWrappedTypeArray();

        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, attributes.getWrappedTypeArray(), 2130903971, 0);

        Drawable d = attributes.getDrawableIfKnown(0);
        if (d != null) {
            view.setThumb(d);
        }

        Drawable tickMark = attributes.getDrawable(1);
        // The old drawable's callback is cleared so a replaced tick mark no longer invalidates
        // this view.
        Drawable oldTick = this.tickMark;
        if (oldTick != null) {
            oldTick.setCallback(null);
        }
        this.tickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(view);
            // Matches the view's layout direction so direction-aware drawables mirror correctly.
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(view));
            if (tickMark.isStateful()) {
                tickMark.setState(view.getDrawableState());
            }
            // Tints with whatever tint fields are already held; the call after recycle repeats
            // this once the new values are read.
            applyTickTint();
        }
        view.invalidate();

        if (init.hasValue(3)) {
            int modeVal = init.getInt(3, -1);
            // The current mode is passed as the fallback, so a value that does not parse keeps the
            // previous mode.
            tickTintMode = DrawableUtils.parseTintMode(modeVal, tickTintMode);
            hasTickTintMode = true;
        }

        if (init.hasValue(2)) {
            ColorStateList csl = attributes.getColorStateList(2);
            tickTintList = csl;
            hasTickTintList = true;
        }

        attributes.recycle();
        applyTickTint();
    }

    public final void applyTickTint() {
        Drawable drawable = tickMark;
        if (drawable != null && (hasTickTintList || hasTickTintMode)) {
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables that share the same resource.
            Drawable wrapped = drawable.mutate();
            tickMark = wrapped;
            if (hasTickTintList) {
                wrapped = tickMark;
                DrawableCompat.setTintList(wrapped, tickTintList);
            }
            if (hasTickTintMode) {
                wrapped = tickMark;
                DrawableCompat.setTintMode(wrapped, tickTintMode);
            }
            // A tint list picks its colour from the drawable state, so the view's current state is
            // pushed after tinting.
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            SeekBar view = seekBar;
            int max = view.getMax();
            // With max of 0 or 1 nothing is drawn.
            if (max > 1) {
                int intrinsicWidth = tickMark.getIntrinsicWidth();
                int intrinsicHeight = tickMark.getIntrinsicHeight();

                // A negative intrinsic size (no intrinsic size) falls back to a half-size of 1. An
                // intrinsic width of 10 gives bounds -5..5, centred on the origin.
                int halfIntrinsicWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfIntrinsicHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                tickMark.setBounds(-halfIntrinsicWidth, -halfIntrinsicHeight,
                        halfIntrinsicWidth, halfIntrinsicHeight);

                // Spacing between ticks: a width of 220 with 10 padding on each side and max 4
                // gives 200 / 4 = 50 px.
                float width = (float) (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) max;
                int i = max;
                // The translations below are undone by restoreToCount, so later drawing is not
                // shifted.
                int saveCount = canvas.save();
                canvas.translate(view.getPaddingLeft(), view.getHeight() / 2);
                int j = 0;

                // The loop runs max + 1 times, so both ends get a tick. With max 4 and spacing 50,
                // ticks fall at x = 0, 50, 100, 150 and 200 past the left padding, on the vertical
                // centre.
                while (j <= i) {
                    tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                    j++;
                }

                canvas.restoreToCount(saveCount);
            }
        }
    }
}
