package com.yandex.messaging.navigation.lib

/**
 * Behavior for soft keyboard visibility.
 */
enum class SoftInputMode {
    /**
     * Keeps soft input state.
     */
    UNCHANGED,

    /**
     * Shows soft input.
     */
    VISIBLE,

    /**
     * Hides soft input.
     */
    HIDDEN,
}
