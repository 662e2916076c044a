package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.yandex.images.utils.ScaleMode;

/** Bitmap scaling. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Turns the source by rotationDegrees, then scales it to width x height: FIT_CENTER keeps the whole image inside
     * (the result may be smaller on one side), CENTER_CROP fills the size and cuts the middle out.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height, int rotationDegrees, ScaleMode scaleMode) {
        Matrix rotation = new Matrix();
        rotation.setRotate(rotationDegrees);
        Bitmap rotated = rotationDegrees % 360 == 0 ? source
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
        float scaleX = (float) width / rotated.getWidth();
        float scaleY = (float) height / rotated.getHeight();
        if (scaleMode == ScaleMode.CENTER_CROP) {
            float scale = Math.max(scaleX, scaleY);
            int cropWidth = Math.min(rotated.getWidth(), Math.round(width / scale));
            int cropHeight = Math.min(rotated.getHeight(), Math.round(height / scale));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            return Bitmap.createBitmap(rotated, (rotated.getWidth() - cropWidth) / 2,
                    (rotated.getHeight() - cropHeight) / 2, cropWidth, cropHeight, matrix, true);
        }
        float scale = Math.min(scaleX, scaleY);
        return Bitmap.createScaledBitmap(rotated, Math.max(1, Math.round(rotated.getWidth() * scale)),
                Math.max(1, Math.round(rotated.getHeight() * scale)), true);
    }
}
