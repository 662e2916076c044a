package com.yandex.messaging.extension.view

/**
 * Side of the view where an icon is placed.
 */
enum class IconDirection {
    Start,

    End,
}
