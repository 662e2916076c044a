/*
 * Builds and drives the chat screen's toolbar: a title, an avatar, a status line and a progress
 * bar, all inflated once. On start it collects several flows in brickScope: display data goes
 * straight to the title and avatar, and chat info, response time and organization count go to the
 * lazily obtained status updater. The updater is started, paused, stopped and cleared in step with
 * the brick's lifecycle. Status text, emoji and icon type are cached in fields so refreshStatus
 * can redraw them. lastError and deletedShownStatus decide whether setStatusText shows, blanks or
 * removes the status line.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.domain.statuses.StatusIconType
import com.yandex.messaging.domain.user.DeletedShownStatus
import com.yandex.messaging.extension.view.setBadgeDrawable
import com.yandex.messaging.extension.view.setBadgeIcon
import com.yandex.messaging.internal.ChatInfoFlowUseCase
import com.yandex.messaging.internal.ChatEventSource
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatOrganizationsCountUseCase
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.ui.statuses.UserStatusViewData.Custom
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.statuses.DisplayUserStatus
import app.statuses.UserStatusTextProvider
import app.cynolia.ActiveGapWorkflowResolver
import app.common.AtomicReferenceDelegate
import app.view.ViewUtils
import com.lanvivan.core.ui.utils.dp
import theme.ThemeColors
import result.Result2

internal class ChatToolbarBrick @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val getUserAverageResponseTimeUseCase: ChatInfoFlowUseCase,
    private val getChatInfoUseCase: ChatEventSource,
    private val statusUpdater: Lazy<ReducedUserInfoResolver>,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
    private val statusTextUseCase: UserStatusTextProvider,
    private val getChatOrganizationsCountUseCase: ChatOrganizationsCountUseCase
) : com.yandex.bricks.Brick() {

    /**
     * Set by showError and cleared when a successful chat info result arrives; while it is
     * non-null, setStatusText keeps the status line INVISIBLE.
     */
    private var lastError: Error? = null
    /**
     * These three cached values let refreshStatus redraw the status; onStop clears the emoji and
     * icon type but keeps this text.
     */
    private var statusText: String? = null
    private var statusEmoji: EmojiDrawable? = null
    private var statusIconType: StatusIconType? = null
    /**
     * Written only by setUserStatus; EmptyStatus combined with null text makes setStatusText
     * remove the status line entirely (GONE).
     */
    private var deletedShownStatus: DeletedShownStatus = DeletedShownStatus.NormalStatus

    /**
     * Inflated eagerly with no parent, so createView hands out this same instance on every call.
     */
    private val toolbarView: View = View.inflate(activity, R.layout.msg_b_chat_toolbar_content, null)
    private val titleView: TextView = toolbarView.requireViewById(R.id.messaging_toolbar_title)
    private val statusView: TextView = toolbarView.requireViewById(R.id.messaging_toolbar_status)
    private val avatarView: AvatarImageView = toolbarView.requireViewById(R.id.messaging_toolbar_avatar)
    private val progressBarView: ProgressBar = toolbarView.requireViewById(R.id.messaging_toolbar_progressbar)

    /**
     * Holds the job started by collectAvatar; showError sets it to null.
     */
    private var chatInfoJob by AtomicReferenceDelegate()

    init {
        avatarView.setOnlineIndicatorSize(
            avatarView.resources.getDimensionPixelSize(R.dimen.online_indicator_height_and_width_small)
        )
    }

    override fun createView(): View {
        return toolbarView
    }

    /**
     * The updater is started before the flows below begin feeding it.
     */
    override fun onStart() {
        super.onStart()
        statusUpdater.get().run {
            start()
        }
        collectAvatar()
        // A success result feeds the updater and may tint the avatar border; a failure switches
        // the toolbar into the error state.
        getChatInfoUseCase.observe(chatRequest)
            .onEach {
                when (it) {
                    is Result2.Success -> applyUserStatus(it.value)
                    is Result2.Failure -> showError(it.error)
                }
            }.launchIn(brickScope)
        getUserAverageResponseTimeUseCase.observe(chatRequest)
            .onEach {
                statusUpdater.get().setLastSeen(it)
            }.launchIn(brickScope)
        getChatOrganizationsCountUseCase.observe(chatRequest)
            .onEach {
                statusUpdater.get().setUnreadCount(it)
            }
            .launchIn(this.brickScope)
    }

    override fun onPause() {
        super.onPause()
        statusUpdater.get().run {
            pause()
        }
    }

    override fun onStop() {
        super.onStop()
        statusUpdater.get().run {
            stop()
        }
        // After a restart, refreshStatus draws no title icon until setUserStatus supplies one
        // again.
        statusIconType = null
        statusEmoji = null
    }

    override fun onDestroy() {
        super.onDestroy()
        statusUpdater.get().clear()
    }

    // A status icon type takes precedence over the custom emoji next to the title.
    private fun updateTitleIcon(drawable: EmojiDrawable?, type: StatusIconType?) {
        if (type != null) {
            titleView.setBadgeIcon(type.iconRes, type.color, 3, 1.2f)
        } else {
            titleView.setBadgeDrawable(drawable)
        }
    }

    private fun setStatus(status: String?, emoji: String?, type: StatusIconType?) {
        statusText = status
        // The emoji is drawn 2 dp smaller than the title text, so it fits beside the title.
        statusEmoji = emoji?.let { EmojiDrawable(it, titleView.textSize - 2.dp) }
        statusIconType = type
        setStatusText(statusText)
        updateTitleIcon(statusEmoji, statusIconType)
    }

    private fun applyTitle(title: String?, avatar: Drawable?) {
        // A null or empty name counts as still loading: placeholder title and progress bar are
        // shown, and the avatar is left untouched.
        if (title.isNullOrEmpty()) {
            titleView.setText(R.string.chat_list_progress_title)
            setLoadingState(true)
        } else {
            titleView.text = title
            avatarView.setImageDrawable(avatar)
            setLoadingState(false)
        }
    }

    private fun applyUserStatus(chatInfo: ChatInfo) {
        // Clearing the error here only affects later setStatusText calls; the current status line
        // is not redrawn.
        lastError = null
        statusUpdater.get().setUserInfo(chatInfo)
        updateAvatarBorder(chatInfo)
    }

    private fun updateAvatarBorder(chatInfo: ChatInfo) {
        // Only bot chats that are not support chats get a workflow-colored border; every other
        // chat returns at once.
        if (!chatInfo.isBot || chatInfo.isSupportChat) {
            return
        }
        val addresseeId = chatInfo.addresseeId ?: return
        // Runs in brickScope; a null workflow leaves the existing border color unchanged.
        brickScope.launch {
            val gapWorkflow = calcCurrentUserWorkflowUseCase.fetchActiveWorkflow(addresseeId) ?: return@launch
            avatarView.setBorderColor(activity.getColor(gapWorkflow.mainColor))
        }
    }

    /**
     * The progress bar and the three content views are shown exclusively: exactly one side is
     * visible.
     */
    private fun setLoadingState(isLoading: Boolean) {
        progressBarView.isVisible = isLoading
        avatarView.isVisible = !isLoading
        statusView.isVisible = !isLoading
        titleView.isVisible = !isLoading
    }

    fun setStatusWithIcon(status: String, drawable: Drawable, statusTextAppearance: Int, iconPaddingDp: Int) {
        // setStatusText must come first because it clears compound drawables and resets the text
        // color; calling it afterwards would strip the icon set below.
        setStatusText(status)
        statusView.setTextAppearance(statusTextAppearance)
        statusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        statusView.compoundDrawablePadding = iconPaddingDp.dp
    }

    /**
     * Re-applies the cached text and title icon, for example after the view was reset elsewhere.
     */
    fun refreshStatus() {
        setStatusText(statusText)
        updateTitleIcon(statusEmoji, statusIconType)
    }

    fun showError(error: Error) {
        // lastError is assigned before setStatusText(""), so that call falls into the INVISIBLE
        // branch; the non-null empty text also avoids the GONE branch.
        chatInfoJob = null
        lastError = error
        setStatusText("")
        titleView.setText(R.string.chat_list_error_title)
        setLoadingState(false)
        avatarView.setImageResource(R.drawable.msg_ic_avatar_chat_fail)
        // Only an invalid invite link adds a toast on top of the error state.
        if (error == Error.INVITE_LINK_INVALID) {
            Toast.makeText(activity, activity.getString(R.string.error_invalid_invite_link), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called from onStart, so every start launches a fresh collection and overwrites chatInfoJob.
     */
    fun collectAvatar() {
        val job = chatViewDataProvider.observeDisplayData(chatRequest, R.dimen.avatar_size_36)
            .onEach {
                applyTitle(it.chatName, it.avatar)
            }.launchIn(brickScope)
        chatInfoJob = job
    }

    fun setHasMeeting(hasMeeting: Boolean) {
        avatarView.setHasMeeting(hasMeeting)
    }

    fun setUserStatus(
        status: DisplayUserStatus,
        deletedStatus: DeletedShownStatus
    ) {
        this.deletedShownStatus = deletedStatus
        val userStatusData = status.userStatus
        val emoji: String?
        val type: StatusIconType?
        if (userStatusData is Custom) {
            emoji = userStatusData.emoji
            type = userStatusData.iconType
        } else {
            emoji = null
            type = null
        }
        setStatus(
            statusTextUseCase.formatStatus(
                UserStatusTextProvider.Params(status, deletedStatus, true)
            ),
            emoji,
            type
        )
        // The avatar receives the raw status object, not the formatted text.
        avatarView.setUserStatus(status)
    }

    // Hidden completely for deleted users without a status; kept in layout (invisible) on error or empty text.
    fun setStatusText(text: CharSequence?) {
        // Leftovers from setStatusWithIcon are reset here: the icon is removed and the themed
        // color restored, though the text appearance is left as set.
        statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        statusView.setTextColor(ThemeColors.resolveColor(activity, R.attr.messagingToolbarStatusTextColor))
        when {
            // For example, null text with EmptyStatus gives GONE. With no error, null or non-empty
            // text gives VISIBLE, and a null text still takes up space. Any error, or "" without
            // one, gives INVISIBLE.
            text == null && deletedShownStatus == DeletedShownStatus.EmptyStatus -> {
                statusView.text = null
                statusView.visibility = View.GONE
            }
            lastError == null && (text == null || text.isNotEmpty()) -> {
                statusView.text = text
                statusView.visibility = View.VISIBLE
            }
            else -> {
                statusView.text = null
                statusView.visibility = View.INVISIBLE
            }
        }
    }
}
