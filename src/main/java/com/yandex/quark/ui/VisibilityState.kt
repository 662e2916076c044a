package com.yandex.quark.ui

/**
 * Two-value enum with no data: Visible or Invisible.
 */
enum class VisibilityState {
    Visible,
    Invisible
}
