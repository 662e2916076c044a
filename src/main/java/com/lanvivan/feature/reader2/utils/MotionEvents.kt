package com.lanvivan.feature.reader2.utils

import android.graphics.Point
import android.view.MotionEvent

/** Where the event happened, in the view's coordinates, to whole pixels. */
fun MotionEvent.toPoint(): Point = Point(x.toInt(), y.toInt())
