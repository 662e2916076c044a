/*
 * Shows a bitmap in a matrix-driven ImageView beneath a crop frame, lets the user pan, pinch-zoom,
 * rotate with an angle wheel and drag frame handles, then reports the resulting crop. openCrop
 * stores the file, the aspect constraint and any restored transform, then calls loadImage; its
 * success callback reaches showBitmap, which waits for one pre-draw pass before resetCropLayout
 * and setupGestures. Every gesture edits the shared scale, rotation, offsetX and offsetY fields
 * and rebuilds imageMatrix through applyMatrix. When a finger lifts, snapToBounds animates zoom
 * and pan until the rotated image again covers the crop rect.
 */
package com.yandex.attachments.common.ui.crop;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.common.R;
import com.yandex.bricks.ViewGroupBrick;
import com.yandex.images.ImageManager;
import com.yandex.images.ImageRequestBuilder;
import com.yandex.images.ImageLoadCallback;
import com.yandex.images.ImageResult;
import com.yandex.images.utils.ScaleMode;

import javax.inject.Inject;

import kotlin.Unit;

import animation.AnimatorEndListener;

public class AdvancedCropBrick extends ViewGroupBrick<CropViews> {

    private final ImageManager imageManager;
    private final Activity activity;
    /**
     * Maps bitmap pixels to view pixels: scale first, then rotation about the origin, then
     * translation by the offsets.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch matrix shared by several helpers; each use starts with setRotate, so no earlier
     * state leaks into a later call.
     */
    private final Matrix rotateMatrix = new Matrix();
    /**
     * Scratch pair for point and vector mapping; onAngleChanged copies it out between its two
     * mapCenterToImage calls because the second call overwrites it.
     */
    private final float[] tempPoints = new float[2];


    /**
     * Bitmap size in pixels with its origin at 0,0, set in showBitmap and read by every fit and
     * coverage computation.
     */
    private final RectF imageBounds = new RectF();
    /**
     * Usually refreshed from cropArea before use, but after openCrop with a saved rect it holds
     * that rect until resetCropLayout passes it to cropArea.
     */
    private final RectF cropBounds = new RectF();
    /**
     * Crop and image boxes in a frame turned back by the current rotation around the crop center,
     * so coverage becomes an axis-aligned contains test.
     */
    private final RectF rotatedCrop = new RectF();
    private final RectF rotatedImage = new RectF();

    /**
     * Transform components; rotation is in degrees and the offsets are where the bitmap origin
     * lands after scaling and rotating.
     */
    private float scale = 1f;
    private float offsetX = 0;
    private float offsetY = 0;
    private float rotation = 0f;

    /**
     * One animator at a time: each new animation cancels a running one, and Done is ignored while
     * it runs.
     */
    private ValueAnimator animator;
    private FileInfo fileInfo;
    private ForcedCropAspectRatio aspectRatio;
    private CropResultListener resultListener;
    private int bottomOffset;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ImageRequestBuilder imageRequest;
    /**
     * Set by openCrop when a saved crop rect is given, and cleared by the next resetCropLayout,
     * which then restores instead of refitting.
     */
    private boolean restoringState;
    private boolean imageReady;


    private static boolean isNearlyEqual(float a, float b, float eps) {
        return Math.abs(a - b) < eps;
    }

    /**
     * Rotates fromRect by -angle about its own center and stores the axis-aligned bounding box, so
     * a 100x50 rect at 90 degrees yields 50x100 around the same center.
     */
    private void rotateRect(RectF to, RectF fromRect, float angle) {
        rotateMatrix.setRotate(-angle, fromRect.centerX(), fromRect.centerY());
        rotateMatrix.mapRect(to, fromRect);
    }
    /**
     * Takes the crop center into bitmap-aligned space (offsets removed, current rotation undone),
     * then stores p minus p rotated by angle about the origin. Adding that vector to the offsets
     * keeps p at the same view position once the image turns by angle; at angle 0 the result is
     * 0,0.
     */
    private void mapCenterToImage(float angle, float[] cropCenter) {
        final double sinA = Math.sin(Math.toRadians(angle));
        final double cosA = Math.cos(Math.toRadians(angle));

        getView().cropArea.getCropRect(cropBounds);
        cropCenter[0] = cropBounds.centerX();
        cropCenter[1] = cropBounds.centerY();
        rotateMatrix.setRotate(-rotation);
        rotateMatrix.preTranslate(-offsetX, -offsetY);
        rotateMatrix.mapPoints(cropCenter);

        final float x = (float) (cropCenter[0] * (1 - cosA) + cropCenter[1] * sinA);
        final float y = (float) (-cropCenter[0] * sinA + cropCenter[1] * (1 - cosA));
        cropCenter[0] = x;
        cropCenter[1] = y;
    }

