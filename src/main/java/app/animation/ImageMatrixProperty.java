/*
 * Makes an ImageView's image matrix an animatable Matrix property. Reads copy the view's matrix
 * into one Matrix held by this object, and writes hand the given matrix straight to the view.
 */
package app.animation;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property {
    /**
     * Reused on every get, so each read overwrites the Matrix returned by the previous read.
     */
    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    public Matrix getImageMatrix(final ImageView imageView) {
        // The values are copied in, so changing the returned Matrix does not change the view until
        // it is set again.
        matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }

    @Override
    public Object get(Object object) {
        return getImageMatrix((ImageView) object);
    }

    @Override
    public void set(Object object, Object value) {
        setImageMatrix((ImageView) object, (Matrix) value);
    }

    public void setImageMatrix(ImageView imageView, Matrix imageMatrix) {
        imageView.setImageMatrix(imageMatrix);
    }
}
