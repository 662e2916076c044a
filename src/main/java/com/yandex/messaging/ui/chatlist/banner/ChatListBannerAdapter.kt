/*
 * Decides which banners appear above the chat list and renders each one as a RecyclerView item.
 * The four setters store folder, organization, profile and screen-visibility state, and each of
 * them calls rebuildBanners. That method re-evaluates every condition in a fixed order
 * (notifications, fullscreen, name approving, invite, colleague) and refills the shared list that
 * item count and view types read. onCreateViewHolder maps a view type back to a banner and wires
 * its callbacks to the router and the banner policies.
 */
package com.yandex.messaging.ui.chatlist.banner

import analytics.NavigationSource
import app.config.parsing.RemoteFlagExperiment
import app.invitelink.VeldaTecArguments
import app.navigation3.Router
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.calls.CallFeatureChecker
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.internal.storage.UserProfile as UserProfile2
import dagger.Lazy
import javax.inject.Inject
import config.ExperimentConfig
import experiments.isColleagueBannerSuppressed
import experiments.isWaitingToBeAddedBannerEnabled
import experiments.isWriteToColleagueEnabled
import messaging.chatcreate.ChatCreateArguments

class ChatListBannerAdapter @Inject constructor(
    activity: Activity,
    private val actions: ChatActions,
    private val router: Router,
    private val displayUserObservable: UserDisplayNameProvider,
    private val nameApprovingBannerConditions: BannerVisibilityController,
    private val inviteUserBannerConditions: InviteUserBannerPolicy,
    private val experimentConfig: ExperimentConfig,
    private val callsAvailabilityController: CallFeatureChecker,
    private val messengerEnvironment: MessengerEnvironment,
    private val teleMessengerFeatureToggle: Lazy<RemoteFlagExperiment>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Default handler given to the colleague banner holder; it opens chat creation with whatever
     * navigation source the holder passes in.
     */
    private var onUserSelected: (NavigationSource) -> Unit = { source: NavigationSource ->
        router.openChatCreate(
            ChatCreateArguments(
                source
            )
        )
    }

    /**
     * Current banners in display order; adapter position i is banners[i].
     */
    private val banners = mutableListOf<Banner>()
    private val notificationManager = NotificationManagerCompat.from(activity)

    private var isScreenVisible = false
    private var folderIndex = 0
    /**
     * DEFAULT_ID means no organization: it allows the invite banner and blocks both colleague
     * banners.
     */
    private var organizationId = PersonalUserData.Organization.DEFAULT_ID
    private var organizationStorage: UserProfile2? = null


    /**
     * viewType values must stay unique, because fromViewType returns the first match when
     * recreating a banner.
     */
    private enum class Banner(val viewType: Int) {
        EnableNotifications(1),
        NameApproving(2),
        WriteToColleague(3),
        EnableFullscreenNotifications(4),
        WaitingToAddedToChat(5),
        InviteUser(6);

        companion object {
            fun fromViewType(viewType: Int): Banner? = values().find { it.viewType == viewType }
        }
    }

    init {
        // Builds the initial list from default state: folder 0, screen hidden, default
        // organization and no profile.
        rebuildBanners()
    }

    val bannerNames get() = banners.map { it.name }

    /**
     * Compares size and contents as sets, so the same banners in a different order count as
     * unchanged and trigger no notify. For example, [EnableNotifications] against an empty list
     * differs in size and forces a full refresh.
     */
    private fun notifyIfBannersChanged(newBanners: List<Banner>) {
        if (banners.size != newBanners.size || (banners.isNotEmpty()
                    && (!banners.containsAll(newBanners) || !newBanners.containsAll(banners)))
        ) notifyDataSetChanged()
    }

    private fun shouldShowFullscreenNotificationBanner(): Boolean {
        // Requires API 34 or higher, notifications enabled, full-screen intents not allowed and
        // call support, so this banner never appears together with EnableNotifications.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                areNotificationsDisabled().not() &&
                notificationManager.canUseFullScreenIntent().not() &&
                callsAvailabilityController.isCallSupported()
    }

    private fun shouldShowInviteUserBanner(): Boolean {
        // Shown only to users without an organization, when the policy allows it, the banner has
        // not been completed and the remote flag is off.
        val shouldShow = inviteUserBannerConditions.shouldShow(organizationStorage)
        return shouldShow &&
                inviteUserBannerConditions.isCompleted().not() &&
                organizationId == PersonalUserData.Organization.DEFAULT_ID &&
                !teleMessengerFeatureToggle.get().isEnabled()
    }

    private fun shouldShowNameApprovingBanner(): Boolean {
        return nameApprovingBannerConditions.shouldShowBanner(organizationId, organizationStorage)
    }

    private fun areNotificationsDisabled(): Boolean {
        return notificationManager.areNotificationsEnabled().not()
    }

    private fun shouldShowWriteToColleagueBanner(): Boolean {
        // Shown only on the first folder (index 0), while the screen is visible, inside an
        // organization, with the experiment on and not suppressed.
        return folderIndex == 0 &&
                isScreenVisible &&
                organizationId != PersonalUserData.Organization.DEFAULT_ID &&
                experimentConfig.isWriteToColleagueEnabled() &&
                !experimentConfig.isColleagueBannerSuppressed()
    }

    fun rebuildBanners() {
        // The snapshot is taken before clearing so that notifyIfBannersChanged can compare the old
        // and new contents.
        val oldBanners = banners.toList()
        banners.clear()

        if (areNotificationsDisabled()) {
            banners.add(Banner.EnableNotifications)
        }

        if (shouldShowFullscreenNotificationBanner()) {
            banners.add(Banner.EnableFullscreenNotifications)
        }

        if (shouldShowNameApprovingBanner()) {
            banners.add(Banner.NameApproving)
        }

        if (shouldShowInviteUserBanner()) {
            banners.add(Banner.InviteUser)
        }

        if (shouldShowWriteToColleagueBanner()) {
            // A null profile yields null here, which counts as not having the right.
            val hasInviteRight = organizationStorage?.hasRight(OrganizationRightsFlag.CanCreateChat, organizationId)
            // Without CanCreateChat the user sees the waiting banner, unless that experiment is
            // off, in which case the colleague banner is shown anyway.
            if (hasInviteRight == true || !experimentConfig.isWaitingToBeAddedBannerEnabled()) {
                banners.add(Banner.WriteToColleague)
            } else {
                banners.add(Banner.WaitingToAddedToChat)
            }
        }

        notifyIfBannersChanged(oldBanners)
    }

    fun setFolderIndex(index: Int) {
        folderIndex = index
        rebuildBanners()
    }

    fun setOrganizationId(orgId: Long) {
        organizationId = orgId
        rebuildBanners()
    }

    fun setOrganizationStorage(userProfile2: UserProfile2?) {
        organizationStorage = userProfile2
        rebuildBanners()
    }

    fun setScreenVisible(isVisible: Boolean) {
        isScreenVisible = isVisible
        rebuildBanners()
    }

    override fun getItemCount() = banners.size

    /**
     * Returns the banner's fixed viewType, which onCreateViewHolder turns back into a Banner.
     */
    override fun getItemViewType(position: Int) = banners[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the WriteToColleagueBannerViewHolder built for NameApproving is bound, with a
        // placeholder argument; other holders get no bind call.
        when(holder) {
            is WriteToColleagueBannerViewHolder -> {
                holder.bind(Any())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val banner = Banner.fromViewType(viewType)
            ?: throw IllegalArgumentException("incorrect viewType")
        return when (banner) {
            Banner.EnableNotifications -> AskNotificationBannerViewHolder(parent)
            Banner.NameApproving ->
                WriteToColleagueBannerViewHolder(
                    parent = parent,
                    delegate = object : BannerCallback {
                        // Opens the environment's user-editing web page through the router.
                        override fun onDismiss() {
                            val uri = Uri.parse(messengerEnvironment.editUserWebsite())
                            router.openUrl(uri.toString())
                        }

                        override fun onRetry() {
                            // Marks the banner dismissed in its controller, then rebuilds so it
                            // drops out of the list.
                            nameApprovingBannerConditions.dismiss()
                            rebuildBanners()
                        }
                    },
                    actions = actions,
                    displayUserObservable = displayUserObservable
                )

            Banner.WriteToColleague -> WriteToColleagueBannerViewHolder2(
                parent = parent,
                openChatCreate = onUserSelected
            )

            Banner.EnableFullscreenNotifications -> FullscreenNotificationBannerHolder(
                parent = parent
            )

            Banner.InviteUser -> InviteUserBannerViewHolder(parent) {
                // Marked completed before navigating, so the next rebuild hides the invite banner.
                inviteUserBannerConditions.markCompleted()
                router.openVeldaTec(VeldaTecArguments(NavigationSource.Chatlist))
            }

            Banner.WaitingToAddedToChat -> WaitingToBeAddedBannerViewHolder(
                parent = parent
            )
        }
    }


}
