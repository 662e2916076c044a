/*
 * Byte-array consumer that passes each result, together with the held activity and image target,
 * to BookReaderActivity.CoverImageLoader.loadCover.
 */
package com.lanvivan.app.reader

import com.lanvivan.utils.LanvivanImageViewTarget

internal class ApplyImageBytesAction(
    private val activity: BookReaderActivity,
    private val target: LanvivanImageViewTarget,
) : (ByteArray) -> Unit {
    override fun invoke(result: ByteArray) {
        BookReaderActivity.CoverImageLoader.loadCover(activity, target, result)
    }
}
