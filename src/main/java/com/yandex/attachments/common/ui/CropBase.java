/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.yandex.attachments.common.ui;

public abstract class CropBase {
}
