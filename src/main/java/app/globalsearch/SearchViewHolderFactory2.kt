/*
 * Builds the view holder for each kind of global search row from a parent ViewGroup. Dagger
 * supplies all dependencies once through the constructor, and each create method passes on only
 * the subset its holder takes, so changing a holder's constructor means changing the matching call
 * here. Rows that react to clicks get a SearchMembersInjector per call rather than through
 * injection. The chat, user-info and invite rows share the msg_vh_global_search_item layout. The
 * message row uses its own layout.
 */
package app.globalsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.admins.ChatActionsSource
import app.chat.admins.ParticipantsUseCase
import app.chat.requests.GetOnlineStatusUseCase
import app.config.parsing.EmailUserSubtitleExperiment
import app.config.parsing.LegacyFlagExperiment
import app.di.factories3.UserDataFlowUseCase
import app.di.factory.DeletedStatusUseCase
import app.di.factory.UserNameFlowUseCase
import app.di.factory2.UserScopedFlowProvider
import app.factories.ScopeProvider
import app.meetings.chat.MeetingChatFlowUseCase
import app.messaging.di.GetEmployeeInfoUseCase
import app.navigation3.Router
import app.organizations.OrganizationStatusUseCase
import app.statuses.ObserveUserStatusUseCase2
import app.statuses.UserStatusTextProvider
import app.ui.carousel.UserCarouselComponent
import app.ui.util.ViewInflater
import com.yandex.messaging.AppResources
import com.yandex.messaging.formatting.LastSeenDateFormatter
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.EditableSpanHighlighter
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import dagger.Lazy
import javax.inject.Inject

/**
 * Creates viewholder instances
 */
class SearchViewHolderFactory2 @Inject constructor(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val displayUserObservable: UserDisplayNameProvider,
    private val messageObservable: EditableSpanHighlighter,
    private val getOnlineStatusUseCase: GetOnlineStatusUseCase,
    private val getUserOnlineStatusUseCase: UserScopedFlowProvider,
    private val lastSeenDateFormatter: LastSeenDateFormatter,
    private val carouselBuilder: UserCarouselComponent.Builder,
    private val router: Router,
    private val coroutineScopes: ScopeProvider,
    private val hasMeetingInChatUseCase: MeetingChatFlowUseCase,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
    private val getDisplayStatusTextUseCase: UserStatusTextProvider,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val deletedStatusUseCase: DeletedStatusUseCase,
    private val getUserBadgesUseCase: ParticipantsUseCase,
    private val getChatBadgesUseCase: ChatActionsSource,
    private val formatter: SpannableFormatter,
    private val getUserInfoStatusUseCase: Lazy<OrganizationStatusUseCase>,
    private val emailUserSubtitleFeatureToggle: EmailUserSubtitleExperiment,
    private val getUserEmailUseCase: UserDataFlowUseCase,
    private val getUserNameFlowUseCase: UserNameFlowUseCase
) {
    /**
     * The caller-supplied clickListener is the only argument not taken from this factory's
     * injected fields.
     */
    fun createUserViewHolder(
        container: ViewGroup,
        clickListener: SearchMembersInjector
    ): ChatSearchViewHolder {
        // Passing attachToRoot false returns the inflated item view, sized with the container's
        // layout params, and leaves attaching it to RecyclerView. Arguments must stay in the order
        // of ChatSearchViewHolder's constructor.
        return ChatSearchViewHolder(
            LayoutInflater.from(container.context)
                .inflate(AppResources.layout.msg_vh_global_search_item, container, false),
            chatViewDataProvider,
            getChatInfoUseCase,
            getOnlineStatusUseCase,
            lastSeenDateFormatter,
            clickListener,
            coroutineScopes,
            hasMeetingInChatUseCase,
            getChatBadgesUseCase
        )
    }

    /**
     * No injected dependency is needed, because GroupViewHolder inflates its own layout from the
     * container.
     */
    fun createGroupViewHolder(container: ViewGroup): GroupViewHolder {
        return GroupViewHolder(container)
    }

    /**
     * Takes only the container and click listener. The shared item layout is inflated inside
     * InviteViewHolder.
     */
    fun createInviteViewHolder(
        container: ViewGroup,
        clickListener: SearchMembersInjector
    ): InviteViewHolder {
        return InviteViewHolder(container, clickListener)
    }

    fun createMessageViewHolder(
        container: ViewGroup,
        clickListener: SearchMembersInjector
    ): GlobalSearchMessageHolder {
        // The message row also receives getChatBadgesUseCase, the same instance the chat row gets,
        // plus formatter and messageObservable.
        return GlobalSearchMessageHolder(
            ViewInflater.inflate(container, AppResources.layout.msg_vh_global_search_message),
            chatViewDataProvider,
            messageObservable,
            clickListener,
            formatter,
            getChatBadgesUseCase,
            getUserNameFlowUseCase
        )
    }

    /**
     * The carousel takes carouselBuilder and router but no click listener, unlike the row holders
     * built by the other create methods.
     */
    fun createCarouselViewHolder(container: ViewGroup): UsersSuggestionBrick {
        return UsersSuggestionBrick(container, carouselBuilder, router)
    }

    /**
     * This row takes the largest dependency set, and the single coroutineScopes instance is shared
     * with the chat row.
     */
    fun createUserInfoViewHolder(
        container: ViewGroup,
        clickListener: SearchMembersInjector
    ): GlobalSearchItemViewHolder {
        // statusesFeatureToggle and getUserInfoStatusUseCase are handed over as dagger Lazy
        // wrappers, so creating this holder does not resolve them; any get() happens inside the
        // holder. The order must match GlobalSearchItemViewHolder's constructor.
        return GlobalSearchItemViewHolder(
            LayoutInflater.from(container.context)
                .inflate(AppResources.layout.msg_vh_global_search_item, container, false),
            displayUserObservable,
            getUserOnlineStatusUseCase,
            clickListener,
            getDisplayUserStatusUseCase,
            getDisplayStatusTextUseCase,
            statusesFeatureToggle,
            getEmployeeInfoUseCase,
            deletedStatusUseCase,
            getUserBadgesUseCase,
            getUserInfoStatusUseCase,
            emailUserSubtitleFeatureToggle,
            getUserEmailUseCase,
            coroutineScopes
        )
    }
}
