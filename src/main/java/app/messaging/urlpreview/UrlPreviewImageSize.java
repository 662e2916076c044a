/*
 * Immutable width-and-height pair with value equality. It also offers scaling that fits the larger
 * side to a limit while keeping the aspect ratio.
 */
package app.messaging.urlpreview;

public final class UrlPreviewImageSize {
    private final int width;
    private final int height;

    public UrlPreviewImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The factor is maxDimension divided by the larger side; both sides are multiplied by it and
     * truncated by the int cast. Scaling 400x300 to 200 gives factor 0.5 and a size of 200x150,
     * while 3x2 to 2 gives 2x1. Sizes smaller than the limit are enlarged. A 0x0 size yields NaN
     * products, which cast to 0x0.
     */
    public final UrlPreviewImageSize scale(int maxDimension) {
        float max = ((float) maxDimension) / ((float) Math.max(this.width, this.height));
        return new UrlPreviewImageSize((int) (((float) this.width) * max), (int) (((float) this.height) * max));
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        return "UrlPreviewImageSize(width=" + this.width + ", height=" + this.height + ")";
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UrlPreviewImageSize)) {
            return false;
        }
        UrlPreviewImageSize urlPreviewImageSize = (UrlPreviewImageSize) o;
        if (this.width != urlPreviewImageSize.width) {
            return false;
        }
        return this.height == urlPreviewImageSize.height;
    }
}
