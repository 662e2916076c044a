/*
 * Shows a full-screen crop editor for one attached image and reports the crop the user picks.
 * setImage stores the file and its saved crop, then loadImage requests a fit-to-center bitmap from
 * ImageManager. On success showImage hands the bitmap and the rescaled crop to the
 * CropableImageView; on error the screen is hidden. The done and reject buttons, wired in
 * onCreate, pass a Rect or null to the CropResultListener, log the result through EditorAnalytics
 * and hide the screen. The fileInfo set by setImage is read both by the load callback and by the
 * button handlers.
 */
package com.yandex.attachments.common.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.common.AttachResources;
import com.yandex.bricks.ViewGroupBrick;
import com.yandex.images.ImageError;
import com.yandex.images.ImageLoadCallback;
import com.yandex.images.ImageManager;
import com.yandex.images.ImageRequestBuilder;
import com.yandex.images.ImageResult;
import com.yandex.images.utils.ScaleMode;

import app.analytics.editor.EditorAnalytics;

import javax.inject.Inject;

public class CropScreen extends ViewGroupBrick {
    private final EditorAnalytics reporter;
    private final ImageManager imageManager;
    private final Activity activity;

    /**
     * Receives the crop result; while it is null, the buttons only hide the screen and nothing is
     * reported.
     */
    private CropResultListener resultListener;

    /**
     * Saved crop in original image pixels, converted to the loaded bitmap's scale in showImage;
     * null means no crop.
     */
    private RectF cropRect;

    private FileInfo fileInfo;

    /**
     * The request in flight, kept so that a later setImage can cancel it before starting another.
     */
    private ImageRequestBuilder pendingLoad;

    /**
     * Extra pixels added to the bottom crop padding; setBottomOffset reapplies the padding at
     * once.
     */
    private int bottomOffset;

    @Inject
    CropScreen(EditorAnalytics reporter, ImageManager imageManager, Activity activity) {
        this.reporter = reporter;
        this.imageManager = imageManager;
        this.activity = activity;
    }

    /**
     * Reads the four padding dimensions from resources and adds bottomOffset to the bottom one; it
     * runs on create and again whenever the offset changes.
     */
    private void applyCropPadding() {
        Resources resources = ((CropScreenViewHolder) getView()).image.getResources();
        ((CropScreenViewHolder) getView()).image.setCropPadding(resources.getDimensionPixelSize(AttachResources.dimen.attach_crop_left_padding), resources.getDimensionPixelSize(AttachResources.dimen.attach_crop_top_padding), resources.getDimensionPixelSize(AttachResources.dimen.attach_crop_right_padding), resources.getDimensionPixelSize(AttachResources.dimen.attach_crop_bottom_padding) + this.bottomOffset);
    }

    /**
     * Called by the load error path and by both buttons; the screen stays hidden until show is
     * called.
     */
    private void hide() {
        getViewGroup().setVisibility(View.GONE);
    }

    private Point getDisplaySize() {
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point result = new Point();
        display.getSize(result);
        return result;
    }

    /**
     * Cancels any earlier request first, which also clears pendingLoad, so a null fileInfo starts
     * no load at all. The callback then either hides the screen or shows the result.
     */
    private void loadImage() {
        cancelLoad();
        Point displaySize = getDisplaySize();
        FileInfo fileInfo = this.fileInfo;
        if (fileInfo != null) {
            this.pendingLoad = this.imageManager.load(fileInfo.uri.toString()).errorResId(displaySize.x).fallbackResId(displaySize.y).scaleMode(ScaleMode.FIT_CENTER);
        }
        ImageRequestBuilder imageRequestBuilder2 = this.pendingLoad;
        if (imageRequestBuilder2 != null) {
            imageRequestBuilder2.resolveUri(new ImageLoadCallback() {
                @Override
                public void onError(ImageError imageError) {
                    CropScreen.this.hide();
                }

                @Override
                public void onSuccess(ImageResult imageResult) {
                    CropScreen.this.showImage(imageResult);
                }
            });
        }
    }

