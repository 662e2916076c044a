/*
 * Abstract base type with no members; it declares neither state nor behaviour of its own.
 */
package com.yandex.attachments.chooser.camera;

public abstract class CaptureBase {
}
