/*
 * Binds one reaction to a list row: counter colours, the count text, the reaction image and a
 * spoken description all come from one FullReactionInfo. Each bind sets every one of these fields
 * again, so a recycled row keeps nothing from the item it showed before. A tap reports the bound
 * reaction type and its checked state to onClickAction.
 */
package app.reactions

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TextFormatUtils
import app.platform2.resolveInt
import app.ui.util.DensityUtils
import app.view.ViewUtils
import com.yandex.images.ImageManager
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.FullReactionInfo

class ReactionViewHolder(
    view: View,
    private val imageManager: ImageManager,
    private val reactionsUrl: String,
    private val onClickAction: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val reactionImage: ImageView = view.findViewById<ImageView>(R.id.reaction_image)!!
    private val reactionCount: TextView = view.findViewById<TextView>(R.id.reaction_count)!!
    /**
     * Converts 40 dp to pixels once per holder; this size is used for both the width and the
     * height of the image request.
     */
    private val sizePx = DensityUtils.intDpToPx(40)

    fun bind(reactionConfigData: FullReactionInfo) {
        val context = reactionCount.context
        // Checked reactions use the "my" counter colours and others use the "other" colours. Both
        // the background and the text colour are set in each branch, so a recycled row cannot show
        // a mix.
        if (reactionConfigData.isChecked) {
            ViewUtils.setBackgroundColor(
                reactionCount,
                context.resolveInt(R.attr.messagingChatMyReactionCounterBgColor)
            )
            reactionCount.setTextColor(
                context.resolveInt(R.attr.messagingChatMyReactionCounterFgColor)
            )
        } else {
            ViewUtils.setBackgroundColor(
                reactionCount,
                context.resolveInt(R.attr.messagingChatOtherReactionCounterBgColor)
            )
            reactionCount.setTextColor(
                context.resolveInt(R.attr.messagingChatOtherReactionCounterFgColor)
            )
        }

        // A zero count hides the counter with INVISIBLE, not GONE, so the row keeps its width.
        if (reactionConfigData.count > 0) {
            reactionCount.text = TextFormatUtils.formatCount(reactionConfigData.count)
            reactionCount.visibility = View.VISIBLE
        } else {
            reactionCount.visibility = View.INVISIBLE
        }

        // The image URL is reactionsUrl followed by the type number. For example, type 100102 is
        // requested as reactionsUrl + "100102" at sizePx square.
        imageManager.load("${reactionsUrl}${reactionConfigData.type}")
            .width(sizePx)
            .height(sizePx)
            .getUriForView(reactionImage)
        // Stores the type as the image view's tag, so the view can be matched to the reaction it
        // shows.
        reactionImage.setTag(reactionConfigData.type)

        val description = buildContentDescription(context, reactionConfigData)
        itemView.contentDescription = description
        reactionImage.contentDescription = description
        // The counter's own description is cleared because the count is already part of the row
        // description, so a screen reader does not announce it twice.
        reactionCount.contentDescription = null
        // The lambda captures type and isChecked at bind time, and a later bind replaces the
        // listener.
        itemView.setOnClickListener {
            onClickAction(reactionConfigData.type, reactionConfigData.isChecked)
        }
    }

    /**
     * Picks one of four texts. With a positive count it uses a plural resource, where the count
     * sets the quantity and fills the format, so count 3 and checked gives the selected-with-count
     * plural with the name and 3. With a zero count, a checked reaction gets the selected string
     * and an unchecked one gets the bare name.
     */
    private fun buildContentDescription(context: Context, reaction: FullReactionInfo): String {
        val reactionName = reactionName(context, reaction.type)
        if (reaction.count > 0) {
            return if (reaction.isChecked) {
                context.resources.getQuantityString(
                    R.plurals.reaction_selected_with_count_content_desc,
                    reaction.count,
                    reactionName,
                    reaction.count
                )
            } else {
                context.resources.getQuantityString(
                    R.plurals.reaction_with_count_content_desc,
                    reaction.count,
                    reactionName,
                    reaction.count
                )
            }
        }

        return if (reaction.isChecked) {
            context.getString(R.string.reaction_selected_content_desc, reactionName)
        } else {
            reactionName
        }
    }

    /**
     * Maps each listed type code to its localized name; any other code falls back to the
     * unknown-reaction string, so an unlisted type still gets a description.
     */
    private fun reactionName(context: Context, reactionType: Int): String {
        return when (reactionType) {
            100101 -> context.getString(R.string.reaction_checkmark_content_desc)
            100102 -> context.getString(R.string.reaction_thumbs_up_content_desc)
            100103 -> context.getString(R.string.reaction_thumbs_down_content_desc)
            100104 -> context.getString(R.string.reaction_fire_content_desc)
            100105 -> context.getString(R.string.reaction_cry_content_desc)
            100106 -> context.getString(R.string.reaction_scared_content_desc)
            100107 -> context.getString(R.string.reaction_goose_content_desc)
            100108 -> context.getString(R.string.reaction_smile_content_desc)
            100109 -> context.getString(R.string.reaction_heart_content_desc)
            100110 -> context.getString(R.string.reaction_eyes_content_desc)
            else -> context.getString(R.string.reaction_unknown_content_desc)
        }
    }
}
