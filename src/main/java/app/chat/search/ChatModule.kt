/*
 * Gives Dagger a factory for the chat menu presenter. The provider method receives every
 * dependency once and returns a lambda. Each call of that lambda builds a fresh CalvaVikPresenter
 * with a new ChatHolderMenu bound to the given root view. The injected use cases, controllers and
 * experiment config are shared by every presenter the factory makes. createChatController only
 * moves the arguments into the constructor's positions and adds the two values it creates itself.
 */
package app.chat.search

import android.app.Activity
import android.view.ViewGroup
import app.factories.CoroutineDispatchers
import app.folders4.CustomFolderManager
import app.fonts2.FontProvider
import app.meetings.chat.OngoingMeetingChatController
import app.messaging.ui.VeltevanController.VeltevanStatus
import app.navigation3.Router
import app.chat.flows.ChatLookupUseCase
import app.chat.flows.OrganizationFlagUseCase
import app.di.factories3.PersonalInfoFlowUseCase
import app.experiments.ExperimentConfig
import app.statuses.ObserveUserStatusUseCase2
import calls.ui.CallStarter
import calvavik.ChatHolderMenu
import calvavik.CalvaVikPresenter
import calvavik.ChatMenuAnalytics
import calvavik.ChatMenuConfig
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ChatUpdatesUseCase
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer
import com.yandex.messaging.internal.calls.CallAvailabilityChecker
import com.yandex.messaging.internal.view.chat.ChatStateFlowProvider
import dagger.Module
import dagger.Provides
import messenger.profile.ui.OrganizationsAdapter

/**
 * A Kotlin object with no state of its own, so every provided value comes from the parameters
 * Dagger injects.
 */
@Module
object ChatModule {
    /**
     * Nothing is built when Dagger calls this method. The presenter needs a root view that only
     * the caller of the returned factory has, so construction waits until the factory is invoked
     * with that view.
     */
    @Provides
    fun provideChatController(
        activity: Activity,
        actions: ChatActions,
        typefaceProvider: FontProvider,
        router: Router,
        coroutineDispatchers: CoroutineDispatchers,
        callHelper: CallAvailabilityChecker,
        getChatInfoUseCase: GetChatInfoUseCase,
        getChatNameUseCase: ChatUpdatesUseCase,
        getPinnedChatsUseCase: ChatStateFlowProvider,
        isOrganizationUpdateAvailableUseCase: OrganizationFlagUseCase,
        updateOrganizationUseCase: ChatLookupUseCase,
        personalOrganizationsAdapter: OrganizationsAdapter,
        getPersonalOrganizationsUseCase: PersonalInfoFlowUseCase,
        avatarCreator: AvatarBitmapRenderer,
        meetingsInteractor: VeltevanStatus,
        chatItemReporter: ChatMenuAnalytics,
        ongoingMeetingInteractor: OngoingMeetingChatController,
        getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
        currentFolderController: CustomFolderManager,
        chatCallStarter: CallStarter,
        experimentConfig: ExperimentConfig
    ): MenuPresenterFactory {
        // The lambda passes its arguments in the order of createChatController's signature, which
        // differs from this method's parameter list, so a reordering must be checked against that
        // signature. root is asserted non-null, so invoking the factory with null throws
        // NullPointerException before any presenter exists. Each invocation yields a separate
        // presenter and a separate holder menu.
        return MenuPresenterFactory { root ->
            createChatController(
                activity,
                actions,
                typefaceProvider,
                coroutineDispatchers,
                router,
                callHelper,
                personalOrganizationsAdapter,
                getChatInfoUseCase,
                getChatNameUseCase,
                getPinnedChatsUseCase,
                isOrganizationUpdateAvailableUseCase,
                updateOrganizationUseCase,
                getPersonalOrganizationsUseCase,
                avatarCreator,
                ongoingMeetingInteractor,
                meetingsInteractor,
                chatItemReporter,
                currentFolderController,
                getDisplayUserStatusUseCase,
                chatCallStarter,
                experimentConfig,
                root!!
            )
        }
    }

    /**
     * Maps the flat dependency list onto the presenter constructor and creates two values of its
     * own: the holder menu, built from root, the font provider and the dispatchers, and the menu
     * config. Only the meeting, meetings-interactor and folder arguments are passed by name.
     */
    private fun createChatController(
        activity: Activity,
        actions: ChatActions,
        typefaceProvider: FontProvider,
        coroutineDispatchers: CoroutineDispatchers,
        router: Router,
        callHelper: CallAvailabilityChecker,
        personalOrganizationsAdapter: OrganizationsAdapter,
        getChatInfoUseCase: GetChatInfoUseCase,
        getChatNameUseCase: ChatUpdatesUseCase,
        getPinnedChatsUseCase: ChatStateFlowProvider,
        isOrganizationUpdateAvailableUseCase: OrganizationFlagUseCase,
        updateOrganizationUseCase: ChatLookupUseCase,
        getPersonalOrganizationsUseCase: PersonalInfoFlowUseCase,
        avatarCreator: AvatarBitmapRenderer,
        ongoingMeetingInteractor: OngoingMeetingChatController,
        meetingsInteractor: VeltevanStatus,
        chatItemReporter: ChatMenuAnalytics,
        currentFolderController: CustomFolderManager,
        getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
        chatCallStarter: CallStarter,
        experimentConfig: ExperimentConfig,
        root: ViewGroup
    ): CalvaVikPresenter {
        // The argument order must match the CalvaVikPresenter constructor. Several
        // neighbouring parameters have similar types, so unnamed positional arguments can be
        // swapped without anyone noticing. Notifications stay visible in this menu.
        return CalvaVikPresenter(
            activity,
            actions,
            ChatHolderMenu(root, typefaceProvider, coroutineDispatchers),
            router,
            ChatMenuConfig(hideNotifications = false),
            callHelper,
            personalOrganizationsAdapter,
            getChatInfoUseCase,
            getChatNameUseCase,
            getPinnedChatsUseCase,
            isOrganizationUpdateAvailableUseCase,
            updateOrganizationUseCase,
            getPersonalOrganizationsUseCase,
            avatarCreator,
            meetUseCase = ongoingMeetingInteractor,
            meetingsInteractor = meetingsInteractor,
            chatItemReporter,
            currentFolderController = currentFolderController,
            getDisplayUserStatusUseCase,
            chatCallStarter,
            experimentConfig
        )
    }
}
