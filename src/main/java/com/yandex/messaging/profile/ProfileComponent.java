/*
 * Declares what a single messenger profile exposes to the rest of the app: its environment and
 * scope, profile-wide services such as ProfileCleaner, SyncController, NotificationsFacade and
 * AppMetricaReporter, and the builders or factories for feature-level components like chat
 * screens, settings, search and calls. Its nested Builder uses @BindsInstance, so Dagger supplies
 * the implementation and resolves each method from the profile's bindings. A profile graph is
 * created by setting profileId and profilePath on a Builder and calling build().
 * ProfileCreatorFactory in this package injects such a Builder into ProfileCreator.
 */
package com.yandex.messaging.profile;

import android.content.SharedPreferences;

import calls.CallsFacade;

import chat.ChatCreateComponent;
import chat.ChatInfoComponent;
import chat.ChatScreenComponent;

import com.yandex.images.ImageManager;
import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.activity.MessengerActivityComponent;
import com.yandex.messaging.AppMetricaReporter;
import app.context.ContextHolder;
import com.yandex.messaging.internal.GetPersonalInfoUseCase;
import com.yandex.messaging.internal.MessengerComponent;
import com.yandex.messaging.internal.MessengerLogicBridge;
import com.yandex.messaging.internal.authorized.TriggerNotifier;
import com.yandex.messaging.internal.authorized.sync.SyncController;
import com.yandex.messaging.internal.storage.ProfileCleaner;
import com.yandex.messaging.isolated.IsolatedComponent;
import com.yandex.messaging.ui.folders.selectDialog.SelectFolderDialogComponent;
import com.yandex.messaging.ui.imageviewer.ImageViewerComponent;
import com.yandex.messaging.ui.main.telemessenger.TelemessengerComponent;
import com.yandex.messaging.ui.pollinfo.PollInfoComponent;
import com.yandex.messaging.ui.settings.SettingsComponent;
import com.yandex.messaging.ui.settings.folder.FolderSettingsComponent;
import com.yandex.messaging.ui.settings.folder.addChat.AddChatToFolderComponent;
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsComponent;
import com.yandex.messaging.ui.threadlist.ThreadListComponent;

import contacts.ContactsComponent;

import dagger.BindsInstance;

import details.ChatDetailsComponent;

import editor.ChatEditComponent;

import experiments.ExperimentsRegistry;

import files.FileViewerComponent;

import forward.ForwardComponent;

import invite.InviteLinkComponent;

import java.io.File;

import javax.inject.Named;

import join.JoinChatComponent;

import location.LocationComponent;

import media.MediaGalleryComponent;

import members.ChatMembersComponent;

import mentions.MentionsProvider;

import newchat.NewChatComponent;

import notifications.NotificationsFacade;

import org.jetbrains.annotations.NotNull;

import pins.PinnedMessagesComponent;

import reactions.ReactionsComponent;

import search.GlobalSearchComponent;

import sharing.ShareComponent;

import starred.StarredMessagesComponent;

import stickers.StickersComponent;

import timeline.MessageMenuComponent;
import timeline.TimelineComponent;

import unread.UnreadCountProvider;

import userprofile.UserProfileComponent;

import voice.VoiceMessageComponent;

/**
 * Because it extends MessengerComponent, a ProfileComponent can be used wherever a
 * MessengerComponent is expected, and it also offers everything that interface declares.
 */
public interface ProfileComponent extends MessengerComponent {

    /**
     * Whether a provision method returns one shared instance for the profile or a new one per call
     * depends on the scope of that type's binding, not on anything declared here.
     */
    MessengerEnvironment environment();

    ProfileScope profileScope();

    /**
     * The profile's signed-in user component once the messenger has registered the user (and each one that replaces
     * it); emits nothing before that. The chat screens build their components from it.
     */
    kotlinx.coroutines.flow.Flow<com.yandex.messaging.internal.authorized.AuthorizedComponent> userComponentFlow();

    /**
     * Methods returning a Builder or Factory type give the caller an object from which it
     * assembles a feature-level component on top of this profile graph.
     */
    TelemessengerComponent.Builder telemessengerComponentBuilder();

    StickersComponent.Builder stickersComponentBuilder();

    CallsFacade callsFacade();

    ChatScreenComponent.Builder chatScreenComponentBuilder();

    StarredMessagesComponent.Builder starredMessagesComponentBuilder();

    ChatInfoComponent.Builder chatInfoComponentBuilder();

    MediaGalleryComponent.Builder mediaGalleryComponentBuilder();

    SelectFolderDialogComponent.SelectFolderDialogComponentFactory selectFolderDialogComponentBuilder();

    ImageViewerComponent.ImageViewerComponentBuilder imageViewerComponentBuilder();

    ChatCreateComponent.Builder chatCreateComponentBuilder();

    ChatMembersComponent.Builder chatMembersComponentBuilder();

    PollInfoComponent.PollInfoComponentBuilder pollInfoComponentBuilder();

    app.poll.MessagingComponent.Builder pollOptionInfoBuilder();

    InviteLinkComponent.Builder inviteLinkComponentBuilder();

