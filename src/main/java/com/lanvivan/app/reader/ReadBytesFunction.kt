/*
 * Reads an InputStream to its end into a ByteArray and leaves the stream open.
 */
package com.lanvivan.app.reader

import java.io.InputStream
import kotlin.io.readBytes

internal object ReadBytesFunction : (InputStream) -> ByteArray {
    override fun invoke(input: InputStream): ByteArray = input.readBytes()
}
