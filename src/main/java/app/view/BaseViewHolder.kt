package app.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * A piece of UI inflated from a layout resource; [itemView] is its root.
 */
abstract class BaseViewHolder(context: Context, @LayoutRes layoutRes: Int) : ChatInfoLayout {

    final override val ctx: Context = context

    /** Inflated against a throwaway parent, so the root keeps the layout params the layout gives it. */
    val itemView: View = LayoutInflater.from(context).inflate(layoutRes, FrameLayout(context), false)

    override val root: View get() = itemView
}
