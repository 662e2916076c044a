package colors

import android.content.res.ColorStateList
import app.ui.color.toColorStateList as colorToStateList

/** A state list of this one colour, as [app.ui.color] makes it. */
fun Int.toColorStateList(): ColorStateList = colorToStateList()
