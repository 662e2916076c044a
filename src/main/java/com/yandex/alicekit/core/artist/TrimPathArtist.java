/*
 * Draws a path scaled into target bounds and, optionally, cut down to a fraction of its length.
 * Setters only store values and raise dirty flags. draw then lazily maps the source path onto the
 * target rectangle, recuts the trimmed slice, and applies mirroring, offset and rotation on the
 * canvas. The subclass shares sourcePath and needsUpdate: it must fill sourcePath and call
 * computeBounds before the next draw. A new artist stays invisible until setVisible(true).
 */
package com.yandex.alicekit.core.artist;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import app.common.FloatUtils;

public class TrimPathArtist implements Artist {
    private boolean visible = false;

    private final RectF pathBounds = new RectF();
    private final RectF targetBounds = new RectF();
    private final RectF currentBounds = new RectF();
    private final PointF center = new PointF(0, 0);
    private final PointF offset = new PointF(0, 0);

    private final Matrix transformMatrix = new Matrix();
    /**
     * When non-null, this replaces pathBounds as the source rectangle in updateTransform.
     */
    private RectF sourceBounds;

    private float rotation = 0f;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Reused to measure and cut the transformed path */
    private PathMeasure pathMeasure;

    private float trimStart = 0;
    private float trimEnd = 1f;

    private float trimOffset = 0;

    /**
     * Package-visible so that a subclass can force a rebuild after replacing sourcePath.
     */
    boolean needsUpdate = false;
    private boolean needsTrimUpdate;

    boolean mirrored;
    /**
     * The untransformed geometry; transformedPath is this path mapped into targetBounds, and
     * trimmedPath is the slice of it that is drawn.
     */
    final Path sourcePath = new Path();
    private final Path transformedPath = new Path();
    private final Path trimmedPath = new Path();

    TrimPathArtist() {
        super();
    }

    private boolean isTrimmed() {
        // Exact comparison: only the defaults 0 and 1 count as the whole path.
        return trimStart != 0 || trimEnd != 1;
    }

    final void computeBounds() {
        sourcePath.computeBounds(pathBounds, true);
        makeSquare();
    }

    // fits size to 1:1 rectangle
    private void makeSquare() {
        float pathWidth = pathBounds.width();
        float pathHeight = pathBounds.height();

        if (pathWidth > pathHeight) {
            // Grows the shorter side equally on both sides around the centre: a width of 10 and
            // height of 4 give inset(0, -3), so the height becomes 10. A square target then keeps
            // the path's aspect ratio.
            pathBounds.inset(0f, -((pathWidth - pathHeight) / 2f));
        } else if (pathWidth < pathHeight) {
            pathBounds.inset(-((pathHeight - pathWidth) / 2f), 0f);
        }
    }

    private void applyShaderMatrix() {
        final Shader paintShader = paint.getShader();
        if (paintShader != null) {
            paintShader.setLocalMatrix(transformMatrix);
        }
    }

    private void updateTransform() {
        transformMatrix.reset();
        RectF sourceRect = sourceBounds == null ? pathBounds : sourceBounds;
        // FILL scales x and y independently so the source rectangle covers targetBounds exactly.
        transformMatrix.setRectToRect(sourceRect, targetBounds, Matrix.ScaleToFit.FILL);

        sourcePath.transform(transformMatrix, transformedPath);
        // The trim is measured on transformedPath, so it must be recut after every transform.
        updateTrimPath();

        currentBounds.set(targetBounds);

        // Gives the shader the same mapping as the path, so a gradient follows the scaled shape.
        applyShaderMatrix();
    }

    private void updateIfNeeded() {
        if (needsUpdate) {
            updateTransform();
        } else if (needsTrimUpdate) {
            updateTrimPath();
        }
        // Both flags are cleared whichever branch ran, because a full update already recuts the
        // trim.
        needsUpdate = false;
        needsTrimUpdate = false;
    }

