/*
 * A single-instance subclass of Universal Image Loader's ImageLoader, with a private constructor
 * and a thread-count constant of 8.
 */
package image.loader;

public final class ImageLoaderConfig extends com.nostra13.universalimageloader.core.ImageLoader {

  public static final ImageLoaderConfig INSTANCE = new ImageLoaderConfig();

  public static final int THREAD_COUNT = 8;

  private ImageLoaderConfig() {
  }
}
