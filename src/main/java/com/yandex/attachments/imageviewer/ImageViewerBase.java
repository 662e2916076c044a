/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.yandex.attachments.imageviewer;

public abstract class ImageViewerBase {}