    private void showImage(ImageResult imageResult) {
        ((CropScreenViewHolder) getView()).image.setImageBitmap(imageResult.getBitmap());
        // The stored crop is in original image pixels; scale it to the loaded bitmap.
        float ratio = (float) imageResult.getBitmap().getWidth() / this.fileInfo.width;
        // Example: a 4000 px wide original loaded as a 1000 px bitmap gives a ratio of 0.25, so a
        // saved left of 800 becomes 200; a null crop passes null to the view.
        RectF cropAreaNewScale = this.cropRect != null ? new RectF(this.cropRect.left * ratio, this.cropRect.top * ratio, this.cropRect.right * ratio, this.cropRect.bottom * ratio) : null;
        ((CropScreenViewHolder) getView()).image.setCrop(cropAreaNewScale);
    }

    /**
     * Does nothing when no request is pending; otherwise it cancels the request and drops the
     * reference.
     */
    private void cancelLoad() {
        ImageRequestBuilder imageRequestBuilder = this.pendingLoad;
        if (imageRequestBuilder != null) {
            imageRequestBuilder.cancel();
            this.pendingLoad = null;
        }
    }

    /**
     * Inflates the layout into the given group itself, so the holder finds the buttons and the
     * image view among that group's children.
     */
    @Override
    protected CropScreenViewHolder createView(LayoutInflater layoutInflate, ViewGroup viewGroup) {
        layoutInflate.inflate(AttachResources.layout.attach_crop_screen_layout, viewGroup);
        return new CropScreenViewHolder(viewGroup);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((CropScreenViewHolder) getView()).rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reject sends an explicit null crop to both the listener and analytics.
                if (CropScreen.this.resultListener != null) {
                    CropScreen.this.resultListener.onCropResult(null);
                    CropScreen.this.reporter.reportCropChanged(CropScreen.this.fileInfo.width, CropScreen.this.fileInfo.height, null);
                }
                CropScreen.this.hide();
            }
        });
        ((CropScreenViewHolder) getView()).doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the image view reports it is busy, and the screen stays
                // open.
                if (((CropScreenViewHolder) CropScreen.this.getView()).image.isBusy()) {
                    return;
                }
                if (CropScreen.this.resultListener != null) {
                    // The view is given the original width and height, and the result is compared
                    // against those same values below.
                    Rect resultRect = ((CropScreenViewHolder) CropScreen.this.getView()).image.getCropRect(CropScreen.this.fileInfo.width, CropScreen.this.fileInfo.height);
                    // A crop covering the whole image is reported as no crop.
                    boolean noCrop = resultRect.left == 0 && resultRect.top == 0 && resultRect.right == CropScreen.this.fileInfo.width && resultRect.bottom == CropScreen.this.fileInfo.height;
                    // Example: for a 4000x3000 image, a result of 0,0,4000,3000 is sent as null,
                    // while 0,0,4000,2999 is sent unchanged.
                    CropScreen.this.resultListener.onCropResult(noCrop ? null : resultRect);
                    CropScreen.this.reporter.reportCropChanged(CropScreen.this.fileInfo.width, CropScreen.this.fileInfo.height, noCrop ? null : resultRect);
                }
                CropScreen.this.hide();
            }
        });
        applyCropPadding();
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        applyCropPadding();
    }

    void setResultListener(CropResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Copies the crop into a RectF so that later scaling keeps fractions, then starts the load;
     * calling again cancels the previous load.
     */
    void setImage(FileInfo fileInfo, Rect cropRect) {
        this.fileInfo = fileInfo;
        this.cropRect = cropRect != null ? new RectF(cropRect) : null;
        loadImage();
    }

    public void show() {
        // The image view is notified after it becomes visible.
        getViewGroup().setVisibility(View.VISIBLE);
        ((CropScreenViewHolder) getView()).image.onShown();
    }

    /**
     * Receives the chosen crop, or null when the image is to stay uncropped.
     */
    public interface CropResultListener {
        void onCropResult(Rect rect);
    }

    /**
     * Holds the views found by id in the inflated layout.
     */
    public static class CropScreenViewHolder {
        public final ViewGroup container;
        public final TextView doneButton;
        public final CropableImageView image;
        public final TextView rejectButton;

        private CropScreenViewHolder(ViewGroup container) {
            this.container = container;
            this.rejectButton = (TextView) container.findViewById(AttachResources.Ids.attach_crop_reject);
            this.doneButton = (TextView) container.findViewById(AttachResources.Ids.attach_crop_done);
            this.image = (CropableImageView) container.findViewById(AttachResources.Ids.attach_crop_image);
        }
    }
}
