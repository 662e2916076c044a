/*
 * Integer resource IDs for the image viewer: four view IDs and one layout ID. The private
 * constructors prevent instances of any of these classes.
 */
package com.lanvivan.feature.reader2.image.impl;

public final class ImageImplResources {
  private ImageImplResources() {}

  public static final class IdConstants {
    public static final int background = 2131427575;

    /**
     * Same value as imageView in FootnoteResources.
     */
    public static final int imageView = 2131428958;

    public static final int loader = 2131429245;

    public static final int root = 2131430398;

    private IdConstants() {}
  }

  public static final class layout {
    public static final int fragment_image_viewer_reader2 = 2131624124;

    private layout() {}
  }
}
