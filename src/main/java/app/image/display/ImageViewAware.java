package app.image.display;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Wrapper for Android {@link android.widget.ImageView ImageView}.
 * Implementation wraps {@link android.widget.ImageView#setImageBitmap(android.graphics.Bitmap)} and
 * {@link android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)}
 */
public class ImageViewAware extends ViewAware {

    /**
     * The view is held through viewRef, so this wrapper does not keep the ImageView alive; every
     * accessor below re-reads it and copes with null.
     */
    public ImageViewAware(ImageView imageView) {
        super(imageView);
    }

    /**
     * Set a {@link android.graphics.Bitmap Bitmap} to be shown in provided {@link ImageView}
     *
     * @param bitmap {@link Bitmap} to set
     * @param imageView {@link ImageView} to show bitmap
     */
    @Override
    protected void setBitmapToView(Bitmap bitmap, View imageView) {
        ((ImageView) imageView).setImageBitmap(bitmap);
    }

    /**
     * Set a {@link android.graphics.drawable.Drawable Drawable} to be shown in provided {@link ImageView}
     *
     * @param drawable {@link Drawable} to set
     * @param imageView {@link ImageView} to show {@link Drawable}
     */
    @Override
    protected void setDrawableToView(Drawable drawable, View imageView) {
        ((ImageView) imageView).setImageDrawable(drawable);
        // setImageDrawable does not start an AnimationDrawable by itself, so without this an
        // animated image would show only its first frame.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).start();
        }
    }

    /** Returns {@link ImageView} which is wrapped by this instance */
    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    /**
     * Returns width of image aware view. Returned value can be {@code <= 0} that means width is undefined. To help
     * Universal Image Loader can return {@link ImageView#getMaxWidth() max width} for wrapped {@link ImageView}
     * if {@link ImageView#getMaxWidth() maxWidth} was set.
     */
    @Override
    public int getWidth() {
        // A value of 0 or less from the base means the size is unknown; only then is the max width
        // used, and if the view has been collected the unknown value is returned as is.
        int width = super.getWidth();
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                int maxWidth = imageView.getMaxWidth();
                if (maxWidth < Integer.MAX_VALUE) width = maxWidth;
            }
        }
        return width;
    }

    /**
     * Returns height of image aware view. Returned value can be {@code <= 0} that means height is undefined. To help
     * Universal Image Loader can return {@link ImageView#getMaxHeight() max height} for wrapped {@link ImageView}
     * if {@link ImageView#getMaxHeight() maxHeight} was set.
     */
    @Override
    public int getHeight() {
        // Same rule as getWidth: the max height is a fallback only when the base height is 0 or
        // less and the view still exists.
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                int maxHeight = imageView.getMaxHeight();
                if (maxHeight < Integer.MAX_VALUE) height = maxHeight;
            }
        }
        return height;
    }

    /** Returns {@link ViewScaleType} which is got from wrapped {@link ImageView} */
    @Override
    public ViewScaleType getScaleType() {
        // The scale type follows the view's current setting; once the view is gone the base class
        // default is returned instead.
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }
}
