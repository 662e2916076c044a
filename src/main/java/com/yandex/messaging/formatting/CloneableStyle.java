package com.yandex.messaging.formatting;

import android.text.style.CharacterStyle;

/**
 * Contract for objects that return a CharacterStyle from clone().
 */
public interface CloneableStyle {
    CharacterStyle clone();
}
