/*
 * Draws a Path mapped from its squared bounds, or an explicit source rect, into a viewport placed
 * by setCenter and setSize. The path can optionally be cut to a fraction of its length, and it is
 * shifted and rotated about the pivot at draw time. Setters only raise transformDirty or
 * segmentDirty, and draw calls refresh, which rebuilds scaledPath and trimmedPath lazily. Any
 * shader's local matrix follows the same scaling matrix, so the gradient scales with the shape.
 */
package com.evraro.artists;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.core.graphics.PathParser;
import app.math.FloatComparator;

public class PathArtist implements Artist {
  private PathMeasure pathMeasure;

  private final RectF bounds = new RectF();
  private final RectF viewport = new RectF();
  private RectF sourceRect;
  private final RectF transformedBounds = new RectF();

  private final PointF pivot = new PointF(0, 0);
  private final PointF offset = new PointF(0, 0);

  private final Matrix matrix = new Matrix();
  private float rotation = 0f;

  private boolean visible;
  /**
   * Package-visible so that subclasses that rewrite the path can force a rescale on the next draw.
   */
  boolean transformDirty;

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private float trimStart = 0f;
  private float trimEnd = 1f;
  private float trimOffset = 0f;
  private boolean segmentDirty;

  /**
   * path holds source coordinates, scaledPath holds the path mapped into the viewport, and
   * trimmedPath holds the part of scaledPath that is actually drawn while trimming is on.
   */
  final Path path;
  private final Path scaledPath;
  private final Path trimmedPath;

  PathArtist() {
    path = new Path();
    scaledPath = new Path();
    trimmedPath = new Path();
  }

  protected PathArtist(Path path) {
    this.path = path;
    scaledPath = new Path(path);
    trimmedPath = new Path(path);

    updateBounds();

    // The viewport starts equal to the bounds, so the rect-to-rect mapping is the identity and the
    // scaledPath copy is already correct before any setter marks the transform stale.
    viewport.set(bounds);
  }

  public static PathArtist fromPathData(String pathData) {
    Path path = PathParser.createPathFromPathData(pathData);

    // A null parse result falls back to an empty Path, which draws nothing.
    if (path == null) {
      path = new Path();
    }

    return new PathArtist(path);
  }

  private boolean isTrimmed() {
    return trimStart != 0.0f || trimEnd != 1.0f;
  }

  // Grows the shorter side of the bounds so they become a centered square
  private void makeSquare() {
    float width = bounds.width();
    float height = bounds.height();

    if (width > height) {
      // Example: bounds (0, 0, 10, 4) are inset by (0, -3), which gives (0, -3, 10, 7), a 10x10
      // square with the same center.
      bounds.inset(0.0f, -((width - height) / 2f));
    } else if (width < height) {
      bounds.inset(-((height - width) / 2f), 0.0f);
    }
  }

  private void updateShaderMatrix() {
    Shader shader = paint.getShader();

    if (shader != null) {
      shader.setLocalMatrix(matrix);
    }
  }

  private void updateMatrix() {
    matrix.reset();

    RectF source = sourceRect == null ? bounds : sourceRect;
    // FILL maps the source rect exactly onto the viewport, and because the bounds are square, a
    // square viewport keeps the shape's aspect ratio.
    matrix.setRectToRect(source, viewport, Matrix.ScaleToFit.FILL);
    path.transform(matrix, scaledPath);

    // The trim depends on scaledPath's length, so it must be recomputed after every rescale.
    updateTrimmedPath();

    transformedBounds.set(viewport);

    updateShaderMatrix();
  }

  private void refresh() {
    if (transformDirty) {
      updateMatrix();
    } else if (segmentDirty) {
      updateTrimmedPath();
    }

    transformDirty = false;
    segmentDirty = false;
  }

  private void updateTrimmedPath() {
    if (isTrimmed()) {
      // The offset shifts both ends around the loop: start 0.5, end 0.9 and offset 0.3 give 0.8
      // and 0.2, so start > end and the wrapping branch below is taken.
      float trimStart = (this.trimStart + trimOffset) % 1;
      float trimEnd = (this.trimEnd + trimOffset) % 1;

      if (pathMeasure == null) {
        pathMeasure = new PathMeasure();
      }

      pathMeasure.setPath(scaledPath, false);

      float length = pathMeasure.getLength();

      float start = trimStart * length;
      float end = trimEnd * length;

      trimmedPath.reset();

      // The trimmed segment wraps past the end of the path
      if (start > end) {
        // The tail of the path from start to its end is added first, then the head from 0 to end,
        // both into the same trimmedPath.
        pathMeasure.getSegment(start, length, trimmedPath, true);
        pathMeasure.getSegment(0f, end, trimmedPath, true);
      } else {
        pathMeasure.getSegment(start, end, trimmedPath, true);
      }

      trimmedPath.rLineTo(0.0f, 0.0f);
    }
  }

