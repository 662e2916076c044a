/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.yandex.attachments.imageviewer;

public abstract class ImageViewerBase2 {
}
