/*
 * Contains nothing, and the private constructor blocks instances from other classes.
 */
package com.yx360.videoloader.api;

public final class VideoLoaderApiResources {
    private VideoLoaderApiResources() {
    }
}
