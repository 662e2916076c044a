/*
 * Animates a Matrix by blending each of its nine values separately between a start matrix and an
 * end matrix. Its working arrays and its result Matrix are reused by every call.
 */
package app.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    private final float[] startValues = new float[9];
    /**
     * Holds the end values first, then is overwritten in place with the blended values.
     */
    private final float[] values = new float[9];
    private final Matrix result = new Matrix();

    public MatrixEvaluator() {
    }

    /**
     * Returns the same Matrix instance every time, so a caller that keeps a result must copy it
     * before the next evaluate.
     */
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(values);
        for (int i = 0; i < 9; i += 1) {
            values[i] = startValues[i] + (values[i] - startValues[i]) * fraction;
        }
        result.setValues(values);
        return result;
    }
}
