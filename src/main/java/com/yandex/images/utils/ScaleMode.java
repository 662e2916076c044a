package com.yandex.images.utils;

/**
 * How a loaded image is fitted to the requested size: whole inside it, or cropped to fill it.
 */
public enum ScaleMode {
    FIT_CENTER,
    CENTER_CROP
}
