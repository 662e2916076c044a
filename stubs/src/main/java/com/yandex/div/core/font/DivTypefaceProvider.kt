// Stand-in for divkit's DivTypefaceProvider (the rendering library can't be had here): the typefaces
// that a layout's text is drawn in, one per weight.
package com.yandex.div.core.font

import android.graphics.Typeface

interface DivTypefaceProvider {
    fun getLight(): Typeface

    fun getRegular(): Typeface

    fun getMedium(): Typeface

    fun getBold(): Typeface
}
