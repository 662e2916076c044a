// Stand-in for divkit's BitmapSource (the rendering library can't be had here): where a loaded image came from.
package com.yandex.div.core.images

enum class BitmapSource { MEMORY, DISK, NETWORK }
