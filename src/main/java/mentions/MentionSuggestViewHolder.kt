/*
 * Binds one row of a mention suggestion list, keyed by the user id string held as the brick's
 * data. onCreate starts all observation for that key: display name and avatar through a listener
 * subscription, an optional user status, badges, and a one-shot workflow lookup that tints the
 * avatar border. Results reach the views through onDataLoaded, onStatusChanged and flow callbacks.
 * onDestroy clears the avatar and closes the name subscription. Clicking the row passes the key to
 * the click listener.
 */
package mentions

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.extension.view.setBadgeIcon
import com.yandex.messaging.extension.view.setBadgeDrawable
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.DisplayNameListener
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import com.yandex.messaging.ui.statuses.UserStatusViewData
import dagger.Lazy
import app.common.AtomicReferenceDelegate
import density.DensityUtils
import app.config.parsing.LegacyFlagExperiment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listeners.OrgIdListener
import app.statuses.DisplayUserStatus
import app.statuses.ObserveUserStatusUseCase2 as ObserveUserStatusUseCase
import subscriptions.Subscription2 as Subscription
import app.chat.admins.ParticipantsUseCase
import app.cynolia.ActiveGapWorkflowResolver

internal open class MentionSuggestViewHolder(
    itemView: View,
    private val displayUserObservable: UserDisplayNameProvider,
    private val calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase,
    private val getUserBadgesUseCase: ParticipantsUseCase,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    clickListener: OrgIdListener<String>
) : ViewHolderBrick(itemView),
    DisplayNameListener {

    private val avatarView: AvatarImageView =
        itemView.requireViewById(R.id.mention_suggest_avatar)
    private val shownNameView: TextView =
        itemView.requireViewById(R.id.mention_suggest_shown_name)
    private val badgeView: MarkedBadgeImageView =
        itemView.requireViewById(R.id.mention_suggest_badge)

    /**
     * Stored through AtomicReferenceDelegate; it is set in onCreate and set to null in onDestroy.
     */
    private var workflowJob: Job? by AtomicReferenceDelegate()
    private var displayNameSubscription: Subscription? = null

    /**
     * Main-thread scope for the workflow lookup, kept apart from the listeners scope that the
     * flows use.
     */
    private val workflowScope: CoroutineScope = MainScope()

    init {
        // key() is read at click time, so the listener gets whatever user the row is bound to at
        // that moment.
        itemView.setOnClickListener { clickListener.accept(key()) }
    }

    private fun onStatusChanged(status: DisplayUserStatus) {
        avatarView.setStatus(status)
        // Only a Custom status carries an icon or an emoji. Any other status gives a null
        // receiver, which falls through to setBadgeDrawable with a null drawable.
        with(status.userStatus as? UserStatusViewData.Custom) {
            val badgeRes = this?.iconType

            if (badgeRes != null) {
                shownNameView.setBadgeIcon(
                    iconRes = badgeRes.iconRes,
                    color = badgeRes.color,
                    gravity = Gravity.LEFT,
                    padding = 1.2f
                )
                // An icon badge takes precedence, so the emoji is not applied when an icon type is
                // present.
                return
            }

            val emojiDrawable = this?.emoji?.let {
                EmojiDrawable(
                    emojiText = it,
                    fontSize = shownNameView.textSize - DensityUtils.getDpToPx(2)
                )
            }

            shownNameView.setBadgeDrawable(emojiDrawable)
        }
    }

    /**
     * The casts assume every bound item is a String user id. Subclasses can override areKeysEqual
     * to change how keys match.
     */
    override fun isSameData(old: Any, new: Any) = areKeysEqual(old as String, new as String)

    protected open fun areKeysEqual(old: String, new: String) = old == new

    private fun key() = data as String

    override fun onCreate() {
        super.onCreate()
        displayNameSubscription = displayUserObservable.loadAvatarFor(
            key(), R.dimen.avatar_size_24,
            this
        )

        // Status observation starts only when the statuses toggle is enabled at creation time.
        if (statusesFeatureToggle.get().isEnabled()) {
            getDisplayUserStatusUseCase.observe(ObserveUserStatusUseCase.Params(key()))
                .onEach(::onStatusChanged)
                .launchIn(listeners)
        }

        getUserBadgesUseCase.observe(ParticipantsUseCase.Params(key()))
            .onEach { badgeView.setBadge(it.firstOrNull()) }
            .launchIn(listeners)

        workflowJob = workflowScope.launch {
            val workflow =
                calcCurrentUserWorkflowUseCase.fetchActiveWorkflow(key()) ?: return@launch
            avatarView.setBorderColor(itemView.context.getColor(workflow.mainColor))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the avatar so the row shows no image from the previous key until new data
        // arrives.
        avatarView.setImageDrawable(null)
        workflowJob = null
        displayNameSubscription?.close()
        displayNameSubscription = null
    }

    override fun onDataLoaded(userData: DisplayUserData) {
        shownNameView.text = userData.displayName
        avatarView.setImageDrawable(userData.avatarDrawable)
    }
}
