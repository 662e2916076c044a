/*
 * Binds one user gap to a list row. Icon, title and comment colors and the background all come
 * from the gap's workflow. The title comes from the formatter, and the trimmed comment is hidden
 * when blank.
 */
package chatinfo

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.UserGapTitleFormatter
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.internal.gaps.UserGapWorkflow

internal class UserGapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val resources: Resources = itemView.context.resources

    private val icon: ImageView = itemView.findViewById(R.id.gap_icon)
    private val title: TextView = itemView.findViewById(R.id.gap_title)
    private val comment: TextView = itemView.findViewById(R.id.gap_comment)

    fun bind(userGap: UserGap) {
        // The workflow is resolved from the gap's raw workflow value, and all four styling calls
        // read from it with the row's context.
        val workflow = UserGapWorkflow.of(userGap.workflow)
        itemView.context.run {
            icon.setImageDrawable(workflow.getIcon(this))
            title.setTextColor(workflow.getTitleColor(this))
            comment.setTextColor(workflow.getCommentColor(this))
            itemView.background = workflow.getBackground(this)
        }

        // The title text is built from the row's resources and the whole gap, not from a single
        // field.
        title.text = UserGapTitleFormatter(resources, userGap).format()
        // A null comment sets null text, which the TextView shows as empty. That empty text counts
        // as blank below and hides the comment.
        comment.text = userGap.comment?.trim()

        // Visibility is reset to visible here, so a recycled holder hidden for a blank
        // comment shows again when later bound to a gap with one.
        if (comment.text.isBlank()) {
            comment.visibility = View.GONE
        } else {
            comment.visibility = View.VISIBLE
        }
    }
}
