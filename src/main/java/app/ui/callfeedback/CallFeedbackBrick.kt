/*
 * Shows the post-call feedback screen: it inflates the layout, embeds the reasons brick in a slot,
 * and wires the rating view, the send, refuse and close controls, and the comment field. A rating
 * change stores the score and switches between a compact layout and a detailed one that shows
 * reasons. Sending builds a Feedback from the launch arguments, the score, the reasons selected in
 * the picker brick and the typed comment, then passes it to CallActionsHelper. Refuse, send and
 * close all end by calling the navigator. onCreate subscribes to chat display data to fill the
 * name and avatars while brickScope is alive.
 */
package app.ui.callfeedback

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import calls.ui.CallActionsHelper
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.ui.calls.feedback.RatingView
import app.common.ThreadUtils
import debug.Assertions
import app.messenger.env.Feedback
import com.yandex.bricks.BrickSlotView
import app.chat2.FocusKeyboardHider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class CallFeedbackBrick @Inject constructor(
    activity: Activity,
    navigationDelegate: CallFeedbackNavigator,
    arguments: MessengerCallFeedbackArguments,
    private val chatRequest: ChatRequest,
    private val callActions: CallActionsHelper,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val pickerBrick: CallFeedbackReasonsBrick
) : Brick() {

    /**
     * Call identity copied from the launch arguments; sendFeedback needs at least one of callGuid
     * or meetingId.
     */
    private val callGuid: String? = arguments.callGuid
    private val meetingId: String? = arguments.meetingId
    private val meetingEndReason: Int? = arguments.meetingEndReason
    private val isCallInitiator: Boolean? = arguments.isCallInitiator
    private val callStartTime: Long? = arguments.timestamp

    private val rootView: View
    private val remoteUserAvatar: ImageView
    private val smallRemoteUserAvatar: ImageView
    private val remoteUserName: TextView
    private val detailsMessage: EditText
    private val warningView: TextView
    private val ratingDetailViews: List<View>
    private val compactViews: List<View>
    private val refuseButton: Button
    private val sendButton: Button

    /**
     * Stays null until the rating view first reports a change, and sendFeedback will not send
     * while it is null.
     */
    private var score: Int? = null

    init {
        ThreadUtils.requireMainThread()
        rootView = inflate(activity, R.layout.msg_b_call_feedback).apply {
            // The reasons brick's view starts hidden; its slot is one of ratingDetailViews, so
            // only applyRatingLayout can reveal it.
            pickerBrick.insertInto(findViewById<BrickSlotView>(R.id.call_feedback_reasons_brick_slot)!!).view
                .visibility = View.GONE
        }

        remoteUserAvatar = rootView.findViewById(R.id.calls_remote_user_avatar)!!
        smallRemoteUserAvatar = rootView.findViewById(R.id.calls_small_remote_user_avatar)!!
        remoteUserName = rootView.findViewById(R.id.calls_remote_user_name)!!
        detailsMessage = rootView.findViewById(R.id.calls_feedback_details_message)!!
        warningView = rootView.findViewById(R.id.calls_feedback_warning)!!

        // Views that are shown only in the detailed low-score layout.
        ratingDetailViews = listOf(
            R.id.feedback_title,
            R.id.calls_small_remote_user_avatar,
            R.id.call_feedback_reasons_brick_slot
        ).map { rootView.findViewById<View>(it)!! }

        // Views shown before any rating and for high scores; they are hidden in the detailed
        // layout.
        compactViews = listOf(
            R.id.calls_remote_user_avatar,
            R.id.calls_remote_user_name,
            R.id.calls_status,
            R.id.feedback_hint
        ).map { rootView.findViewById<View>(it)!! }

        // Refusing leaves the screen without building or sending any feedback.
        refuseButton = rootView.findViewById<Button>(R.id.calls_feedback_refuse)!!.apply {
            setOnClickListener {
                navigationDelegate.onNavigate()
            }
        }
        sendButton = rootView.findViewById<Button>(R.id.calls_feedback_send)!!.apply {
            setOnClickListener {
                // Navigation follows the send attempt even when sendFeedback returns early on
                // missing data.
                sendFeedback()
                navigationDelegate.onNavigate()
            }
        }

        rootView.findViewById<RatingView>(R.id.rating_view)!!.onRatingChangeListener = this::onRatingChanged
        rootView.findViewById<View>(R.id.feedback_close)!!.setOnClickListener {
            navigationDelegate.onNavigate()
        }

        FocusKeyboardHider(rootView)
    }

    override fun getView(): View {
        return rootView
    }

    /**
     * Once any score exists, the comment field, warning and send button appear and refuse
     * disappears. Example: score 2 with both reason lists non-empty gives the detailed layout;
     * score 2 with an empty video list, or score 4, gives the compact one.
     */
    private fun applyRatingLayout(score: Int) {
        ThreadUtils.requireMainThread()

        detailsMessage.visibility = View.VISIBLE
        warningView.visibility = View.VISIBLE
        sendButton.visibility = View.VISIBLE
        refuseButton.visibility = View.GONE

        // Low scores switch to the reasons layout once both reason lists are loaded.
        val reasonsAvailable = pickerBrick.copyAudioReasons().isNotEmpty() && pickerBrick.copyVideoReasons().isNotEmpty()
        if (score < 4 && reasonsAvailable) {
            compactViews.onEach { it.visibility = View.GONE }
            ratingDetailViews.onEach { it.visibility = View.VISIBLE }
        } else {
            compactViews.onEach { it.visibility = View.VISIBLE }
            ratingDetailViews.onEach { it.visibility = View.GONE }
        }
    }

    /**
     * Runs on every rating change, so raising a score from 2 to 5 restores the compact views.
     */
    private fun onRatingChanged(score: Int) {
        this.score = score
        applyRatingLayout(score)
    }

    private fun sendFeedback() {
        val score = this.score
        // Either identifier is enough: a null callGuid with a set meetingId and a score passes
        // this check.
        if ((callGuid == null && meetingId == null) || score == null) {
            Assertions.fail("Score and callGuid or meetingId are required to send feedback")
            return
        }

        val comment = detailsMessage.text.toString()
        // The selected reasons are snapshot copies from the picker brick; nullable launch
        // arguments are passed through unchanged.
        val feedback = Feedback(
            callGuid,
            score,
            pickerBrick.copySelectedAudioReasons(),
            pickerBrick.copySelectedVideoReasons(),
            comment,
            meetingId,
            meetingEndReason,
            isCallInitiator,
            callStartTime
        )
        callActions.sendFeedback(feedback)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Two subscriptions to the same display-data flow: this one fills the name and large
        // avatar. Both run in brickScope, so they end with the brick's scope.
        chatViewDataProvider.observeDisplayData(
            chatRequest,
            R.dimen.avatar_size_48
        )
            .onEach { data ->
                remoteUserName.text = data.chatName
                remoteUserAvatar.setImageDrawable(data.avatar)
            }
            .launchIn(brickScope)

        // The second subscription only updates the small avatar shown in the detailed layout.
        chatViewDataProvider.observeDisplayData(
            chatRequest,
            R.dimen.avatar_size_48
        )
            .onEach { data ->
                smallRemoteUserAvatar.setImageDrawable(data.avatar)
            }
            .launchIn(brickScope)
    }

    /**
     * Leaves the feedback screen. It is a fun interface, so callers can pass a lambda.
     */
    fun interface CallFeedbackNavigator {
        fun onNavigate()
    }
}
