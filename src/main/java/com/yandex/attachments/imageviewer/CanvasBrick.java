/*
 * Shows one file's image in a zoomable view and routes clicks on it to a lifecycle object.
 * onCreate attaches the view to an ImagePresenter and starts a two-step load through ImageManager.
 * The first request is built with the thumbnail dimension. After it succeeds, a second request is
 * built from the screen size, and each successful result's bitmap goes to the presenter. Both
 * steps share the imageRequest field, which cancelPendingLoad cancels and clears before the second
 * step and in onDestroy. Clicks on the image view hand Event.EMPTY_SPACE_TOUCHED to
 * lifecycleRegistry, which resetLifecycle can replace.
 */
package com.yandex.attachments.imageviewer;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.H_2;
import androidx.lifecycle.K_2;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.view.ZoomableImageView;
import com.yandex.bricks.ViewGroupBrick;
import com.yandex.images.ImageLoadCallback;
import com.yandex.images.ImageManager;
import com.yandex.images.ImageRequestBuilder;
import com.yandex.images.ImageResult;
import com.yandex.images.utils.ScaleMode;

import dagger.Lazy;

import javax.inject.Inject;

import video.FrameCallback;

public class CanvasBrick extends ViewGroupBrick {

    /**
     * Holds the one image view that every display step uses.
     */
    static class ViewHolder {
        public final ZoomableImageView imageView;

        ViewHolder(ZoomableImageView imageView) {
            this.imageView = imageView;
        }
    }

    public enum Event {
        EMPTY_SPACE_TOUCHED
    }

    private final Activity activity;

    /**
     * Null until the first load and again after cancelPendingLoad; loadThumbnail overwrites it
     * without cancelling, while loadFullImage cancels first.
     */
    private ImageRequestBuilder imageRequest;
    private final FileInfo fileInfo;
    private final ImagePresenter presenter;
    private final int thumbnailSize;
    /**
     * Not final because resetLifecycle swaps in a new instance; the click lambda reads this field
     * on each click, so later clicks reach the new instance rather than one taken earlier from
     * getLifecycle3.
     */
    private K_2 lifecycleRegistry = new K_2();
    private final Lazy<ImageManager> imageManager;

    @Inject
    CanvasBrick(final Activity activity,
               final Lazy<ImageManager> imageManager,
               final FileInfo fileInfo) {
        this.activity = activity;
        this.imageManager = imageManager;

        this.fileInfo = fileInfo;

        this.thumbnailSize = activity.getResources()
                .getDimensionPixelSize(
                        com.yandex.attachments.base.R.dimen.attach_thumbnail_image_max_size);

        presenter = new ImagePresenter(fileInfo);
    }

    @Override
    protected ViewHolder createView(final LayoutInflater inflater, final ViewGroup parent) {
        // Inflating with parent as root attaches the layout to it, so the image view is then
        // looked up on parent.
        inflater.inflate(Resources2.layout.attach_preview_layout, parent);
        final ZoomableImageView imageView = (ZoomableImageView) parent.findViewById(Resources2.Id.preview_image);

        return new ViewHolder(imageView);
    }

    private void startThumbnailLoad() {
        loadThumbnail();
    }

    private void resetView() {
        getView().imageView.M();
    }

    private Point getScreenSize() {
        final Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);

        return point;
    }

    private void loadFullImage() {
        cancelPendingLoad();

        final Point point = getScreenSize();

        if (fileInfo != null) {
            imageRequest = imageManager.get()
                    .load(fileInfo.uri.toString())
                    .errorResId(point.x)
                    .fallbackResId(point.y)
                    .scaleMode(ScaleMode.FIT_CENTER);
        }
        // When fileInfo is null the field was just cleared by cancelPendingLoad, so no request is
        // made.
        if (imageRequest != null) {
            imageRequest.resolveUri(new ImageLoadCallback() {
                @Override
                public void onSuccess(final ImageResult imageResult) {
                    applyImage(imageResult);
                    // The view is reset after both success and failure, once the bitmap has gone
                    // to the presenter.
                    resetView();
                }

                @Override
                public void onFailure() {
                    resetView();
                }
            });
        }
    }

    // Loads a small preview first; once it arrives the screen-sized image is requested.
    private void loadThumbnail() {
        if (fileInfo != null) {
            imageRequest = imageManager.get()
                    .load(fileInfo.uri.toString())
                    .errorResId(thumbnailSize)
                    .fallbackResId(thumbnailSize)
                    .scaleMode(ScaleMode.FIT_CENTER);
        }

        if (imageRequest != null) {
            // The placeholder is requested before resolveUri, so any callback that updates the
            // view comes after it.
            showThumbnailPlaceholder();
            imageRequest.resolveUri(new ImageLoadCallback() {
                @Override
                public void onSuccess(final ImageResult imageResult) {
                    applyImage(imageResult);
                    // Success chains into loadFullImage; on failure no second request is made.
                    loadFullImage();
                }

                @Override
                public void onFailure() {
                    resetView();
                }
            });
        }
    }

    private void showThumbnailPlaceholder() {
        getView().imageView.H();
    }

    private void applyImage(final ImageResult imageResult) {
        presenter.setBitmap(imageResult.getBitmap());
    }

    private void cancelPendingLoad() {
        if (imageRequest != null) {
            imageRequest.cancel();
            imageRequest = null;
        }
    }

    public void releaseView() {
        getView().imageView.K();
    }

    public H_2 getLifecycle3() {
        return lifecycleRegistry;
    }

    public FrameCallback getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view is attached before the load starts, so the presenter already has it when a
        // bitmap arrives.
        presenter.attachView(getView().imageView);
        getView().imageView.setOnClickListener(view -> lifecycleRegistry.p(Event.EMPTY_SPACE_TOUCHED));
        startThumbnailLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.attachView(null);
        cancelPendingLoad();
    }

    public void resetLifecycle() {
        releaseView();
        lifecycleRegistry = new K_2();
    }
}
