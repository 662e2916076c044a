/*
 * Contract for objects given an ImageManager to load images and later released.
 */
package com.yandex.attachments.imageviewer;

import com.yandex.images.ImageManager;

public interface ImageLoadable {
    void setImageManager(ImageManager imageManager);

    void release();
}
