package com.yandex.messaging.internal.view.input.emojipanel;

/**
 * Where the emoji panel sends its typed emoji and backspace.
 */
public interface EmojiInputTarget {

    /**
     * Put this text to the input.
     */
    void insertText(String text);

    /**
     * Removes the character before the cursor, if any.
     */
    void deleteBackward();
}
