/*
 * Integer resource IDs for the footnote view: four view IDs in IdConstants and one layout ID in
 * layout. Every class here has a private constructor, so none can be instantiated.
 */
package com.lanvivan.feature.reader2.footnote;

public final class FootnoteResources {
  private FootnoteResources() {}

  public static final class IdConstants {
    public static final int close_button = 2131428147;

    /**
     * Same value as imageView in ImageImplResources.
     */
    public static final int imageView = 2131428958;

    public static final int nestedScrollView = 2131429629;

    public static final int webview = 2131431163;

    private IdConstants() {}
  }

  public static final class layout {
    public static final int view_footnote_reader2 = 2131624853;

    private layout() {}
  }
}
