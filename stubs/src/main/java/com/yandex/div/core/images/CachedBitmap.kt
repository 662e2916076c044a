// Stand-in for divkit's CachedBitmap (the rendering library can't be had here): a loaded image, where it
// came from and from which source.
package com.yandex.div.core.images

import android.graphics.Bitmap
import android.net.Uri

class CachedBitmap(val bitmap: Bitmap, val imageUrl: Uri, val from: BitmapSource)
