/*
 * Abstract base type with no members, fields or behavior of its own.
 */
package com.yandex.attachments.common.ui;

public abstract class BaseCropScreen {
}
