/*
 * Loads a drawable under the given theme by delegating to FontLoader.getDrawable.
 */
package app.imageloader

import android.content.res.Resources
import android.graphics.drawable.Drawable
import fonts.FontLoader

fun Resources.loadDrawable(id: Int, theme: Resources.Theme?): Drawable? = FontLoader.getDrawable(this, id, theme)
