/*
 * Inflates the poll option layout and looks up the views the controller binds: the back button,
 * title, progress bar, option text, vote stats and voter list.
 */
package app.poll

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.BaseViewHolder
import com.yandex.messaging.R
import com.yandex.messaging.views.AnimatedProgressView
import javax.inject.Inject

class PollOptionInfoUi @Inject constructor(
    private val activity: Activity,
) : BaseViewHolder(activity, R.layout.msg_b_poll_option_info) {

    /**
     * Every lookup fails while this holder is being built if its view is absent: requireViewById
     * throws, and a null result from findViewById fails the non-null cast.
     */
    val backButton: View = root.requireViewById(R.id.btn_back)
    val screenTitle: TextView = root.findViewById<View>(R.id.screen_title) as TextView
    val progress: AnimatedProgressView = root.findViewById<View>(R.id.poll_option_progress) as AnimatedProgressView
    val optionText: TextView = root.findViewById<View>(R.id.poll_option_text) as TextView
    val voteStatPercent: TextView = root.findViewById<View>(R.id.poll_vote_stat_percent) as TextView
    val voteStatAmount: TextView = root.findViewById<View>(R.id.poll_vote_stat_amount) as TextView
    val voters: RecyclerView = root.findViewById<View>(R.id.poll_option_voters) as RecyclerView
}
