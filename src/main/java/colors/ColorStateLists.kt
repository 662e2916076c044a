package colors

import android.content.res.ColorStateList

/** A state list of this one colour. */
fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)
