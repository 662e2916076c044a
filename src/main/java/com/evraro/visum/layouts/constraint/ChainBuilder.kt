/*
 * Collects view ids in add order, each weighted 1.0, and returns them as parallel id and weight
 * arrays.
 */
package com.evraro.visum.layouts.constraint

import android.view.View

class ChainBuilder {

    private val entries: MutableList<Pair<Int, Float>> = mutableListOf()

    val ids: IntArray get() = entries.map { it.first }.toIntArray()
    val weights: FloatArray get() = entries.map { it.second }.toFloatArray()

    fun View.addView(): Boolean {
        return entries.add(id to 1.0f)
    }
}
