/*
 * Shows a poll's recent voters as either an anonymity label with a separator or a row of voter
 * avatars, plus a count line. Callers pass data through bind, which sets the avatar border color
 * for outgoing or incoming bubbles and replaces the view model. The observable view model redraws
 * at once if the brick is attached, and otherwise leaves the views stale until onAttach. Each
 * voter's avatar is requested from the display-name provider, and the returned subscriptions are
 * kept so clearAvatars can close them on redraw and on detach.
 */
package com.yandex.messaging.internal.view.timeline.poll

import android.app.Activity
import app.bricks.BaseBrick
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.extension.view.showWithFade
import com.yandex.messaging.internal.displayname.DisplayNameListener
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import subscriptions.Subscription2
import theme.ThemeColors
import javax.inject.Inject
import kotlin.properties.Delegates

internal class PollRecentVotersBrick @Inject constructor(
    override val ui: PollRecentVotersView,
    private val activity: Activity,
    private val displayUserObservable: UserDisplayNameProvider
) : BaseBrick() {

    // Views are refreshed right away only while attached; otherwise on the next onAttach.
    private var vm by Delegates.observable(null as ViewModel?) { _, _, _ ->
        upToDate = false
        if (isAttached) {
            updateViews()
        }
    }
    private val avatarCallbacks = arrayListOf<Subscription2>()
    /**
     * Starts true, so a brick attached before its first bind draws nothing. Every vm assignment
     * sets it false, and updateViews does not set it back.
     */
    private var upToDate = true

    private fun hideVoters() {
        ui.anonymousLabel.showWithFade()
        ui.separator.showWithFade()
        ui.votersAvatars.fadeOutAndHide()
    }

    private fun showVoters(votersInfos: Array<ReducedUserInfo>?) {
        ui.anonymousLabel.fadeOutAndHide()
        ui.separator.fadeOutAndHide()

        // Null or empty voters hide the avatar stack. Otherwise the stack is sized to the array
        // and earlier avatar requests are closed before new ones start.
        if (votersInfos != null && votersInfos.isNotEmpty()) {
            ui.votersAvatars.showWithFade()
            ui.votersAvatars.setCount(votersInfos.size)
            clearAvatars()

            // Each callback carries its voter's index, so the loaded drawable goes to the matching
            // slot even if loads finish out of order.
            for (i in votersInfos.indices) {
                avatarCallbacks.add(
                    displayUserObservable.loadAvatarFor(
                        votersInfos[i].userId,
                        R.dimen.avatar_size_20,
                        VoterAvatarCallback(i)
                    )
                )
            }
        } else {
            ui.votersAvatars.fadeOutAndHide()
        }
    }

    private fun updateViews() {
        val model = vm

        if (model == null) {
            // A null model hides the whole root and leaves the child views as they were.
            ui.root.fadeOutAndHide()
        } else {
            if (model.isAnonymous) {
                hideVoters()
            } else {
                showVoters(model.voters)
            }

            updateCount(model.votersCount)
        }
    }

    private fun updateCount(votersCount: Int) {
        // Zero uses a fixed string. Any other count both picks the plural form and fills it in, so
        // 3 selects the form for 3 and prints 3.
        ui.votersCountView.text = if (votersCount == 0) {
            activity.getString(R.string.messenger_poll_message_no_recent_voters)
        } else {
            activity.resources.getQuantityString(
                R.plurals.messenger_count_recent_voters,
                votersCount,
                votersCount
            )
        }
    }

    private fun clearAvatars() {
        for (callback in avatarCallbacks) {
            callback.close()
        }
        avatarCallbacks.clear()
    }

    override fun onAttach() {
        super.onAttach()

        if (!upToDate) {
            updateViews()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Avatars are not reloaded on onAttach unless the model changed since the last update.
        clearAvatars()
    }

    internal fun bind(
        voters: Array<ReducedUserInfo>?,
        votersCount: Int,
        isAnonymous: Boolean,
        outgoing: Boolean
    ) {
        ui.votersAvatars.setAvatarBorderColor(
            ThemeColors.resolveColor(
                activity,
                if (outgoing) R.attr.messagingOutgoingBackgroundColor else R.attr.messagingIncomingBackgroundColor
            )
        )

        // A new ViewModel is built on every call, so the observer fires even when the data is
        // unchanged.
        vm = ViewModel(voters, votersCount, isAnonymous, outgoing)
    }

    private inner class VoterAvatarCallback(private val index: Int) : DisplayNameListener {
        override fun onDataLoaded(userData: DisplayUserData) {
            ui.votersAvatars.setAvatar(userData.avatarDrawable, index)
        }
    }

    internal class ViewModel(
        val voters: Array<ReducedUserInfo>?,
        val votersCount: Int,
        val isAnonymous: Boolean,
        private val isOutgoing: Boolean
    )
}
