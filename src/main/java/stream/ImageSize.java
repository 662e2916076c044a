/*
 * Immutable width and height pair with rotation-aware construction, scaling and integer
 * down-sampling; each operation returns a new instance.
 */
package stream;

public class ImageSize {

    private final int height;
    private final int width;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Dimensions are swapped when the rotation is not a multiple of 180 degrees.
    public ImageSize(int width, int height, int rotation) {
        // Examples: 0 and 180 keep 1920x1080, while 90, 270 and -90 leave a non-zero remainder and
        // give 1080x1920.
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        }
        else {
            this.width = height;
            this.height = width;
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public ImageSize scale(float scale) {
        // Casting truncates, so 101x51 scaled by 0.5 gives 50x25.
        return new ImageSize((int) (width * scale), (int) (height * scale));
    }

    public ImageSize divide(int sampleSize) {
        // Integer division rounds toward zero, so 1001x750 divided by 2 gives 500x375; a
        // sampleSize of zero throws ArithmeticException.
        return new ImageSize(width / sampleSize, height / sampleSize);
    }

    @Override
    public String toString() {
        return new StringBuilder(9).append(width).append('x').append(height).toString();
    }
}
