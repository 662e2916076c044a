/*
 * Value holder for a media item's URI, width, height and rotation, all set once in the constructor
 * and read back through getters.
 */
package com.yandex.messaging.internal;

import android.net.Uri;

public class MediaDescriptor {

  private final int width;

  private final int height;

  private final int rotation;

  private final Uri uri;

  /**
   * Arguments come in the order uri, width, height, rotation; width and height are stored exactly
   * as given.
   */
  public MediaDescriptor(Uri uri, int width, int height, int rotation) {
    this.uri = uri;
    this.width = width;
    this.height = height;
    this.rotation = rotation;
  }

  public int getHeight() {
    return height;
  }

  public int getRotation() {
    return rotation;
  }

  public int getWidth() {
    return width;
  }

  public Uri getUri() {
    return uri;
  }
}
