/*
 * Exposes Drawable.getAlpha and setAlpha as an animatable Integer property through one shared
 * instance. Values follow the Drawable alpha range of 0 to 255.
 */
package app.animation;

import android.graphics.drawable.Drawable;
import android.util.Property;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> INSTANCE = new DrawableAlphaProperty();

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    public Integer getDrawableAlpha(final Drawable drawable) {
        return drawable.getAlpha();
    }

    public void setDrawableAlpha(final Drawable drawable, final Integer alpha) {
        // Unboxing a null alpha throws here.
        drawable.setAlpha(alpha);
    }

    @Override
    public Integer get(final Drawable drawable) {
        return getDrawableAlpha(drawable);
    }

    @Override
    public void set(final Drawable drawable, final Integer alpha) {
        setDrawableAlpha(drawable, alpha);
    }
}
