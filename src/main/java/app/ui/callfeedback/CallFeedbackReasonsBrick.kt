/*
 * Shows call feedback reasons as chips in a flex layout inside a scroll view and tracks which ones
 * are selected, split into audio and video sets. While the brick is started it holds a session
 * with FeedbackReasonsController. Each delivery replaces the reason lists, rebuilds the visible
 * chips and reapplies the current selection. A trailing "more" chip opens ReasonsPickerDialog over
 * all reasons, and the dialog's result replaces both selected sets. The chip's label counts
 * selections that have no visible chip. The copy methods give CallFeedbackBrick snapshots for its
 * layout choice and for sending.
 */
package app.ui.callfeedback

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.calls.feedback.FeedbackReasonsController
import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason
import com.yandex.messaging.internal.entities.feedback.FeedbackReasonsData
import app.common.ThreadUtils
import subscription.Subscription
import javax.inject.Inject

class CallFeedbackReasonsBrick @Inject internal constructor(
    private val activity: Activity,
    private val reasonsObservable: FeedbackReasonsController,
    arguments: MessengerCallFeedbackArguments
) : Brick() {

    private val scrollView: ScrollView
    private val reasonsContainer: FlexboxLayout
    /**
     * Decides how visible chips are chosen on each delivery.
     */
    private val hasVideo = arguments.hadVideo

    private val audioReasons = mutableListOf<CallFeedbackReason>()
    private val videoReasons = mutableListOf<CallFeedbackReason>()
    /**
     * Selections persist across reason reloads; refreshSelection reapplies them to freshly built
     * chips.
     */
    private val selectedVideoReasons = mutableSetOf<CallFeedbackReason>()
    private val selectedAudioReasons = mutableSetOf<CallFeedbackReason>()
    /**
     * The subset of reasons shown as chips; reasonViews maps each one to its chip view.
     */
    private val visibleReasons = mutableListOf<CallFeedbackReason>()
    private val reasonViews = mutableMapOf<CallFeedbackReason, View>()
    /**
     * A single chip that is reused across reloads, removed and re-added at the end of the
     * container each time.
     */
    private val moreButton: TextView

    private var feedbackSubscription: Subscription? = null
    init {
        scrollView = inflate(activity, R.layout.msg_b_call_feedback_reasons) as ScrollView
        reasonsContainer = scrollView.findViewById(R.id.container)!!
        ThreadUtils.requireMainThread()
        moreButton = TextView(
            ContextThemeWrapper(
                activity,
                R.style.Messaging_Calls_FeedbackCommonReason
            )
        ).apply {
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                // 6 dp converted to pixels; at density 2.0 this gives 12 px on every side.
                val margin = (6 * activity.resources.displayMetrics.density).toInt()
                it.setMargins(margin, margin, margin, margin)
            }

            text = getMoreLabel(0)
            isSelected = false
            setOnClickListener {
                showReasonsPicker()
            }
        }
    }

    /**
     * Zero gives the plain label. Otherwise the plural string is filled with the count; for
     * example, 2 hidden selections give the form for 2.
     */
    private fun getMoreLabel(itemCount: Int): String {
        return when {
            itemCount == 0 -> activity.resources.getString(R.string.call_feedback_more_reasons)
            else -> activity.resources.getQuantityString(
                R.plurals.calls_feedback_show_all_reasons_button_text,
                itemCount,
                itemCount
            )
        }
    }

    private fun toggleInSet(set: MutableSet<CallFeedbackReason>, reason: CallFeedbackReason) {
        if (set.contains(reason)) {
            set.remove(reason)
        } else {
            set.add(reason)
        }
    }

    /**
     * Any reason not in audioReasons goes to the video set. Only visible chips have this click
     * listener, so the reasonViews lookup finds a view. Flipping the chip keeps it matched to the
     * set, because refreshSelection last made them equal.
     */
    private fun toggleReason(reason: CallFeedbackReason) {
        if (audioReasons.contains(reason)) {
            toggleInSet(selectedAudioReasons, reason)
        } else {
            toggleInSet(selectedVideoReasons, reason)
        }
        val view = reasonViews[reason]!!
        view.isSelected = !view.isSelected
    }

    /**
     * Example: with selections {A1, V4} and visible chips A1–A3 and V1–V3, chip A1 is selected. V4
     * has no chip, so the label shows count 1 and the more chip is marked selected.
     */
    private fun refreshSelection() {
        visibleReasons.forEach {
            reasonViews[it]?.let { view ->
                view.isSelected = (selectedAudioReasons + selectedVideoReasons).contains(it)
            }
        }
        val selectedHiddenReasons = (selectedAudioReasons + selectedVideoReasons) - visibleReasons
        moreButton.text = getMoreLabel(selectedHiddenReasons.size)
        moreButton.isSelected = selectedHiddenReasons.isNotEmpty()
    }

    /**
     * The dialog gets every reason and the union of both selections. Its result is split back by
     * membership in each list, so a picked reason found in neither list is dropped.
     */
    fun showReasonsPicker() {
        ReasonsPickerDialog(
            activity,
            audioReasons + videoReasons,
            selectedAudioReasons + selectedVideoReasons
        ) { reasons ->
            selectedAudioReasons.clear()
            selectedAudioReasons.addAll(reasons.filter {
                audioReasons.contains(it)
            })
            selectedVideoReasons.clear()
            selectedVideoReasons.addAll(reasons.filter {
                videoReasons.contains(it)
            })
            refreshSelection()
        }.show()
    }

    /**
     * The returned copies cannot change this brick's lists and do not change after later reloads.
     */
    fun copyAudioReasons() = audioReasons.toSet()

    fun copyVideoReasons() = videoReasons.toSet()

    fun copySelectedAudioReasons() = selectedAudioReasons.toSet()

    fun copySelectedVideoReasons() = selectedVideoReasons.toSet()

    override fun getView(): ScrollView {
        return scrollView
    }

    /**
     * Chips follow visibleReasons order, with the more chip always last.
     */
    private fun populateReasons() {
        visibleReasons.forEach { reason ->
            val view = createReasonView(reason)
            reasonsContainer.addView(view)
            reasonViews[reason] = view
        }
        reasonsContainer.addView(moreButton)
    }

    private fun createReasonView(reason: CallFeedbackReason): View {
        return TextView(
            ContextThemeWrapper(
                activity,
                R.style.Messaging_Calls_FeedbackCommonReason
            )
        ).apply {
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                val margin = (6 * activity.resources.displayMetrics.density).toInt()
                it.setMargins(margin, margin, margin, margin)
            }

            text = reason.description
            setOnClickListener {
                toggleReason(reason)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each delivery fully replaces the lists and chips, but the selected sets are left
        // unchanged.
        feedbackSubscription = reasonsObservable.createSession(object : FeedbackReasonsController.ReasonsListener {
            override fun onReasonsReceived(reasons: FeedbackReasonsData) {
                audioReasons.clear()
                audioReasons.addAll(reasons.audioReasons)
                videoReasons.clear()
                videoReasons.addAll(reasons.videoReasons)
                // Old chips are detached before the map is cleared, otherwise stale views would
                // stay in the container.
                reasonViews.values.forEach { reasonsContainer.removeView(it) }
                reasonsContainer.removeView(moreButton)
                reasonViews.clear()
                visibleReasons.clear()
                // With video, show the first three reasons of each kind; otherwise six audio reasons.
                if (hasVideo) {
                    visibleReasons.addAll(audioReasons.take(3))
                    visibleReasons.addAll(videoReasons.take(3))
                } else {
                    visibleReasons.addAll(audioReasons.take(6))
                }
                populateReasons()
                refreshSelection()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // No deliveries arrive while the brick is stopped; the next onStart opens a new session,
        // and its first delivery rebuilds the chips.
        feedbackSubscription?.close()
        feedbackSubscription = null
    }
}
