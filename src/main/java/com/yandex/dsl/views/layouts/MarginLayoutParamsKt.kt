/*
 * Extension helpers that set all four margins, or just top and bottom, to one value, and expose
 * the start and end margins as properties.
 */
package com.yandex.dsl.views.layouts

import android.view.ViewGroup

fun ViewGroup.MarginLayoutParams.setAllMargins(value: Int) {
  setMargins(value, value, value, value)
}

fun ViewGroup.MarginLayoutParams.setVerticalMargins(value: Int) {
  topMargin = value
  bottomMargin = value
}


var ViewGroup.MarginLayoutParams.marginStart: Int
  get() = getMarginStart()
  set(value) = setMarginStart(value)

var ViewGroup.MarginLayoutParams.marginEnd: Int
  get() = getMarginEnd()
  set(value) = setMarginEnd(value)
