/*
 * Declares an abstract base type that has no members and no behaviour.
 */
package com.yandex.attachments.common.ui;

public abstract class EmptyBrickBase {
}
