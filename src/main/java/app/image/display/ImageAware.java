package app.image.display;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Interface of each image aware Target to display images into.
 */
public interface ImageAware {

    /**
     * Returns width of view for scaling into. If view provides dimensions it will be checked for {@link View#getMinimumWidth()} and
     * {@link android.widget.ImageView#getMaxWidth()}. If not return <b>0</b>. This value will be passed to Image Loader for decoding bitmap into desired
     * dimensions.
     *
     * @return Width of target ImageView/View
     */
    int getWidth();

    /**
     * Returns height of view for scaling into. If view provides dimensions it will be checked for {@link View#getMinimumHeight()} and
     * {@link android.widget.ImageView#getMaxHeight()}. If not return <b>0</b>. This value will be passed to Image Loader for decoding bitmap into desired
     * dimensions.
     *
     * @return Height of target ImageView/View
     */
    int getHeight();

    /**
     * Returns desired scale type for loaded image. This parameter is related to {@link #getWidth()} and {@link #getHeight()}.
     *
     * @return Scale type for scaling bitmap into target ImageView/View
     */
    ViewScaleType getScaleType();

    /** Returns wrapped view */
    View getWrappedView();

    /**
     * This method will be called by ImageLoader when image is failed to load or loaded.
     *
     * @return <b>true</b> - if image aware is collected by GC. <b>false</b> - if image aware isn't collected by GC.
     */
    boolean isCollected();

    /** Returns id of target ImageAware (usually hash code) */
    int getId();

    /**
     * This method is called by ImageLoader when it needs to set loaded Drawable to view.<br />
     * If this image aware isn't collected by GC then method must return <b>true</b>.
     *
     * @return <b>true</b> - if image is set to current image aware; <b>false</b> - if image isn't set to current image view.
     */
    boolean setImageDrawable(Drawable drawable);

    /**
     * This method is called by ImageLoader when it needs to set loaded Bitmap to view.<br />
     * If this image aware isn't collected by GC then method must return <b>true</b>.
     *
     * @return <b>true</b> - if image is set to current image aware; <b>false</b> - if image isn't set to current image view.
     */
    boolean setImageBitmap(Bitmap bitmap);
}