    private void updateTrimPath() {
        if (!isTrimmed()) {
            return;
        }

        // The offset wraps modulo 1. With start 0.2, end 0.9 and offset 0.3, start becomes 0.5 and
        // end becomes 0.2, so the start > end branch draws 0.5·len to len, then 0 to 0.2·len. An
        // end of exactly 1 wraps to 0.
        final float trimStart = (this.trimStart + this.trimOffset) % 1f;
        final float trimEnd = (this.trimEnd + this.trimOffset) % 1f;

        if (pathMeasure == null) {
            pathMeasure = new PathMeasure();
        }

        pathMeasure.setPath(transformedPath, false);
        final float len = pathMeasure.getLength();
        final float start = trimStart * len;
        final float end = trimEnd * len;

        trimmedPath.reset();
        if (start > end) {
            // startWithMoveTo is true, so each piece begins its own contour.
            pathMeasure.getSegment(start, len, trimmedPath, true);
            pathMeasure.getSegment(0f, end, trimmedPath, true);
        } else {
            pathMeasure.getSegment(start, end, trimmedPath, true);
        }

        trimmedPath.rLineTo(0f, 0f);
    }

    @Override
    public void setAlpha(float opacity) {
        if (opacity > 1.0f) {
            opacity = 1f;
        } else if (opacity < 0f) {
            opacity = 0f;
        }
        // For example, 0.5 gives round(127.5) = 128.
        final int alpha = Math.round(255 * opacity);
        paint.setAlpha(alpha);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        if (mirrored) {
            // Mirrors horizontally about the canvas centre, undone by a matching restore at the
            // end.
            canvas.save();
            // Scale -1 about the canvas centre flips x while leaving that centre fixed.
            canvas.scale(-1, 1, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        }

        updateIfNeeded();

        // Covers the offset too, so a single save/restore wraps both the translate and the rotate.
        boolean hasRotation = !offset.equals(0f, 0f) || !FloatUtils.equalFloats(rotation, 0f);
        if (hasRotation) {
            canvas.save();
        }

        if (!offset.equals(0f, 0f)) {
            canvas.translate(offset.x, offset.y);
        }

        if (!FloatUtils.equalFloats(rotation, 0f)) {
            // Degrees, pivoting on the centre last given to setPosition.
            canvas.rotate(rotation, center.x, center.y);
        }
        canvas.drawPath(isTrimmed() ? trimmedPath : transformedPath, paint);
        if (hasRotation) {
            canvas.restore();
        }
        if (mirrored) {
            canvas.restore();
        }
    }

    @Override
    public void setPosition(int centerX, int centerY) {
        {
            center.set(centerX, centerY);
            final float width = targetBounds.width();
            final float height = targetBounds.height();

            // A (0, 0) centre is treated as unpositioned: the rectangle is anchored at the origin.
            // Otherwise width 100 and height 60 with centre (50, 40) give (0, 10, 100, 70).
            if (center.equals(0f, 0f)) {
                targetBounds.set(0f, 0f, width, height);
            } else {
                targetBounds.set(
                        centerX - width / 2.0f,
                        centerY - height / 2.0f,
                        centerX + width / 2.0f,
                        centerY + height / 2.0f
                );
            }
        }

        // Set even when the position did not change.
        needsUpdate = true;
    }

    @Override
    public void setSize(float width, float height) {
        // An unchanged size returns early without marking a rebuild.
        if (FloatUtils.equalFloats(targetBounds.width(), width) && FloatUtils.equalFloats(targetBounds.height(), height)) {
            return;
        }

        // Uses the same (0, 0) anchoring rule as setPosition.
        if (center.equals(0f, 0f)) {
            targetBounds.set(0f, 0f, width, height);
        } else {
            // keeping center position
            targetBounds.set(
                    center.x - width / 2.0f,
                    center.y - height / 2.0f,
                    center.x + width / 2.0f,
                    center.y + height / 2.0f
            );
        }
        needsUpdate = true;
    }
}
