/*
 * A single-instance subclass of Universal Image Loader's ImageLoader, with a private constructor
 * and a thread-count constant of 8.
 */
package image.loader;

public final class ImageLoaderDefaults extends com.nostra13.universalimageloader.core.ImageLoader {

  public static final ImageLoaderDefaults INSTANCE = new ImageLoaderDefaults();

  public static final int THREAD_COUNT = 8;

  private ImageLoaderDefaults() {
  }
}
