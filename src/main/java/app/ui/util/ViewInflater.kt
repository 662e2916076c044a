package app.ui.util

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * Inflates item layouts against their parent (without attaching them) and finds their views.
 */
object ViewInflater {

    /** The layout's root, with the layout params [parent] gives it; the caller attaches it. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /** The layout's root, inflated with no parent (for a brick's or a view's own root). */
    @JvmStatic
    fun inflate(context: Context, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, null)

    /** The view with [id] under [root]; a layout without it is an error. */
    @JvmStatic
    fun findView(root: View, @IdRes id: Int): View =
        requireNotNull(root.findViewById(id)) { "No view with id $id" }

    @JvmStatic
    fun findViewAndCast(root: View, @IdRes id: Int): View = findView(root, id)

    /** Sets [typeface] on every text view of the shown [dialog]; a null typeface leaves them as they are. */
    @JvmStatic
    fun applyFont(dialog: Dialog, typeface: Typeface?) {
        typeface ?: return
        val decor = dialog.window?.decorView ?: return
        applyFont(decor, typeface)
    }

    private fun applyFont(view: View, typeface: Typeface) {
        if (view is TextView) view.typeface = typeface
        if (view is ViewGroup) for (i in 0 until view.childCount) applyFont(view.getChildAt(i), typeface)
    }
}
