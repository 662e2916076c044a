/*
 * Empty holder class; its private constructor blocks instances from outside.
 */
package com.yx360.imageloader.api;

public final class ImageLoaderApiResources {
    private ImageLoaderApiResources() {
    }
}
