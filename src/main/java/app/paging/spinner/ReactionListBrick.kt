/*
 * Inflates the public reaction list layout through BaseViewHolder and exposes three views for
 * callers to fill: a brick slot for top content, the reaction RecyclerView and the empty-state
 * text.
 */
package app.paging.spinner

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.BaseViewHolder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import javax.inject.Inject

class ReactionListBrick @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_public_reaction_list) {

    val topContainer = itemView.findViewById<View>(R.id.top_container) as BrickSlotView
    val reactionRecycler = itemView.findViewById<View>(R.id.reaction_recycler) as RecyclerView
    val noReactionsStateView = itemView.findViewById<View>(R.id.no_reactions_state_view) as TextView

}
