/*
 * Inflates the poll info layout and exposes its views to the brick. A scroll listener slides the
 * download button out when the list starts moving vertically and back in when scrolling stops, but
 * the slide-in happens only while downloadEnabled is true.
 */
package com.yandex.messaging.ui.pollinfo

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.animateSlideIn
import com.yandex.messaging.extension.view.animateSlideOut
import javax.inject.Inject
import kotlin.math.abs
import app.view.BaseViewHolder

class PollInfoView @Inject constructor(
    private val activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_poll_info) {
    val backButton: View = itemView.requireViewById(R.id.btn_back)
    val titleView: TextView = itemView.requireViewById(R.id.screen_title)
    val answersRecycler: RecyclerView = itemView.requireViewById(R.id.poll_answers_recycler_view)
    val downloadButton: View = itemView.requireViewById(R.id.poll_answers_download_button)
    val downloadIcon: ImageView = itemView.requireViewById(R.id.poll_download_results_icon)

    /**
     * Set by the brick from chat rights; while false the button is never slid back in after
     * scrolling.
     */
    var downloadEnabled = false

    /**
     * Set once the slide-out has played, so onScrolled animates at most once per scroll; only the
     * idle branch resets it, and that branch needs downloadEnabled.
     */
    private var buttonShown = false

    init {
        answersRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && downloadEnabled) {
                    buttonShown = false
                    downloadButton.animateSlideIn()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any nonzero vertical delta counts, horizontal movement alone does not, and a
                // button that is not shown is left alone.
                if (abs(dy) > 0 && !buttonShown && downloadButton.isShown) {
                    buttonShown = true
                    downloadButton.animateSlideOut()
                }
            }
        })
    }
}
