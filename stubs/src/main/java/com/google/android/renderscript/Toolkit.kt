// Stand-in for Google's RenderScript Intrinsics Replacement Toolkit (not served by Maven Central):
// blur() is a plain two-pass box blur in Kotlin, where the toolkit runs a Gaussian in native code.
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {

    /** A blurred copy of [inputBitmap]; [radius] (1..25) is the blur's reach in pixels. */
    @JvmStatic
    @JvmOverloads
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }
        val width = inputBitmap.width
        val height = inputBitmap.height
        val pixels = IntArray(width * height)
        inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val pass = IntArray(width * height)
        boxPass(pixels, pass, width, height, radius, horizontal = true)
        boxPass(pass, pixels, width, height, radius, horizontal = false)
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    private fun boxPass(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val p = src[if (horizontal) line * width + k else k * width + line]
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
                }
                dst[if (horizontal) line * width + i else i * width + line] =
                    ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