  @Override
  public void setAlpha(float alpha) {
    // The value is clamped to 0..1 and then rounded to 0..255, so 0.5 becomes 128.
    if (alpha > 1) {
      alpha = 1;
    } else if (alpha < 0) {
      alpha = 0;
    }

    int nativeAlpha = Math.round(alpha * 255);
    paint.setAlpha(nativeAlpha);
  }

  @Override
  public void draw(Canvas canvas) {
    if (visible) {
      refresh();

      boolean hasOffset = !offset.equals(0, 0);
      // The canvas state is saved only when a translate or rotate is actually applied, which keeps
      // unrotated, unshifted draws free of save and restore.
      boolean transform = !FloatComparator.nearlyEqual(rotation, 0) || hasOffset;

      if (transform) {
        canvas.save();
      }

      if (hasOffset) {
        // The translate is applied before the rotate, so the pivot is taken in the shifted
        // coordinates and the shape rotates about its own displaced center.
        canvas.translate(offset.x, offset.y);
      }

      if (!FloatComparator.nearlyEqual(rotation, 0)) {
        canvas.rotate(rotation, pivot.x, pivot.y);
      }

      canvas.drawPath(isTrimmed() ? trimmedPath : scaledPath, paint);

      if (transform) {
        canvas.restore();
      }
    }
  }

  @Override
  public void setCenter(int x, int y) {
    pivot.set(x, y);

    float width = viewport.width();
    float height = viewport.height();
    // A pivot of exactly (0, 0) is treated as unset, and the viewport is then anchored at the
    // origin instead of centered.
    boolean empty = pivot.equals(0, 0);

    if (empty) {
      viewport.set(0, 0, width, height);
    } else {
      viewport.set(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
    }

    transformDirty = true;
  }

  @Override
  public void setSize(float width, float height) {
    // The call returns early when the size is nearly unchanged, so repeated bounds changes of the
    // same size do not force a rescale.
    if (FloatComparator.nearlyEqual(viewport.width(), width)
        && FloatComparator.nearlyEqual(viewport.height(), height)) {
      return;
    }

    boolean empty = pivot.equals(0, 0);

    if (empty) {
      viewport.set(0, 0, width, height);
    } else {
      viewport.set(pivot.x - width / 2, pivot.y - height / 2, pivot.x + width / 2, pivot.y + height / 2);
    }

    transformDirty = true;
  }

  @Override
  public void setStrokeWidth(float strokeWidth) {
    paint.setStrokeWidth(strokeWidth);
  }

  @Override
  public void setUniformSize(float size) {
    setSize(size, size);
  }

  @Override
  public void setPaint(Paint paint) {
    // The shader matrix is not re-applied here, and a shader already on the new paint keeps its
    // own local matrix until setShader or the next rescale.
    this.paint = paint;
  }

  @Override
  public void setColor(int color) {
    paint.setColor(color);
  }

  @Override
  public void setStyle(Paint.Style style) {
    paint.setStyle(style);
  }

  @Override
  public void setOffset(float x, float y) {
    offset.x = x;
    offset.y = y;
  }

  @Override
  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  final void updateBounds() {
    // Computing the bounds exactly from the path and then squaring them keeps non-square shapes
    // undistorted when FILL maps them into a square viewport.
    path.computeBounds(bounds, true);

    makeSquare();
  }

  @Override
  public void setShader(Shader shader) {
    paint.setShader(shader);
    updateShaderMatrix();
  }

  public void setSourceRect(float left, float top, float right, float bottom) {
    // The transform is not marked stale here, so the new source rect is used at the next rescale
    // that some other setter triggers.
    sourceRect = new RectF(left, top, right, bottom);
  }

  public void setTrim(float start, float end, float offset) {
    // Exact float comparison skips the rebuild only when the values are identical, and any change
    // marks the segment stale for the next draw.
    if (start == trimStart && end == trimEnd && offset == trimOffset) {
      return;
    }

    trimStart = start;
    trimEnd = end;
    trimOffset = offset;

    segmentDirty = true;
  }

  @Override
  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
