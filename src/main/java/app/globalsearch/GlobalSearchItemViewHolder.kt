/*
 * Renders one recent-user row in global search with an avatar, a name, a subtitle and up to two
 * badges. bindItem stores the item and its display options, then calls bind with a render key
 * built from them. onCreate resets views tagged with a different key and opens the avatar and name
 * subscription. onResume starts flows for info status, email, user status, deleted status,
 * employee info and badges in one scope, and they feed SubtitleController or the views. onPause
 * cancels those flows and onDestroy closes the avatar handle; bindItem must run before onCreate,
 * onResume or a click, because each of them reads currentItem.
 */
package app.globalsearch

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import app.chat.admins.ParticipantsUseCase
import app.config.parsing.EmailUserSubtitleExperiment
import app.config.parsing.LegacyFlagExperiment
import app.di.factories3.UserDataFlowUseCase
import app.di.factory.DeletedStatusUseCase
import app.di.factory2.UserScopedFlowProvider
import app.factories.ScopeProvider
import app.factories.withSupervisor
import app.messaging.di.GetEmployeeInfoUseCase
import app.organizations.OrganizationStatusUseCase
import app.statuses.DisplayUserStatus
import app.statuses.ObserveUserStatusUseCase2
import app.statuses.UserStatusTextProvider
import app.subscriptions.Subscription2
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewAnalyticsName
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.domain.organizations.UserItemInfoStatus
import com.yandex.messaging.extension.view.setBadgeIcon
import com.yandex.messaging.extension.view.setBadgeDrawable
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.DisplayNameListener
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yandex.messaging.ui.userlist.SubtitleController
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import dagger.Lazy
import app.ui.util.DensityUtils
import app.ui.util.ViewInflater
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GlobalSearchItemViewHolder(
    itemView: View,
    private val userObservable: UserDisplayNameProvider,
    private val getUserOnlineStatusUseCase: UserScopedFlowProvider,
    clickListener: SearchMembersInjector,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
    private val getDisplayStatusTextUseCase: UserStatusTextProvider,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val deletedStatusUseCase: DeletedStatusUseCase,
    private val getUserBadgesUseCase: ParticipantsUseCase,
    private val getUserInfoStatusUseCase: Lazy<OrganizationStatusUseCase>,
    private val emailUserSubtitleFeatureToggle: EmailUserSubtitleExperiment,
    private val getUserEmailUseCase: UserDataFlowUseCase,
    coroutineScopes: ScopeProvider,
) : ViewHolderBrick(itemView), DisplayNameListener {
    /**
     * Every flow from onResume runs in this scope; onPause cancels only its children, so the scope
     * stays usable for the next onResume.
     */
    private val coroutineScope = coroutineScopes.createScope(false).withSupervisor()

    private val avatarView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_avatar) as AvatarImageView
    private val titleView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_title) as TextView
    private val subtitleView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_subtitle) as TextView
    private val badgeView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_badge) as MarkedBadgeImageView
    private val badge2View = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_badge2) as MarkedBadgeImageView

    private var subscription = Subscription2.NULL
    /**
     * Set only in bindItem; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: SearchItem.RecentUserItem
    /**
     * Null until the info-status flow first emits after onResume, and reset in onPause, so
     * bindItem reapplies a mode only when a status is known.
     */
    private var userItemInfoStatus: UserItemInfoStatus? = null

    private val presenter by lazy { createPresenter(itemView) }
    private var subtitleInfoMode: SubtitleInfoMode = SubtitleInfoMode.OrganizationInfo

    /**
     * Mirrors bindItem's showOrg; it feeds the render key, subtitle visibility and whether badges
     * are requested with the organization name.
     */
    private var isBound = true

    private fun createPresenter(view: View): SubtitleController {
        val resources: Resources = view.resources
        return SubtitleController(resources, subtitleView, getDisplayStatusTextUseCase)
    }

    /**
     * Keys here are render keys, so they match only when item id, subtitle mode and showOrg all
     * match.
     */
    override fun isSameData(prevKey: Any, newKey: Any): Boolean {
        return prevKey == newKey
    }

    override fun onResume() {
        super.onResume()

        // Maps status to mode: Email gives Email, Corporate keeps the mode passed to bindItem (for
        // example OrganizationInfo), and any other status gives Status.
        getUserInfoStatusUseCase.get().observe(Unit).onEach { status ->
            userItemInfoStatus = status
            val infoMode = when (status) {
                UserItemInfoStatus.Email -> SubtitleInfoMode.Email
                UserItemInfoStatus.Corporate -> subtitleInfoMode
                else -> SubtitleInfoMode.Status
            }
            presenter.setInfoMode(infoMode)
        }.launchIn(coroutineScope)

        // The toggle is read once per resume; with it off, no email text is pushed to the
        // presenter.
        if (emailUserSubtitleFeatureToggle.isEnabled()) {
            getUserEmailUseCase.observe(currentItem.id)
                .onEach { presenter.setEmailText(it) }
                .launchIn(coroutineScope)
        }

        // Both branches end in onDisplayStatusChanged; the legacy online status is converted with
        // toViewData first.
        if (statusesFeatureToggle.get().isEnabled()) {
            getDisplayUserStatusUseCase.observe(ObserveUserStatusUseCase2.Params(currentItem.id))
                .onEach(::onDisplayStatusChanged)
                .launchIn(coroutineScope)
        } else {
            getUserOnlineStatusUseCase.observe(currentItem.id)
                .onEach { onDisplayStatusChanged(it.toViewData()) }
                .launchIn(coroutineScope)
        }

        deletedStatusUseCase.observe(DeletedStatusUseCase.Params(currentItem.id))
            .onEach { presenter.setDeletedShownStatus(it) }
            .launchIn(coroutineScope)

        getEmployeeInfoUseCase.observe(GetEmployeeInfoUseCase.EmployeeInfoParams(currentItem.id))
            .onEach { presenter.setStatusProvider(it) }
            .launchIn(coroutineScope)

        // withOrganizationName takes isBound as it is at resume time; a later bindItem call does
        // not change this running flow.
        getUserBadgesUseCase.observe(ParticipantsUseCase.Params(currentItem.id, withOrganizationName = isBound))
            .onEach {
                // Only the first two badges are shown; for a shorter list getOrNull passes null to
                // setBadge.
                badgeView.setBadge(it.getOrNull(0))
                badge2View.setBadge(it.getOrNull(1))
            }
            .launchIn(coroutineScope)
    }

    /**
     * Sets isBound and subtitleInfoMode before bind, because renderKey reads them; for example, id
     * 42, mode Email and showOrg false give the key "42:Email:false".
     */
    fun bindItem(
        item: SearchItem.RecentUserItem,
        subtitleInfoMode: SubtitleInfoMode,
        showOrg: Boolean = true
    ) {
        isBound = showOrg
        presenter.setSubtitleVisible(isBound)
        this.subtitleInfoMode = subtitleInfoMode
        currentItem = item
        bind(renderKey)

        // Rebinding with a new mode reapplies the last known info status, since the flow may
        // already have emitted with the previous mode.
        userItemInfoStatus?.let { status ->
            val infoMode = when (status) {
                UserItemInfoStatus.Email -> SubtitleInfoMode.Email
                UserItemInfoStatus.Corporate -> this.subtitleInfoMode
                else -> SubtitleInfoMode.Status
            }
            presenter.setInfoMode(infoMode)
        }
    }

    override fun onPause() {
        super.onPause()

        coroutineScope.coroutineContext.cancelChildren()
        userItemInfoStatus = null
    }

    override fun onCreate() {
        super.onCreate()

        // Clears the status from a previous item until a status flow emits again.
        avatarView.setStatus(DisplayUserStatus.getEmpty())

        // A view tagged with the same key keeps its text or badge, so rebinding the same row does
        // not blank it. A different key clears data left by the previous item.
        val renderKey = renderKey
        if (renderKey != subtitleView.tag) {
            subtitleView.text = null
        }
        subtitleView.tag = renderKey

        if (renderKey != badgeView.tag) {
            badgeView.visibility = View.GONE
        }
        badgeView.tag = renderKey

        if (renderKey != badge2View.tag) {
            badge2View.visibility = View.GONE
        }
        badge2View.tag = renderKey

        ViewAnalyticsName.set(itemView, ViewAnalyticsName("user", currentItem.id))

        // The handle is closed in onDestroy; this listener gets the name and avatar through
        // onDataLoaded.
        subscription = userObservable.loadAvatarFor(currentItem.id, R.dimen.avatar_size_32, this)
    }

    override fun onDestroy() {
        super.onDestroy()

        subscription.close()
    }

    override fun onDataLoaded(userData: DisplayUserData) {
        avatarView.setImageDrawable(userData.avatarDrawable)
        titleView.text = userData.displayName
    }

    // Identifies the bound item together with its display options; views tagged with another key are reset.
    private val renderKey get() = "${currentItem.id}:${subtitleInfoMode}:${isBound}"

    /**
     * Only a Custom user status decorates the title; any other status only updates the avatar and
     * the presenter.
     */
    private fun onDisplayStatusChanged(status: DisplayUserStatus) {
        avatarView.setStatus(status)
        val custom = status.userStatus as? UserStatusViewData.Custom

        val icon = custom?.iconType
        // A custom icon wins over emoji; without either, setBadgeDrawable(null) clears a previous
        // decoration.
        if (icon != null) {
            titleView.setBadgeIcon(icon.iconRes, icon.color, 3, 1.2f)
        } else {
            val emoji = custom?.emoji
            val emojiDrawable = emoji?.run {
                // Sizes the emoji at the title's text size minus 2 dp.
                EmojiDrawable(this, titleView.textSize - DensityUtils.dpToPx(2))
            }
            titleView.setBadgeDrawable(emojiDrawable)
        }

        presenter.setChat(status)
    }

    init {
        subtitleView.visibility = View.VISIBLE
        // A click passes the currently bound item, so the listener always sees the latest bindItem
        // value.
        itemView.setOnClickListener { clickListener.inject(currentItem) }
    }
}
