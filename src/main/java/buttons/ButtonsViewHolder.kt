package buttons

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ActionsAdapter
import com.yandex.messaging.core.net.entities.directives.Button
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import javax.inject.Inject

/**
 * The timeline's header row: the action buttons of the chat's latest message, in one row under
 * it. The row is empty (and takes no room) while there are none.
 */
class ButtonsViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : MessageViewHolder(
    false,
    RecyclerView(dependencies.parentView.context).apply {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    },
    dependencies,
) {
    private val buttonsAdapter = ActionsAdapter()

    init {
        (itemView as RecyclerView).adapter = buttonsAdapter
    }

    /** Shows [buttons]; null or none hides the row. */
    fun setButtons(buttons: Array<Button>?) {
        buttonsAdapter.setButtons(buttons)
        itemView.visibility = if (buttons.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** Apart from every message row type, which are layout ids. */
        const val BUTTONS_VIEW_TYPE = -100
    }
}
