package com.yandex.xplat.common

/** How the bytes of a file or body are read as text. */
enum class Encoding {
    Utf8,
    Base64,
}
