/*
 * An empty abstract base type; subclasses inherit only the type itself.
 */
package com.yandex.attachments.view;

public abstract class ZoomSnapshotBase {

}
