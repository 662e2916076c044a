/*
 * Returns a fixed subfolder of the public Pictures directory on external storage, without creating
 * that folder.
 */
package com.yandex.images;

import android.os.Environment;

import java.io.File;

public abstract class ImageStorage {

    public static File getPicturesDirectory() {
        File externalStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(externalStorage, "Yandex");
    }
}
