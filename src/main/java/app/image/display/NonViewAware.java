package app.image.display;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import stream.ImageSize;

/**
 * Simple shell-implementation for {@link ImageAware} interface. {@link #setImageBitmap(android.graphics.Bitmap) setImageBitmap(...)} and
 * {@link #setImageDrawable(android.graphics.drawable.Drawable) setImageDrawable(...)} methods do nothing and return <b>true</b>.
 */
public class NonViewAware implements ImageAware {

    /**
     * Sizes and scale type are fixed at construction, so every request through this aware decodes
     * to the same target.
     */
    protected final ImageSize imageSize;
    protected final ViewScaleType scaleType;
    protected final String key;

	/**
	 * Constructor without a key
	 */
	public NonViewAware(ImageSize imageSize, ViewScaleType scaleType) {
		// A null key makes getId fall back to identity hash, so two such instances never share an
		// id.
		this(null, imageSize, scaleType);
	}

    /**
     * Constructor. <br />
     * <b>Note:</b> Image size and scale type must not be <b>NULL</b>.
     *
     * @param imageSize   {@link ImageSize} object contains width and height dimensions of {@link android.view.View View}
     *                    for which this aware works
     * @param scaleType   {@link ViewScaleType Scale type} for image bitmap. Better to use {@link ViewScaleType#CROP}
     * @param key         Unique key for this aware
     */
    public NonViewAware(String key, ImageSize imageSize, ViewScaleType scaleType) {
        // Both are checked here because getWidth, getHeight and getScaleType dereference them with
        // no further check.
        if (imageSize == null) throw new IllegalArgumentException("imageSize must not be null");
        if (scaleType == null) throw new IllegalArgumentException("scaleType must not be null");

        this.key = key;
        this.imageSize = imageSize;
        this.scaleType = scaleType;
    }

    @Override
    public int getId() {
        // Instances with equal non-empty keys report the same id; an empty or null key gives a
        // per-object id instead.
        return TextUtils.isEmpty(key) ? super.hashCode() : key.hashCode();
    }

    @Override
    public int getWidth() {
        return imageSize.getWidth();
    }

    @Override
    public int getHeight() {
        return imageSize.getHeight();
    }

    @Override
    public ViewScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public View getWrappedView() {
        return null;
    }

    @Override
    public boolean isCollected() {
        // There is no view to lose, so this aware is never reported as collected and loading is
        // never cancelled on that ground.
        return false;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        // Returns true so the loader treats the image as delivered even though nothing is shown.
        return true;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        return true;
    }
}
