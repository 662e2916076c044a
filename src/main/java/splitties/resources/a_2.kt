/*
 * Context extension that resolves a drawable resource id through Context.getDrawable.
 */
package splitties.resources

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

private val tmpValue by lazy { TypedValue() }

inline fun Context.drawable(id: Int): Drawable? = getDrawable(id)