    ThreadListComponent.ThreadListComponentBuilder threadListComponentBuilder();

    GlobalSearchComponent.Builder globalSearchComponentBuilder();

    ProfileCleaner profileCleaner();

    FolderSettingsComponent.FolderSettingsComponentFactory folderSettingsComponentBuilder();

    TimelineComponent.Builder timelineComponentBuilder();

    /**
     * A ProfileUpdater is constructed from a CoroutineDispatchers and a LifecycleDispatcher, as
     * ProfileUpdaterFactory shows.
     */
    ProfileUpdater profileUpdater();

    ForwardComponent.Builder forwardComponentBuilder();

    NotificationsFacade notificationsFacade();

    MessageMenuComponent.Builder messageMenuComponentBuilder();

    /**
     * The logic_preferences qualifier selects one SharedPreferences binding. A SharedPreferences
     * requested without that name resolves to a different binding, or fails to resolve if none
     * exists.
     */
    @Named("logic_preferences")
    @NotNull
    SharedPreferences logicPreferences();

    ShareComponent.Builder shareComponentBuilder();

    AppMetricaReporter analytics();

    SyncController syncController();

    UserProfileComponent.Builder userProfileComponentBuilder();

    ExperimentsRegistry experimentsRegistry();

    UnreadCountProvider unreadCountProvider();

    ProfileSelectionListener accountObserver();

    PushTokenHandler pushTokenHandler();

    MessengerActivityComponent.Builder messengerActivityComponentBuilder();

    com.yandex.messaging.analytics.AnalyticsStore tapReporterFactory();

    JoinChatComponent.Builder joinChatComponentBuilder();

    FileViewerComponent.Builder fileViewerComponentBuilder();

    ImageManager imageManager();

    LocationComponent.Builder locationComponentBuilder();

    /**
     * This method shares the messenger_profile_id qualifier with Builder.profileId, so it returns
     * the same string passed to that setter.
     */
    @Named("messenger_profile_id")
    @NotNull
    String getId();

    AddChatToFolderComponent.Builder addChatToFolderComponentBuilder();

    com.yandex.messaging.ui.settings.folder.addChat.AddChatComponent.AddChatComponentFactory addChatComponent();

    ChatEditComponent.Builder chatEditComponentBuilder();

    GetPersonalInfoUseCase getPersonalInfoUseCase();

    app.di.factory.UserNameResolver userNameResolver();

    app.auth3.MessengerAwaiter messengerAwaiter();

    app.statuses.ObserveUserStatusUseCase userStatusSource();
    app.chatthreads.ViewModelComponent2.Factory2 chatThreadsContainerComponentFactory();
    com.yandex.messaging.ui.calllist.CallListComponent.CallListComponentFactory callListComponentFactory();

    RegistrationResetListener registrationResetListener();

    SettingsComponent.SettingsComponentFactory settingsComponentBuilder();

    NewChatComponent.Builder newChatComponentBuilder();

    TriggerNotifier triggerNotifier();

    MentionsProvider mentionsProvider();

    ReactionsComponent.Builder reactionsComponentBuilder();

    ContactsComponent.Builder contactsComponentBuilder();

    ChatDetailsComponent.Builder chatDetailsComponentBuilder();

    ContextHolder contextHolder();

    MessengerLogicBridge messengerLogicBridge();

    VoiceMessageComponent.Builder voiceMessageComponentBuilder();

    PinnedMessagesComponent.Builder pinnedMessagesComponentBuilder();

    PrivacySettingsComponent.PrivacySettingsComponentFactory privacySettingsComponentBuilder();

    IsolatedComponent.Builder isolatedComponentBuilder();

    app.chat.di.FeedbackComponent.Builder feedbackComponentBuilder();

    chat.folders.FolderEditComponent.Factory folderEditComponent();

    com.yandex.messaging.ui.createpoll.CreatePollComponent.Builder pollComponentBuilder();

    app.messaging.viewmodel.ViewModelHost.Builder galvoToSettingsComponentFactory();

    calls.settings.CallSettingsComponent.Builder callsSettingsComponentFactory();

    notificationsettings.NotificationSettingsComponent.Factory notificationSettingsComponentFactory();

    app.viewmodel2.ViewModelComponent2.Builder blockedUsersComponentFactory();

    dalrodex.ContactsSettingsComponent.Factory contactsSettingsComponentFactory();

    about.AboutComponent.Factory getProfileViewModels();

    app.invitelink.ViewModelComponent2.Builder veldaTecComponentFactory();

    app.viewmodel.ViewModelComponent2.ComponentFactory resolveInviteLinkComponentFactory();

    interface Builder {
        @BindsInstance
        @NotNull
        Builder profileId(@Named("messenger_profile_id") @NotNull String id);

        /**
         * The File is bound under messenger_profile_path, so only injection points with that
         * qualifier receive it.
         */
        @BindsInstance
        @NotNull
        Builder profilePath(@Named("messenger_profile_path") @NotNull File path);

        /**
         * Each build() call creates a separate component instance with its own scoped objects.
         */
        ProfileComponent build();
    }
}