    /**
     * Does nothing when the rotated image already contains the crop box. Otherwise it compares the
     * crop box aspect with the bitmap aspect to pick the binding side and computes the relative
     * growth needed there. For example, a 600-wide crop box over a 400-pixel bitmap at scale 1
     * gives delta 0.5, so scale animates from 1 to 1.5. Zero or negative growth means only a pan
     * is needed.
     */
    private void snapToBounds() {
        getView().cropArea.getCropRect(cropBounds);
        computeImageRect(rotatedImage);

        rotateRect(rotatedCrop, cropBounds, rotation);
        if (rotatedImage.contains(rotatedCrop)) {
            return;
        }

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        final float currAspect = rotatedCrop.width() / rotatedCrop.height();
        final float cropAspect = imageBounds.width() / imageBounds.height();
        float aspectRatio = currAspect / cropAspect;

        final float delta;
        if (aspectRatio >= 1f) {
            delta = rotatedCrop.width() / (imageBounds.width() * scale) - 1;
        } else {
            delta = rotatedCrop.height() / (imageBounds.height() * scale) - 1;
        }

        if (delta <= 0f) {
            animatePanToCrop(rotatedCrop, rotatedImage);
            return;
        }

        final float startScale = scale;
        final float scaleDelta = delta * startScale;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            scale = startScale + (float) animation.getAnimatedValue() * scaleDelta;
            applyMatrix();
        });
        // The end pass reapplies the final matrix and pans only if zooming alone still left the
        // crop uncovered; rotatedCrop is still valid because the crop frame does not move during
        // the animation.
        animator.addListener(new AnimatorEndListener(() -> {
            applyMatrix();
            computeImageRect(rotatedImage);

            if (!rotatedImage.contains(rotatedCrop)) {
                animatePanToCrop(rotatedCrop, rotatedImage);
            }
            return Unit.INSTANCE;
        }));

        animator.start();
    }

    private void hideCropView() {
        getViewGroup().setVisibility(View.GONE);
    }

    /**
     * Scrolls are ignored during a pinch; otherwise a drag first goes to a selected crop handle
     * and pans the image only when no handle takes it.
     */
    private void setupGestures() {
        gestureDetector = new GestureDetector(getViewGroup().getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return true;
                }

                return getView().cropArea.dragTarget(distanceX, distanceY, e2.getX(), e2.getY()) ||
                        panImage(distanceX, distanceY);
            }
        });

        scaleDetector = new ScaleGestureDetector(getViewGroup().getContext(), new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return applyPinchScale();
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });

        // A handle is picked only on the first finger down outside a pinch. Both detectors see
        // every event, and lifting or cancelling clears the handle and snaps the image so it
        // covers the crop again. Returning true keeps the following events of the gesture coming
        // here.
        getViewGroup().setOnTouchListener((v, event) -> {
            if (!scaleDetector.isInProgress() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                getView().cropArea.selectTarget(event.getX(), event.getY());
            }
            gestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getView().cropArea.resetTarget();
                    snapToBounds();
                    break;
            }

            return true;
        });

        getView().angleWheel.setOnAngleChangedListener(angle -> onAngleChanged(angle));

        getView().resetButton.setOnClickListener(v -> {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            resetCropLayout();
        });
    }

    private Point getDisplaySize() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Maps the bitmap box through imageMatrix, then rotates it back by the current rotation about
     * the crop center. That is the same frame rotateRect uses for the crop, so the two boxes can
     * be compared directly.
     */
    private void computeImageRect(RectF rect) {
        getView().cropArea.getCropRect(cropBounds);
        rotateMatrix.setRotate(-rotation, cropBounds.centerX(), cropBounds.centerY());
        rotateMatrix.preConcat(imageMatrix);

        rotateMatrix.mapRect(rect, imageBounds);
    }

    /**
     * Any earlier request is cancelled first. With a null fileInfo the request field stays null
     * and nothing loads; a failed load hides the crop screen.
     */
    private void loadImage() {
        cancelImageRequest();

        Point size = getDisplaySize();
        if (fileInfo != null) {
            imageRequest = imageManager
                    .load(fileInfo.uri.toString())
                    .errorResId(size.x)
                    .fallbackResId(size.y)
                    .scaleMode(ScaleMode.FIT_CENTER);
        }
        if (imageRequest != null) {
            imageRequest.resolveUri(new ImageLoadCallback() {
                @Override
                public void onSuccess(ImageResult result) {
                    showBitmap(result);
                }

                @Override
                public void onFailure() {
                    hideCropView();
                }
            });
        }
    }

    /**
     * imageBounds is set before layout because resetCropLayout reads it. The pre-draw listener
     * removes itself so it runs once per bitmap. Returning false skips this frame, so the first
     * drawn frame already uses the fitted matrix.
     */
    private void showBitmap(ImageResult result) {
        Bitmap bitmap = result.getBitmap();
        imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getView().imageView.setImageBitmap(bitmap);

        // wait for layout completion
        getView().imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getView().imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                imageReady = true;
                resetCropLayout();

                // set touch listeners after drawing
                setupGestures();
                return false;
            }
        });
    }

    /**
     * Mutates from into the union of both boxes. Twice the gap between the union center and the
     * image center equals the overhang when the crop sticks out on one side: image 0..100 and crop
     * 50..150 give union center 75 and a vector of (50-75)*2 = -50, so the offset grows by 50 and
     * the image moves to 50..150. The vector is rotated by +rotation back into view space.
     */
    private void animatePanToCrop(RectF from, RectF to) {
        from.union(to);
        rotateMatrix.setRotate(rotation);
        tempPoints[0] = (-from.centerX() + to.centerX()) * 2;
        tempPoints[1] = (-from.centerY() + to.centerY()) * 2;
        rotateMatrix.mapVectors(tempPoints);

        final float currentOffsetX = tempPoints[0];
        final float currentOffsetY = tempPoints[1];

        final float startOffsetX = offsetX;
        final float startOffsetY = offsetY;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            offsetX = startOffsetX - currentOffsetX * ((float) animation.getAnimatedValue());
            offsetY = startOffsetY - currentOffsetY * ((float) animation.getAnimatedValue());
            applyMatrix();
        });
        animator.start();
    }

    private void cancelImageRequest() {
        if (imageRequest != null) {
            imageRequest.cancel();
            imageRequest = null;
        }
    }

    /**
     * The free area is the image view minus the side, top and bottom paddings and bottomOffset. A
     * bitmap relatively taller than that area is fitted by height, otherwise by width. For
     * example, a 1000x800 area and a 2000x1000 bitmap give ratio 1.6, width 1000 and scale 0.5.
     * The fitted image is centred in that area, and the crop frame starts on the image edges.
     */
    private void resetCropLayout() {
        imageMatrix.reset();

        final float spaceX = getViewGroup().getResources().getDimensionPixelSize(R.dimen.attach_advanced_crop_side_padding);
        final float spaceTop = getViewGroup().getResources().getDimensionPixelSize(R.dimen.attach_advanced_crop_top_padding);
        final float spaceBottom = getViewGroup().getResources().getDimensionPixelSize(R.dimen.attach_advanced_crop_bottom_padding);

        final RectF rectSpace = new RectF(
                spaceX,
                spaceTop,
                getView().imageView.getWidth() - spaceX,
                getView().imageView.getHeight() - spaceBottom - bottomOffset);

        final float paddedImageAspect = imageBounds.width() / imageBounds.height();
        final float spaceAspect = rectSpace.width() / rectSpace.height();
        float paddedImageAspectRatio = paddedImageAspect / spaceAspect;

        float displayWidth = rectSpace.width();
        if (paddedImageAspectRatio <= 1f) {
            displayWidth = rectSpace.height() * paddedImageAspect;
        }

        if (!restoringState) {
            scale = displayWidth / imageBounds.width();

            rotation = 0f;

            offsetX = (getView().imageView.getWidth() - (imageBounds.width() * scale)) / 2;
            offsetY = spaceTop + ((getView().imageView.getHeight() - spaceTop - spaceBottom - bottomOffset) - (imageBounds.height() * scale)) / 2;

            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate(offsetX, offsetY);

            getView().imageView.setImageMatrix(imageMatrix);
            getView().cropArea.setInitialCropRect(offsetX, offsetY, offsetX + (imageBounds.width() * scale), offsetY + (imageBounds.height() * scale), aspectRatio);
            getView().angleWheel.setAngle(0f);
        } else {
            // Multiplying by fileInfo.height over the bitmap width undoes the division the Done
            // handler applies to the reported scale.
            restoringState = false;

            scale *= fileInfo.height / imageBounds.width();

            applyMatrix();

            getView().cropArea.setInitialCropRect(cropBounds.left, cropBounds.top, cropBounds.right, cropBounds.bottom, aspectRatio);
            getView().angleWheel.setAngle(rotation);
        }

        getView().cropArea.setBounds(rectSpace.left, rectSpace.top, rectSpace.right, rectSpace.bottom);
    }

    /**
     * Shifts the offsets by the difference of the two pivot vectors so the crop center stays on
     * the same bitmap point. applyMatrix must run before computeImageRect, which reads
     * imageMatrix.
     */
    private void onAngleChanged(float angle) {
        mapCenterToImage(rotation, tempPoints);
        final float currentCropCenterX = tempPoints[0];
        final float currentCropCenterY = tempPoints[1];

        mapCenterToImage(angle, tempPoints);
        rotation = angle;

        offsetX += tempPoints[0] - currentCropCenterX;
        offsetY += tempPoints[1] - currentCropCenterY;

        applyMatrix();

        getView().cropArea.getCropRect(cropBounds);
        rotateRect(rotatedCrop, cropBounds, rotation);
        computeImageRect(rotatedImage);

        // If the turn uncovered the crop, the image is enlarged about the crop center by (2 *
        // union - image) / image along the binding side; with an image width of 400 and a union of
        // 500 that is 600 / 400 = 1.5.
        if (!rotatedImage.contains(rotatedCrop)) {
            float dx, dy, scaleDelta;
            rotatedCrop.union(rotatedImage);
            final float currAspect = rotatedCrop.width() / rotatedCrop.height();
            final float cropAspect = rotatedImage.width() / rotatedImage.height();
            final float aspectRatio = currAspect / cropAspect;
            if (aspectRatio >= 1f) {
                scaleDelta = (rotatedCrop.width() + (rotatedCrop.width() - rotatedImage.width())) / rotatedImage.width();
            } else {
                scaleDelta = (rotatedCrop.height() + (rotatedCrop.height() - rotatedImage.height())) / rotatedImage.height();
            }

            scale *= scaleDelta;

            dx = (cropBounds.centerX() - offsetX) * scaleDelta;
            dy = (cropBounds.centerY() - offsetY) * scaleDelta;
            offsetX = cropBounds.centerX() - dx;
            offsetY = cropBounds.centerY() - dy;
        }

        applyMatrix();
    }

    /**
     * Zooms about the pinch focus with offset = focus - (focus - offset) * factor, which keeps the
     * image point under the fingers fixed. With focus 100, offset 0 and factor 2 the offset
     * becomes -100, and the point formerly at 100 stays at 100.
     */
    private boolean applyPinchScale() {
        scale *= scaleDetector.getScaleFactor();
        float dx = (scaleDetector.getFocusX() - offsetX) * scaleDetector.getScaleFactor();
        float dy = (scaleDetector.getFocusY() - offsetY) * scaleDetector.getScaleFactor();
        offsetX = scaleDetector.getFocusX() - dx;
        offsetY = scaleDetector.getFocusY() - dy;

        applyMatrix();
        return true;
    }

    /**
     * Scroll distances are the previous position minus the current one, so they are subtracted to
     * make the image follow the finger.
     */
    private boolean panImage(float distanceX, float distanceY) {
        offsetX -= distanceX;
        offsetY -= distanceY;

        applyMatrix();

        return true;
    }

    private void applyMatrix() {
        imageMatrix.setScale(scale, scale);
        imageMatrix.postRotate(rotation);
        imageMatrix.postTranslate(offsetX, offsetY);
        getView().imageView.setImageMatrix(imageMatrix);
    }

    @Override
    protected CropViews createView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.attach_advanced_crop_layout, parent);
        return new CropViews(parent);
    }

    @Inject
    AdvancedCropBrick(ImageManager imageManager, Activity activity) {
        this.imageManager = imageManager;
        this.activity = activity;
    }

    /**
     * Grows the bottom container by the offset. Once an image is laid out, it also shrinks the
     * crop bounds and snaps the image to cover the crop; before that, resetCropLayout reads the
     * stored value.
     */
    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;

        ((ViewGroup.MarginLayoutParams)getView().bottomContainer.getLayoutParams())
                .height = getViewGroup().getResources().getDimensionPixelSize(R.dimen.attach_advanced_crop_bottom_container_height) + this.bottomOffset;

        if (imageReady) {
            final float spaceX = getViewGroup().getResources().getDimensionPixelSize(R.dimen.attach_advanced_crop_side_padding);
            final float spaceTop = getViewGroup().getResources().getDimensionPixelSize(R.dimen.attach_advanced_crop_top_padding);
            final float spaceBottom = getViewGroup().getResources().getDimensionPixelSize(R.dimen.attach_advanced_crop_bottom_padding);

            getView().cropArea.setBounds(
                    spaceX,
                    spaceTop,
                    getView().imageView.getWidth() - spaceX,
                    getView().imageView.getHeight() - spaceBottom - this.bottomOffset);

            snapToBounds();
        }
    }

    public void setResultListener(CropResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * A null cropRect starts a fresh fitted layout. Otherwise the values are kept for
     * resetCropLayout; scale is expected in the form onCropped reports.
     */
    public void openCrop(FileInfo fileInfo,
                         RectF cropRect,
                         float offsetX,
                         float offsetY,
                         float angle,
                         float scale,
                         ForcedCropAspectRatio forcedCropAspectRatio) {
        getViewGroup().setVisibility(View.VISIBLE);
        this.fileInfo = fileInfo;
        this.aspectRatio = forcedCropAspectRatio;
        if (cropRect != null) {
            restoringState = true;

            cropBounds.set(cropRect);
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            rotation = angle;
            this.scale = scale;
        }
        loadImage();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // MATRIX scale type is required for setImageMatrix to affect drawing.
        getView().imageView.setScaleType(ImageView.ScaleType.MATRIX);
        getView().cancelButton.setOnClickListener(v -> hideCropView());
        getView().doneButton.setOnClickListener(v -> {
            if (animator != null && animator.isRunning()) {
                return;
            }

            if (resultListener != null) {
                final RectF cropRect = new RectF();
                final RectF imageRect = new RectF();
                getView().cropArea.getCropRect(cropRect);
                imageMatrix.mapRect(imageRect, imageBounds);

                // No rotation and an image box equal to the crop box within 0.0001 means nothing
                // changed, so the listener gets a null rect with identity values.
                if (isNearlyEqual(rotation, 0f, 0.0001f) &&
                        isNearlyEqual(imageRect.left, cropRect.left, 0.0001f) &&
                        isNearlyEqual(imageRect.top, cropRect.top, 0.0001f) &&
                        isNearlyEqual(imageRect.right, cropRect.right, 0.0001f) &&
                        isNearlyEqual(imageRect.bottom, cropRect.bottom, 0.0001f)) {
                    resultListener.onCropped(null, 0f, 0f, 0f, 1f);
                } else {
                    // The reported scale is divided by fileInfo.height over the bitmap width;
                    // resetCropLayout multiplies the same factor back in when the values are
                    // restored.
                    final float scaleToBitmap = fileInfo.height / imageBounds.width();
                    resultListener.onCropped(cropRect, offsetX, offsetY, rotation, scale / scaleToBitmap);
                }
            }

            hideCropView();
        });
    }

    static class CropViews {
        final ImageView imageView;
        final CropAreaView cropArea;
        final CropAngleWheel angleWheel;
        final ViewGroup bottomContainer;
        final TextView cancelButton;
        final TextView doneButton;
        final TextView resetButton;

        CropViews(ViewGroup view) {
            imageView = view.findViewById(R.id.crop_image_view);
            cropArea = view.findViewById(R.id.crop_area);
            angleWheel = view.findViewById(R.id.crop_rotation);
            bottomContainer = view.findViewById(R.id.crop_bottom_container);
            cancelButton = view.findViewById(R.id.crop_cancel);
            doneButton = view.findViewById(R.id.crop_done);
            resetButton = view.findViewById(R.id.crop_reset);
        }
    }

    /**
     * A null rect with rotation 0 and scale 1 tells the listener the image was left uncropped.
     */
    public interface CropResultListener {
        void onCropped(RectF rect, float cX, float cY, float rotation, float scale);
    }
}
