/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

public abstract class EmojiPanelBase {
}
