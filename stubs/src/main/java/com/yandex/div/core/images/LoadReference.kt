// Stand-in for divkit's LoadReference (the rendering library can't be had here): the handle of one image load.
package com.yandex.div.core.images

fun interface LoadReference {
    fun cancel()
}
