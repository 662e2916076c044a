package chatinfo

import android.view.View
import androidx.annotation.IdRes

/** The view with [id] under this one, as the type the caller declares; a layout without it is an error. */
internal fun <T : View> View.find(@IdRes id: Int): T = requireNotNull(findViewById<T>(id)) { "No view with id $id" }
