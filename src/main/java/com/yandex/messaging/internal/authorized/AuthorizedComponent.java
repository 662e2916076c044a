/*
 * Declares the accessors through which callers reach the object graph built for one set of user
 * credentials: controllers for sync, chats, mutings, notifications, search, calls, stickers and
 * statuses, along with the messaging API, storages, coroutine scope and session objects. A caller
 * first gets a component from the nested factory by passing a UserCredentials2, then pulls objects
 * out through the getters. The interface holds no state of its own, and the only call order it
 * needs is create before any getter.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.contacts.sync.SyncContactController;
import com.yandex.messaging.internal.UserCredentials2;
import com.yandex.messaging.internal.auth.StateFlow;
import com.yandex.messaging.internal.authorized.chat.ChatUiComponent;
import com.yandex.messaging.internal.authorized.chat.ChatUiController;
import com.yandex.messaging.internal.authorized.chat.PinnedChatsRepository;
import com.yandex.messaging.internal.authorized.connection.ConnectionStateController;
import com.yandex.messaging.internal.authorized.calls.ActiveCallHolder;
import com.yandex.messaging.internal.authorized.notifications.SummaryPublisher;
import com.yandex.messaging.internal.authorized.notifications.NotificationsController;
import com.yandex.messaging.internal.authorized.online.OnlineController;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsController;
import com.yandex.messaging.internal.authorized.sync.SyncController;
import com.yandex.messaging.internal.authorized.sync.SyncStarter;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.search.SearchController;
import com.yandex.messaging.internal.storage.ChatStorage2;
import com.yandex.messaging.stickers.StickerPacksSubscriber;
import com.yandex.messaging.stickers.StickerPacksSync;
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsSyncer;

import app.alice.encoding.Connection;
import app.contacts.sync.ContactsUploader;
import di.SearchHelper;
import app.organization.OrganizationPrefs;
import organizations.OrganizationsRepository;
import polling.PollingHub;
import app.preferences.VeltevanAutoStatusSettings;
import app.statuses.CustomStatusInteractor;
import app.statuses.UserStatusController;
import app.urlpreview.UrlPreviewRepository;
import app.cynolia.GapsRemoteSource;
import business.SearchRepository;

import dagger.BindsInstance;

import stickersloader.StickersLoader;

public interface AuthorizedComponent {
    /**
     * Each getter is a Dagger provision method: the component returns the object from its
     * bindings, so any type added here needs a binding the component can resolve, or the graph
     * fails to build.
     */
    AuthorizedActions getAuthorizedActions();

    UserSyncManager getUserSyncManager();

    ErrorNotifier getErrorNotifier();

    FilesDownloaderWrapper getFilesDownloaderWrapper();

    ConnectionStateController getConnectionStateController();

    ChatCreator getChatCreator();

    SyncController getSyncController();

    RestrictionsController getRestrictionsController();

    ChatRequestManager getChatRequestManager();

    ChatMutingsController getChatMutingsController();

    ContactsUploader getContactsUploader();

    SyncContactController getSyncContactController();

    UserDataRepository getUserDataRepository();

    SummaryPublisher getSummaryPublisher();

    /** The user's push notification handling (the notification actions). */
    NotificationsController getNotificationsController();

    OnlineController getOnlineController();

    SearchController getSearchController();

    SearchHelper getSearchHelper();

    SearchRepository getSearchRepository();

    SuggestUsersRepository getSuggestUsersRepository();

    ChatUiComponent getChatUiComponent();

    ActiveCallHolder getActiveCallHolder();

    RequestCallFactory getRequestCallFactory();

    CustomStatusInteractor getCustomStatusInteractor();

    StickerPacksSubscriber getStickerPacksSubscriber();

    StickerPacksSync getStickerPacksSync();

    PrivacySettingsSyncer getPrivacySettingsSyncer();

    MessagingApi getMessagingApi();

    OrganizationsRepository getOrganizationsRepository();

    OrganizationPrefs getOrganizationPrefs();
    /**
     * These two return types are written fully qualified because they are not imported at the top
     * of the file.
     */
    com.yandex.messaging.core.db.users.EmployeeInfoDaoBase getUserRelationsDao();
    app.organizations.MessageCacheFacade getMessageCacheFacade();

    ThreadChatSubscriptions getThreadChatSubscriptions();

    /**
     * ChatStorage2 is a different type from the MessengerCacheStorage returned by getCacheStorage
     * below, so the two getters are not interchangeable.
     */
    ChatStorage2 getChatStorage();

    /** The profile's message cache for this user: its chats' stored messages and the transactions written to it. */
    com.yandex.messaging.internal.storage.MessengerCacheStorage getCacheStorage();

    UrlPreviewRepository getUrlPreviewRepository();

    StateFlow getStateFlow();

    AuthorizedCoroutineScope getCoroutineScope();

    PinnedChatsRepository getPinnedChatsRepository();

    ChatUiController getChatUiController();

    UserStatusController getUserStatusController();

    Connection getConnection();

    ChatSourceFailAction getChatSourceFailAction();

    StickersLoader getStickersLoader();

    SyncStarter getSyncStarter();

    VeltevanAutoStatusSettings getVeltevanAutoStatusSettings();
    RecommendedChatsLoader getRecommendedChatsLoader();

    PollingHub getPollingHub();

    UserCredentials2 getUserCredentials();

    UserLogStorage getLogStorage();


    GapsRemoteSource getGapsRemoteSource();

    AuthSessionManager getAuthSessionManager();

    /** The session's personal data store (UpdateUserDataAction, ChatPendingAction). */
    SessionStore getSessionStore();

    /** The user's Yandex Disk usage (UserScopeStarter). */
    messaging.userscope.YaDiskUsageLoader yaDiskUsageLoader();


    /**
     * Entry point for building a component; each create call yields a separate component instance
     * tied to the credentials given.
     */
    interface AuthorizedComponentFactory {
        AuthorizedComponent create(@BindsInstance UserCredentials2 credentials);
    }
}
