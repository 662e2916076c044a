/*
 * Builds the application's object graph by hand. A DoubleCheck provider field creates its object
 * on the first get() and shares it after that. A private method builds a new object on each call.
 * Which of the two a caller uses decides whether state is shared. Activities, fragments, views,
 * services, workers and view models reach the graph through inject methods, entry-point getters
 * and the view-model maps. Cycles are cut with method references, DoubleCheck.lazy or
 * DelegateFactory, which resolve only once the far end exists. Field initializers run before the
 * constructor stores the context module, so none of them may call context() directly.
 */
package com.lanvivan.app;

import app.config.CountryResolver;
import app.endpoints.UrlBuilder;
import app.webview2.WebViewNavigatorImpl;
import com.lanvivan.core.storage.preferences.base.Preferences;
import com.lanvivan.feature.reader2.settings.impl.ui.ReaderSettingsActivity;
import com.lanvivan.feature.reader2.settings.impl.ui.ReaderSettingsActivityInjector;
import com.lanvivan.feature.reader2.settings.impl.ui.ReaderSettingsActivityMembersInjector;
import com.lanvivan.utils.test.WebViewDemoActivity;
import com.lanvivan.utils.test.WebViewDemoActivityInjector;
import com.lanvivan.utils.test.WebViewDemoActivityMembersInjector;
import com.lanvivan.utils.test.toggles.FeatureTogglesSettingsActivity;
import com.lanvivan.utils.test.toggles.FeatureTogglesSettingsActivity_GeneratedInjector;
import com.lanvivan.utils.test.toggles.FeatureTogglesSettingsActivity_MembersInjector;
import reader.nightmode.NightModeSettingsNavigator;
import android.location.Geocoder;
import com.lanvivan.reader.book.NightModeSettingsActivity;
import com.lanvivan.reader.book.NightModeSettingsActivityInjector;
import com.lanvivan.reader.book.ReaderNightModeViewModel;
import nightmode.NightModeManager;
import solar.SunCalendarProvider;
import solar.SunCalendarSource;
import android.app.Activity;
import androidx.lifecycle.LifecycleOwnerKt;
import app.analytics.events.AppScreenRouterImpl;
import app.analytics.events.BookReaderOpenTracker;
import app.analytics11.AnalyticsEventReporter;
import app.features.CacheFeatureToggleUsecase;
import app.language.AppLanguageProvider;
import app.nullsafety.EncryptedFileManager;
import app.storage.StorageMigrator;
import app.usecase.AppLanguageUseCase;
import app.usecase4.ProfileSettingsUsecase;
import app.viewmodel.launch.LaunchViewModel;
import com.lanvivan.analytics.AppAnalytics;
import com.lanvivan.analytics.RtmEventFactory;
import com.lanvivan.analytics.FlagsParamsProvider;
import com.lanvivan.analytics.AppMetricaAnalytics;
import com.lanvivan.core.account.passport.PassportAuthManager;
import com.lanvivan.core.data.repository.WelcomeRemoteDataSource;
import com.lanvivan.feature.subscription.impl.domain.usecase.SubscriptionManagerImpl;
import com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonActivity;
import com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonEntryPoint;
import com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonViewModel;
import com.lanvivan.feature.reader2.serial.bottomsheet.SerialBottomSheetEntryPoint;
import com.lanvivan.core.account.passport.PassportAuthorizer;
import app.subscription.access.SubscriptionManager;
import subscription.di.SubscriptionApiModule;
import subscription.access.AccessLevelsRepository;
import com.lanvivan.feature.subscription.impl.domain.usecase.AccessLevelsAnalytics;
import com.lanvivan.feature.subscription.impl.domain.usecase.GetAccessLevelsUsecase;
import com.lanvivan.feature.subscription.impl.domain.usecase.SubscriptionPreferencesImpl;
import com.lanvivan.login.recovery.MigrationLoaderActivity;
import com.lanvivan.login.recovery.MigrationLoaderInjector;
import com.lanvivan.login.recovery.MigrationLoaderMembersInjector;
import com.lanvivan.login.recovery.MigrationLoaderViewModel;
import com.lanvivan.login.welcome.WelcomeActivity;
import com.lanvivan.login.welcome.WelcomeInjector;
import com.lanvivan.login.welcome.WelcomeMembersInjector;
import com.lanvivan.login.welcome.WelcomePassportFactory;
import com.lanvivan.login.welcome.WelcomeViewModel;
import java.util.HashMap;
import rx.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.net.ConnectivityManager;
import app.agerestriction.AgeRestrictionHeaderManager;
import app.auth.session.ApolloAuthInterceptor;
import app.auth.session.AuthInterceptor;
import app.auth.session.LaunchActivityNavigator;
import app.childmode.ChildModeController;
import app.config.TimeoutConfigProvider;
import app.crm3.CrmCommunicationFeedbackManagerImpl;
import app.daltetia.DalteTiaAnalytics;
import com.lanvivan.database.LanvivanRoomDatabase;
import com.lanvivan.core.data.repository.UserSettingsRepository;
import com.lanvivan.core.data.downloader.DownloaderDatabase;
import app.usecase3.SyncCommonUsecase;
import app.usecase3.GetUserContextUsecase;
import android.os.SystemClock;
import app.database.factory.DaoProvider08;
import app.database.factory.DaoProvider01;
import app.database.factory.DaoProvider09;
import app.database.factory.DaoProvider10;
import app.database.factory.DaoProvider15;
import app.database.factory.DaoProvider17;
import app.database.factory.DaoProvider18;
import app.database.factory.DaoProvider28;
import app.database.factory.DaoProvider29;
import app.database.factory.DaoProvider30;
import app.di.modules.ComicbookModule;
import app.library.data.ContentRemoteSource;
import app.library.data.LibraryPageLoader;
import app.platform.ElapsedRealtimeProvider;
import app.progress.ComicbookProvider;
import app.progress.SyncComicbookMapper;
import app.progress.ViewingProgressSync;
import com.lanvivan.core.data.local.store.ComicbookFilesStore;
import com.lanvivan.core.data.local.store.ComicbookStoreLocal;
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore;
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository;
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase;
import data.lists.ReadingSyncer;
import data.lists.SyncAnalyticsReporter;
import data.lists.SyncThrottler;
import fenrevel.SyncComicAnalytics;
import app.database.factory.CombinedDaoProvider;
import app.database.factory.DaoProvider12;
import app.database.factory.DatabaseFactory;
import app.database.factory.DatabaseModule;
import app.database.factory.DatabaseProvider;
import app.di.modules.AuthorModule;
import app.di.modules.DownloaderModule;
import app.di.modules.SeriesModule;
import app.library.data.SeriesPostsFetcher;
import app.nullsafety.EncryptedFileManager;
import app.sync6.AudiobookUuidMappingRepositoryImpl;
import com.lanvivan.core.data.room.repository.SeriesRepository;
import com.lanvivan.core.data.room.repository.author.AuthorRepository;
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository;
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository2;
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker;
import app.di.modules.CommonModule;
import app.network3.NetworkMonitor;
import app.devicelimit.DeviceLimitBackgroundManager;
import app.di.flags.FeatureFlagsModule;
import app.di.hilt.ProfileViewModel;
import com.lanvivan.core.ui.compose.utils.ChildProfileEntryPoint;
import flags.FeatureFlags;
import app.di.modules.ActivityModule;
import app.di.modules.AuthModule;
import app.di.modules.FeaturesModule;
import app.di.modules.UserModule;
import app.di4.ProvidersModule;
import app.div.DivCardParser;
import app.graphql.ApolloModule;
import app.graphql.GraphqlInterceptor;
import app.network.ClientModule;
import app.network.NetworkModule;
import app.session.AppLaunchTracker;
import app.session.restriction.ParentalRestrictionRepository;
import app.session2.SessionClosingHelper;
import destinations.BaseActivityDestinationsImpl;
import app.session2.SessionOpeningHelper;
import app.splash.SplashScreenCheck;
import app.splash3.SplashScreenViewModel;
import app.splash3.SplashTrackerImpl;
import app.sync.ServerTimeInterceptor;
import app.sync.SyncedTimeLogger;
import app.sync.SyncedTimeOffsetHolder;
import app.sync.TimeSynchronizer;
import app.http.settings.HistogramManager;
import app.sync.PrefsTimeOffsetStore;
import app.sync.SystemClock2;
import androidx.work.WorkManager;
import com.lanvivan.utils.push.FcmTokenManager;
import app.usecase.AuthUseCase;
import app.usecase4.GetUsersUsecase;
import auth.SessionAnalytics;
import auth.SessionManagerImpl;
import auth.SessionManager;
import auth.SessionStorageProvider;
import childmode.ChildModeAgeProvider;
import com.apollographql.apollo3.ApolloClient;
import com.google.gson.Gson;
import com.lanvivan.core.account.passport.PassportAccountSource;
import com.lanvivan.core.account.passport.PassportTokenService;
import com.lanvivan.injection.SessionStorageModule;
import com.lanvivan.core.data.cache2.UserProfileCache;
import com.lanvivan.core.data.local.store.FeaturesLocalStore;
import com.lanvivan.core.data.repository.FeatureStatusLoader;
import com.lanvivan.core.data.repository.FeaturesRepository;
import com.lanvivan.core.data.repository.PrefsRepository;
import com.lanvivan.core.data.repository.UserRepository;
import com.lanvivan.feature.brandedsplash.impl.DivSplashScreenMapper;
import com.lanvivan.feature.brandedsplash.impl.SplashPreloadReporter;
import com.lanvivan.feature.brandedsplash.impl.SplashScreenAnalytics;
import com.lanvivan.feature.brandedsplash.impl.SplashScreenInteractor;
import com.lanvivan.feature.brandedsplash.impl.SplashVisibilityChecker;
import com.lanvivan.feature.flags.api.domain.FlagsManager;
import com.lanvivan.feature.flags.impl.data.FlagsFetcher;
import com.lanvivan.feature.flags.impl.data.FlagsPreferences;
import com.lanvivan.injection.ComponentHolder;
import com.lanvivan.utils.test.TestEndpointInterceptor;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportCoroutineApi;
import flags.FlagsManagerImpl;
import metrica.AppMetricaSessionApiImpl;
import network.apollo.ApolloGraphqlClient;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import plus.PlusSdkAuthAdapter;
import preload.ImagePreloader;
import retrofit2.Retrofit;
import app.di.modules.DataStoreModule;
import app.di.modules.SerialModule;
import com.lanvivan.core.data.local.store.BookStoreLocal;
import com.lanvivan.core.data.remote.store.BookRemoteStore;
import com.lanvivan.core.data.mapper.EpisodeMapper;
import com.lanvivan.core.data.mapper.BookMetadataParser;
import app.progress.sync.BookProgressMapper;
import app.deeplink.DeeplinkTagStore;
import chat.paywall.AiChatPaywallController;
import com.lanvivan.app.main.MainActivity;
import com.lanvivan.app.main.MainActivityInjector;
import com.lanvivan.app.main.MainActivityMembersInjector;
import com.lanvivan.conductor.impl.presentation.fragment.LansaLixFragmentFactory;
import app.library.data.ResourceRemoteSource;
import app.usecase3.GetAvailableEmotionsUsecase;
import com.lanvivan.app.storagemigration.StorageMigrationActivity;
import com.lanvivan.app.storagemigration.StorageMigrationEntryPoint;
import com.lanvivan.app.storagemigration.StorageMigrationViewModel;
import com.lanvivan.app.viewmodels.impression.ImpressionSecondViewModel;
import com.lanvivan.core.data.room.repository.ImpressionRepository;
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase;
import impression.SaveImpressionUsecase;
import com.lanvivan.app.profile.ProfileFragment;
import com.lanvivan.app.profile.ProfileFragmentEntryPoint;
import com.lanvivan.app.profile.ProfileFragmentMembersInjector;
import plus.panel.ui.NoUserPlusPanelViewManager;
import app.di.modules.XivaModule;
import com.lanvivan.feature.flags.impl.presentation.FlagsNavigatorImpl;
import com.lanvivan.utils.test.LeakCanaryProxyImpl;
import com.lanvivan.utils.test.TestHacksActivity;
import com.lanvivan.utils.test.TestHacksActivityInjector;
import com.lanvivan.utils.test.TestHacksActivityMembersInjector;
import com.lanvivan.utils.test.XivaHelper;
import app.privacy.PrivacySettingsViewModel;
import app.usecase4.PrivacySettingsUsecase;
import app.platform.AppUpdateLinkProvider;
import app.usecase3.HideBannerUsecase;
import com.lanvivan.utils.FlagsAppUpdateLinkProvider;
import com.lanvivan.utils.InAppReviewEntryPoint;
import app.analytics15.AudioAnalytics;
import app.bookshelf.usecase.GetBookshelvesUsecase;
import app.di.modules.BookshelvesModule;
import app.bookshelf.usecase.SaveBookshelfUsecase;
import app.createpost.CreatePostViewModel;
import com.lanvivan.analytics.BookAddedTracker;
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivity;
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivityEntryPoint;
import com.lanvivan.app.bookshelf.create.CreateBookshelfViewModel;
import com.lanvivan.core.data.local.store.BookshelfStoreLocal;
import com.lanvivan.core.data.remote.store.PostRemoteStore;
import com.lanvivan.core.data.room.repository.PostRepository;
import app.library.data.BookshelfPostsFetcher;
import post.SavePostUsecase;
import app.library.data.CatalogFetcher;
import app.quote.QuoteEditViewModel;
import app.quotes.GetQuotesUsecase;
import app.quotes.RemoveQuoteUsecase;
import app.quotes.SaveQuoteUsecase;
import com.lanvivan.core.data.cache2.QuoteCache;
import com.lanvivan.core.data.remote.store.QuoteStore;
import com.lanvivan.core.data.room.repository.BookmarkRepositoryImpl;
import com.lanvivan.core.data.room.repository.QuoteRepository;
import com.lanvivan.core.domain.usecase.bookmark.BookmarkUsecase;
import com.lanvivan.core.domain.usecase.bookmark.DeleteBookmarkUsecase;
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase;
import com.lanvivan.app.series.SeriesExitHandler;
import com.lanvivan.feature.reader2.BookReader2Activity;
import com.lanvivan.feature.reader2.BookReader2ActivityInjector;
import com.lanvivan.feature.reader2.BookReader2ViewModel;
import app.reader3.WebViewManager2;
import com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewManager;
import reader.tracking.api.ReaderEventsLogger;
import com.lanvivan.feature.reader2.feature.blocknote.BlocknoteActivity;
import com.lanvivan.feature.reader2.feature.blocknote.BlocknoteActivityEntryPoint;
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel;
import com.lanvivan.utils.BookshelfPickerSheet;
import app.bookload.BookEvents;
import app.quote.QuotesGroupsViewModel;
import app.quote.QuotesViewModel;
import app.social.CreateReportUsecase;
import app.social.LikeUsecase;
import app.usecase2.AddBookUsecase;
import app.usecase2.HideNewEpisodesIndicatorUsecase;
import com.lanvivan.app.viewmodels.impression.ImpressionsViewModel;
import com.lanvivan.app.viewmodels.mixedbooks.MyMixedBooksListViewModel;
import com.lanvivan.core.data.cache2.UuidEntityCache;
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCase;
import com.lanvivan.core.domain.usecase.comicbook.AddComicbookUsecase;
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase;
import com.lanvivan.core.domain.usecase.mixedbooks.FilterBooksUsecase;
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase;
import com.lanvivan.injection.DataModule;
import impression.GetImpressionsUsecase;
import impression.RemoveImpressionUsecase;
import com.lanvivan.obreNia.ObreNiaActivity;
import com.lanvivan.obreNia.ObreNiaComponent;
import com.lanvivan.core.plus.home.PlusHomeActivity;
import com.lanvivan.login.recovery.chat.ChatRecoveryActivity;
import com.lanvivan.login.recovery.chat.ChatRecoveryInjector;
import com.lanvivan.login.recovery.chat.ChatRecoveryViewModel;
import com.lanvivan.core.plus.home.PlusHomeComponent;
import com.lanvivan.core.plus.home.PlusHomeMembersInjector;
import com.lanvivan.core.plus.home.PlusHomeSdkComponentFactory;
import component.NoUserPlusHomeSdk;
import plus.payment.PaymentMethodsFacade;
import app.api.BelveRenComponent;
import app.pay.ui.BelveRenUIProvider;
import app.pay.ui.PayUi;
import app.plus.offers2.PaywallAvailability;
import com.lanvivan.feature.paywall.ui.PaywallActivityInjector;
import com.lanvivan.feature.paywall.ui.PaywallActivityMembersInjector;
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity;
import com.lanvivan.feature.paywall.ui.PlusPaywallViewModel;
import kotlin.coroutines.Continuation;
import pay.OfferPurchaser;
import payment.UnpaidPaymentLauncher;
import plus.UnpaidOfferManager;
import com.lanvivan.obreNia.ObreNiaViewModel;
import app.comments.CommentViewModel;
import app.di.viewmodel.PostViewModel;
import app.quote.QuoteViewModel;
import com.lanvivan.app.viewmodels.impression.ImpressionViewModel;
import post.GetPostsUsecase;
import post.RemovePostUsecase;
import app.di.modules.MixedBooksModule;
import app.di.modules.ShowcaseModule;
import app.di.modules.WatchStatusModule;
import app.mybooks.MyBooksViewModel;
import com.lanvivan.feature.flags.impl.presentation.FlagsActivity;
import com.lanvivan.feature.flags.impl.presentation.FlagsActivityComponent;
import com.lanvivan.feature.flags.impl.presentation.FlagsActivityMembersInjector;
import com.lanvivan.app.audio2.browser.YandexAutoPaymentActivity;
import com.lanvivan.app.audio2.browser.YandexAutoPaymentEntryPoint;
import com.lanvivan.app.audio2.browser.YandexAutoPaymentMembersInjector;
import com.lanvivan.app.book2.Book2BaseActivity;
import com.lanvivan.app.book2.Book2BaseActivityInjector;
import app.navigation5.FragmentInjector;
import app.navigation5.RootScreenFragment;
import app.ui.fragment.FieldInjector;
import com.lanvivan.app.language.ChooseLanguageActivity;
import com.lanvivan.app.language.ChooseLanguageActivityInjector;
import com.lanvivan.app.language.LanguageViewModel;
import app.comments.EditCommentViewModel;
import app.social.CommentUsecase;
import app.usecase2.SaveWatchStatusForBookUsecase;
import app.usecase2.SyncWatchStatusesUsecase;
import app.usecase2.UploadBookUsecase;
import com.lanvivan.core.data.cache2.BookshelfCache;
import com.lanvivan.core.data.repository.ShowcaseRepositoryImpl;
import com.lanvivan.core.data.room.repository.BookshelfRepository;
import com.lanvivan.core.data.room.repository.WatchStatusRepositoryImpl;
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository;
import com.lanvivan.utils.UploadBookHelper;
import app.audio.progress.DownloadProgressSource;
import com.lanvivan.app.audio2.ui.settings.Audio2ClearStorageActivity;
import com.lanvivan.app.audio2.ui.settings.Audio2ClearStorageViewModel;
import com.lanvivan.app.audio2.ui.settings.Audio2SettingsActivity;
import com.lanvivan.app.audio2.ui.settings.AudioSettingsViewModel;
import com.lanvivan.app.audio2.ui.settings.ClearStorageActivityMembersInjector;
import com.lanvivan.app.audio2.ui.settings.ClearStorageEntryPoint;
import com.lanvivan.app.audio2.ui.settings.SettingsActivityMembersInjector;
import com.lanvivan.app.audio2.ui.settings.SettingsEntryPoint;
import com.lanvivan.core.domain.usecase.audiobook.AudiobookLocalStore;
import app.di.media.DownloadModule;
import app.download.DownloadUsecaseImpl;
import app.listening.AudiobookProgressMapper;
import app.listening.SyncV3AudioProvider;
import app.listening.ListeningProgressRepositoryImpl;
import app.analytics15.AudioSyncAnalytics;
import app.network6.NotificationHelperFactory;
import app.usecase2.BookFilesUsecase;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.lanvivan.app.audio2.download.Audio2DownloadUsecaseImpl;
import com.lanvivan.app.audio2.download.tracker.Audio2DownloadTracker;
import com.lanvivan.app.audio2.download.tracker.DownloadTracker;
import com.lanvivan.core.data.mapper.ContentMapper;
import com.lanvivan.core.data.room.repository.PlaylistRepository;
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository;
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2;
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase;
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.DownloadUsecase;
import app.di.modules.AudiobookModule;
import app.di.modules.BookmarkModule;
import app.di.modules.ImpressionModule;
import app.di.modules.QuoteModule;
import app.di.modules.SyncModule;
import app.sync6.AddQuoteBookInitUuidMigration;
import app.sync6.AttemptCache;
import app.sync6.AudioCardSynchronizer;
import app.sync6.AudiobookInitUuidMigration;
import app.sync6.AudiobookUuidMigrator;
import app.sync6.BaseMigration;
import app.sync6.BookmarkInitUuidMigration;
import app.sync6.BookmarkSynchronizer;
import app.sync6.BookmarkUuidMigrationStep;
import app.sync6.ComicBookInitUuidMigration;
import app.sync6.ComicCardSynchronizer;
import app.sync6.ComicbookUuidMigrationSource;
import app.sync6.DocumentUuidMigration;
import app.sync6.ImpressionInitUuidMigration;
import app.sync6.ImpressionSynchronizer;
import app.sync6.InitUuidMigration;
import app.sync6.InitUuidMigration2;
import app.sync6.InitUuidMigrationAnalytics;
import app.sync6.InitUuidMigrationAnalytics2;
import app.sync6.InitUuidMigrationConfigFactory;
import app.sync6.InitUuidMigrationRepository;
import app.sync6.LibraryCardSynchronizer;
import app.sync6.MigrationAnalytics;
import app.sync6.PendingInitUuidCollector;
import app.sync6.QuoteSynchronizer;
import app.sync6.ResourceMigration2;
import app.sync6.SyncMigrationCountersStore;
import app.sync6.Synchronizer;
import app.sync6.TextBookInitUuidMigration;
import app.usecase4.SyncStatusUsecase;
import com.lanvivan.app.audio2.download.tracker.DownloadSession;
import com.lanvivan.app.audio2.download.tracker.DownloadStatusCache;
import com.lanvivan.core.data.local.store.Audio2FilesStore;
import com.lanvivan.core.data.local.store.AudioCardStore;
import com.lanvivan.core.data.local.store.AudiobookStore;
import com.lanvivan.core.data.local.store.BookFileStore;
import com.lanvivan.core.data.local.store.BookmarkStoreLocal;
import com.lanvivan.core.data.local.store.ComicCardStoreLocal;
import com.lanvivan.core.data.local.store.ImpressionStoreLocal;
import com.lanvivan.core.data.local.store.LibraryCardStore;
import com.lanvivan.core.data.local.store.ListeningStoreLocal;
import com.lanvivan.core.data.local.store.QuoteLocalStore;
import com.lanvivan.core.data.local.store.ViewingStore;
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote;
import com.lanvivan.core.data.remote.store.SyncStateStore;
import com.lanvivan.core.data.room.repository.BookDownloadHandler;
import com.lanvivan.core.data.room.repository.SyncRepository;
import com.lanvivan.core.data.sync.InitUuidResourceType;
import dagger.internal.MapBuilder;
import java.util.List;
import sync.SyncHandler;
import app.progress.sync.ReadingProgressSync;
import app.progress.sync.SyncV3BookProviderImpl;
import app.sync.serial.SerialSyncErrorReporter;
import sync.progress.analytics.SyncProgressAnalytics;
import plus.auth.SerialProgressRepository;
import serial.SerialRepository;
import app.book.content.BookContentRepository;
import app.usecase2.GetBooksUsecase;
import app.database.factory.DaoProvider03;
import app.database.factory.DaoProvider07;
import app.database.factory.DaoProvider14;
import app.database.factory.DaoProvider16;
import app.database.factory.DaoProvider24;
import rx.schedulers.Schedulers;
import splash.SplashPresenter;
import splash.screen.SplashScreenModule;
import splashscreen.SplashScreenDecorator;
import splashscreen.SplashViewModel;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.di.AnalyticsModule;
import app.analytics.di.EventTracker;
import app.analytics.di.PlatformParamsProvider;
import app.analytics.events.CiceroneModule;
import app.di4.DalroLioFactory;
import app.di4.FontProviderFactory;
import app.di4.ReporterFactory;
import app.div.DivFactory;
import app.splash.SplashStorage;

import com.github.terrakok.cicerone.Cicerone;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.app.book2.views.header.Book2HeaderView;
import com.lanvivan.app.book2.views.header.HeaderViewEntryPoint;
import com.lanvivan.app.book2.views.header.HeaderViewMembersInjector;
import com.lanvivan.core.ui.view.loader.LoaderViewEntryPoint;
import com.lanvivan.core.ui.view.loader.LoaderViewMembersInjector;
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton;
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButtonEntryPoint;
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButtonMembersInjector;
import paywall.PaywallRouter;
import paywall.PaywallRouterImpl;
import com.github.terrakok.cicerone.Router;
import com.lanvivan.architecture.activity.ActivityMembersInjector;
import com.lanvivan.analytics.SessionParamsProvider;
import com.lanvivan.analytics.evgen.EvgenAnalytics;
import com.lanvivan.architecture.activity.BaseActivity;
import com.lanvivan.architecture.activity.AnalyticsMembersInjector;
import com.lanvivan.architecture.activity.BaseActivityEntryPoint;
import com.lanvivan.architecture.activity.BaseFragmentActivity;
import com.lanvivan.architecture.activity.InjectableActivityEntryPoint;
import com.lanvivan.feature.brandedsplash.impl.SplashScreenRepositoryImpl;

import com.lanvivan.utils.test.EnableableImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.factory.DivModule;
import di.factory.ProvidedValueFactory;

import initializer.AppInitializer;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import uuid.InitUuidToggle;

/**
 * The application's singleton component, written in the shape Dagger gives it: a builder that
 * takes the application context module, and nested implementations of the activity-retained,
 * activity, view-model, fragment, view and service components that Hilt's managers ask for.
 * Each part of the app that joins adds its provisions and injectors here.
 */
public final class DaggerLanvivanComponent implements LanvivanEntryPoint, SingletonComponent, GeneratedComponent,
    ComponentHolder.Component, SessionStorageProvider.SessionStorageEntryPoint, ChildProfileEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, SerialBottomSheetEntryPoint, app.di7.AppEntryPoint,
    InAppReviewEntryPoint, app.di8.AppComponent, com.lanvivan.injection.AppEntryPoint,
    di2.AppEntryPoint, com.yandex.messaging.sdk.MessengerSdkProvider.MessengerEntryPoint,
    com.lanvivan.feature.reader2.footnote.ui.FootnoteEntryPoint, app.search2.ShareEntryPoint {
  /**
   * Read by every context() call. Field initializers run before the constructor body sets it, so
   * any initializer that needs the context must defer the call inside a lambda or a DoubleCheck
   * provider, as every one below does.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Private: Builder.build() is the only caller, and it has already checked that the module is
   * set, so context() never finds this field empty once construction is over.
   */
  private DaggerLanvivanComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  /**
   * The one way to create a component. A component cannot exist without its context module,
   * because build() refuses to run until one is given.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One toggle for the whole component. inject(Lanvivan) hands it to the application, and
   * initUuidMigrationProvider passes it to InitUuidMigration2, so the two hold the same object.
   */
  private final InitUuidToggle initUuidToggle = new InitUuidToggle();

  /**
   * Built while the rest of the fields, including the providers the steps use, are still unset.
   * appInitializerSteps only creates lambdas that read those fields when they run. The steps
   * therefore work only if nothing runs them before the constructor has finished.
   */
  private final AppInitializer appInitializer = new AppInitializer(appInitializerSteps());

  /** The start steps: the sign-in library, the push-subscription toggle watch, the NTP time sync, the comic
   * downloads' clean-up, the notification channel. */
  private Set<kotlin.jvm.functions.Function1<android.app.Application, kotlin.Unit>> appInitializerSteps() {
    // LinkedHashSet iterates in insertion order, so the eleven steps come out in the order they
    // are added below: sign-in configuration first, library sync last. Each lambda is a separate
    // object, so none is dropped as a duplicate.
    Set<kotlin.jvm.functions.Function1<android.app.Application, kotlin.Unit>> steps = new java.util.LinkedHashSet<>();
    steps.add(app -> { com.lanvivan.core.account.passport.PassportConfig.INSTANCE.initialize(app); return kotlin.Unit.INSTANCE; });
    // Getting the push-subscription manager builds it on the spot. It reads
    // sessionManagerProvider, so this step also builds the session manager and everything the
    // session manager is built from.
    steps.add(app -> { this.xivaSubscriptionManagerProvider.get().observeFeatureToggle(); return kotlin.Unit.INSTANCE; });
    steps.add(app -> { com.lanvivan.data.sync.time.NtpSyncStarter.INSTANCE.start(app); return kotlin.Unit.INSTANCE; });
    // The downloaded comic books' clean-up (unfinished downloads older than two days), every two days.
    steps.add(application -> { app.cleanup.CleanUpWorkerManager.INSTANCE.scheduleCleanUp(); return kotlin.Unit.INSTANCE; });
    // The notification channel that the pushes, the downloads, the upload and the speaker's and battery notifications post on.
    steps.add(app -> { com.lanvivan.utils.NotificationChannelHelper.INSTANCE.init(app); return kotlin.Unit.INSTANCE; });
    // The download notifier's initial check of a book: whether it is on the device in full.
    steps.add(app -> { DownloadStatusNotifier.INSTANCE.setFullyDownloadedUsecase(getMixedBooksUseCase()); return kotlin.Unit.INSTANCE; });
    // The token and the metadata secret that the book repositories read: the open session's.
    steps.add(app -> {
      // Both suppliers read the session flow's current value on every call, not once at start, so
      // the token and the secret follow sign-in and sign-out. With no open session the value is
      // null and each supplier returns null.
      com.lanvivan.core.data.utils.AuthInfoManager.INSTANCE.setup(
          () -> { com.lanvivan.core.account.session.SessionInfo s = sessionManagerProvider.get().getSessionInfoFlow().getValue(); return s == null ? null : s.getPassportToken(); },
          () -> { com.lanvivan.core.account.session.SessionInfo s = sessionManagerProvider.get().getSessionInfoFlow().getValue(); return s == null ? null : s.getSecret(); });
      return kotlin.Unit.INSTANCE;
    });
    // Its audiobooks' progress: the chapter downloads' tracker.
    steps.add(app -> { DownloadStatusNotifier.INSTANCE.setAudio2DownloadTrackerLazy(() -> (Audio2DownloadTracker) downloadTrackerProvider.get()); return kotlin.Unit.INSTANCE; });
    // The profile, library language and following counters that the screens read through ProfileInfoManager.
    steps.add(app -> { new app.session2.ProfileInfoInitializer(sessionStorage(), getUserContextUsecase()).initialize(); return kotlin.Unit.INSTANCE; });
    // The two image loaders that the view-based cards (avatars in card headers, covers) display through.
    steps.add(app -> { com.lanvivan.utils.ImageLoaderHelper.INSTANCE.initialize(app, getNoLogsHttpClientBuilder().build()); return kotlin.Unit.INSTANCE; });
    // The library sync: a full sync at each new session, and the app's full and flush sync requests, run by the worker.
    steps.add(application -> {
      // SyncPerformer gets the shared session manager and a callback. Every sync option it passes
      // to the callback becomes a LanvivanSyncWorker job for that option, so the sync itself runs
      // in WorkManager through the worker factories that workerFactories() supplies.
      app.session2.SyncPerformer.INSTANCE.syncOnSessionChange(sessionManagerProvider.get(), option -> {
        com.lanvivan.data.sync.LanvivanSyncWorker.Companion.enqueue(application, option);
        return kotlin.Unit.INSTANCE;
      });
      return kotlin.Unit.INSTANCE;
    });
    return steps;
  }

  /**
   * Must stay above cicerone: Java runs field initializers from top to bottom, and cicerone's
   * initializer calls this module.
   */
  private final CiceroneModule ciceroneModule = new CiceroneModule();

  /**
   * The graph's one Cicerone, created with the component. Every
   * ciceroneModule.provideRouter(cicerone) and provideNavigatorHolder(cicerone) below passes this
   * same object, so base activities, view models and navigators all work on one Cicerone.
   */
  private final Cicerone<Router> cicerone = ciceroneModule.provideCicerone();

  /** AnalyticsModule's one analytics instance for the whole graph. */
  private final Provider<EvgenAnalytics> evgenAnalyticsProvider = DoubleCheck.provider(() ->
      new AnalyticsModule().provideAnalytics(new EventTracker(), new SessionParamsProvider(), new PlatformParamsProvider()));

  /** AppModule's endpoint provider reads the current endpoint on each call. */
  private UrlBuilder urlBuilder() {
    // A new UrlBuilder on each call, over the app language from the context, a country resolver on
    // the shared Preferences object, and Preferences itself. The endpoint goes in as a method
    // reference, so even a kept UrlBuilder reaches the endpoint through Lanvivan at each use.
    return new UrlBuilder(new AppLanguageProvider(context()), Lanvivan.Companion::getCurrentEndpoint,
        new CountryResolver(Preferences.INSTANCE), Preferences.INSTANCE);
  }

  /** AppModule's sun calendar, night-mode manager and geocoder, one each for the whole graph. */
  private final Provider<SunCalendarSource> sunCalendarSourceProvider = DoubleCheck.provider(SunCalendarProvider::new);

  /**
   * Reads sunCalendarSourceProvider, so the night-mode manager and ReaderNightModeViewModel work
   * from the same sun calendar object.
   */
  private final Provider<NightModeManager> nightModeManagerProvider = DoubleCheck.provider(() ->
      new NightModeManager(context(), sunCalendarSourceProvider.get()));

  /**
   * One Geocoder over the application context; ReaderNightModeViewModel is the only reader of it
   * in this graph.
   */
  private final Provider<Geocoder> geocoderProvider = DoubleCheck.provider(() -> new Geocoder(context()));

  /**
   * One splash storage for the graph. The splash visibility check (lazily), the splash interactor,
   * the session closing helper and the CRM splash handler all read and write this same object.
   */
  private final Provider<SplashStorage> splashStorageProvider = DoubleCheck.provider(() ->
      new SplashScreenRepositoryImpl(context()));

  /** DivModule's builder factory; its image loader, fonts and variables come from ProvidersModule on each create(). */
  private DivFactory divFactory() {
    // A new Div factory on each call. Each of its three lambdas asks the module for the
    // application context when the factory runs it, not when the factory is made.
    return DivModule.Providers.provideDivDataProvider(
        () -> ReporterFactory.provideReporter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)),
        () -> FontProviderFactory.provideFontProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)),
        () -> DalroLioFactory.provideDalroLio(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
  }

  /**
   * Asks Hilt's module for the Application's context on every call; nothing caches it. It is
   * usable only once the constructor has stored applicationContextModule.
   */
  private Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  // ---- Flags and the network stack: ClientModule, NetworkModule, ApolloModule ----

  private final Provider<FlagsManager> flagsManagerProvider = DoubleCheck.provider(() ->
      new FlagsManagerImpl(new FlagsPreferences(context()), new FlagsFetcher(this::apolloClient), evgenAnalyticsProvider.get()));

  /**
   * Timeouts come from the flags, so the first HTTP chain built anywhere in the graph also builds
   * the flags manager.
   */
  private final Provider<TimeoutConfigProvider> timeoutConfigProvider = DoubleCheck.provider(() ->
      new TimeoutConfigProvider(flagsManagerProvider.get()));

  /**
   * The child-mode controller, one per graph, with its DalteTia analytics over the shared evgen
   * instance. The age header, content access, the add and change-state use cases, the mini panel,
   * the mixed-books repository and the child-mode view models all take this one object, so each
   * sees the same child-mode state.
   */
  private final Provider<ChildModeController> childModeRepositoryProvider = DoubleCheck.provider(() ->
      new ChildModeController(new DalteTiaAnalytics(evgenAnalyticsProvider.get())));

  /**
   * One age-header source over the child-mode controller. It goes to both the Apollo client and
   * the REST OkHttp chain, so GraphQL and REST requests carry the same age restriction.
   */
  private final Provider<AgeRestrictionHeaderManager> ageRestrictionHeaderManagerProvider = DoubleCheck.provider(() ->
      new ChildModeAgeProvider(childModeRepositoryProvider.get()));

  /**
   * Content access joins the session and child mode. Its first get() reads sessionManagerProvider,
   * so any screen or object that asks for content access first builds the session manager.
   */
  private final Provider<ParentalRestrictionRepository> contentAccessProvider = DoubleCheck.provider(() ->
      new ParentalRestrictionRepository(this.sessionManagerProvider.get(), childModeRepositoryProvider.get()));

  /**
   * ClientModule's chains take a credentials interceptor that stands nowhere in the tree; requests
   * go on as they are.
   */
  private final Interceptor credentialsInterceptor = chain -> chain.proceed(chain.request());

  /**
   * A fresh getSystemService lookup and cast on every call. The GraphQL, REST, no-logs, downloader
   * and Xiva clients each look it up as they are built.
   */
  private ConnectivityManager connectivityManager() {
    return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * One Apollo client. The GraphQL OkHttp client comes first (connectivity, test endpoint,
   * credentials, timeouts), then the auth, GraphQL and age-header interceptors. The auth
   * interceptor takes this::sessionStorage rather than the session because building the session
   * manager asks for this client: getUsersUsecase, UserRepository and FeatureStatusLoader all need
   * it. The reference resolves only when a request runs.
   */
  private final Provider<ApolloClient> apolloClientProvider = DoubleCheck.provider(() ->
      new ApolloModule().provideApolloClient(
          ClientModule.ClientProviders.provideGraphqlClient(connectivityManager(), new TestEndpointInterceptor(),
              credentialsInterceptor, timeoutConfigProvider.get()),
          new ApolloAuthInterceptor(new LaunchActivityNavigator(context()), this::sessionStorage),
          new GraphqlInterceptor(),
          ageRestrictionHeaderManagerProvider.get()));

  /**
   * Also handed out as this::apolloClient (FlagsFetcher, ExperimentsRepositoryImpl). The flags
   * manager is built inside this client's own chain, through the timeout config. FlagsFetcher must
   * therefore reach the client through the reference, after both exist, or the flags provider
   * would be re-entered.
   */
  private ApolloClient apolloClient() {
    return apolloClientProvider.get();
  }

  /**
   * One OkHttpClient.Builder for REST, shared through retrofitBuilderProvider, the comics image
   * downloader factory and the special-offer use case. OkHttp builders are mutable, so an
   * interceptor one caller adds stays for every later caller. The time synchronizer is wrapped in
   * DoubleCheck.lazy: it is built on the interceptor's first read and kept after that.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider = DoubleCheck.provider(() ->
      new NetworkModule().provideOkHttpClient(
          ClientModule.ClientProviders.provideNoLogsClient(connectivityManager(), new TestEndpointInterceptor(),
              credentialsInterceptor, new AuthInterceptor(new LaunchActivityNavigator(context()), this::sessionStorage),
              timeoutConfigProvider.get()),
          new ServerTimeInterceptor(DoubleCheck.lazy(this::timeSynchronizer)),
          ageRestrictionHeaderManagerProvider.get()));

  /** ClientModule's "downloader-ok-http-builder": a new no-logs chain with the download timeouts. */
  private OkHttpClient.Builder downloaderOkHttpClientBuilder() {
    // A new chain on every call. The book and the comic downloader services each get their own,
    // with the download timeouts applied over a no-logs chain; both steps read the same timeout
    // config object.
    return ClientModule.ClientProviders.provideDownloaderClient(timeoutConfigProvider.get(),
        ClientModule.ClientProviders.provideNoLogsClient(connectivityManager(), new TestEndpointInterceptor(),
            credentialsInterceptor, new AuthInterceptor(new LaunchActivityNavigator(context()), this::sessionStorage),
            timeoutConfigProvider.get()));
  }

  /** AppModule's storage helper: one for the app, as its @Singleton says. */
  private final Provider<storage.StorageAvailabilityHelper> storageAvailabilityHelperProvider = DoubleCheck.provider(() ->
      new app.util9.StoragePermissionHelper(context()));

  /** app.di.download.DownloaderModule's task store and its "book" and "comicbook" download repositories (@Singleton). */
  private final Provider<com.lanvivan.core.data.downloader.DownloaderTaskStore> downloaderTaskStoreProvider =
      DoubleCheck.provider(() -> new com.lanvivan.core.data.downloader.DownloaderTaskStore(this.downloaderDatabaseProvider.get().getTaskDao()));

  /**
   * The book and comic download repositories share one task store, and so one task table in the
   * downloader database.
   */
  private final Provider<app.downloader.repository.BookDownloadRepository> bookDownloadRepositoryProvider =
      DoubleCheck.provider(() -> new app.downloader.repository.BookDownloadRepository(downloaderTaskStoreProvider.get(),
          this.bookStoreLocalProvider.get()));

  /**
   * The mapper reads the subscription manager. The first comic downloader injection therefore also
   * builds the subscription manager, its access levels and the flags.
   */
  private final Provider<app.downloader.repository.ComicbookDownloadRepository> comicbookDownloadRepositoryProvider =
      DoubleCheck.provider(() -> new app.downloader.repository.ComicbookDownloadRepository(downloaderTaskStoreProvider.get(),
          this.comicbookStoreLocalProvider.get(), new SyncComicbookMapper(this.subscriptionManagerProvider.get())));

  /**
   * One Gson for the graph: the REST Retrofit builder, the Xiva API, the text book repository and
   * the assistant view model all parse with it.
   */
  private final Provider<Gson> gsonProvider = DoubleCheck.provider(() -> new NetworkModule().provideGson());

  /** The REST clients' builder: the old REST base URL on the shared OkHttp chain. */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider = DoubleCheck.provider(() ->
      ClientModule.ClientProviders.provideOldRestRetrofit(
          new NetworkModule().provideBaseRetrofitBuilder(okHttpClientBuilderProvider.get(), gsonProvider.get())));

  // ---- The session: SessionManagerImpl and what it is built from ----

  private final Provider<PassportCoroutineApi> passportApiProvider = DoubleCheck.provider(() ->
      Passport.INSTANCE.createPassportApi(context()));

  /**
   * One FeaturesModule builds the REST API, the remote store over it, and the repository over that
   * store and a local store on the context. The user repository, the session closing helper, the
   * push-subscription manager and the feature-toggle use cases share the result.
   */
  private final Provider<FeaturesRepository> featuresRepositoryProvider = DoubleCheck.provider(() -> {
    FeaturesModule module = new FeaturesModule();
    return module.provideFeaturesRepository(new FeaturesLocalStore(context()),
        module.provideFeaturesRemoteStore(module.provideFeaturesRestApi(retrofitBuilderProvider.get())));
  });

  /** ActivityModule's repository of the social activity (comments, likes) over its REST API. */
  private final Provider<com.lanvivan.core.data.repository.ActivityRepository> activityRepositoryProvider =
      DoubleCheck.provider(() -> {
        // The module object serves only these two calls: the REST API first, then the repository
        // over it.
        ActivityModule activityModule = new ActivityModule();
        return activityModule.provideActivityRepository(activityModule.provideActivityRestApi(retrofitBuilderProvider.get()));
      });

  /**
   * The user repository, the like use case and every comment use case share this one activity
   * repository.
   */
  private com.lanvivan.core.data.repository.ActivityRepository activityRepository() {
    return activityRepositoryProvider.get();
  }

  /**
   * One user repository over the user REST API, the activity repository, a feature-status loader
   * and a search repository of its own. Building it builds the Apollo client and the features
   * repository, which is why the session manager's first get() reaches both.
   */
  private final Provider<UserRepository> userRepositoryProvider = DoubleCheck.provider(() ->
      new UserRepository(new UserModule().provideUserRestApi(retrofitBuilderProvider.get()), activityRepository(),
          new FeatureStatusLoader(apolloClient(), featuresRepositoryProvider.get()), searchRepository()));

  /**
   * A new search repository on each call, with new profile, bookshelf and item cache objects. The
   * search view model and the media browser tree build theirs the same way, so no two of these
   * instances hold the same cache objects.
   */
  private com.lanvivan.core.data.repository.SearchRepository searchRepository() {
    return new com.lanvivan.core.data.repository.SearchRepository(apolloClient(), new UserProfileCache(),
        new BookshelfCache(), new com.lanvivan.core.data.cache2.UuidItemCache(),
        new app.di.modules.SearchModule().provideSearchApi(retrofitBuilderProvider.get()));
  }

  /**
   * The provider calls PrefsRepository's own getInstance once and keeps the result for the rest of
   * the graph.
   */
  private final Provider<PrefsRepository> prefsRepositoryProvider = DoubleCheck.provider(PrefsRepository.Companion::getInstance);

  /**
   * A new use case on each call over the shared user and prefs repositories, with a new profile
   * cache. The session manager keeps the one it gets at construction; each view model, sync run or
   * view model factory gets its own.
   */
  private GetUsersUsecase getUsersUsecase() {
    // AppModule's @Named("subscription") scheduler, for both parameters that name it.
    return new GetUsersUsecase(userRepositoryProvider.get(), prefsRepositoryProvider.get(), Schedulers.io(),
        Schedulers.io(), new UserProfileCache());
  }

  /**
   * The one session manager. Its opening and closing helpers come as DoubleCheck.lazy because the
   * closing helper reads sessionManagerProvider through deviceLimitBackgroundManager(). Built
   * eagerly, it would re-enter this provider while the provider is still building. Each lazy
   * builds its helper once, on its first read. The two SessionAnalytics arguments are separate
   * objects.
   */
  private final Provider<SessionManagerImpl> sessionManagerProvider = DoubleCheck.provider(() -> {
    return new SessionManagerImpl(
        new SessionStorageModule().provideSessionStorage(),
        DoubleCheck.lazy(this::sessionOpeningHelper),
        DoubleCheck.lazy(this::sessionClosingHelper),
        new PassportAccountSource(passportApiProvider.get()),
        getUsersUsecase(),
        new AuthUseCase(authRepository()),
        PlusSdkAuthAdapter.INSTANCE,
        new PassportTokenService(passportApiProvider.get(), new SessionAnalytics()),
        new AppMetricaSessionApiImpl(context()),
        new SessionAnalytics());
  });

  /** FeatureFlagsModule's flags: the one RepositoryGate, handed the content access first. */
  private final Provider<FeatureFlags> featureFlagsProvider = DoubleCheck.provider(() ->
      FeatureFlagsModule.INSTANCE.provideFeatureFlags(contentAccessProvider.get(),
          FeatureFlagsModule.INSTANCE.provideFeatureFlagProvider()));

  /**
   * The child-profile entry point's flags. FeatureFlags is one instance built over content access,
   * so the first read also builds the session manager.
   */
  @Override
  public FeatureFlags getChildProfileSource() {
    return featureFlagsProvider.get();
  }

  /** The store link of the update prompt, read from the flags. */
  @Override
  public AppUpdateLinkProvider getComponent() {
    // A new link provider on each call over the shared flags manager; UpdateAppActivity builds its
    // own the same way.
    return new FlagsAppUpdateLinkProvider(flagsManagerProvider.get());
  }

  /** A book shared with a friend (BookShareContent): the search screen in its share mode, through the app's router. */
  @Override
  public app.search2.SearchScreenRouter getShareRepository() {
    // The app's screen router also serves as the search router, so a shared book opens search
    // through the same AppScreenRouterImpl the rest of the app navigates with.
    return appScreenRouterProvider.get();
  }

  /** The footnotes' page (ComposeFootnoteView): the reader's JS settings over the reader's preferences. */
  @Override
  public com.lanvivan.feature.reader2.footnote.HtmlFootnoteBuilder getFootnoteBuilder() {
    // A new footnote builder on each call, with new JS settings over the shared flags manager and
    // the reader preferences object. The reader view model builds its own JsSettingsFactory
    // separately.
    return new com.lanvivan.feature.reader2.footnote.HtmlFootnoteBuilder(new jssettings.JsSettingsBuilder(
        new app.reader.js.JsSettingsFactory(new app.reader.js.JsPaddingsBuilder(), flagsManagerProvider.get())),
        com.lanvivan.core.storage.preferences.reader.ReaderPreferences.INSTANCE);
  }

  /**
   * Only the user settings repository behind it is shared; the use case itself is new on each
   * call.
   */
  @Override
  public HideBannerUsecase getHideBannerUsecase() {
    // AppModule's @Named("subscription") scheduler, for both parameters that name it.
    return new HideBannerUsecase(userSettingsRepositoryProvider.get(), Schedulers.io(), Schedulers.io());
  }

  /**
   * Returns the same object as getAccountStore() and as the auth interceptors' method reference:
   * the session manager of sessionManagerProvider.
   */
  @Override
  public SessionManager sessionStorage() {
    return sessionManagerProvider.get();
  }

  private TimeSynchronizer timeSynchronizer() {
    // One logger goes to both the offset holder and the synchronizer, so both report through the
    // same logger object. The NTP worker builds its own holder and logger the same way; all
    // holders keep their offset through a PrefsTimeOffsetStore on the shared preferences
    // repository.
    SyncedTimeLogger logger = new SyncedTimeLogger(new HistogramManager());
    return new TimeSynchronizer(new SystemClock2(), new SyncedTimeOffsetHolder(new PrefsTimeOffsetStore(prefsRepositoryProvider.get()), logger),
        flagsManagerProvider.get(), logger);
  }

  private SessionOpeningHelper sessionOpeningHelper() {
    // Built on the session manager's first read of its opening-helper lazy, over a new user
    // context use case, the shared access levels and the flags.
    return new SessionOpeningHelper(getUserContextUsecase(), accessLevelsManager(), flagsManagerProvider.get());
  }

  private SessionClosingHelper sessionClosingHelper() {
    // Built on the session manager's first read of its closing-helper lazy. Some of its parts,
    // such as the device-limit manager, read sessionManagerProvider, which by then returns the
    // finished session manager instead of being re-entered.
    return new SessionClosingHelper(context(), downloadUsecase(), comicbookFilesUsecase(), new FcmTokenManager(),
        prefsRepositoryProvider.get(), featuresRepositoryProvider.get(), syncCommonUsecase(),
        WorkManager.getInstance(context()), flagsManagerProvider.get(), splashStorageProvider.get(),
        deviceLimitBackgroundManager(), subscriptionPreferences());
  }

  /**
   * Same object as sessionStorage(); both getters exist for different entry points.
   */
  @Override
  public SessionManager getAccountStore() {
    return sessionManagerProvider.get();
  }

  /** One device-limit manager per screen: it registers its result launcher on that screen. */
  @Override
  public app.devicelimit.DeviceLimitUIManager.Factory getSessionStore() {
    // The lambda runs once per caller. Each device-limit UI manager gets the shared sign-in API
    // and session, a new background manager, and the caller and scope it was asked with.
    return (caller, scope) -> new app.devicelimit.DeviceLimitUIManager(passportApiProvider.get(), sessionManagerProvider.get(),
        deviceLimitBackgroundManager(), AppAnalytics.INSTANCE, caller, scope);
  }

  /**
   * One subscription preferences object. The access levels, the session closing helper and the
   * test hacks screen read and write the same state.
   */
  private final Provider<SubscriptionPreferencesImpl> subscriptionPreferencesProvider = DoubleCheck.provider(() ->
      new SubscriptionPreferencesImpl(context()));

  private SubscriptionPreferencesImpl subscriptionPreferences() {
    return subscriptionPreferencesProvider.get();
  }

  /**
   * The one access-levels use case, over subscription preferences, a repository using both REST
   * and Apollo, the flags and the analytics. The subscription manager, the session opening helper,
   * the user-info refresh, the paywalls, the car payment screen, the web view and the marathon
   * screen all read this instance.
   */
  private final Provider<GetAccessLevelsUsecase> accessLevelsManagerProvider = DoubleCheck.provider(() ->
      new GetAccessLevelsUsecase(subscriptionPreferences(),
          new AccessLevelsRepository(new SubscriptionApiModule().provideSubscriptionApi(retrofitBuilderProvider.get()),
              apolloClient()),
          flagsManagerProvider.get(), new AccessLevelsAnalytics(AppAnalytics.INSTANCE)));

  private GetAccessLevelsUsecase accessLevelsManager() {
    return accessLevelsManagerProvider.get();
  }

  // Built, with the databases it clears at sign-out, when a session helper first asks for it.
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider = DoubleCheck.provider(() -> {
    CommonModule module = new CommonModule();
    // The combined DAO set covers both the Room database and the downloader database, so its first
    // get() opens both.
    return module.provideCommonRepository(module.provideCommonRestApi(retrofitBuilderProvider.get()),
        prefsRepositoryProvider.get(),
        CombinedDaoProvider.provide(this.databaseFactory, this.roomDatabaseProvider.get(), this.downloaderDatabaseProvider.get()));
  });

  // ---- The databases and the repositories over them: DatabaseFactory, DatabaseModule, the data modules ----

  private final DatabaseFactory databaseFactory = new DatabaseFactory();

  /**
   * Shared DAO module. Most DaoProviderNN helpers take it. DaoProvider09, CombinedDaoProvider and
   * DatabaseProvider take databaseFactory instead, so both plain fields must be set before any DAO
   * is asked for; as field initializers they are set before any provider runs.
   */
  private final DatabaseModule databaseModule = new DatabaseModule();

  /** One Room database for the whole graph, opened when a store first asks for it. */
  private final Provider<LanvivanRoomDatabase> roomDatabaseProvider = DoubleCheck.provider(() ->
      DatabaseProvider.provide(databaseFactory, context()));

  /**
   * Download tasks live in their own database, apart from the Room database. The task store, the
   * user settings repository's DAO set and the init-uuid migration read its task DAO.
   */
  private final Provider<DownloaderDatabase> downloaderDatabaseProvider = DoubleCheck.provider(() ->
      new DownloaderModule().provideDownloaderDatabase(context()));

  /**
   * One encrypted file manager over the flags. It is used by the book store, the metadata parser,
   * the comic and audio file stores, the downloaders and the comics screen. storageMigrator()
   * makes a separate one on each call.
   */
  private final Provider<EncryptedFileManager> encryptedFileManagerProvider = DoubleCheck.provider(() ->
      new EncryptedFileManager(context(), flagsManagerProvider.get()));

  /**
   * One uuid mapping over DAO 12. The comic and audio file stores, the comic and text book
   * repositories and the books init-uuid migration all share it.
   */
  private final Provider<AudiobookUuidMappingRepositoryImpl> uuidMappingProvider = DoubleCheck.provider(() ->
      new AudiobookUuidMappingRepositoryImpl(DaoProvider12.provide(databaseModule, roomDatabaseProvider.get())));

  /**
   * A new checker over the shared flags manager on each call; each object it is built into keeps
   * its own.
   */
  private GraphqlAvailabilityChecker graphqlAvailabilityChecker() {
    return new GraphqlAvailabilityChecker(flagsManagerProvider.get());
  }

  /**
   * One author repository. Both works repositories take a DoubleCheck.lazy of this very provider,
   * not its object. Reading it while this lambda is still running would re-enter the provider, so
   * they may use the author repository only after the lambda has returned.
   */
  private final Provider<AuthorRepository> authorRepositoryProvider = DoubleCheck.provider(() ->
      new AuthorRepository(new AuthorModule().provideAuthorApi(retrofitBuilderProvider.get()), apolloClient(),
          graphqlAvailabilityChecker(),
          new AuthorWorksRepository(apolloClient(), DoubleCheck.lazy(this.authorRepositoryProvider)),
          new AuthorWorksRepository2(apolloClient(), DoubleCheck.lazy(this.authorRepositoryProvider))));

  private final Provider<SeriesRepository> seriesRepositoryProvider = DoubleCheck.provider(() -> {
    SeriesModule module = new SeriesModule();
    // The series repository also reads the author repository, so its first get() builds that too.
    return new SeriesRepository(module.provideSeriesRemoteStore(module.provideSeriesApi(retrofitBuilderProvider.get())),
        authorRepositoryProvider.get(), graphqlAvailabilityChecker(), new SeriesPostsFetcher(apolloClient()));
  });

  /** The monotonic clock (SystemClock.elapsedRealtime) the throttles and timers read. */
  private final ElapsedRealtimeProvider elapsedRealtimeProvider = SystemClock::elapsedRealtime;

  /**
   * One throttler over the flags and the monotonic elapsed-realtime clock, so its time windows do
   * not move when the wall clock is changed.
   */
  private final Provider<SyncThrottler> syncThrottlerProvider = DoubleCheck.provider(() ->
      new SyncThrottler(flagsManagerProvider.get(), elapsedRealtimeProvider));

  /**
   * The reading syncer gets syncThrottlerProvider itself and reads it when it syncs; being a
   * DoubleCheck, each read gives the same throttler. The viewing, serial, text and listening
   * progress objects all take this one syncer.
   */
  private final Provider<ReadingSyncer> readingSyncerProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    return new ReadingSyncer(apolloClient(), new SyncAnalyticsReporter(),
        DaoProvider15.provide(databaseModule, database), DaoProvider08.provide(databaseModule, database),
        DaoProvider10.provide(databaseModule, database), DaoProvider18.provide(databaseModule, database),
        syncThrottlerProvider);
  });

  /**
   * One viewing-progress sync. The comic provider, the comics view model's saver and sender, and
   * sync v3's comic pusher all go through this one object.
   */
  private final Provider<ViewingProgressSync> viewingProgressSyncProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    return new ViewingProgressSync(DaoProvider09.provide(databaseFactory, database),
        DaoProvider17.provide(databaseModule, database), DaoProvider18.provide(databaseModule, database),
        new SyncComicAnalytics(), readingSyncerProvider.get());
  });

  private final Provider<ComicbookStoreLocal> comicbookStoreLocalProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    // DAOs 30, 29 and 09 come from one database object; DAO 09 goes through databaseFactory, the
    // other two through databaseModule.
    return new ComicbookStoreLocal(DaoProvider30.provide(databaseModule, database),
        DaoProvider29.provide(databaseModule, database), DaoProvider09.provide(databaseFactory, database));
  });

  /**
   * Shared by the comic card remote store, the comic repository and sync v3's viewing repository,
   * each of which asks it for a REST API of its own.
   */
  private final ComicbookModule comicbookModule = new ComicbookModule();

  /**
   * One remote comic card store, shared by the comic repository, its comic provider and the comic
   * card synchronizer.
   */
  private final Provider<ComicCardRemoteStore> comicCardRemoteStoreProvider = DoubleCheck.provider(() ->
      comicbookModule.provideComicCardRemoteStore(comicbookModule.provideComicbookRestApi(retrofitBuilderProvider.get())));

  /**
   * One comic repository. A single SyncComicbookMapper goes to the repository and to its
   * ComicbookProvider, so both map comics over the same subscription manager. The uuid mapping and
   * the local store are also the shared ones.
   */
  private final Provider<ComicbookRepository> comicbookRepositoryProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    SyncComicbookMapper mapper = new SyncComicbookMapper(this.subscriptionManagerProvider.get());
    return new ComicbookRepository(comicbookStoreLocalProvider.get(),
        new ComicbookFilesStore(context(), encryptedFileManagerProvider.get(), uuidMappingProvider.get()),
        uuidMappingProvider.get(), comicCardRemoteStoreProvider.get(),
        comicbookModule.provideComicCardLocalStore(DaoProvider28.provide(databaseModule, database)),
        authorRepositoryProvider.get(), seriesRepositoryProvider.get(), DaoProvider09.provide(databaseFactory, database),
        graphqlAvailabilityChecker(), new LibraryPageLoader(apolloClient()), mapper,
        new ComicbookProvider(comicbookStoreLocalProvider.get(), comicCardRemoteStoreProvider.get(),
            graphqlAvailabilityChecker(), new ContentRemoteSource(apolloClient()), mapper,
            viewingProgressSyncProvider.get(), this.subscriptionManagerProvider.get()));
  });

  /**
   * A new use case on each call over the shared comic repository. The downloader service, the
   * session closing helper, the comics view model and the offline check each build their own.
   */
  private ComicbookFilesUsecase comicbookFilesUsecase() {
    // AppModule's @Named("subscription") scheduler.
    return new ComicbookFilesUsecase(comicbookRepositoryProvider.get(), Schedulers.io());
  }

  // ---- The books: DataStoreModule's stores, the text book source, BookDataModule's repository,
  // SerialModule's repository and the books use case ----

  private final DataStoreModule dataStoreModule = new DataStoreModule();

  /**
   * Shared SerialModule: serialRepositoryProvider and the library card synchronizer each build
   * their own serial API and remote store from it.
   */
  private final SerialModule serialModule = new SerialModule();

  private final Provider<BookStoreLocal> bookStoreLocalProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    // DAOs 24, 03, 16 and 09 come from one database; decryption uses the shared file manager. The
    // text, serial, mixed-books, quote and impression objects all share this one local book store.
    return new BookStoreLocal(DaoProvider24.provide(databaseModule, database), DaoProvider03.provide(databaseModule, database),
        DaoProvider16.provide(databaseModule, database), encryptedFileManagerProvider.get(),
        DaoProvider09.provide(databaseFactory, database));
  });

  /**
   * One remote book store over the REST builder, shared by the book repository, the text book
   * source and the library card synchronizer.
   */
  private final Provider<BookRemoteStore> bookRemoteStoreProvider = DoubleCheck.provider(() ->
      dataStoreModule.provideBookRemoteStore(dataStoreModule.provideBookApi(retrofitBuilderProvider.get())));

  /**
   * A new mapper on each call. It reads the subscription manager, so building one builds that
   * manager too.
   */
  private EpisodeMapper episodeMapper() {
    return new BookProgressMapper(new SerialSyncErrorReporter(), subscriptionManagerProvider.get());
  }

  /**
   * One serial progress repository for the text book source, the serial repository, sync v3's
   * uploader, the unsynced-readings sender and the synthesis service's serial saver.
   */
  private final Provider<SerialProgressRepository> serialProgressRepositoryProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    return new SerialProgressRepository(DaoProvider09.provide(databaseFactory, database),
        DaoProvider07.provide(databaseModule, database), DaoProvider08.provide(databaseModule, database),
        new SerialSyncErrorReporter(), readingSyncerProvider.get());
  });

  /**
   * The text books' sync v3 source. The book repository and the serial repository both take this
   * one instance, so they read and write progress through the same object.
   */
  private final Provider<SyncV3BookProviderImpl> textBookSourceProvider = DoubleCheck.provider(() -> {
    return new SyncV3BookProviderImpl(bookStoreLocalProvider.get(), bookRemoteStoreProvider.get(),
        readingProgressSync(),
        serialProgressRepositoryProvider.get(), episodeMapper(), graphqlAvailabilityChecker(),
        new ContentRemoteSource(apolloClient()), new SerialSyncErrorReporter(), new SyncProgressAnalytics(),
        this.subscriptionManagerProvider.get());
  });

  private final Provider<com.lanvivan.core.data.room.repository.book.text.BookRepository> bookRepositoryProvider =
      DoubleCheck.provider(() -> {
        LanvivanRoomDatabase database = roomDatabaseProvider.get();
        // One text book repository over the shared local and remote stores, the author and series
        // repositories, the text book source and two uuid-mapped local stores. The book, download,
        // upload, metadata and file use cases read it.
        return new com.lanvivan.core.data.room.repository.book.text.BookRepository(gsonProvider.get(),
            bookStoreLocalProvider.get(), bookRemoteStoreProvider.get(),
            dataStoreModule.provideLibraryCardLocalStore(database.draftDao()), authorRepositoryProvider.get(),
            seriesRepositoryProvider.get(), dataStoreModule.provideLocalStore(context(), uuidMappingProvider.get()),
            dataStoreModule.provideContentLocalStore(context(), uuidMappingProvider.get()), uuidMappingProvider.get(),
            new BookMetadataParser(encryptedFileManagerProvider.get()), DaoProvider09.provide(databaseFactory, database),
            episodeMapper(), textBookSourceProvider.get(), graphqlAvailabilityChecker(), new LibraryPageLoader(apolloClient()),
            new BookContentRepository(apolloClient()), new SystemClock2());
      });

  /**
   * One serial repository, built by SerialModule over a REST remote store, the shared local book
   * store, the serial progress, a new episode mapper and the text book source.
   */
  private final Provider<SerialRepository> serialRepositoryProvider = DoubleCheck.provider(() ->
      serialModule.provideSerialRepository(serialModule.provideSerialRemoteStore(serialModule.provideSerialApi(retrofitBuilderProvider.get())),
          bookStoreLocalProvider.get(), serialProgressRepositoryProvider.get(), episodeMapper(), textBookSourceProvider.get()));

  /**
   * A new use case on each call over the shared book and serial repositories; it observes on the
   * main thread and subscribes on the IO scheduler.
   */
  private GetBooksUsecase getBooksUsecase() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new GetBooksUsecase(bookRepositoryProvider.get(), serialRepositoryProvider.get(),
        AndroidSchedulers.mainThread(), Schedulers.io());
  }

  // ---- Sync: SyncModule's synchronizers in its order, the sync repository and its status use case ----

  private final SyncModule syncModule = new SyncModule();

  /**
   * One ImpressionModule builds the local and remote impression stores and the repository.
   */
  private final ImpressionModule impressionModule = new ImpressionModule();

  private final Provider<ImpressionStoreLocal> impressionStoreLocalProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    // One local impression store over four DAOs. The repository, the library card synchronizer,
    // the impression synchronizer and its migration share it.
    return impressionModule.provideImpressionLocalStore(databaseModule.impressionDao3(database),
        databaseModule.audiobookImpressionDao(database), databaseModule.bookImpressionDao(database),
        databaseModule.comicbookImpressionDao(database));
  });

  private final Provider<ImpressionStoreRemote> impressionStoreRemoteProvider = DoubleCheck.provider(() ->
      impressionModule.provideImpressionRemoteStore(impressionModule.provideImpressionRestApi(retrofitBuilderProvider.get())));

  /** ImpressionModule's repository over the impression stores and the book, audiobook and comic stores. */
  private final Provider<ImpressionRepository> impressionRepositoryProvider = DoubleCheck.provider(() ->
      impressionModule.provideImpressionRepository(impressionStoreLocalProvider.get(), impressionStoreRemoteProvider.get(),
          audiobookStoreLocal(), bookStoreLocalProvider.get(), comicbookStoreLocalProvider.get(),
          new ResourceRemoteSource(apolloClient()), flagsManagerProvider.get()));

  /**
   * A new store on each call over the item DAO, the database and its bookmark DAO. Where one store
   * must serve several parts, as in the synchronizers and the audiobook repository, the caller
   * builds it once and passes it on.
   */
  private AudiobookStore audiobookStoreLocal() {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    return new AudiobookStore(databaseModule.itemQueryDao(database), database, database.bookmarkDao());
  }

  private LibraryCardStore libraryCardStore() {
    return dataStoreModule.provideLibraryCardLocalStore(roomDatabaseProvider.get().draftDao());
  }

  /**
   * A new quote store on each call over the remote DAO; the synchronizers and each quote
   * repository build their own.
   */
  private QuoteLocalStore quoteLocalStore() {
    return new QuoteLocalStore(roomDatabaseProvider.get().remoteDao());
  }

  private BookmarkStoreLocal bookmarkStoreLocal() {
    return new BookmarkStoreLocal(databaseModule.readingDao(roomDatabaseProvider.get()));
  }

  /**
   * One sync handler over a download handler with its own download use case; the library, audio
   * and comic card synchronizers share it.
   */
  private final Provider<SyncHandler> syncHandlerProvider = DoubleCheck.provider(() ->
      syncModule.provideSyncHandler(new BookDownloadHandler(downloadUsecase())));

  /**
   * One sync state store, shared by every sync repository and its Synchronizer.
   */
  private final Provider<SyncStateStore> syncStateStoreProvider = DoubleCheck.provider(() ->
      syncModule.provideSyncRemoteStore(retrofitBuilderProvider.get()));

  /**
   * Built once, on the sync repository's first read of its lazy. provideSynchronizers gets them in
   * this order: library cards, audio cards, comic cards, quotes, impressions, bookmarks. One image
   * preloader and one set of local stores, fetched at the top, serve them all.
   */
  private final Provider<List<BaseMigration>> synchronizersProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    BookStoreLocal bookStoreLocal = bookStoreLocalProvider.get();
    AudiobookStore audiobookStoreLocal = audiobookStoreLocal();
    LibraryCardStore libraryCardStore = libraryCardStore();
    BookmarkStoreLocal bookmarkStoreLocal = bookmarkStoreLocal();
    com.lanvivan.utils.ImagePreloader imagePreloader = new com.lanvivan.utils.ImagePreloader(context());
    BookmarkModule bookmarkModule = new BookmarkModule();
    return syncModule.provideSynchronizers(
        new LibraryCardSynchronizer(libraryCardStore, bookRemoteStoreProvider.get(), bookStoreLocal,
            impressionStoreLocalProvider.get(), quoteLocalStore(),
            serialModule.provideSerialRemoteStore(serialModule.provideSerialApi(retrofitBuilderProvider.get())),
            syncHandlerProvider.get(), database, imagePreloader, new DocumentUuidMigration(libraryCardStore),
            new TextBookInitUuidMigration(bookStoreLocal, new MigrationAnalytics()), flagsManagerProvider.get()),
        new AudioCardSynchronizer(new AudioCardStore(databaseModule.contentDao(database)),
            new com.lanvivan.core.data.remote.store.AudiobookStore(
                new AudiobookModule().provideAudiobookApi(retrofitBuilderProvider.get())),
            audiobookStoreLocal, new ListeningStoreLocal(databaseModule.listeningDaoBase(database)), database,
            syncHandlerProvider.get(), imagePreloader, flagsManagerProvider.get(),
            new AudiobookInitUuidMigration(audiobookStoreLocal)),
        new ComicCardSynchronizer(new ComicCardStoreLocal(databaseModule.entryDao(database)),
            comicCardRemoteStoreProvider.get(), comicbookStoreLocalProvider.get(),
            new ViewingStore(databaseModule.rxSettingsBaseDao(database)), syncHandlerProvider.get(), database,
            imagePreloader, new ComicBookInitUuidMigration(comicbookStoreLocalProvider.get())),
        new QuoteSynchronizer(quoteLocalStore(), this.quoteStoreProvider.get(),
            bookStoreLocal, new AddQuoteBookInitUuidMigration(bookStoreLocal), database),
        new ImpressionSynchronizer(impressionStoreLocalProvider.get(), impressionStoreRemoteProvider.get(),
            audiobookStoreLocal, bookStoreLocal, comicbookStoreLocalProvider.get(),
            new ImpressionInitUuidMigration(impressionStoreLocalProvider.get(), bookStoreLocal, audiobookStoreLocal,
                comicbookStoreLocalProvider.get())),
        new BookmarkSynchronizer(bookmarkStoreLocal,
            bookmarkModule.provideBookmarkRemoteStore(bookmarkModule.provideBookmarkApi(retrofitBuilderProvider.get())),
            new BookmarkInitUuidMigration(bookmarkStoreLocal), database));
  });

  /**
   * A new sync repository on each call, with a new Synchronizer and migration counters. Every
   * repository shares the one synchronizer list through the lazy, and the first repository to read
   * it builds it.
   */
  private SyncRepository syncRepository() {
    return new SyncRepository(syncStateStoreProvider.get(),
        new Synchronizer(syncStateStoreProvider.get(), new SyncMigrationCountersStore()), prefsRepositoryProvider.get(),
        new MigrationAnalytics(), DoubleCheck.lazy(synchronizersProvider));
  }

  /**
   * A new status use case over a new sync repository on each call.
   */
  private SyncStatusUsecase syncStatusUsecase() {
    return new SyncStatusUsecase(syncRepository());
  }

  // ---- The init-uuid migration: one migration per resource type over the shared journal ----

  /** The audiobook download session that the status cache and the download tracker share. */
  private final Provider<DownloadSession> downloadSessionProvider = DoubleCheck.provider(DownloadSession::new);

  /**
   * The status cache and the download tracker are built over downloadSessionProvider's one session
   * object.
   */
  private final Provider<DownloadStatusCache> downloadStatusCacheProvider = DoubleCheck.provider(() ->
      new DownloadStatusCache(downloadSessionProvider.get()));

  /**
   * One audio files store over the encrypted file manager and the uuid mapping. Both caches, the
   * playlist repositories, the audio download store and the audio init-uuid migration share it.
   */
  private final Provider<Audio2FilesStore> audio2FilesStoreProvider = DoubleCheck.provider(() ->
      new Audio2FilesStore(context(), encryptedFileManagerProvider.get(), uuidMappingProvider.get()));

  // ---- The downloads: DownloadModule's ExoPlayer download managers, the audiobook tracker and the
  // download use case over the books, audiobooks and comic books ----

  private final DownloadModule downloadModule = new DownloadModule();

  /**
   * One dispatcher on one ExoPlayer thread; both download managers the tracker builds run on it.
   */
  private final Provider<CoroutineDispatcher> exoPlayerDispatcherProvider = DoubleCheck.provider(() ->
      downloadModule.provideExoPlayerDispatcher(downloadModule.provideExoPlayerThread()));

  /**
   * One ExoPlayer database provider, shared by both caches and both download managers.
   */
  private final Provider<StandaloneDatabaseProvider> exoDatabaseProvider = DoubleCheck.provider(() ->
      downloadModule.provideDatabaseProvider(context()));

  /**
   * One data source factory for both download managers and the audio service.
   */
  private final Provider<DataSource.Factory> dataSourceFactoryProvider = DoubleCheck.provider(() ->
      downloadModule.provideDataSourceFactory());

  /** One SimpleCache per folder (a second one on the same folder throws): the tracker's and the audio service's. */
  private final Provider<SimpleCache> simpleCacheProvider = DoubleCheck.provider(() ->
      downloadModule.provideSimpleCache(audio2FilesStoreProvider.get(), exoDatabaseProvider.get()));

  /** The SD card's cache, null when there is no second storage. */
  private final Provider<SimpleCache> optionalSimpleCacheProvider = DoubleCheck.provider(() ->
      downloadModule.provideOptionalSimpleCache(audio2FilesStoreProvider.get(), exoDatabaseProvider.get()));

  /**
   * The tracker sits over two download managers, one on the main cache and one on the optional
   * cache. Both share the dispatcher, the database and the data source factory. The status cache
   * and the session are the shared ones, so the tracker and the status cache hold the same
   * session.
   */
  private final Provider<DownloadTracker> downloadTrackerProvider = DoubleCheck.provider(() -> {
    DownloadManager downloadManager = downloadModule.provideDownloadManager(exoPlayerDispatcherProvider.get(), context(),
        simpleCacheProvider.get(),
        exoDatabaseProvider.get(), dataSourceFactoryProvider.get());
    DownloadManager sdCardDownloadManager = downloadModule.provideOptionalDownloadManager(exoPlayerDispatcherProvider.get(),
        context(), optionalSimpleCacheProvider.get(),
        exoDatabaseProvider.get(), dataSourceFactoryProvider.get());
    return new Audio2DownloadTracker(downloadManager, sdCardDownloadManager, downloadStatusCacheProvider.get(),
        downloadSessionProvider.get());
  });

  /**
   * A new REST store on each call; each audiobook repository, playlist repository and media
   * browser tree gets its own.
   */
  private com.lanvivan.core.data.remote.store.AudiobookStore audiobookRemoteStore() {
    return new com.lanvivan.core.data.remote.store.AudiobookStore(
        new AudiobookModule().provideAudiobookApi(retrofitBuilderProvider.get()));
  }

  /**
   * A new audiobook repository on each call. One progress mapper and one local store go to both
   * the repository and its sync v3 provider. A second call shares nothing with this one except the
   * singletons.
   */
  private AudiobookRepository audiobookRepository() {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    AudiobookStore localStore = audiobookStoreLocal();
    ContentMapper contentMapper = new AudiobookProgressMapper(subscriptionManagerProvider.get());
    return new AudiobookRepository(localStore, audiobookRemoteStore(), database, seriesRepositoryProvider.get(),
        authorRepositoryProvider.get(), new AudioCardStore(databaseModule.contentDao(database)), contentMapper,
        new SyncV3AudioProvider(localStore, listeningProgressRepository(), contentMapper,
            audiobookRemoteStore(), graphqlAvailabilityChecker(), new ContentRemoteSource(apolloClient()),
            new AudioAnalytics(), subscriptionManagerProvider.get()),
        graphqlAvailabilityChecker(), new LibraryPageLoader(apolloClient()), new BookContentRepository(apolloClient()));
  }

  /** The audiobooks' download store (the AudiobookLocalStore of the download use case and the storage screen). */
  private AudiobookLocalStore audiobookLocalStore() {
    // A new download store on each call. The tracker stays lazy, so building the store does not
    // build the ExoPlayer download managers.
    return new Audio2DownloadUsecaseImpl(context(),
        new AudiobookRepository2(new PlaylistRepository(audiobookRemoteStore(), audio2FilesStoreProvider.get()),
            subscriptionManagerProvider.get()),
        DoubleCheck.lazy(downloadTrackerProvider), audio2FilesStoreProvider.get());
  }

  /** The downloaded audiobooks' size in megabytes, from the one download tracker. */
  private DownloadProgressSource downloadProgressSource() {
    // Gets the tracker eagerly, so creating either audio settings view model builds both download
    // managers.
    return new DownloadProgressSource(downloadTrackerProvider.get());
  }

  /** The audio documents' listening progress over the database, synced through the reading syncer. */
  private ListeningProgressRepositoryImpl listeningProgressRepository() {
    // A new repository on each call over two audio DAOs, the database and the shared reading
    // syncer.
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    return new ListeningProgressRepositoryImpl(databaseModule.audioListeningDao(database),
        databaseModule.audioProgressDao(database), database, new AudioSyncAnalytics(), readingSyncerProvider.get());
  }

  /** PlayerPreparer's ContentRepository: the audiobook with its listening progress merged in, as AudiobookRepository's. */
  private SyncV3AudioProvider syncV3AudioProvider() {
    // Wired like the provider inside audiobookRepository(), but with its own local store and
    // mapper; PlayerPreparer gets a new one each time the audio service asks.
    ContentMapper contentMapper = new AudiobookProgressMapper(subscriptionManagerProvider.get());
    return new SyncV3AudioProvider(audiobookStoreLocal(), listeningProgressRepository(), contentMapper,
        audiobookRemoteStore(), graphqlAvailabilityChecker(), new ContentRemoteSource(apolloClient()),
        new AudioAnalytics(), subscriptionManagerProvider.get());
  }

  /** The listenings' V3 repository over the local listening progress. */
  private app.listening.ListeningV3Repository listeningV3Repository() {
    // A new repository on each call over a new listening progress repository.
    return new app.listening.ListeningV3Repository(listeningProgressRepository());
  }

  private app.listening.SaveListeningUseCase saveListeningUseCase() {
    return new app.listening.ConsumptionSaver(listeningV3Repository(), new SystemClock2(), new AudioSyncAnalytics());
  }

  private app.listening.SendUnsyncedListeningUseCase sendUnsyncedListeningUseCase() {
    // Two listening views: the REST-and-local listening repository and the V3 repository. Each
    // call builds both anew.
    return new app.listening.ListeningSyncer(listeningRepository(), listeningV3Repository());
  }

  /** The text books' reading progress kept in the database and its sync. */
  private ReadingProgressSync readingProgressSync() {
    // A new sync on each call over DAOs 09, 14 and 15 and the shared reading syncer.
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    return new ReadingProgressSync(DaoProvider09.provide(databaseFactory, database), DaoProvider14.provide(databaseModule, database),
        DaoProvider15.provide(databaseModule, database), new SyncProgressAnalytics(), readingSyncerProvider.get());
  }

  private com.lanvivan.core.data.room.repository.Reading2Repository reading2Repository() {
    return new com.lanvivan.core.data.room.repository.Reading2Repository(
        DaoProvider01.provide(databaseModule, roomDatabaseProvider.get()), dataStoreModule.provideBookApi(retrofitBuilderProvider.get()));
  }

  /**
   * A new local and remote listening store on each call; the remote one has its own audiobook API.
   */
  private com.lanvivan.core.data.room.repository.ListeningRepository listeningRepository() {
    return new com.lanvivan.core.data.room.repository.ListeningRepository(
        new ListeningStoreLocal(databaseModule.listeningDaoBase(roomDatabaseProvider.get())),
        new com.lanvivan.core.data.remote.store.RemoteListeningStore(
            new AudiobookModule().provideAudiobookApi(retrofitBuilderProvider.get())));
  }

  /**
   * A new AuthModule on each call, so each auth repository has its own auth API.
   */
  private com.lanvivan.core.data.repository.AuthRepositoryImpl authRepository() {
    AuthModule authModule = new AuthModule();
    return authModule.provideAuthRepository(authModule.provideAuthApi(retrofitBuilderProvider.get()));
  }

  /**
   * A new download use case on each call. Its audiobook store and tracker are lazy-wired, so
   * building it builds the audiobook, book and comic use cases but not the download managers. Many
   * objects here call this method several times and hold separate instances.
   */
  private DownloadUsecase downloadUsecase() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new DownloadUsecaseImpl(context(),
        new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
        new BookFilesUsecase(bookRepositoryProvider.get(), Schedulers.io()), comicbookFilesUsecase(),
        audiobookLocalStore(),
        DoubleCheck.lazy(downloadTrackerProvider), serialRepositoryProvider.get(), DownloadStatusNotifier.INSTANCE,
        new NotificationHelperFactory(context()), Schedulers.io());
  }

  /**
   * One init-uuid migration. One DAO set, one analytics factory and one InitUuidMigration factory
   * serve all four resource migrations, so every InitUuidMigration they create works on the same
   * migration and resource tables.
   */
  private final Provider<InitUuidMigration2> initUuidMigrationProvider = DoubleCheck.provider(() -> {
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    InitUuidMigrationAnalytics2.Factory analyticsFactory = InitUuidMigrationAnalytics2::new;
    // Each resource migration calls this factory with its own source and gets an InitUuidMigration
    // over the shared DAOs and the downloader's task DAO.
    InitUuidMigration.Factory migrationFactory = source -> new InitUuidMigration(
        databaseModule.initUuidMigrationDao(database), databaseModule.resourceDao(database),
        downloaderDatabaseProvider.get().getTaskDao(), analyticsFactory, source);
    // MapBuilder sizes the map for the four entries put below and keeps them in insertion order;
    // build() returns a map that cannot be changed afterward.
    Map<InitUuidResourceType, ResourceMigration2> migrations =
        MapBuilder.<InitUuidResourceType, ResourceMigration2>newMapBuilder(4)
            .put(InitUuidResourceType.Books, new InitUuidMigrationRepository(databaseModule.listeningDao(database),
                databaseModule.readingDao(database), database.remoteDao(), databaseModule.impressionDao3(database),
                databaseModule.bookProgressDao(database), new BookFileStore(context(), uuidMappingProvider.get()),
                migrationFactory))
            .put(InitUuidResourceType.Audio, new AudiobookUuidMigrator(databaseModule.itemQueryDao(database),
                databaseModule.impressionDao3(database), databaseModule.audioProgressDao(database),
                audio2FilesStoreProvider.get(), databaseModule.resourceDao(database), downloadStatusCacheProvider.get(), migrationFactory))
            .put(InitUuidResourceType.Comics, new ComicbookUuidMigrationSource(databaseModule.migrationDao(database),
                databaseModule.impressionDao3(database), databaseModule.comicProgressDao(database),
                new ComicbookFilesStore(context(), encryptedFileManagerProvider.get(), uuidMappingProvider.get()),
                migrationFactory))
            .put(InitUuidResourceType.Bookmarks, new BookmarkUuidMigrationStep(databaseModule.readingDao(database),
                databaseModule.listeningDao(database), analyticsFactory))
            .build();
    // The migration gets the component's one toggle (the same object the application holds), the
    // four per-type migrations, a config from the flags, an attempt cache on the context, and a
    // collector of pending items over the book, audiobook, comic and bookmark stores.
    return new InitUuidMigration2(database, initUuidToggle, migrations, databaseModule.initUuidMigrationDao(database),
        new InitUuidMigrationConfigFactory(flagsManagerProvider.get()), new AttemptCache(context()),
        new PendingInitUuidCollector(bookStoreLocalProvider.get(), audiobookStoreLocal(), comicbookStoreLocalProvider.get(),
            bookmarkStoreLocal()),
        new InitUuidMigrationAnalytics(new HistogramManager()), prefsRepositoryProvider.get());
  });

  private InitUuidMigration2 initUuidMigration() {
    return initUuidMigrationProvider.get();
  }

  /**
   * A new use case on each call over the shared prefs and user settings repositories. The
   * profile-info start step, the session opening helper and several screens each build their own.
   */
  @Override
  public GetUserContextUsecase getUserContextUsecase() {
    // AppModule's @Named("subscription") scheduler.
    return new GetUserContextUsecase(prefsRepositoryProvider.get(), userSettingsRepositoryProvider.get(), rx.schedulers.Schedulers.io());
  }

  /**
   * Only the user settings repository is shared; the use case is new on each call.
   */
  private SyncCommonUsecase syncCommonUsecase() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new SyncCommonUsecase(userSettingsRepositoryProvider.get(), rx.android.schedulers.AndroidSchedulers.mainThread(),
        rx.schedulers.Schedulers.io());
  }

  /** XivaModule's push repository over its own Retrofit on ClientModule's "xiva" client. */
  private final Provider<com.lanvivan.core.data.repository.XivaRepositoryImpl> xivaRepositoryProvider =
      DoubleCheck.provider(() -> {
        XivaModule module = new XivaModule();
        // The Xiva API uses the shared Gson but its own client from ClientModule, not the shared
        // REST OkHttp builder.
        return module.provideXivaRepository(module.provideXivaApi(gsonProvider.get(),
            ClientModule.ClientProviders.provideXivaClient(connectivityManager())));
      });

  /** The push-subscription state machine (one per process: the sync worker and the start share it). */
  private final Provider<app.push.serialize.XivaSubscriptionManager> xivaSubscriptionManagerProvider =
      DoubleCheck.provider(() -> {
        // The session is read once and given to the manager and to each of its helpers, so all of
        // them act on the same session object.
        SessionManager session = this.sessionManagerProvider.get();
        return new app.push.serialize.XivaSubscriptionManager(new com.lanvivan.xiva.push.PushSubscriptionStateStorage(),
            new push.sync.PushSyncScheduler(WorkManager.getInstance(context())), session,
            new app.push.subscription.PushSubscriptionUpdater(session), new app.push.subscription.SubscriptionManager(session),
            new app.push.subscription.PushSubscriptionResolver(session), new app.push.subscription.SubscribedActionReducer(),
            new app.push.subscription.UnsubscribedActionReducer(),
            new app.features.GetFeatureToggleUsecase(this.featuresRepositoryProvider.get()));
      });

  /** The assisted factories of the @HiltWorker workers, keyed by class name as HiltWorkerFactory looks them up. */
  private Map<String, Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>> workerFactories() {
    // A new map on each call. Each value is a Provider of an assisted factory, and each factory
    // builds a new worker per run from WorkManager's context and parameters. A key that differs
    // from the worker's fully qualified class name is never found.
    Map<String, Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>> map = new HashMap<>();
    // One subscription manager and one result helper serve the worker and both of its Xiva
    // helpers. The manager is the graph's single one, so the start step and the worker share its
    // state.
    map.put("com.lanvivan.xiva.push.PushSubscriptionSyncWorker", () -> (ctx, params) -> {
      app.push.serialize.XivaSubscriptionManager manager = xivaSubscriptionManagerProvider.get();
      xiva.worker.WorkerResultHelper resultHelper = new xiva.worker.WorkerResultHelper(manager, xivaRepositoryProvider.get());
      return new com.lanvivan.xiva.push.PushSubscriptionSyncWorker(ctx, params, manager,
          new com.lanvivan.xiva.push.PushSubscriptionStateStorage(), new xiva.worker.XivaSubscriptionManager(resultHelper),
          new xiva.worker.UnsubscribedStateProcessor(sessionManagerProvider.get(), resultHelper));
    });
    // Each sync run gets a new LanvivanSync and a new storage migrator; the session manager is the
    // shared one.
    map.put("com.lanvivan.data.sync.LanvivanSyncWorker", () -> (ctx, params) ->
        new com.lanvivan.data.sync.LanvivanSyncWorker(ctx, params, sessionManagerProvider.get(), lanvivanSync(), storageMigrator()));
    // Each NTP run builds a new updater, holder and logger. The offset goes into the preferences
    // repository through PrefsTimeOffsetStore, the same store class syncedClock() and
    // timeSynchronizer() read through.
    map.put("com.lanvivan.data.sync.time.NtpSyncWorker", () -> (ctx, params) -> {
      SyncedTimeLogger logger = new SyncedTimeLogger(new HistogramManager());
      return new com.lanvivan.data.sync.time.NtpSyncWorker(ctx, params, new app.sync.SyncedTimeUpdater(
          new app.sync.NtpClient(flagsManagerProvider.get()),
          new SyncedTimeOffsetHolder(new PrefsTimeOffsetStore(prefsRepositoryProvider.get()), logger),
          flagsManagerProvider.get(), logger));
    });
    return map;
  }

  /** The user's info refreshed from the back-end: its access levels and context. */
  private app.usecase3.CacheUserInfoUseCase cacheUserInfoUseCase() {
    // A new use case on each call, over the shared access levels and a new user context use case.
    return new app.usecase3.CacheUserInfoUseCase(accessLevelsManager(), getUserContextUsecase());
  }

  /** The library sync's steps: the user's data, the library cards, the shelves, the settings and the progress. */
  private com.lanvivan.data.sync.LanvivanSync lanvivanSync() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new com.lanvivan.data.sync.LanvivanSync(DoubleCheck.lazy(this::getCountryDetector), flagsManagerProvider.get(),
        DoubleCheck.lazy(this::getAvailableEmotionsUsecase),
        DoubleCheck.lazy(this::cacheUserInfoUseCase),
        DoubleCheck.lazy(this::getUsersUsecase),
        DoubleCheck.lazy(() -> new app.bookshelf.usecase.FetchBookshelvesUsecase(bookshelfRepositoryProvider.get(),
            AndroidSchedulers.mainThread(), Schedulers.io())),
        DoubleCheck.lazy(() -> new com.lanvivan.data.sync.SyncUsecase(syncRepository(), watchStatusRepositoryProvider.get(),
            flagsManagerProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io())),
        DoubleCheck.lazy(this::getUserContextUsecase),
        DoubleCheck.lazy(() -> new app.pushsettings.PushSettingsUseCase(prefsRepositoryProvider.get(),
            userSettingsRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io())),
        DoubleCheck.lazy(this::privacySettingsUsecase),
        DoubleCheck.lazy(() -> new app.usecase.SendReferrerUseCase(
            authRepository(), Schedulers.io(),
            Schedulers.io())),
        DoubleCheck.lazy(this::downloadUsecase),
        DoubleCheck.lazy(() -> new CacheFeatureToggleUsecase(featuresRepositoryProvider.get(), Schedulers.io())),
        DoubleCheck.lazy(() -> sessionManagerProvider.get()),
        new AuthUseCase(authRepository()),
        new com.lanvivan.utils.ImagePreloader(context()), syncV3Performer());
  }

  /** Sync v3: the local readings, listenings and viewings sent first, then the progress pages both ways. */
  private app.sync2.Runner syncV3Performer() {
    // One database object feeds the viewing repository below. The progress manager gets new text,
    // audio, serial, comic and Apollo progress parts on each call.
    LanvivanRoomDatabase database = roomDatabaseProvider.get();
    app.sync2.ProgressSyncManager progressSyncManager = new app.sync2.ProgressSyncManager(
        new app.sync2.TextProgressSyncer(readingProgressSync()),
        new app.sync2.AudioProgressSyncer(listeningProgressRepository()),
        new app.sync2.ProgressUploader(serialProgressRepositoryProvider.get()),
        new app.progress.ComicProgressPusher(viewingProgressSyncProvider.get()),
        new app.sync2.ApolloProgressRepository(apolloClient()),
        new app.sync2.PrefsProgressTimeStore(prefsRepositoryProvider.get()), new app.sync5.SyncErrorReporter());
    // The local readings, listenings and viewings form their own part. The coordinator takes it
    // first and the progress manager second.
    app.sync7.LocalChangesSyncImpl localChangesSync = new app.sync7.LocalChangesSyncImpl(
        reading2Repository(),
        listeningRepository(),
        new com.lanvivan.core.data.room.repository.ViewingRepository(new ViewingStore(databaseModule.rxSettingsBaseDao(database)),
            new com.lanvivan.core.data.remote.store.ComicbookRemoteStore(
                comicbookModule.provideComicbookRestApi(retrofitBuilderProvider.get()))));
    // A new coordinator on each call; each LanvivanSync built for a worker run gets its own.
    return new sync.progress.ProgressSyncCoordinator(localChangesSync, progressSyncManager);
  }

  /** AppModule's observer of the car's signed-in account, one for the whole graph. */
  private final Provider<auth3.UidObserver> uidObserverProvider = DoubleCheck.provider(() ->
      auth3.UidObserver.Factory.create(context()));

  /** The deep link's tags, kept for the whole process. */
  private final Provider<DeeplinkTagStore> deeplinkTagStoreProvider = DoubleCheck.provider(DeeplinkTagStore::new);

  /** The characters' paywall state; it watches the subscription and the flag for the whole process. */
  private final Provider<AiChatPaywallController> aiChatPaywallControllerProvider = DoubleCheck.provider(() ->
      new AiChatPaywallController(this.subscriptionManagerProvider.get(), flagsManagerProvider.get()));

  /**
   * One network monitor on the context, shared by every device-limit background manager and the
   * loyalty widget.
   */
  private final Provider<NetworkMonitor> networkMonitorProvider = DoubleCheck.provider(() ->
      new NetworkMonitor(context()));

  /**
   * A new background manager on each call over the shared sign-in API, session, flags,
   * subscription manager and network monitor. The session closing helper, each device-limit UI
   * manager, the player view model and the audio service's guard each get a separate one.
   */
  private DeviceLimitBackgroundManager deviceLimitBackgroundManager() {
    return new DeviceLimitBackgroundManager(passportApiProvider.get(), sessionManagerProvider.get(),
        flagsManagerProvider.get(), subscriptionManagerProvider.get(), AppAnalytics.INSTANCE,
        networkMonitorProvider.get());
  }

  // ---- The splash: SplashScreenModule's slice provider and the splash view model ----

  private final Provider<SplashScreenCheck> splashScreenCheckProvider = () ->
      new SplashVisibilityChecker(DoubleCheck.lazy(flagsManagerProvider), DoubleCheck.lazy(splashStorageProvider));

  /**
   * splashScreenCheckProvider is a plain Provider, not a DoubleCheck, so this interactor and the
   * slice provider each get a new visibility checker. The Div mapper is lazy, built once per
   * interactor on its first read.
   */
  private SplashScreenInteractor splashScreenInteractor() {
    return new SplashScreenInteractor(splashStorageProvider.get(),
        DoubleCheck.lazy(() -> new DivSplashScreenMapper(new DivCardParser(ProvidedValueFactory.provideInstance()))),
        splashScreenCheckProvider.get(),
        new CrmCommunicationFeedbackManagerImpl(new ApolloGraphqlClient(apolloClient())),
        new ImagePreloader(ProvidersModule.INSTANCE.provideImageLoader(context())),
        new SplashPreloadReporter());
  }

  /**
   * A new splash view model on each call, over a new interactor, a new Div factory and the shared
   * analytics.
   */
  private SplashViewModel splashViewModel() {
    return new SplashScreenViewModel(splashScreenInteractor(), divFactory(),
        new SplashScreenAnalytics(evgenAnalyticsProvider.get()), new SplashTrackerImpl());
  }

  /**
   * The slice provider is kept once, but it receives splashScreenCheckProvider and
   * this::splashViewModel. Each time it asks, it gets a new check and a new view model.
   */
  private final Provider<SplashScreenDecorator.SliceProvider> sliceProvider = DoubleCheck.provider(() ->
      new SplashScreenModule().provideSplashScreenFactory$android_app(splashScreenCheckProvider, this::splashViewModel));

  @Override
  public SplashPresenter.Factory splashPresenterFactory() {
    // A new presenter factory on each call over the one slice provider.
    return new SplashPresenter.Factory(sliceProvider.get());
  }

  @Override
  public void inject(Lanvivan application) {
    LanvivanMembersInjector.injectInitUuidToggle(application, initUuidToggle);
    // AppModule.provideOptionalOverride: no debug override is bound, so the plain toggle.
    LanvivanMembersInjector.injectInitBooksMigration(application, new EnableableImpl());
    // The header provider takes the flags manager lazily, so the header provider itself does not
    // build it; the analytics tracker injected next does, through the session manager.
    LanvivanMembersInjector.injectHeaderProvider(application, new FlagsParamsProvider(DoubleCheck.lazy(flagsManagerProvider)));
    // Reading the analytics tracker builds it together with the session manager, the subscription
    // manager and content access. Application injection therefore already builds a large part of
    // the graph.
    LanvivanMembersInjector.injectRtmEventFactory(application, rtmEventFactoryProvider.get());
    LanvivanMembersInjector.injectAppInitializer(application, appInitializer);
    // The worker map is built here once. Its values are Providers, so no worker and none of a
    // worker's dependencies exists until WorkManager asks for one.
    LanvivanMembersInjector.injectWorkerFactory(application,
        WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories()));
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call; each retained component it builds has its own retained
    // lifecycle.
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder on each call; each service component it builds is new.
    return new ServiceCBuilder();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set leaves Hilt's fragment getContext fix at its default.
    return Collections.emptySet();
  }

  public static final class Builder {
    /**
     * Set only through applicationContextModule(); build() refuses to run while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws at once on null, so a missing module fails where it is passed, not
      // later inside context().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public DaggerLanvivanComponent build() {
      // checkBuilderRequirement throws IllegalStateException when the module was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerLanvivanComponent(applicationContextModule);
    }
  }

  private final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // checkNotNull rejects a null holder at once; build() then checks that one was set.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build makes a new retained component with a fresh retained lifecycle.
      return new ActivityRetainedCImpl();
    }
  }

  private final class ActivityRetainedCImpl extends ActivityRetainedComponentHolder {
    /**
     * One retained lifecycle per retained component, handed to Hilt through
     * getActivityRetainedLifecycle.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder keeps this retained component, so every view-model builder its
      // activities hand out is tied to the same retained component.
      return new ActivityCBuilder(this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  private final class ActivityCBuilder implements ActivityComponentBuilder {
    private final ActivityRetainedCImpl retained;
    private Activity activity;

    ActivityCBuilder(ActivityRetainedCImpl retained) {
      this.retained = retained;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects a null activity at once; build() then checks one was set.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new activity component on each build, holding the retained component and the activity;
      // its inject methods reach the singleton's providers directly, so activities share every
      // DoubleCheck object with the rest of the app.
      return new ActivityCImpl(retained, activity);
    }
  }

  private final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, ChangeLogoInjector, SplashInjector,
      LaunchActivityEntryPoint, WelcomeInjector, MigrationLoaderInjector, MarathonEntryPoint,
      NightModeSettingsActivityInjector, ReaderSettingsActivityInjector, WebViewDemoActivityInjector,
      FeatureTogglesSettingsActivity_GeneratedInjector, TestHacksActivityInjector, StorageMigrationEntryPoint,
      CreateImpressionActivityEntryPoint, MainActivityInjector, ClearStorageEntryPoint, SettingsEntryPoint,
      EditCommentInjector, ChooseLanguageActivityInjector, BaseActivityEntryPoint, InjectableActivityEntryPoint,
      FlagsActivityComponent, YandexAutoPaymentEntryPoint, Book2BaseActivityInjector, DalleRixInjector,
      CreatePostActivityEntryPoint, CreateBookshelfActivityEntryPoint, BookReader2ActivityInjector,
      BlocknoteActivityEntryPoint, EditNoteInjector, MyMixedBooksListActivityEntryPoint, ObreNiaComponent,
      PlusHomeComponent, ChatRecoveryInjector, com.lanvivan.app.comics.ComicsReaderActivityInjector,
      QuotesGroupsListActivityEntryPoint, QuotesListInjector, QuoteActivityEntryPoint, PostActivityEntryPoint,
      CommentActivityEntryPoint, ParseDeepLinkActivityEntryPoint, PaywallActivityInjector, ImpressionsListActivityEntryPoint, ImpressionActivityEntryPoint,
      UserMixedBooksListActivityEntryPoint, com.lanvivan.app.users.UserActivityEntryPoint,
      com.lanvivan.app.users.UsersListActivityEntryPoint, DraroTroActivityEntryPoint, CalteLinContentActivityEntryPoint,
      com.lanvivan.app.author.AuthorActivityInjector, com.lanvivan.recap.impl.presentation.RecapActivityComponent,
      com.lanvivan.update.notifier.activity.UpdateAppActivityEntryPoint,
      com.lanvivan.utils.test.experiments.ExperimentsActivity_GeneratedInjector,
      com.lanvivan.app.book2.Book2ActivityInjector, com.lanvivan.app.book2.Audiobook2ActivityInjector,
      com.lanvivan.app.book2.Comicbook2ActivityInjector, WrappedActivityEntryPoint,
      com.lanvivan.app.series.FollowSeriesActivityEntryPoint, com.lanvivan.app.UploadBookActivityEntryPoint,
      com.lanvivan.meldedor.ui.MeldedorActivityEntryPoint, com.lanvivan.child.impl.presentation.ChildActivityInjector,
      com.lanvivan.feature.crmCommunication.presentation.activity.CrmCommunicationActivityComponent,
      com.lanvivan.messenger.MessengerInjector, com.lanvivan.app.person.PersonListActivity_GeneratedInjector,
      CreateReportActivityEntryPoint, com.lanvivan.app.LanguageChooserDialogEntryPoint,
      com.lanvivan.app.series.SeriesActivity_GeneratedInjector, com.lanvivan.app.audio2.ui.Player2EntryPoint,
      com.lanvivan.feature.search.ui.SearchActivityComponentEntryPoint, com.lanvivan.app.deeplink.DeepLinkActivityInjector,
      com.lanvivan.app.BookshelfActivityEntryPoint, com.lanvivan.app.series.SeriesListActivityEntryPoint {
    private final ActivityRetainedCImpl retained;
    private final Activity activity;

    ActivityCImpl(ActivityRetainedCImpl retained, Activity activity) {
      this.retained = retained;
      this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the key map now and hands Hilt a builder. Hilt later uses the builder to make a
      // ViewModelCImpl, and with it a provider map, for each view model it creates.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(retained));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Rebuilt on every call; it holds class keys only.
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call, tied to this activity's retained component.
      return new ViewModelCBuilder(retained);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components keep this activity component and take the view-model factory from it.
      return new FragmentCBuilder(this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components built from here get the whole singleton component, not this activity
      // component.
      return new ViewCBuilder(this);
    }

    @Override
    public void injectChangeLogoActivity(ChangeLogoActivity changeLogoActivity) {
      // The logo screen gets only the base activity members.
      injectBaseActivity(changeLogoActivity);
    }

    /** The splash has no injected members: its presenter comes from ComponentHolder. */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectLaunchActivity(LaunchActivity launchActivity) {
      injectBaseActivity(launchActivity);
      // The launch screen's destinations are the app's one screen router.
      LaunchActivityMembersInjector.injectDestinations(launchActivity, appScreenRouterProvider.get());
    }

    @Override
    public void injectActivity(MigrationLoaderActivity migrationLoaderActivity) {
      injectBaseActivity(migrationLoaderActivity);
      MigrationLoaderMembersInjector.injectAnalytics(migrationLoaderActivity, evgenAnalyticsProvider.get());
      MigrationLoaderMembersInjector.injectCoordinator(migrationLoaderActivity, appScreenRouterProvider.get());
      // The Provider builds a new view model on each get(), over a new profile settings use case.
      MigrationLoaderMembersInjector.injectProvider(migrationLoaderActivity,
          (Provider<MigrationLoaderViewModel>) () -> new MigrationLoaderViewModel(profileSettingsUsecase()));
    }

    @Override
    public void injectActivity(WelcomeActivity welcomeActivity) {
      injectBaseActivity(welcomeActivity);
      // The welcome screen shares the evgen analytics and the screen router with every other
      // screen.
      WelcomeMembersInjector.injectAnalytics(welcomeActivity, evgenAnalyticsProvider.get());
      WelcomeMembersInjector.injectCoordinator(welcomeActivity, appScreenRouterProvider.get());
      WelcomeMembersInjector.injectResultRegistry(welcomeActivity, analyticsEventReporter());
      // WelcomeProvidersModule: the login launcher registers on the activity and runs in its scope.
      WelcomeMembersInjector.injectPassportSession(welcomeActivity, new PassportAuthManager(
          WelcomePassportFactory.providePassportApi(passportApiProvider.get(), welcomeActivity,
              LifecycleOwnerKt.getLifecycleScope(welcomeActivity)),
          sessionManagerProvider.get()));
    }

    /**
     * BaseActivity's members: the app's one router and its navigator holder, the session's launch
     * tracker and the base destinations. The mini panel's factory joins as its part builds.
     */
    @Override
    public void injectMarathonActivity(MarathonActivity marathonActivity) {
      injectBaseActivity(marathonActivity);
    }

    @Override
    public void injectNightModeSettings(NightModeSettingsActivity nightModeSettingsActivity) {
      injectBaseActivity(nightModeSettingsActivity);
    }

    @Override
    public void inject(ReaderSettingsActivity readerSettingsActivity) {
      injectBaseActivity(readerSettingsActivity);
      // The reader settings' night-mode navigator works on the router of the shared Cicerone.
      ReaderSettingsActivityMembersInjector.injectSettings(readerSettingsActivity,
          new NightModeSettingsNavigator(ciceroneModule.provideRouter(cicerone)));
    }

    @Override
    public void inject(WebViewDemoActivity webViewDemoActivity) {
      injectBaseActivity(webViewDemoActivity);
      // The demo screen gets the session manager as its preferences provider and a new URL
      // builder.
      WebViewDemoActivityMembersInjector.injectPreferencesProvider(webViewDemoActivity, sessionManagerProvider.get());
      WebViewDemoActivityMembersInjector.injectWebViewSettings(webViewDemoActivity, urlBuilder());
      WebViewDemoActivityMembersInjector.injectAnalyticsTracker(webViewDemoActivity,
          new WebViewNavigatorImpl(ciceroneModule.provideRouter(cicerone)));
    }

    @Override
    public void injectFeatureTogglesSettingsActivity(FeatureTogglesSettingsActivity featureTogglesSettingsActivity) {
      // This screen skips injectBaseActivity. It gets only a new local feature store, so it has no
      // router, navigator holder or launch tracker from here.
      FeatureTogglesSettingsActivity_MembersInjector.injectFeaturesLocalStore(featureTogglesSettingsActivity,
          new FeaturesLocalStore(context()));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectBaseActivity(mainActivity);
      // The main screen gets the shared content access, deep-link tag store, paywall controller
      // and flags, plus a new fragment factory. The tag store is the one the root fragments and
      // the deep-link handler use.
      MainActivityMembersInjector.injectTrackingManager(mainActivity, contentAccessProvider.get());
      MainActivityMembersInjector.injectReaderSettings(mainActivity, deeplinkTagStoreProvider.get());
      MainActivityMembersInjector.injectPreferences(mainActivity, new LansaLixFragmentFactory());
      MainActivityMembersInjector.injectSessionCache(mainActivity, aiChatPaywallControllerProvider.get());
      MainActivityMembersInjector.injectFlagsManager(mainActivity, flagsManagerProvider.get());
    }

    @Override
    public void injectStorageMigrationActivity(StorageMigrationActivity storageMigrationActivity) {
      injectBaseActivity(storageMigrationActivity);
    }

    /** The impression editor has no members of its own beyond the base's. */
    @Override
    public void injectCreateImpressionActivity(CreateImpressionActivity createImpressionActivity) {
      injectBaseActivity(createImpressionActivity);
    }

    /** The comment editor has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void injectEditCommentActivity(EditCommentActivity editCommentActivity) {
      injectBaseActivity(editCommentActivity);
    }

    /** The language chooser has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void inject(ChooseLanguageActivity chooseLanguageActivity) {
      injectBaseActivity(chooseLanguageActivity);
    }

    @Override
    public void injectActivity(FlagsActivity flagsActivity) {
      injectBaseActivity(flagsActivity);
      // The flags screen gets the shared flags manager and a new FlagsPreferences on the context,
      // the same class the flags manager was built over.
      FlagsActivityMembersInjector.injectFlagsManager(flagsActivity, flagsManagerProvider.get());
      FlagsActivityMembersInjector.injectPrefs(flagsActivity, new FlagsPreferences(context()));
    }

    /** The car's subscription purchase: the car's sign-in observer and the access levels it refreshes. */
    @Override
    public void inject(YandexAutoPaymentActivity activity) {
      injectBaseActivity(activity);
      // The car payment screen gets the graph's one uid observer and the shared access levels.
      YandexAutoPaymentMembersInjector.injectFirstDependency(activity, uidObserverProvider.get());
      YandexAutoPaymentMembersInjector.injectSecondDependency(activity, accessLevelsManager());
    }

    /** The author screen: the base's members and its graph (AuthorScreenFactory over the book graph). */
    @Override
    public void injectActivity(com.lanvivan.app.author.AuthorActivity authorActivity) {
      injectBaseActivity(authorActivity);
      // A new book graph for each injection; the author screen shares none with another screen.
      com.lanvivan.app.author.AuthorActivity_MembersInjector.injectAuthorGraph(authorActivity,
          new com.lanvivan.app.author.AuthorScreenFactory(new app.book.fragments.FragmentFactory()));
    }

    /**
     * The book, audiobook and comic-book cards: their Hilt bases replace the common base's injection, so each takes
     * the base's members and the book graph (FragmentFactory) that shows its book screen.
     */
    @Override
    public void injectBook2Activity(com.lanvivan.app.book2.Book2Activity book2Activity) {
      injectBaseActivity(book2Activity);
      // Each book card injection builds its own FragmentFactory, so no two screens share a book
      // graph object.
      com.lanvivan.app.book2.Book2ActivityMembersInjector.injectDependency(book2Activity, new app.book.fragments.FragmentFactory());
    }

    @Override
    public void injectAudiobook2Activity(com.lanvivan.app.book2.Audiobook2Activity audiobook2Activity) {
      injectBaseActivity(audiobook2Activity);
      com.lanvivan.app.book2.Audiobook2ActivityMembersInjector.injectDependency(audiobook2Activity,
          new app.book.fragments.FragmentFactory());
    }

    @Override
    public void injectComicbook2Activity(com.lanvivan.app.book2.Comicbook2Activity comicbook2Activity) {
      injectBaseActivity(comicbook2Activity);
      com.lanvivan.app.book2.Comicbook2ActivityMembersInjector.injectDependency(comicbook2Activity,
          new app.book.fragments.FragmentFactory());
    }

    /** The book cards' common base has no members of its own beyond BaseActivity's. */
    @Override
    public void injectBook2BaseActivity(Book2BaseActivity book2BaseActivity) {
      injectBaseActivity(book2BaseActivity);
    }

    /** The comics reader: the base's members and the share dialog; its view model (ComicsViewModel) comes from the map. */
    @Override
    public void inject(com.lanvivan.app.comics.ComicsReaderActivity comicsReaderActivity) {
      injectBaseActivity(comicsReaderActivity);
      // The comics reader gets the graph's one share launcher, the same object every share button
      // here uses.
      com.lanvivan.app.comics.ComicsReaderActivityMembersInjector.injectDependency(comicsReaderActivity, shareDialogLauncherProvider.get());
    }

    /** The quote groups screen: the reader router and the share dialog. */
    @Override
    public void inject(QuotesGroupsListActivity quotesGroupsListActivity) {
      injectBaseActivity(quotesGroupsListActivity);
      QuotesGroupsListActivityMembersInjector.injectDestinations(quotesGroupsListActivity, appScreenRouterProvider.get());
      // Both the router and the share launcher here are the singleton ones.
      QuotesGroupsListActivityMembersInjector.injectShareManager(quotesGroupsListActivity, shareDialogLauncherProvider.get());
    }

    /** The quotes of one book: the reader router and the share dialog. */
    @Override
    public void injectQuotesListActivity(QuotesListActivity quotesListActivity) {
      injectBaseActivity(quotesListActivity);
      QuotesListActivityMembersInjector.injectDestinations(quotesListActivity, appScreenRouterProvider.get());
      QuotesListActivityMembersInjector.injectShareManager(quotesListActivity, shareDialogLauncherProvider.get());
    }

    /** One quote with its comments: the reader router and the share dialog. */
    @Override
    public void injectQuoteActivity(QuoteActivity quoteActivity) {
      injectBaseActivity(quoteActivity);
      QuoteActivityMembersInjector.injectDestinations(quoteActivity, appScreenRouterProvider.get());
      QuoteActivityMembersInjector.injectShareManager(quoteActivity, shareDialogLauncherProvider.get());
    }

    /** One post with its comments: the share dialog. */
    @Override
    public void inject(PostActivity postActivity) {
      injectBaseActivity(postActivity);
      PostActivityMembersInjector.injectDependency(postActivity, shareDialogLauncherProvider.get());
    }

    /** One comment's thread has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void inject(CommentActivity commentActivity) {
      injectBaseActivity(commentActivity);
    }

    /** The deep-link screen: the app's router and flags, the deep-link handler and the loyalty and web view screens. */
    @Override
    public void inject(ParseDeepLinkActivity parseDeepLinkActivity) {
      injectBaseActivity(parseDeepLinkActivity);
      // A new deep-link handler for this screen, with its own book, bookshelf and search graphs
      // over the shared router and tag store.
      ParseDeepLinkActivityMembersInjector.injectDeepLinkHandler(parseDeepLinkActivity, deepLinkHandler());
      ParseDeepLinkActivityMembersInjector.injectAnalytics(parseDeepLinkActivity, appScreenRouterProvider.get());
      ParseDeepLinkActivityMembersInjector.injectFlagsManager(parseDeepLinkActivity, flagsManagerProvider.get());
      // The deep-link screen shares content access and the subscription manager with the rest of
      // the app.
      ParseDeepLinkActivityMembersInjector.injectChildContentRestrictionManager(parseDeepLinkActivity,
          contentAccessProvider.get());
      ParseDeepLinkActivityMembersInjector.injectSubscriptionManager(parseDeepLinkActivity,
          subscriptionManagerProvider.get());
      ParseDeepLinkActivityMembersInjector.injectLoyaltyNavigator(parseDeepLinkActivity, loyaltyNavigator());
      // A new GetShowcaseUsecase over the shared REST showcase repository on each injection.
      ParseDeepLinkActivityMembersInjector.injectNavigationHelper(parseDeepLinkActivity,
          new showcase.GetShowcaseUsecase(showcaseRepositoryProvider.get()));
      ParseDeepLinkActivityMembersInjector.injectWebViewNavigator(parseDeepLinkActivity,
          new WebViewNavigatorImpl(ciceroneModule.provideRouter(cicerone)));
    }

    /** BaseFragmentActivity's Hilt base: the base's members and the analytics. */
    @Override
    public void injectActivity(BaseFragmentActivity instance) {
      injectBaseActivity(instance);
      // BaseFragmentActivity subclasses get the base members plus the shared analytics; the
      // bookshelf screens reach this method by a cast.
      AnalyticsMembersInjector.injectAnalytics(instance, evgenAnalyticsProvider.get());
    }

    @Override
    public void inject(Audio2ClearStorageActivity audio2ClearStorageActivity) {
      injectBaseActivity(audio2ClearStorageActivity);
      // A new clear-storage view model on each get(), over a new audio download store and a
      // progress source that builds the download tracker.
      ClearStorageActivityMembersInjector.injectProvider(audio2ClearStorageActivity,
          (Provider<Audio2ClearStorageViewModel>) () -> new Audio2ClearStorageViewModel(audiobookLocalStore(),
              downloadProgressSource()));
    }

    @Override
    public void inject(Audio2SettingsActivity audio2SettingsActivity) {
      injectBaseActivity(audio2SettingsActivity);
      // The settings view model's provider builds the download tracker on its first get(), through
      // downloadProgressSource().
      SettingsActivityMembersInjector.injectProvider(audio2SettingsActivity,
          (Provider<AudioSettingsViewModel>) () -> new AudioSettingsViewModel(downloadProgressSource()));
    }

    @Override
    public void inject(TestHacksActivity testHacksActivity) {
      injectBaseActivity(testHacksActivity);
      // The test screen gets the shared access levels, screen router, session and subscription
      // preferences, plus a new flags navigator, leak proxy and Xiva helper.
      TestHacksActivityMembersInjector.injectTestHacksDependency(testHacksActivity, accessLevelsManager());
      TestHacksActivityMembersInjector.injectTestHacksConfig(testHacksActivity, appScreenRouterProvider.get());
      TestHacksActivityMembersInjector.injectTestHacksLogger(testHacksActivity, new FlagsNavigatorImpl());
      TestHacksActivityMembersInjector.injectTestHacksState(testHacksActivity, new LeakCanaryProxyImpl(context()));
      TestHacksActivityMembersInjector.injectPreferencesProvider(testHacksActivity, sessionManagerProvider.get());
      TestHacksActivityMembersInjector.injectTestHacksHelper(testHacksActivity, subscriptionPreferences());
      TestHacksActivityMembersInjector.injectTestHacksRouter(testHacksActivity,
          new XivaHelper(context(), sessionManagerProvider.get(), xivaRepositoryProvider.get()));
    }

    @Override
    public void injectDalleRixActivity(DalleRixActivity dalleRixActivity) {
      injectBaseActivity(dalleRixActivity);
      DalleRixMembersInjector.injectShareManager(dalleRixActivity, shareDialogLauncherProvider.get());
    }

    @Override
    public void injectUpdateAppActivity(com.lanvivan.update.notifier.activity.UpdateAppActivity updateAppActivity) {
      injectBaseActivity(updateAppActivity);
      // UpdateAppActivity takes its two members by direct field assignment, not through a members
      // injector.
      updateAppActivity.appUpdateLinkProvider = new FlagsAppUpdateLinkProvider(flagsManagerProvider.get());
      updateAppActivity.analytics = evgenAnalyticsProvider.get();
    }

    /** The library language chooser: only the base's members; its view model comes from the map. */
    @Override
    public void injectLanguageChooserDialog(com.lanvivan.app.LanguageChooserDialog dialog) {
      injectBaseActivity(dialog);
    }

    /** The report screen: the base's members (its view model comes from the map). */
    @Override
    public void inject(CreateReportActivity createReportActivity) {
      injectBaseActivity(createReportActivity);
    }

    /** The series screen: the base's members, its view model's factory and the share launcher. */
    @Override
    public void injectSeriesActivity(com.lanvivan.app.series.SeriesActivity activity) {
      injectBaseActivity(activity);
      // A new factory for each injection; each call of the factory builds a new SeriesViewModel
      // for the uuid it is given.
      activity.seriesViewModelFactory = seriesViewModelFactory();
      activity.shareManager = shareDialogLauncherProvider.get();
    }

    /** The persons list screen: the base's members and the app's screens (its view model comes from the map). */
    @Override
    public void injectPersonListActivity(com.lanvivan.app.person.PersonListActivity activity) {
      injectBaseActivity(activity);
      activity.destinations = appScreenRouterProvider.get();
    }

    @Override
    public void injectExperimentsActivity(com.lanvivan.utils.test.experiments.ExperimentsActivity experimentsActivity) {
      injectBaseActivity(experimentsActivity);
      // The experiments manager is new per injection. Its repository reaches Apollo through the
      // outer component's method reference, since this code runs in the inner activity class.
      com.lanvivan.utils.test.experiments.ExperimentsActivity_MembersInjector.injectExperimentsManager(experimentsActivity,
          new com.lanvivan.core.domain.experiments.ExperimentsManager(
              new com.lanvivan.core.preferences.ExperimentsPreferences(context()),
              new com.lanvivan.core.data.repository.ExperimentsRepositoryImpl(DaggerLanvivanComponent.this::apolloClient),
              evgenAnalyticsProvider.get()));
    }

    /** The post editor has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void inject(CreatePostActivity createPostActivity) {
      injectBaseActivity(createPostActivity);
    }

    /** The new-bookshelf screen has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void injectActivity(CreateBookshelfActivity createBookshelfActivity) {
      injectBaseActivity(createBookshelfActivity);
    }

    /** The reader: AppModule binds the series follower and the bookshelf picker to their objects. */
    @Override
    public void inject(BookReader2Activity bookReader2Activity) {
      injectBaseActivity(bookReader2Activity);
      // The reader takes its members through setters. The series exit handler and the bookshelf
      // picker are Kotlin objects, passed as their INSTANCE.
      bookReader2Activity.setSubscriptionManager(subscriptionManagerProvider.get());
      bookReader2Activity.setFollowSeriesHelper(SeriesExitHandler.INSTANCE);
      bookReader2Activity.setShareManager(shareDialogLauncherProvider.get());
      bookReader2Activity.setDestinations(appScreenRouterProvider.get());
      bookReader2Activity.setAddBookshelfDialogBuilder(BookshelfPickerSheet.INSTANCE);
      bookReader2Activity.setAnalytics(evgenAnalyticsProvider.get());
    }

    @Override
    public void injectBlocknoteActivity(BlocknoteActivity blocknoteActivity) {
      injectBaseActivity(blocknoteActivity);
      com.lanvivan.feature.reader2.feature.blocknote.BlocknoteActivityMembersInjector.injectDestinations(blocknoteActivity,
          appScreenRouterProvider.get());
      com.lanvivan.feature.reader2.feature.blocknote.BlocknoteActivityMembersInjector.injectShareManager(blocknoteActivity,
          shareDialogLauncherProvider.get());
    }

    /** My mixed books has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void inject(MyMixedBooksListActivity myMixedBooksListActivity) {
      injectBaseActivity(myMixedBooksListActivity);
    }

    /** The Plus stories screen has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void injectObreNiaActivity(ObreNiaActivity obreNiaActivity) {
      injectBaseActivity(obreNiaActivity);
    }

    /** The subscription home screen: the SDK stand-in (NoUserPlusHomeSdk) builds its home container. */
    @Override
    public void injectInto(PlusHomeActivity plusHomeActivity) {
      injectBaseActivity(plusHomeActivity);
      // A new component factory over a new NoUserPlusHomeSdk and an anonymous PaymentMethodsFacade
      // that overrides nothing, so it runs on that interface's default methods.
      PlusHomeMembersInjector.injectPlusHomeDependency(plusHomeActivity,
          new PlusHomeSdkComponentFactory(new NoUserPlusHomeSdk(), new PaymentMethodsFacade() {}));
    }

    /** The chat recovery screen uses the base's router; its own members come from its view model. */
    @Override
    public void injectActivity(ChatRecoveryActivity chatRecoveryActivity) {
      injectBaseActivity(chatRecoveryActivity);
    }

    /** The note editor has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void injectEditNoteActivity(EditNoteActivity editNoteActivity) {
      injectBaseActivity(editNoteActivity);
    }

    /**
     * The paywall: the base's members, the analytics, the app's destinations and the payment UI provider (its
     * members injector's setter names don't match the fields they set).
     */
    @Override
    public void inject(PlusPaywallActivity activity) {
      injectBaseActivity(activity);
      PaywallActivityMembersInjector.injectAnalytics(activity, evgenAnalyticsProvider.get());
      PaywallActivityMembersInjector.injectAppConfig(activity, appScreenRouterProvider.get());
      // The paywall gets the graph's one payment UI provider.
      PaywallActivityMembersInjector.injectUserSession(activity, belveRenUIProvider.get());
    }

    /** The offline settings have no members of their own beyond the base's; the view model comes from the map. */
    @Override
    public void inject(DraroTroActivity draroTroActivity) {
      injectBaseActivity(draroTroActivity);
    }

    /** The impressions list: the share dialog; its view model comes from the map. */
    @Override
    public void injectImpressionsListActivity(ImpressionsListActivity impressionsListActivity) {
      injectBaseActivity(impressionsListActivity);
      ImpressionsListActivityMembersInjector.injectShareManager(impressionsListActivity, shareDialogLauncherProvider.get());
    }

    /** The comic's end screen: the share dialog and the URL builder; its view model comes from the map. */
    @Override
    public void injectCalteLinContentActivity(CalteLinContentActivity calteLinContentActivity) {
      injectBaseActivity(calteLinContentActivity);
      CalteLinContentActivityMembersInjector.injectShareManager(calteLinContentActivity, shareDialogLauncherProvider.get());
      // A new URL builder per injection.
      CalteLinContentActivityMembersInjector.injectInjectedFactory(calteLinContentActivity, urlBuilder());
    }

    /** One impression with its comments: the share dialog; its view model comes from the map. */
    @Override
    public void inject(ImpressionActivity impressionActivity) {
      injectBaseActivity(impressionActivity);
      ImpressionActivityMembersInjector.injectDependency(impressionActivity, shareDialogLauncherProvider.get());
    }

    /** A user's books has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void inject(UserMixedBooksListActivity userMixedBooksListActivity) {
      injectBaseActivity(userMixedBooksListActivity);
    }

    /** The user screen has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void injectUserActivity(com.lanvivan.app.users.UserActivity userActivity) {
      injectBaseActivity(userActivity);
    }

    /** The users list has no members of its own beyond the base's; its fragment takes its view model's factory. */
    @Override
    public void injectUsersListActivity(com.lanvivan.app.users.UsersListActivity usersListActivity) {
      injectBaseActivity(usersListActivity);
    }

    /** The recap screen: the base's members, the analytics and the mini panel's shared controller. */
    @Override
    public void inject(com.lanvivan.recap.impl.presentation.RecapActivity recapActivity) {
      injectBaseActivity(recapActivity);
      // The recap screen gets the shared analytics and the mini panel's shared controller.
      com.lanvivan.recap.impl.presentation.RecapActivityMembersInjector.injectAnalytics(recapActivity,
          evgenAnalyticsProvider.get());
      com.lanvivan.recap.impl.presentation.RecapActivityMembersInjector.injectFlags(recapActivity,
          miniPanelSharedControllerProvider.get());
    }

    /** The bookshelf screen's host: BaseFragmentActivity's members and the bookshelf graph over the book graph. */
    @Override
    public void inject(BookshelfActivity2 bookshelfActivity) {
      // The cast fixes Java's overload choice on injectActivity(BaseFragmentActivity), which adds
      // the analytics to the base members.
      injectActivity((BaseFragmentActivity) bookshelfActivity);
      WrappedActivityMembersInjector.injectBookshelfGraph(bookshelfActivity,
          new app.bookshelf.nav.BookshelfScreenFactory(new app.book.fragments.FragmentFactory()));
    }

    /** One bookshelf by uuid or object: BaseFragmentActivity's members and the bookshelf graph over the book graph. */
    @Override
    public void inject(BookshelfActivity bookshelfActivity) {
      // Same cast as for the other bookshelf screen, so both get the base members and the
      // analytics.
      injectActivity((BaseFragmentActivity) bookshelfActivity);
      BookshelfActivityMembersInjector.injectBookshelfGraph(bookshelfActivity,
          new app.bookshelf.nav.BookshelfScreenFactory(new app.book.fragments.FragmentFactory()));
    }

    /** The search screen (the router's search): the base's members and the search tab's graph. */
    @Override
    public void injectSearch2Activity(com.lanvivan.feature.search.ui.Search2Activity search2Activity) {
      injectBaseActivity(search2Activity);
      // A new search graph per injection.
      com.lanvivan.feature.search.ui.Search2ActivityMembersInjector.injectFactory(search2Activity, searchGraph());
    }

    /** The screen a resolved deep link opens in: the base's members and the deep-link handler. */
    @Override
    public void inject(com.lanvivan.app.deeplink.DeepLinkContainerFragmentActivity deepLinkActivity) {
      injectBaseActivity(deepLinkActivity);
      // A new deep-link handler per injection, built like the one on the deep-link parsing screen.
      com.lanvivan.app.deeplink.DeepLinkActivityMembersInjector.injectRouter(deepLinkActivity, deepLinkHandler());
    }

    /** A list of series: the book cards' base members and the series graph. */
    @Override
    public void inject(com.lanvivan.app.series.SeriesListActivity seriesListActivity) {
      injectBaseActivity(seriesListActivity);
      com.lanvivan.app.series.SeriesListActivityMembersInjector.injectTracker(seriesListActivity,
          new app.series.navigation.SeriesScreenFactory());
    }

    /** The follow-series question has no members of its own beyond the base's; its view model comes from the map. */
    @Override
    public void inject(com.lanvivan.app.series.FollowSeriesActivity followSeriesActivity) {
      injectBaseActivity(followSeriesActivity);
    }

    /** The upload of a shared book file or link: the base's members; its view model comes from the map. */
    @Override
    public void inject(com.lanvivan.app.UploadBookActivity uploadBookActivity) {
      injectBaseActivity(uploadBookActivity);
    }

    /** The child-mode screen: its passport launcher registers on the activity, as on the welcome screen. */
    @Override
    public void inject(com.lanvivan.child.impl.presentation.ChildActivity childActivity) {
      // This screen skips injectBaseActivity, so it gets no router or launch tracker from here:
      // only a login manager whose launcher is tied to this activity and its lifecycle scope, over
      // the shared session.
      com.lanvivan.child.impl.presentation.ChildActivityMembersInjector.injectPassport(childActivity, new PassportAuthManager(
          WelcomePassportFactory.providePassportApi(passportApiProvider.get(), childActivity,
              LifecycleOwnerKt.getLifecycleScope(childActivity)),
          sessionManagerProvider.get()));
    }

    /** The speaker's screen: the base's members; its view model comes from the map. */
    @Override
    public void injectMeldedorActivity(com.lanvivan.meldedor.ui.MeldedorActivity meldedorActivity) {
      injectBaseActivity(meldedorActivity);
    }

    /** The audiobook's player: the base's members and the share launcher; its view model comes from the map. */
    @Override
    public void inject(com.lanvivan.app.audio2.ui.Player2Activity player2Activity) {
      injectBaseActivity(player2Activity);
      // The player gets the shared share launcher.
      com.lanvivan.app.audio2.ui.Player2ActivityMembersInjector.injectPlayerDependency(player2Activity,
          shareDialogLauncherProvider.get());
    }

    /** A CRM communication screen: the base's members and the app's screens as its navigation. */
    @Override
    public void injectActivity(com.lanvivan.feature.crmCommunication.presentation.activity.CrmCommunicationActivity activity) {
      injectBaseActivity(activity);
      // The CRM screen's navigation is the app's one screen router.
      com.lanvivan.feature.crmCommunication.presentation.activity.CrmCommunicationActivityMembersInjector.injectFactory(activity,
          appScreenRouterProvider.get());
    }

    /** The support chat that a chat notification opens: the base's members and the app's one messaging facade. */
    @Override
    public void injectActivity(com.lanvivan.messenger.MessengerActivity activity) {
      injectBaseActivity(activity);
      // One messaging facade for the graph; the messenger screen, the push service, the main
      // screen's view model and the profile view model all read it.
      com.lanvivan.messenger.MessengerMembersInjector.injectSdk(activity, messengerFacadeProvider.get());
    }

    /** A BaseActivity's own Hilt base (HiltActivityBase) injects through this when no subclass base does. */
    @Override
    public void injectBaseActivity(BaseActivity instance) {
      // Every BaseActivity gets the router and navigator holder of the one Cicerone, so commands
      // sent from any activity reach the same router; the holder is where the visible activity
      // sets its navigator.
      ActivityMembersInjector.injectSettings(instance, ciceroneModule.provideRouter(cicerone));
      ActivityMembersInjector.injectSessionStore(instance, ciceroneModule.provideNavigatorHolder(cicerone));
      // A new launch tracker per activity, over the shared session.
      ActivityMembersInjector.injectPlaybackController(instance, new AppLaunchTracker(sessionManagerProvider.get()));
      ActivityMembersInjector.injectCoordinator(instance, new BaseActivityDestinationsImpl());
      // A new mini-panel factory per activity. It shares the panel controller, the audio player
      // and the connection-type holder. Building it also builds a change-state interactor with
      // three new download use cases, so each activity injection builds those anew.
      ActivityMembersInjector.injectPresenterFactory(instance, new com.lanvivan.app.audio2.ui.minipanel.MiniPanelFactoryImpl(
          evgenAnalyticsProvider.get(), changeBookStateInteractor(), ciceroneModule.provideRouter(cicerone),
          appScreenRouterProvider.get(), miniPanelSharedControllerProvider.get(), audioPlayerProvider.get(),
          playerConnectionTypeHolderProvider.get(), getSerialEpisodeUsecase(), flagsManagerProvider.get(),
          graphqlAvailabilityChecker(), contentAccessProvider.get()));
    }
  }

  /** The view models the Hilt factory may create, keyed by class; each maps to its provider. */
  private Map<Class<?>, Boolean> viewModelKeys() {
    // A new map on each call: the keys of both view-model maps, each mapped to true.
    Map<Class<?>, Boolean> keys = new HashMap<>();
    // viewModelProviders(null, null) only supplies keys here. Its lambdas capture the nulls but
    // are never called, so no view model is made and no SavedStateHandle is needed.
    for (Class<?> key : viewModelProviders(null, null).keySet()) {
      keys.put(key, true);
    }
    // A class present in both maps keeps a single entry, since a HashMap holds each key once.
    for (Class<?> key : assistedViewModelFactories().keySet()) {
      keys.put(key, true);
    }
    return keys;
  }

  /**
   * The assisted factories of the view models that take arguments from their screens (hiltViewModel's creation
   * callback), keyed by view-model class: the child-mode flow's pin, age and settings steps, the recap flow's steps and
   * the CRM web page.
   */
  private Map<Class<?>, Object> assistedViewModelFactories() {
    // A new map on each call. Each factory builds its view model from what the screen passes, plus
    // the shared child-mode controller, session, Apollo client or analytics.
    Map<Class<?>, Object> factories = new HashMap<>();
    // The pin step works on the shared child-mode controller, together with the screen's
    // parameters and the flow's view model.
    factories.put(child.age.ChildPinViewModel.class,
        (child.age.ChildPinViewModel.ChildPinViewModelFactory) (params, flowViewModel) ->
            new child.age.ChildPinViewModel(childModeRepositoryProvider.get(), params, flowViewModel));
    // This pin variant also takes the session manager, and from the screen a sign-in UI wrapper
    // and a callback that ends the flow.
    factories.put(app.di.modules2.ChildModePinViewModel.class,
        (app.di.modules2.ChildModePinViewModel.Factory) (params, passportUiWrapper, flowViewModel, onFinishFlow) ->
            new app.di.modules2.ChildModePinViewModel(childModeRepositoryProvider.get(), sessionManagerProvider.get(),
                params, passportUiWrapper, flowViewModel, onFinishFlow));
    factories.put(app.di6.ChildModeSettingsViewModel.class,
        (app.di6.ChildModeSettingsViewModel.ChildModeViewModelFactory) flowViewModel ->
            new app.di6.ChildModeSettingsViewModel(childModeRepositoryProvider.get(), flowViewModel));
    // The recap flow's recap and feedback steps (RecapScreen, RecapFeedbackScreen) over the flow's view model.
    factories.put(com.lanvivan.recap.impl.presentation.recap.RecapViewModel.class,
        (com.lanvivan.recap.impl.presentation.recap.RecapViewModel.Factory) (flowViewModel, recapBook, bookProgress) ->
            new com.lanvivan.recap.impl.presentation.recap.RecapViewModel(new app.cfi.data.RecapRepositoryImpl(apolloClient()),
                evgenAnalyticsProvider.get(), flagsManagerProvider.get(), flowViewModel, recapBook, bookProgress));
    // The recap and feedback steps each get a new RecapRepositoryImpl over the shared Apollo
    // client.
    factories.put(com.lanvivan.recap.impl.presentation.feedback.RecapFeedbackViewModel.class,
        (com.lanvivan.recap.impl.presentation.feedback.RecapFeedbackViewModel.Factory) flowViewModel ->
            new com.lanvivan.recap.impl.presentation.feedback.RecapFeedbackViewModel(
                new app.cfi.data.RecapRepositoryImpl(apolloClient()), evgenAnalyticsProvider.get(), flowViewModel));
    // A CRM communication shown as a web page, over its screen's view model.
    factories.put(com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmWebViewViewModel.class,
        (com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmWebViewViewModel.Factory) (communication, crmViewModel) ->
            new com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmWebViewViewModel(communication, crmViewModel,
                passportAuthorizer()));
    return factories;
  }

  /** The comics reader's view model. */
  private com.lanvivan.app.comics.ComicsViewModel comicsViewModel(SavedStateHandle savedStateHandle) {
    // The comic repository is read once and passed to each comic use case below; they all hold the
    // one singleton.
    ComicbookRepository comicbookRepository = comicbookRepositoryProvider.get();
    // Each downloadUsecase() call below builds a separate download use case. The viewing sender
    // and the view model both get singletonScope, not a view-model scope.
    return new com.lanvivan.app.comics.ComicsViewModel(
        new com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase(comicbookRepository, AndroidSchedulers.mainThread(), Schedulers.io()),
        comicbookFilesUsecase(),
        new com.lanvivan.core.domain.usecase.comicbook.SaveComicbookProgressUsecase(comicbookRepository, syncedClock(),
            AndroidSchedulers.mainThread(), Schedulers.io()),
        new AddComicbookUsecase(comicbookRepository, new BookAddedTracker(), downloadUsecase(), childModeRepositoryProvider.get(),
            new BookEvents(), Schedulers.io(), Schedulers.io()),
        downloadUsecase(),
        new com.lanvivan.core.domain.usecase.comicbook.ChangeComicbookStateUsecase(comicbookRepository, downloadUsecase(),
            new BookEvents(), syncedClock(), Schedulers.io(), Schedulers.io()),
        new com.lanvivan.core.domain.usecase.comicbook.RemoveComicbookUsecase(comicbookRepository, downloadUsecase(),
            new BookEvents(), Schedulers.io(), Schedulers.io()),
        new app.progress.ComicProgressSaver(viewingProgressSyncProvider.get(), syncedClock()),
        subscriptionManagerProvider.get(),
        new imageloader.ComicsImageDownloaderFactory(context(), okHttpClientBuilderProvider.get(), encryptedFileManagerProvider.get()),
        new com.lanvivan.core.domain.usecase.comicbook.GetLocalComicbookImageUseCase(comicbookRepository),
        encryptedFileManagerProvider.get(),
        evgenAnalyticsProvider.get(),
        ciceroneModule.provideRouter(cicerone),
        appScreenRouterProvider.get(),
        new GetComicbooksUsecase(comicbookRepository, AndroidSchedulers.mainThread(), Schedulers.io()),
        contentAccessProvider.get(),
        childModeRepositoryProvider.get(),
        flagsManagerProvider.get(),
        context(),
        new com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase(seriesRepositoryProvider.get(), AndroidSchedulers.mainThread(),
            Schedulers.io(), new com.lanvivan.core.data.cache2.UuidItemCache()),
        getImpressionsUsecase(),
        privacySettingsUsecase(),
        savedStateHandle,
        analyticsEventReporter(),
        miniPanelSharedControllerProvider.get(),
        new com.lanvivan.app.comics.ComicsManagerWrapper(new app.timespent.ActiveTimeTracker(elapsedRealtimeProvider, AppAnalytics.INSTANCE)),
        new reader.viewing.ViewingProgressSender(viewingProgressSyncProvider.get(), flagsManagerProvider.get(), singletonScope),
        singletonScope,
        readingSessionManagerProvider.get());
  }

  /** The server-synced clock (device time plus the NTP offset while NTP_SYNC is on). */
  private app.sync.SyncedTimeProvider syncedClock() {
    // A new clock on each call with its own offset holder and logger, over the shared preferences
    // store, so every clock reads the offset the NTP worker last saved there.
    return new app.sync.SyncedTimeProvider(new SyncedTimeOffsetHolder(new PrefsTimeOffsetStore(prefsRepositoryProvider.get()),
        new SyncedTimeLogger(new HistogramManager())), flagsManagerProvider.get());
  }

  /** A scope of the app's lifetime: work that must outlive a screen (the last viewing's save on close). */
  private final kotlinx.coroutines.CoroutineScope singletonScope = kotlinx.coroutines.CoroutineScopeKt.MainScope();

  /**
   * A new map on each call. Each entry is a lambda that builds a new view model when called,
   * capturing this call's SavedStateHandle and ViewModelLifecycle. ViewModelCImpl calls this with
   * its own pair.
   */
  private Map<Class<?>, Provider<ViewModel>> viewModelProviders(SavedStateHandle savedStateHandle,
      ViewModelLifecycle viewModelLifecycle) {
    // At most one provider per class: a second put for the same class would replace the first.
    Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
    // The speaker's screen: the app's one speaker session, its album and playlist, and the player screen.
    providers.put(com.lanvivan.meldedor.ui.MeldedorViewModel.class, () -> new com.lanvivan.meldedor.ui.MeldedorViewModel(
        meldedorPlayerControllerProvider.get(), ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(),
        new com.lanvivan.core.domain.usecase.audiobook.GetMusicAlbumUsecase(new com.lanvivan.core.data.room.repository.MusicAlbumRepository(
            new app.di.modules.MusicAlbumModule().provideMusicAlbumRestApi(retrofitBuilderProvider.get()))),
        new AudiobookRepository2(new PlaylistRepository(audiobookRemoteStore(), audio2FilesStoreProvider.get()),
            subscriptionManagerProvider.get()),
        flagsManagerProvider.get(), new AudioAnalytics(), meldedorPlayerControllerProvider.get(), savedStateHandle));
    // The audiobook's player (Player2Activity and its car-mode card).
    providers.put(com.lanvivan.app.audio2.ui.PlayerViewModel.class, () -> new com.lanvivan.app.audio2.ui.PlayerViewModel(
        audioSessionManagerProvider.get(), getImpressionsUsecase(),
        new AudiobookUseCase(audiobookRepository(), new BookAddedTracker(), downloadUsecase(),
            childModeRepositoryProvider.get(), new BookEvents()),
        new com.lanvivan.core.domain.usecase.audiobook.RemoveAudiobookUsecase(audiobookRepository(), downloadUsecase(),
            new BookEvents()),
        new com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase(audiobookRepository(),
            AndroidSchedulers.mainThread(), Schedulers.io()),
        new com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase(audiobookRepository(),
            downloadUsecase(), childModeRepositoryProvider.get(), new BookEvents()),
        audiobookLocalStore(), downloadTrackerProvider.get(), audiobookRepository2(), subscriptionManagerProvider.get(),
        new com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase(seriesRepositoryProvider.get(),
            AndroidSchedulers.mainThread(), Schedulers.io(), new com.lanvivan.core.data.cache2.UuidItemCache()),
        privacySettingsUsecase(), new com.lanvivan.core.domain.usecase.audiobook.SaveAudiobookUsecase(audiobookRepository()),
        evgenAnalyticsProvider.get(), new app.analytics.di.EventTracker(), savedStateHandle, brisaRenManager(),
        new app.features.GetFeatureToggleUsecase(featuresRepositoryProvider.get()),
        new com.lanvivan.core.domain.usecase.audiobook.GetMusicAlbumUsecase(new com.lanvivan.core.data.room.repository.MusicAlbumRepository(
            new app.di.modules.MusicAlbumModule().provideMusicAlbumRestApi(retrofitBuilderProvider.get()))),
        analyticsEventReporter(), meldedorPlayerControllerProvider.get(), ciceroneModule.provideRouter(cicerone),
        appScreenRouterProvider.get(), flagsManagerProvider.get(), meldedorPlayerControllerProvider.get(),
        miniPanelSharedControllerProvider.get(), deviceLimitBackgroundManager(),
        com.lanvivan.core.storage.preferences.PlayerPreferences.INSTANCE, contentAccessProvider.get(),
        new recap.navigation.RecapLauncherImpl(evgenAnalyticsProvider.get())));
    // The child-mode flow's view model, shared by its steps: the child mode settings and their analytics.
    providers.put(com.lanvivan.child.impl.presentation.ChildModeViewModel.class,
        () -> new com.lanvivan.child.impl.presentation.ChildModeViewModel(childModeRepositoryProvider.get(),
            new DalteTiaAnalytics(evgenAnalyticsProvider.get())));
    // The launch view model gets the shared subscription manager and init-uuid migration, plus a
    // new storage migrator; the welcome and storage migration view models hold the same migration
    // object.
    providers.put(LaunchViewModel.class, () -> new LaunchViewModel(subscriptionManagerProvider.get(),
        getBooksUsecase(), storageMigrator(), initUuidMigration()));
    providers.put(com.lanvivan.feature.loyalty.impl.presentation.screen.LoyaltyViewModel.class,
        () -> new com.lanvivan.feature.loyalty.impl.presentation.screen.LoyaltyViewModel(ciceroneModule.provideRouter(cicerone),
            flagsManagerProvider.get(), savedStateHandle));
    // The statistics view model's repository and view model each get their own SystemClock2.
    providers.put(com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.DetailedStatisticsViewModel.class,
        () -> new com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.DetailedStatisticsViewModel(
            new com.lanvivan.feature.loyalty.impl.data.LoyaltyStreakRepository(apolloClient(), new SystemClock2()),
            new com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.StatisticsAnalytics(evgenAnalyticsProvider.get()),
            new SystemClock2()));
    // A new achievements data source per view model; avatar URLs read the endpoint through the
    // Lanvivan method reference at each use.
    providers.put(com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementsViewModel.class,
        () -> new com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementsViewModel(
            new com.lanvivan.feature.loyalty.impl.data.AchievementsRemoteDataSource(apolloClient(),
                new com.lanvivan.feature.loyalty.impl.data.AvatarUrlBuilder(Lanvivan.Companion::getCurrentEndpoint),
                new SystemClock2()),
            flagsManagerProvider.get(), com.lanvivan.core.storage.preferences.base.Preferences.INSTANCE, loyaltyNavigator(),
            new com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementsAnalyticsTracker(
                evgenAnalyticsProvider.get(), new app.visibility.ImpressionGate())));
    // The achievements section screen: the same data source and tracker as the achievements screen.
    providers.put(com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.AchievementSectionViewModel.class,
        () -> new com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.AchievementSectionViewModel(
            savedStateHandle,
            new com.lanvivan.feature.loyalty.impl.data.AchievementsRemoteDataSource(apolloClient(),
                new com.lanvivan.feature.loyalty.impl.data.AvatarUrlBuilder(Lanvivan.Companion::getCurrentEndpoint),
                new SystemClock2()),
            ciceroneModule.provideRouter(cicerone), loyaltyNavigator(),
            new com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementsAnalyticsTracker(
                evgenAnalyticsProvider.get(), new app.visibility.ImpressionGate())));
    // One achievement's web page (AchievementWebViewActivity): its links open through the app's router.
    providers.put(com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.AchievementWebViewViewModel.class,
        () -> new com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.AchievementWebViewViewModel(
            savedStateHandle, urlBuilder(), passportAuthorizer(),
            appScreenRouterProvider.get(), ciceroneModule.provideRouter(cicerone), shareDialogLauncherProvider.get(),
            new com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.AchievementWebviewAnalytics(
                evgenAnalyticsProvider.get())));
    // The reading goal (the loyalty GOAL tab, and another user's goal in OtherUserGoalActivity).
    providers.put(com.lanvivan.feature.loyalty.impl.presentation.screen.goal.GoalViewModel.class,
        () -> new com.lanvivan.feature.loyalty.impl.presentation.screen.goal.GoalViewModel(
            new com.lanvivan.feature.loyalty.impl.data.LoyaltyGoalRepository(apolloClient(), new SystemClock2()),
            getSnippetListComponent(), ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(),
            savedStateHandle, shareDialogLauncherProvider.get(), sessionManagerProvider.get(), getUsersUsecase(),
            new com.lanvivan.feature.loyalty.impl.presentation.screen.goal.GoalAnalyticsTracker(evgenAnalyticsProvider.get(),
                context()),
            new BookEvents(), new SystemClock2()));
    // The app's web view screen (WebViewActivity, opened by WebViewNavigatorImpl): its app links open through the router.
    providers.put(com.lanvivan.feature.webview.impl.WebViewViewModel.class,
        () -> new com.lanvivan.feature.webview.impl.WebViewViewModel(savedStateHandle,
            passportAuthorizer(), appScreenRouterProvider.get(),
            ciceroneModule.provideRouter(cicerone), shareDialogLauncherProvider.get(),
            new com.lanvivan.feature.webview.impl.WebViewAnalytics(evgenAnalyticsProvider.get()), context(),
            new AppLanguageProvider(context()), flagsManagerProvider.get(),
            new WebViewNavigatorImpl(ciceroneModule.provideRouter(cicerone)), accessLevelsManager()));
    // The readers' and the player's CRM banner (ReaderPlayerBanner): the battery state, the CRM communications and the
    // banners' click handler, in the view model's scope.
    providers.put(com.lanvivan.feature.reader2.banner.BannerViewModel.class, () -> {
      EvgenAnalytics evgen = evgenAnalyticsProvider.get();
      // The banner's click handler runs its analytics in a scope from the view model's lifecycle,
      // so that work stops with the view model.
      return new com.lanvivan.feature.reader2.banner.BannerViewModel(
          new battery.BatteryMonitor(context(), flagsManagerProvider.get(), contentAccessProvider.get(), AppAnalytics.INSTANCE),
          crmCommunicationLoader(), flagsManagerProvider.get(),
          crmClickHandler(new app.di3.ViewModelScopeModule().provideViewModelScope(viewModelLifecycle), evgen,
              ciceroneModule.provideRouter(cicerone)),
          new crm.reporting.EvgenCrmReporter(evgen, context()),
          new CrmCommunicationFeedbackManagerImpl(new ApolloGraphqlClient(apolloClient())), AppAnalytics.INSTANCE);
    });
    // A CRM communication's screen (CrmCommunicationActivity, opened by the router's openCrmCommunication).
    providers.put(com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel.class,
        () -> crmCommunicationViewModel(savedStateHandle, viewModelLifecycle));
    // The deep-link payment screen, on the unpaid stand-ins like the paywall.
    providers.put(com.lanvivan.feature.paywall.ui.deeplink.DeepLinkPaymentViewModel.class,
        () -> new com.lanvivan.feature.paywall.ui.deeplink.DeepLinkPaymentViewModel(new UnpaidPaymentLauncher(),
            new UnpaidOfferManager(), ciceroneModule.provideRouter(cicerone), evgenAnalyticsProvider.get(),
            belveRenUIProvider.get(), savedStateHandle));
    // The comics view model keeps its own builder method, which needs only the SavedStateHandle.
    providers.put(com.lanvivan.app.comics.ComicsViewModel.class, () -> comicsViewModel(savedStateHandle));
    // The author view model builds two new works repositories with a lazy author repository, as
    // authorRepositoryProvider does, but as separate objects.
    providers.put(com.lanvivan.app.author.AuthorViewModel.class, () -> new com.lanvivan.app.author.AuthorViewModel(
        addToLibraryUsecaseProvider.get(), downloadUsecase(), getSerialEpisodeUsecase(),
        new app.usecase3.FollowingPersonsUsecase(new com.lanvivan.core.data.repository.ApolloDataSource(apolloClient())),
        new contributor.ContributorLoader(authorRepositoryProvider.get(),
            new AuthorWorksRepository(apolloClient(), DoubleCheck.lazy(this.authorRepositoryProvider)),
            new AuthorWorksRepository2(apolloClient(), DoubleCheck.lazy(this.authorRepositoryProvider)),
            graphqlAvailabilityChecker()),
        new person.list.PersonAnalyticsHelper(evgenAnalyticsProvider.get()),
        new com.lanvivan.utils.NotificationSettingsHelper(context()), ciceroneModule.provideRouter(cicerone),
        new com.lanvivan.app.author.AuthorListDestinations(), new app.browser.BrowserOpener(context()),
        new app.platform.IntentResolver(context()), new app.series.navigation.SeriesScreenFactory(),
        new com.lanvivan.app.author.AuthorScreenFactory(new app.book.fragments.FragmentFactory()), savedStateHandle));
    providers.put(com.lanvivan.reader.comics.ui.ComicsReaderViewModel.class,
        () -> new com.lanvivan.reader.comics.ui.ComicsReaderViewModel(savedStateHandle));
    // The reader view model needs both the handle and the lifecycle; its method wires the view
    // model into its own logger.
    providers.put(BookReader2ViewModel.class, () -> bookReader2ViewModel(savedStateHandle, viewModelLifecycle));
    // The chat recovery view model shares the screen router and the analytics.
    providers.put(ChatRecoveryViewModel.class, () -> new ChatRecoveryViewModel(profileSettingsUsecase(),
        appScreenRouterProvider.get(), evgenAnalyticsProvider.get()));
    providers.put(app.dallerix.DalleRixViewModel.class, () -> new app.dallerix.DalleRixViewModel(savedStateHandle));
    providers.put(com.lanvivan.app.viewmodels.common.GoodNewsActivityViewModel.class,
        () -> new com.lanvivan.app.viewmodels.common.GoodNewsActivityViewModel(specialOfferUsecaseProvider.get(), savedStateHandle));
    providers.put(com.lanvivan.app.presenters.quote.QuotePresenter.class,
        () -> new com.lanvivan.app.presenters.quote.QuotePresenter(saveQuoteUsecase()));
    providers.put(com.lanvivan.app.viewmodels.onboarding.OnboardingViewModel.class, () -> {
      // The onboarding API comes from building a Retrofit from the shared builder; the three use
      // cases below share that one API object.
      com.lanvivan.core.data.remote.rest.OnboardingRestApi onboardingApi = retrofitBuilderProvider.get().build()
          .create(com.lanvivan.core.data.remote.rest.OnboardingRestApi.class);
      return new com.lanvivan.app.viewmodels.onboarding.OnboardingViewModel(
          new usecases.GetOnboardingTopicsUsecase(onboardingApi, AndroidSchedulers.mainThread(), Schedulers.io()),
          new usecases.GetOnboardingBooksUsecase(onboardingApi, AndroidSchedulers.mainThread(), Schedulers.io()),
          new usecases.SendSelectedBooksUsecase(onboardingApi, AndroidSchedulers.mainThread(), Schedulers.io()));
    });
    providers.put(com.lanvivan.app.share.ShareBookViewModel.class, () -> new com.lanvivan.app.share.ShareBookViewModel(
        new com.lanvivan.core.domain.usecase.search.SearchUseCase(searchRepository()), savedStateHandle));
    providers.put(app.viewmodel.launch.ReportProblemViewModel.class,
        () -> new app.viewmodel.launch.ReportProblemViewModel(createReportUsecase()));
    providers.put(app.viewmodel.launch.LanguageChooserViewModel.class, () -> new app.viewmodel.launch.LanguageChooserViewModel(
        new app.usecase3.GetLibraryLanguagesUsecase(userSettingsRepositoryProvider.get(), rx.schedulers.Schedulers.io(), rx.schedulers.Schedulers.io()),
        new app.usecase3.ChangeLibraryLanguageUsecase(userSettingsRepositoryProvider.get(), rx.schedulers.Schedulers.io(), rx.schedulers.Schedulers.io()),
        getUserContextUsecase()));
    providers.put(com.lanvivan.app.viewmodels.topicschooser.TopicsChooserViewModel.class,
        () -> new com.lanvivan.app.viewmodels.topicschooser.TopicsChooserViewModel(savedStateHandle));
    // The welcome view model holds the shared session, subscription manager and init-uuid
    // migration; its language use case builds a new REST API of its own.
    providers.put(WelcomeViewModel.class, () -> new WelcomeViewModel(
        new CacheFeatureToggleUsecase(featuresRepositoryProvider.get(), Schedulers.io()),
        new AppLanguageUseCase(new WelcomeRemoteDataSource(new AuthModule().provideWelcomeApi(retrofitBuilderProvider.get())),
            new AppLanguageProvider(context())),
        sessionManagerProvider.get(),
        profileSettingsUsecase(),
        syncStatusUsecase(),
        subscriptionManagerProvider.get(),
        evgenAnalyticsProvider.get(),
        ciceroneModule.provideRouter(cicerone),
        appScreenRouterProvider.get(),
        analyticsEventReporter(),
        initUuidMigration()));
    // The paywall gets the shared session, subscription manager and access levels, new offer and
    // payment-launcher objects, and a PaywallAvailability over the subscription manager, the
    // feature toggles and the flags.
    providers.put(PlusPaywallViewModel.class, () -> new PlusPaywallViewModel(
        new AppLanguageUseCase(new WelcomeRemoteDataSource(new AuthModule().provideWelcomeApi(retrofitBuilderProvider.get())),
            new AppLanguageProvider(context())),
        passportAuthorizer(), sessionManagerProvider.get(),
        subscriptionManagerProvider.get(), accessLevelsManager(), new UnpaidOfferManager(), new UnpaidPaymentLauncher(),
        new PaywallAvailability(subscriptionManagerProvider.get(),
            new app.features.GetFeatureToggleUsecase(featuresRepositoryProvider.get()), flagsManagerProvider.get()),
        savedStateHandle));
    // The marathon view model gets a new authorizer and the shared access levels.
    providers.put(MarathonViewModel.class, () -> new MarathonViewModel(
        passportAuthorizer(), accessLevelsManager(),
        evgenAnalyticsProvider.get(), savedStateHandle));
    // The night-mode view model gets the shared night-mode manager, sun calendar and geocoder.
    providers.put(ReaderNightModeViewModel.class, () -> new ReaderNightModeViewModel(context(),
        nightModeManagerProvider.get(), sunCalendarSourceProvider.get(), geocoderProvider.get()));
    // The storage migration view model holds the same init-uuid migration as the launch and
    // welcome view models.
    providers.put(StorageMigrationViewModel.class, () -> new StorageMigrationViewModel(storageMigrator(), initUuidMigration()));
    providers.put(app.books3.UploadBookViewModel.class, () -> new app.books3.UploadBookViewModel(
        new UploadBookUsecase(bookRepositoryProvider.get(), Schedulers.io(), Schedulers.io())));
    providers.put(com.lanvivan.app.viewmodels.series.FollowSeriesViewModel.class,
        () -> new com.lanvivan.app.viewmodels.series.FollowSeriesViewModel(
            new com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase(seriesRepositoryProvider.get(),
                AndroidSchedulers.mainThread(), Schedulers.io(), new com.lanvivan.core.data.cache2.UuidItemCache()),
            savedStateHandle));
    providers.put(com.lanvivan.app.viewmodels.settings.PushSettingsViewModel.class,
        () -> new com.lanvivan.app.viewmodels.settings.PushSettingsViewModel(new app.pushsettings.PushSettingsUseCase(
            prefsRepositoryProvider.get(), userSettingsRepositoryProvider.get(), AndroidSchedulers.mainThread(),
            Schedulers.io())));
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    providers.put(ImpressionSecondViewModel.class, () -> new ImpressionSecondViewModel(getBooksUsecase(),
        new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
        new GetComicbooksUsecase(comicbookRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io()),
        new SaveImpressionUsecase(impressionRepositoryProvider.get(), new SystemClock2(), AndroidSchedulers.mainThread(),
            Schedulers.io()),
        new GetAvailableEmotionsUsecase(prefsRepositoryProvider.get(), userSettingsRepositoryProvider.get(), Schedulers.io(),
            Schedulers.io()),
        savedStateHandle));
    // AppModule's @Named("subscription_v2") scheduler.
    providers.put(PrivacySettingsViewModel.class, () -> new PrivacySettingsViewModel(privacySettingsUsecase()));
    // A method reference, so each get() calls myBooksViewModel(), which needs neither the handle
    // nor the lifecycle.
    providers.put(MyBooksViewModel.class, this::myBooksViewModel);
    // The report use case and the banned-users store come lazily; each is built once per view
    // model, on its first read.
    providers.put(com.lanvivan.app.viewmodels.user.UserViewModel.class, () -> new com.lanvivan.app.viewmodels.user.UserViewModel(
        getUsersUsecase(), followUserUsecase(), mixedBooksUseCase(), getBookshelvesUsecase(), followBookshelfUsecase(),
        DoubleCheck.lazy(this::createReportUsecase),
        DoubleCheck.lazy(() -> new app.usecase4.BannedUsersStore(prefsRepositoryProvider.get())),
        contentAccessProvider.get(), flagsManagerProvider.get(), loyaltyNavigator(), savedStateHandle));
    // The main screen's view model gets the shared messaging facade, screen router and
    // special-offer use case.
    providers.put(com.lanvivan.app.viewmodels.main.MainActivityViewModel.class, () -> new com.lanvivan.app.viewmodels.main.MainActivityViewModel(
        specialOfferUsecaseProvider.get(), new com.lanvivan.utils.push.PushManager(), mixedBooksUseCase(),
        getSerialEpisodeUsecase(), new com.lanvivan.core.domain.utils.subscription.PlusSubscriptionManager(subscriptionManagerProvider.get()),
        new XivaHelper(context(), sessionManagerProvider.get(), xivaRepositoryProvider.get()), crmCommunicationLoader(),
        ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(), messengerFacadeProvider.get(),
        new app.features.GetFeatureToggleUsecase(featuresRepositoryProvider.get()), savedStateHandle,
        WorkManager.getInstance(context())));
    // The loyalty widget gets the shared network monitor and content access, and new preferences
    // and repositories.
    providers.put(com.lanvivan.feature.loyalty.impl.presentation.widget.LoyaltyWidgetViewModel.class,
        () -> new com.lanvivan.feature.loyalty.impl.presentation.widget.LoyaltyWidgetViewModel(flagsManagerProvider.get(),
            contentAccessProvider.get(), loyaltyNavigator(),
            new com.lanvivan.feature.loyalty.impl.data.LoyaltyPreferences(context()),
            new com.lanvivan.feature.loyalty.impl.data.MarathonRepository(apolloClient(), new SystemClock2()),
            new com.lanvivan.feature.loyalty.impl.data.LoyaltyWidgetRepository(apolloClient(),
                new com.lanvivan.feature.loyalty.impl.data.AvatarUrlBuilder(Lanvivan.Companion::getCurrentEndpoint), new SystemClock2()),
            networkMonitorProvider.get(),
            new com.lanvivan.feature.loyalty.impl.presentation.widget.StatisticsWidgetAnalytics(evgenAnalyticsProvider.get(),
                flagsManagerProvider.get()),
            new SystemClock2()));
    // A new language view model over a new language provider.
    providers.put(LanguageViewModel.class, () -> new LanguageViewModel(new AppLanguageProvider(context()), context()));
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    providers.put(EditCommentViewModel.class, () -> new EditCommentViewModel(new CommentUsecase(activityRepository(),
        prefsRepositoryProvider.get(), new SystemClock2(), AndroidSchedulers.mainThread(), Schedulers.io()),
        savedStateHandle));
    // The profile view model gets the shared subscription manager, content access, flags and
    // messaging facade.
    providers.put(ProfileViewModel.class, () -> new ProfileViewModel(getUsersUsecase(), subscriptionManagerProvider.get(),
        contentAccessProvider.get(), flagsManagerProvider.get(), messengerFacadeProvider.get()));
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    providers.put(CreatePostViewModel.class, () -> new CreatePostViewModel(getBookshelvesUsecase(),
        new SavePostUsecase(postRepositoryProvider.get(), new BookAddedTracker(), AndroidSchedulers.mainThread(),
            Schedulers.io()),
        savedStateHandle));
    // The one-shelf screen: AppModule's "observe" and "subscription" schedulers; the banner's clicks through the
    // CRM click handler of the showcase banners, in the view model's scope.
    providers.put(com.lanvivan.app.bookshelf.overview.BookshelfViewModel.class,
        () -> new com.lanvivan.app.bookshelf.overview.BookshelfViewModel(getBookshelvesUsecase(),
            new GetPostsUsecase(postRepositoryProvider.get(), Schedulers.io(), Schedulers.io()), followBookshelfUsecase(),
            new app.bookshelf.usecase.RemoveBookshelfUsecase(bookshelfRepositoryProvider.get(), AndroidSchedulers.mainThread(),
                Schedulers.io()),
            new SavePostUsecase(postRepositoryProvider.get(), new BookAddedTracker(), AndroidSchedulers.mainThread(),
                Schedulers.io()),
            new RemovePostUsecase(postRepositoryProvider.get(), Schedulers.io(), Schedulers.io()),
            new app.usecase3.ReceivePushesUsecase(bookshelfRepositoryProvider.get(), seriesRepositoryProvider.get(),
                AndroidSchedulers.mainThread(), Schedulers.io()),
            addToLibraryUsecaseProvider.get(), downloadUsecase(), DoubleCheck.lazy(this::likeUsecase),
            DoubleCheck.lazy(this::createReportUsecase), getSerialEpisodeUsecase(), privacySettingsUsecase(),
            crmCommunicationLoader(),
            crmClickHandler(new app.di3.ViewModelScopeModule().provideViewModelScope(viewModelLifecycle),
                evgenAnalyticsProvider.get(), ciceroneModule.provideRouter(cicerone)),
            // The banner tracker: the showcase's no-op tracker (its evgen form, EvgenAnalyticsTracker, is not built).
            new com.lanvivan.app.bookshelf.overview.BookshelfBannerAnalytics(new app.analytics2.StubShowcaseTracker(),
                savedStateHandle),
            new showcase.GetShowcaseUsecase(showcaseRepositoryProvider.get()), contentAccessProvider.get(),
            evgenAnalyticsProvider.get(), screenFactory(), searchGraph(), savedStateHandle));
    // AppModule's @Named("subscription") scheduler, for both parameters that name it.
    providers.put(CreateBookshelfViewModel.class, () -> new CreateBookshelfViewModel(
        new SaveBookshelfUsecase(bookshelfRepositoryProvider.get(), new BookAddedTracker(), Schedulers.io(), Schedulers.io()),
        privacySettingsUsecase(), savedStateHandle));
    // AppModule's @Named("observe_v2") and @Named("subscription_v2") schedulers; the episodes' are "observe" and "subscription".
    providers.put(BlocknoteViewModel.class, () -> new BlocknoteViewModel(getQuotesUsecase(), saveQuoteUsecase(),
        removeQuoteUsecase(), bookmarkUsecase(),
        new DeleteBookmarkUsecase(new BookmarkRepositoryImpl(bookmarkStoreLocal(), roomDatabaseProvider.get()),
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io()),
        getSerialEpisodeUsecase(), savedStateHandle));
    // AppModule's @Named("subscription_v2") scheduler for the impressions; "observe" and "subscription" for their removal.
    providers.put(app.drarotro.DraroTroViewModel.class,
        () -> new app.drarotro.DraroTroViewModel(downloadUsecase(), getUserContextUsecase()));
    // The impressions view model builds a new removal use case and shares the add-to-library use
    // case.
    providers.put(ImpressionsViewModel.class, () -> new ImpressionsViewModel(getImpressionsUsecase(),
        new RemoveImpressionUsecase(impressionRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io()),
        addToLibraryUsecaseProvider.get(), mixedBooksUseCase(), downloadUsecase(), DoubleCheck.lazy(this::likeUsecase),
        DoubleCheck.lazy(this::createReportUsecase), getSerialEpisodeUsecase(), privacySettingsUsecase(),
        ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(), savedStateHandle));
    // The save, like and report use cases come lazily, each built once per view model on its first
    // read.
    providers.put(QuotesGroupsViewModel.class, () -> new QuotesGroupsViewModel(getQuotesUsecase(),
        DoubleCheck.lazy(this::saveQuoteUsecase), addToLibraryUsecaseProvider.get(), downloadUsecase(),
        DoubleCheck.lazy(this::likeUsecase), DoubleCheck.lazy(this::createReportUsecase), getSerialEpisodeUsecase(),
        removeQuoteUsecase(), ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(), privacySettingsUsecase(),
        savedStateHandle));
    // All four quote actions here are lazy, so a view model that only lists quotes never builds
    // them.
    providers.put(QuotesViewModel.class, () -> new QuotesViewModel(getQuotesUsecase(), DoubleCheck.lazy(this::saveQuoteUsecase),
        DoubleCheck.lazy(this::removeQuoteUsecase), DoubleCheck.lazy(this::likeUsecase),
        DoubleCheck.lazy(this::createReportUsecase), savedStateHandle));
    // AppModule's @Named("observe") and @Named("subscription") schedulers for the filter.
    providers.put(app.userbooks.UserMixedBooksListViewModel.class, () -> new app.userbooks.UserMixedBooksListViewModel(getBooksUsecase(),
        new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
        new GetComicbooksUsecase(comicbookRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io()), savedStateHandle));
    // The comic end screen's view model gets new series and book-resource use cases over the
    // shared repositories.
    providers.put(com.lanvivan.app.viewmodels.comicbook.CalteLinContentViewModel.class,
        () -> new com.lanvivan.app.viewmodels.comicbook.CalteLinContentViewModel(
            new com.lanvivan.core.domain.usecase.series.GetSeriesUseCase(seriesRepositoryProvider.get(),
                showcaseRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io(),
                new com.lanvivan.core.data.cache2.UuidItemCache()),
            new com.lanvivan.core.domain.usecase.series.GetBookResourceUsecase(bookRepositoryProvider.get(),
                comicbookRepositoryProvider.get(), audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
            getImpressionsUsecase(), addToLibraryUsecaseProvider.get(), downloadUsecase(), getSerialEpisodeUsecase(),
            graphqlAvailabilityChecker(), new BookContentRepository(apolloClient()), contentAccessProvider.get(),
            ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(), savedStateHandle));
    // The mixed books list gets new watch-status use cases over the shared watch-status
    // repository.
    providers.put(MyMixedBooksListViewModel.class, () -> new MyMixedBooksListViewModel(
        new FilterBooksUsecase(AndroidSchedulers.mainThread(), Schedulers.io()), getUserContextUsecase(), downloadUsecase(),
        getImpressionsUsecase(), getSerialEpisodeUsecase(), new SaveWatchStatusForBookUsecase(watchStatusRepositoryProvider.get()),
        new SyncWatchStatusesUsecase(watchStatusRepositoryProvider.get()),
        new HideNewEpisodesIndicatorUsecase(bookRepositoryProvider.get()), ciceroneModule.provideRouter(cicerone),
        appScreenRouterProvider.get(), mixedBooksUseCase(), privacySettingsUsecase(), savedStateHandle));
    // The view model and its analytics each get their own ObreNiaUrlProvider over a separate URL
    // builder.
    providers.put(ObreNiaViewModel.class, () -> new ObreNiaViewModel(passportApiProvider.get(), sessionManagerProvider.get(),
        appScreenRouterProvider.get(), ciceroneModule.provideRouter(cicerone),
        new app.jalnono.JalnoNoAnalytics(evgenAnalyticsProvider.get(), new app.jalnono.ObreNiaUrlProvider(urlBuilder())),
        new app.platform.SharedImageStore(context()), new app.jalnono.ObreNiaUrlProvider(urlBuilder()), savedStateHandle));
    // The comment, like and report use cases come lazily.
    providers.put(QuoteViewModel.class, () -> new QuoteViewModel(getQuotesUsecase(), DoubleCheck.lazy(this::saveQuoteUsecase),
        DoubleCheck.lazy(this::removeQuoteUsecase), addToLibraryUsecaseProvider.get(), downloadUsecase(),
        getSerialEpisodeUsecase(), privacySettingsUsecase(), subscriptionManagerProvider.get(), DoubleCheck.lazy(this::likeUsecase),
        DoubleCheck.lazy(this::commentUsecase), DoubleCheck.lazy(this::createReportUsecase), savedStateHandle));
    // AppModule's @Named("subscription") scheduler, for both parameters that name it.
    providers.put(PostViewModel.class, () -> new PostViewModel(
        new GetPostsUsecase(postRepositoryProvider.get(), Schedulers.io(), Schedulers.io()),
        new RemovePostUsecase(postRepositoryProvider.get(), Schedulers.io(), Schedulers.io()), addToLibraryUsecaseProvider.get(),
        downloadUsecase(), getSerialEpisodeUsecase(), privacySettingsUsecase(), DoubleCheck.lazy(this::likeUsecase),
        DoubleCheck.lazy(this::commentUsecase), DoubleCheck.lazy(this::createReportUsecase), savedStateHandle));
    // AppModule's @Named("observe") and @Named("subscription") schedulers for the removal.
    providers.put(ImpressionViewModel.class, () -> new ImpressionViewModel(getImpressionsUsecase(),
        DoubleCheck.lazy(() -> new RemoveImpressionUsecase(impressionRepositoryProvider.get(), AndroidSchedulers.mainThread(),
            Schedulers.io())),
        addToLibraryUsecaseProvider.get(), downloadUsecase(), getSerialEpisodeUsecase(), privacySettingsUsecase(),
        DoubleCheck.lazy(this::likeUsecase), DoubleCheck.lazy(this::commentUsecase), DoubleCheck.lazy(this::createReportUsecase),
        savedStateHandle));
    // All three actions come lazily, so a comment screen builds them only when used.
    providers.put(CommentViewModel.class, () -> new CommentViewModel(DoubleCheck.lazy(this::likeUsecase),
        DoubleCheck.lazy(this::createReportUsecase), DoubleCheck.lazy(this::commentUsecase), savedStateHandle));
    // The quote editor reads the shared session.
    providers.put(QuoteEditViewModel.class, () -> new QuoteEditViewModel(sessionManagerProvider.get(), savedStateHandle,
        new SystemClock2()));
    // The book screen (BookFragment): its presenter over the book, library, download, social and payment use cases.
    providers.put(com.lanvivan.app.book2.IBookViewModel.class, () -> new com.lanvivan.app.book2.IBookViewModel(
        getBooksUsecase(),
        new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
        new GetComicbooksUsecase(comicbookRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io()),
        addBookInteractor(),
        bookRemover(),
        changeBookStateInteractor(),
        downloadUsecase(),
        new RemoveImpressionUsecase(impressionRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io()),
        likeUsecase(),
        createReportUsecase(),
        childModeRepositoryProvider.get(),
        new UnpaidPaymentLauncher(),
        subscriptionManagerProvider.get(),
        appScreenRouterProvider.get(),
        ciceroneModule.provideRouter(cicerone),
        savedStateHandle));
    // The root showcase view model gets its own showcase navigation manager, built with a scope
    // from this view model's lifecycle.
    providers.put(com.lanvivan.showcase.presentation.root.RootShowcaseViewModel.class,
        () -> new com.lanvivan.showcase.presentation.root.RootShowcaseViewModel(showcaseRepository(), contentAccessProvider.get(),
            ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(), savedStateHandle, flagsManagerProvider.get(),
            showcaseNavigationManager(viewModelLifecycle),
            new CrmCommunicationFeedbackManagerImpl(new ApolloGraphqlClient(apolloClient())),
            new analytics.RootShowcaseAnalyticsHelper(evgenAnalyticsProvider.get()),
            new battery.BatteryMonitor(context(), flagsManagerProvider.get(), contentAccessProvider.get(), AppAnalytics.INSTANCE),
            screenFactory(), deeplinkTagStoreProvider.get(), context()));
    // The view model calls the factory with its screen state and scope; each call builds a new
    // analytics helper.
    providers.put(person.list.PersonListViewModel.class,
        () -> new person.list.PersonListViewModel(
            new FeatureStatusLoader(apolloClient(), featuresRepositoryProvider.get()),
            (screenState, coroutineScope) -> new person.list.PersonListAnalyticsHelper(evgenAnalyticsProvider.get(),
                new app.visibility.ImpressionGate(), new person.list.PersonAnalyticsHelper(evgenAnalyticsProvider.get()),
                screenState, coroutineScope)));
    // A single showcase (ShowcaseActivity): the showcase of its extras, the app's series navigator and book graph.
    providers.put(com.lanvivan.showcase.presentation.showcase.ShowcaseViewModel.class,
        () -> new com.lanvivan.showcase.presentation.showcase.ShowcaseViewModel(
            new analytics.AdminsSearchManager(evgenAnalyticsProvider.get()), screenFactory(),
            new app.book.fragments.FragmentFactory(), showcaseNavigationManager(viewModelLifecycle), savedStateHandle));
    // A showcase page (items.ShowcaseItemsView: each root showcase page and the single showcase): its sections over
    // GraphQL, its refresh and error events through ShowcasePageAnalyticsHelper; its loaded-page events go to the no-op
    // tracker (the real helper, LoadedShowcasePageAnalyticsHelper, is not built).
    providers.put(app.refresh.ShowcasePageViewModel.class,
        () -> new app.refresh.ShowcasePageViewModel(showcaseRepository(), ciceroneModule.provideRouter(cicerone),
            appScreenRouterProvider.get(), contentAccessProvider.get(), showcaseNavigationManager(viewModelLifecycle),
            showcaseFeatureButtons(), closedCrmBannersManagerProvider.get(), new app.analytics2.StubShowcaseTracker(),
            new app.showcase2.ShowcasePageAnalyticsHelper(evgenAnalyticsProvider.get()),
            new battery.BatteryMonitor(context(), flagsManagerProvider.get(), contentAccessProvider.get(), AppAnalytics.INSTANCE),
            flagsManagerProvider.get()));
    providers.put(com.lanvivan.section.presentation.SectionViewModel.class,
        () -> {
          // One book graph goes both directly and inside the bookshelf graph, so the section
          // screen and its bookshelf links use the same FragmentFactory.
          app.book.fragments.FragmentFactory bookGraph = new app.book.fragments.FragmentFactory();
          return new com.lanvivan.section.presentation.SectionViewModel(
              new app.section.SectionRepository(apolloClient()),
              getSnippetListComponent(),
              ciceroneModule.provideRouter(cicerone),
              appScreenRouterProvider.get(),
              new app.series.navigation.SeriesScreenFactory(),
              bookGraph,
              new app.bookshelf.nav.BookshelfScreenFactory(bookGraph),
              new app.ui.binding3.SectionAnalyticsHelper(evgenAnalyticsProvider.get(), new app.visibility.ImpressionGate()),
              savedStateHandle);
        });
    // The search view model needs both the handle and the lifecycle for its scoped parts.
    providers.put(com.lanvivan.feature.search.ui.Search2ViewModel.class,
        () -> search2ViewModel(savedStateHandle, viewModelLifecycle));
    // The assistant tab's view model (conductor.alice.ConductorViewModel): the assistant SDK's core and the web chat.
    providers.put(conductor.alice.ConductorViewModel.class, () -> conductorViewModel(savedStateHandle));
    // The error screen's view model (app.ui.error.ErrorScreen: the search, showcase and section screens' errors).
    providers.put(app.ui.error.ErrorViewModel.class, () -> new app.ui.error.ErrorViewModel(appScreenRouterProvider.get(),
        ciceroneModule.provideRouter(cicerone), evgenAnalyticsProvider.get()));
    // The map handed to the caller holds every provider above.
    return providers;
  }

  /**
   * The search screen's view model: its jaltaLio block (popular queries and the search showcase over the GraphQL
   * showcases), the local content (mixed books and users), the search and history repositories and the search graph.
   * The jaltaLio block and the local content run in the view model's scope. The showcase's events go to the tree's
   * no-op tracker (app.analytics2.StubShowcaseTracker: its real helper LoadedShowcasePageAnalyticsHelper is not built),
   * and the showcase items' feature buttons are not built (the feature controller of the featurebutton package waits on
   * SerialBook and BookConverter): nothing calls them yet.
   */
  private com.lanvivan.feature.search.ui.Search2ViewModel search2ViewModel(SavedStateHandle savedStateHandle,
      ViewModelLifecycle viewModelLifecycle) {
    // jaltaLio and the local content run in this one scope from the lifecycle; the navigation
    // manager makes its own scope from the same lifecycle.
    kotlinx.coroutines.CoroutineScope scope = new app.di3.ViewModelScopeModule().provideViewModelScope(viewModelLifecycle);
    Router router = ciceroneModule.provideRouter(cicerone);
    // Built inline as searchRepository() would build it. This one object goes to the
    // popular-search use case and to the view model.
    com.lanvivan.core.data.repository.SearchRepository searchRepository =
        new com.lanvivan.core.data.repository.SearchRepository(apolloClient(), new UserProfileCache(),
            new BookshelfCache(), new com.lanvivan.core.data.cache2.UuidItemCache(),
            new app.di.modules.SearchModule().provideSearchApi(retrofitBuilderProvider.get()));
    // Only jaltaLio receives the feature buttons.
    featurebutton.FeatureActions featureButtons = showcaseFeatureButtons();
    com.lanvivan.feature.search.ui.jaltaLio.JaltaLioViewModel jaltaLio =
        new com.lanvivan.feature.search.ui.jaltaLio.JaltaLioViewModel(
            new jaltalio.JaltaLioUseCase(new jaltalio.PopularSearchUseCase(prefsRepositoryProvider.get(), searchRepository),
                new app.showcase.domain.GetShowcaseUsecase(showcaseRepository()), contentAccessProvider.get(),
                flagsManagerProvider.get(), subscriptionManagerProvider.get()),
            appScreenRouterProvider.get(), router, scope, featureButtons, showcaseNavigationManager(viewModelLifecycle),
            new app.analytics2.StubShowcaseTracker());
    // The analytics helper factory is called by the view model with its query, history, jaltaLio
    // and search flows and its scope.
    return new com.lanvivan.feature.search.ui.Search2ViewModel(jaltaLio,
        new localcontent.LocalContentController(mixedBooksUseCase(), userRepositoryProvider.get(), scope,
            contentAccessProvider.get()),
        searchRepository, getSnippetListComponent(), appScreenRouterProvider.get(), router,
        new com.lanvivan.core.data.repository.LatestSearchRepository(prefsRepositoryProvider.get()), getUsersUsecase(),
        new app.recommend.RecommendBookUsecase(userRepositoryProvider.get(),
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io()),
        flagsManagerProvider.get(), contentAccessProvider.get(), searchGraph(),
        (queryFlow, latestSearchRequestsFlow, jaltaLioStateFlow, searchStateFlow, coroutineScope) ->
            new search.analytics.SearchAnalyticsHelper(evgenAnalyticsProvider.get(), new app.visibility.ImpressionGate(),
                context(), queryFlow, latestSearchRequestsFlow, jaltaLioStateFlow, searchStateFlow, coroutineScope),
        savedStateHandle);
  }

  /**
   * The assistant tab's view model: the SDK's core (quark.QuarkManager over the deep-link module and the books module)
   * and the web chat (webchat.WebChatManager). The deep-link subscriber and the books module are one instance each for
   * the view model and the core (the view model unsubscribes and fills the same ones); the chat's non-web links go to
   * the same deep-link listener (tracked as a page navigation, then opened through the app's router).
   */
  private conductor.alice.ConductorViewModel conductorViewModel(SavedStateHandle savedStateHandle) {
    // One deep-link listener goes to the subscriber and, as a method reference, to the web chat,
    // so links from the SDK core and from the chat are tracked and opened the same way.
    deeplink.DeeplinkAnalyticsListener deeplinkListener = new deeplink.DeeplinkAnalyticsListener(
        new com.lanvivan.app.deeplink.DeepLinkNavigator(ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get()),
        evgenAnalyticsProvider.get());
    deeplink.DeeplinkSubscriber deeplinkSubscriber = new deeplink.DeeplinkSubscriber(deeplinkListener);
    books.BooksCapability booksModule = books.BooksCapability.BooksCapabilityFactory.create();
    quark.QuarkManager quarkManager = new quark.QuarkManager(context(), deeplinkSubscriber,
        new analytics.QuarkMetricaReporter(), new logging.QuarkLogger(),
        new quark.AliceHostProvider(flagsManagerProvider.get()), booksModule);
    // The AuthorizationUrlFactory overrides nothing, so the web chat runs on that interface's
    // default methods.
    webchat.WebChatManager webChatManager = new webchat.WebChatManager(new app.account2.AuthorizationUrlFactory() { },
        passportApiProvider.get(), sessionManagerProvider.get(), new logging.QuarkLogger(),
        deeplinkListener::onDeeplink, context());
    return new conductor.alice.ConductorViewModel(
        new com.lanvivan.conductor.impl.presentation.alice.AliceCapabilityConnector(),
        new com.lanvivan.conductor.impl.presentation.alice.AliceWebViewFactory(context()),
        contentAccessProvider.get(), deeplinkSubscriber, flagsManagerProvider.get(), quarkManager, webChatManager,
        aiChatPaywallControllerProvider.get(), evgenAnalyticsProvider.get(),
        new resources.format.ResourceStringProvider(context()), booksModule, gsonProvider.get(),
        new app.network8.NetworkChecker(connectivityManager()), miniPanelSharedControllerProvider.get(),
        savedStateHandle);
  }

  /** The showcases over GraphQL: the root showcase tab and the showcase pages. */
  private repository.ShowcaseRepository showcaseRepository() {
    // One loading analytics object goes both to the communication factory and to its Evsanix
    // handler.
    crm.reporting.CommunicationLoadingAnalytics loadingAnalytics =
        new crm.reporting.CommunicationLoadingAnalytics(evgenAnalyticsProvider.get());
    // A new Apollo repository on each call, with a new image preloader, card parser and templates
    // provider.
    return new data.remote.ApolloRepository(apolloClient(),
        new app.crm3.CommunicationFactoryImpl(loadingAnalytics,
            new crm.evsanix.EvsanixCommunicationHandler(new ImagePreloader(ProvidersModule.INSTANCE.provideImageLoader(context())),
                new DivCardParser(ProvidedValueFactory.provideInstance()), loadingAnalytics),
            new crm.evsanix.DivTemplatesProvider2(DoubleCheck.lazy(flagsManagerProvider)), context()));
  }

  /**
   * The showcases' CRM banner navigator (CrmBannerNavigator): a banner's action through the CRM click handler
   * (the showcase banners' payment analytics; nothing is sold: UnpaidOfferManager, UnpaidPaymentLauncher), the
   * reader, player, comics and profile screens through the app's router; the click jobs run in the view model's scope.
   */
  private com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator showcaseNavigationManager(
      ViewModelLifecycle viewModelLifecycle) {
    // Each call builds its own scope from the lifecycle, its own click handler and its own
    // reporter.
    kotlinx.coroutines.CoroutineScope scope = new app.di3.ViewModelScopeModule().provideViewModelScope(viewModelLifecycle);
    EvgenAnalytics evgen = evgenAnalyticsProvider.get();
    Router router = ciceroneModule.provideRouter(cicerone);
    app.crm3.CrmClickHandlerImpl crmClickHandler = crmClickHandler(scope, evgen, router);
    return new com.lanvivan.feature.showcase.content.navigation.ShowcaseNavigationManager(crmClickHandler, router,
        appScreenRouterProvider.get(), scope, new crm.reporting.EvgenCrmReporter(evgen, context()));
  }

  /** The showcase pages' closed CRM banners: one for the app, as its @Singleton says. */
  private final Provider<crmbanners.ClosedCrmBannersManager> closedCrmBannersManagerProvider =
      DoubleCheck.provider(crmbanners.ClosedCrmBannersManager::new);

  /**
   * The showcase pages' feature buttons: not built (the feature controller of the featurebutton package waits on
   * SerialBook and BookConverter), and the pages draw none.
   */
  private featurebutton.FeatureActions showcaseFeatureButtons() {
    return new featurebutton.FeatureActions() {
      @Override
      public kotlinx.coroutines.flow.Flow observe(app.book.model.Book book) {
        // emptyFlow completes at once without a value.
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
      }

      @Override
      public void load(app.book.model.Book book, kotlin.jvm.functions.Function1 onError) {
        throw new UnsupportedOperationException("The showcase's feature buttons are not built");
      }
    };
  }

  /**
   * A CRM communication's view model (CrmCommunicationModule's bindings): the communication and its analytics info
   * from the screen's extras, one payment tracker for the screen's clicks and payments, and one offer repository for
   * the click handler and the view model (nothing is sold: UnpaidOfferManager, UnpaidPaymentLauncher). The Plus
   * plaque it hides while a communication shows is not in the app (MyBooksViewModel has no plaque controller), so
   * its listener has nothing to tell.
   */
  private com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel crmCommunicationViewModel(
      SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
    // The communication is read once from the saved state and goes to the tracker, the handler and
    // the view model, so all three work on the same object.
    kotlinx.coroutines.CoroutineScope scope = new app.di3.ViewModelScopeModule().provideViewModelScope(viewModelLifecycle);
    EvgenAnalytics evgen = evgenAnalyticsProvider.get();
    crm.communication.di.CrmCommunicationModule module = new crm.communication.di.CrmCommunicationModule();
    com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication communication =
        module.provideCommunication(savedStateHandle);
    // One tracker serves the communication handler and the communication analytics.
    analytics.crm.CombinedTracker tracker = module.provideAnalyticsHelper(communication,
        module.provideCrmAnalyticsInfo(savedStateHandle),
        new analytics.crm.CrmAnalyticsFactory(evgen, scope, belveRenUIProvider.get(),
            new analytics.crm.EvgenCrmNonPaymentAnalytics(evgen)),
        new crm.reporting.EvgenCrmReporter(evgen, context()));
    // One feedback manager goes to both the handler and the view model.
    CrmCommunicationFeedbackManagerImpl feedback = new CrmCommunicationFeedbackManagerImpl(new ApolloGraphqlClient(apolloClient()));
    // One offer repository goes to both the handler and the view model.
    app.crm3.CrmOfferRepositoryImpl offers = new app.crm3.CrmOfferRepositoryImpl(new app.crm3.CrmOfferHandler(
        new crm.reporting.CommunicationLoadingAnalytics(evgen), new UnpaidOfferManager()));
    app.plaque8.PlaqueListener noPlaque = new app.plaque8.PlaqueListener() {
      @Override
      public void onScreenChanged(com.lanvivan.core.plus.home.plaque.PlaqueScreen screen) {
      }

      @Override
      public void onVisibilityChanged(boolean isVisible) {
      }
    };
    return new com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel(
        module.provideCrmCommunicationHandler(tracker, passportAuthorizer(), ciceroneModule.provideRouter(cicerone),
            appScreenRouterProvider.get(), feedback, new UnpaidPaymentLauncher(), offers),
        feedback, new UnpaidOfferManager(), noPlaque, module.provideCrmCommunicationAnalytics(tracker), offers, communication,
        savedStateHandle);
  }

  /**
   * The CRM click handler of the banners (the showcase banners' payment analytics; nothing is sold:
   * UnpaidOfferManager, UnpaidPaymentLauncher); its analytics run in [scope].
   */
  private app.crm3.CrmClickHandlerImpl crmClickHandler(kotlinx.coroutines.CoroutineScope scope, EvgenAnalytics evgen,
      Router router) {
    // A new click handler on each call, with its own offer repository and feedback manager.
    return new app.crm3.CrmClickHandlerImpl(
        new com.lanvivan.feature.showcase.content.domain.analytics.ShowcaseAnalytics(
            new analytics.crm.CrmAnalyticsFactory(evgen, scope, belveRenUIProvider.get(),
                new analytics.crm.EvgenCrmNonPaymentAnalytics(evgen))),
        passportAuthorizer(), router, appScreenRouterProvider.get(),
        new app.crm3.CrmCommunicationFeedbackManagerImpl(new ApolloGraphqlClient(apolloClient())), new UnpaidPaymentLauncher(),
        new app.crm3.CrmOfferRepositoryImpl(new app.crm3.CrmOfferHandler(
            new crm.reporting.CommunicationLoadingAnalytics(evgen), new plus.UnpaidOfferManager())));
  }

  // QuoteModule's store is a singleton; the repository is new per use.
  private final Provider<QuoteStore> quoteStoreProvider = DoubleCheck.provider(() -> {
    QuoteModule module = new QuoteModule();
    return module.provideQuoteRemoteStore(module.provideQuoteRestApi(retrofitBuilderProvider.get()));
  });

  /**
   * A new repository on each call over a new local store and the shared remote store.
   */
  private QuoteRepository quoteRepository() {
    return new QuoteRepository(quoteLocalStore(), quoteStoreProvider.get(), new CatalogFetcher(apolloClient()),
        bookStoreLocalProvider.get(), flagsManagerProvider.get(), roomDatabaseProvider.get());
  }

  // AppModule's @Named("observe_v2") and @Named("subscription_v2") schedulers for the quote use cases.
  private GetQuotesUsecase getQuotesUsecase() {
    // The quote use cases take the io.reactivex schedulers, not the rx ones the older use cases
    // take; these come from two separate RxJava libraries and cannot be swapped.
    return new GetQuotesUsecase(quoteRepository(), prefsRepositoryProvider.get(), new QuoteCache(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io());
  }

  private SaveQuoteUsecase saveQuoteUsecase() {
    return new SaveQuoteUsecase(quoteRepository(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
        io.reactivex.schedulers.Schedulers.io());
  }

  private RemoveQuoteUsecase removeQuoteUsecase() {
    return new RemoveQuoteUsecase(quoteRepository(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
        io.reactivex.schedulers.Schedulers.io());
  }

  /**
   * A new like use case on each call over the shared activity and impression repositories, with
   * new caches.
   */
  private LikeUsecase likeUsecase() {
    return new LikeUsecase(activityRepository(), impressionRepositoryProvider.get(), new UuidEntityCache(), new QuoteCache(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io());
  }

  private CommentUsecase commentUsecase() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new CommentUsecase(activityRepository(), prefsRepositoryProvider.get(), new SystemClock2(),
        AndroidSchedulers.mainThread(), Schedulers.io());
  }

  /**
   * A new report use case on each call over the shared user settings repository.
   */
  private CreateReportUsecase createReportUsecase() {
    return new CreateReportUsecase(userSettingsRepositoryProvider.get(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io());
  }

  /**
   * A new impressions use case on each call over the shared impression and prefs repositories.
   */
  private GetImpressionsUsecase getImpressionsUsecase() {
    // AppModule's @Named("subscription_v2") scheduler, for both parameters that name it.
    return new GetImpressionsUsecase(impressionRepositoryProvider.get(), prefsRepositoryProvider.get(), new UuidEntityCache(),
        io.reactivex.schedulers.Schedulers.io(), io.reactivex.schedulers.Schedulers.io());
  }

  /** Changes the state of a book of any kind (the mini panel marks an unavailable book pending). */
  private app.bookload.ChangeBookStateInteractor changeBookStateInteractor() {
    // Each call builds three change-state use cases and three download use cases, one per kind of
    // book; the mini panel and the book screen each get their own interactor.
    return new app.bookload.ChangeBookStateInteractor(
        new app.usecase2.ChangeBookStateUsecase(bookRepositoryProvider.get(), downloadUsecase(),
            serialRepositoryProvider.get(), new BookEvents(), new SystemClock2(), Schedulers.io(), Schedulers.io()),
        new com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase(audiobookRepository(),
            downloadUsecase(), childModeRepositoryProvider.get(), new BookEvents()),
        new com.lanvivan.core.domain.usecase.comicbook.ChangeComicbookStateUsecase(comicbookRepositoryProvider.get(),
            downloadUsecase(), new BookEvents(), syncedClock(), Schedulers.io(), Schedulers.io()),
        childModeRepositoryProvider.get());
  }

  /** Signs web pages and payments in with the passport account of the session (the web views, CRM and paywalls). */
  private PassportAuthorizer passportAuthorizer() {
    // A new authorizer on each call over the shared sign-in API and session.
    return new PassportAuthorizer(passportApiProvider.get(), sessionManagerProvider.get());
  }

  /** Adds a book of any kind to the library (the book screen, the snippet lists and the series screen). */
  private app.bookload.AddBookInteractor addBookInteractor() {
    // Each call builds three add use cases and three download use cases.
    return new app.bookload.AddBookInteractor(
        new AddBookUsecase(bookRepositoryProvider.get(), new BookAddedTracker(), downloadUsecase(), Schedulers.io(),
            Schedulers.io(), serialRepositoryProvider.get(), childModeRepositoryProvider.get(), new BookEvents()),
        new AudiobookUseCase(audiobookRepository(), new BookAddedTracker(), downloadUsecase(),
            childModeRepositoryProvider.get(), new BookEvents()),
        new AddComicbookUsecase(comicbookRepositoryProvider.get(), new BookAddedTracker(), downloadUsecase(),
            childModeRepositoryProvider.get(), new BookEvents(), Schedulers.io(), Schedulers.io()),
        childModeRepositoryProvider.get());
  }

  /** Removes a book of any kind from the library (the book screen and the snippet lists). */
  private app.bookload.BookRemover bookRemover() {
    // Each call builds three remove use cases and three download use cases.
    return new app.bookload.BookRemover(
        new app.usecase2.RemoveBookUsecase(bookRepositoryProvider.get(), downloadUsecase(), new BookEvents(),
            Schedulers.io(), Schedulers.io()),
        new com.lanvivan.core.domain.usecase.audiobook.RemoveAudiobookUsecase(audiobookRepository(), downloadUsecase(),
            new BookEvents()),
        new com.lanvivan.core.domain.usecase.comicbook.RemoveComicbookUsecase(comicbookRepositoryProvider.get(),
            downloadUsecase(), new BookEvents(), Schedulers.io(), Schedulers.io()));
  }

  /**
   * A new use case on each call over the shared serial repository.
   */
  private GetSerialEpisodeUsecase getSerialEpisodeUsecase() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new GetSerialEpisodeUsecase(serialRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io());
  }

  /**
   * A new use case on each call over the shared mixed-books repository.
   */
  private GetMixedBooksUseCase mixedBooksUseCase() {
    // AppModule's @Named("subscription") scheduler, for both parameters that name it.
    return new GetMixedBooksUseCase(mixedBooksRepositoryProvider.get(), Schedulers.io(), Schedulers.io());
  }

  /**
   * A new use case on each call over the shared user and prefs repositories.
   */
  private PrivacySettingsUsecase privacySettingsUsecase() {
    // AppModule's @Named("subscription_v2") scheduler.
    return new PrivacySettingsUsecase(userRepositoryProvider.get(), prefsRepositoryProvider.get(),
        io.reactivex.schedulers.Schedulers.io());
  }

  // DataModule's add-to-library use case is a singleton; it creates only the use case of the book's type.
  private final Provider<AddToLibraryUsecase> addToLibraryUsecaseProvider = DoubleCheck.provider(() ->
      new DataModule().provideAddToLibraryUsecase(
          DoubleCheck.lazy(() -> new AudiobookUseCase(audiobookRepository(), new BookAddedTracker(), downloadUsecase(),
              childModeRepositoryProvider.get(), new BookEvents())),
          // AppModule's @Named("subscription") scheduler, for both parameters that name it.
          DoubleCheck.lazy(() -> new AddBookUsecase(bookRepositoryProvider.get(), new BookAddedTracker(), downloadUsecase(),
              Schedulers.io(), Schedulers.io(), serialRepositoryProvider.get(), childModeRepositoryProvider.get(),
              new BookEvents())),
          DoubleCheck.lazy(() -> new AddComicbookUsecase(comicbookRepositoryProvider.get(), new BookAddedTracker(),
              downloadUsecase(), childModeRepositoryProvider.get(), new BookEvents(), Schedulers.io(), Schedulers.io()))));

  /**
   * A new bookmark use case on each call, with a new bookmark repository over a new local store.
   */
  private BookmarkUsecase bookmarkUsecase() {
    // AppModule's @Named("observe_v2") and @Named("subscription_v2") schedulers.
    return new BookmarkUsecase(new BookmarkRepositoryImpl(bookmarkStoreLocal(), roomDatabaseProvider.get()),
        serialRepositoryProvider.get(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
        io.reactivex.schedulers.Schedulers.io());
  }

  // ---- My books: MixedBooksModule's, BookshelvesModule's, WatchStatusModule's and ShowcaseModule's stores ----

  private final Provider<MixedBooksRepository> mixedBooksRepositoryProvider = DoubleCheck.provider(() -> {
    MixedBooksModule module = new MixedBooksModule();
    // One mixed-books repository over a REST store, the local book, audiobook and comic stores,
    // new mappers and the shared child-mode controller.
    return new MixedBooksRepository(module.provideMixedBooksRemoteStore(module.provideMixedBooksRestApi(retrofitBuilderProvider.get())),
        audiobookStoreLocal(), bookStoreLocalProvider.get(), comicbookStoreLocalProvider.get(), episodeMapper(),
        new AudiobookProgressMapper(this.subscriptionManagerProvider.get()),
        new SyncComicbookMapper(this.subscriptionManagerProvider.get()),
        graphqlAvailabilityChecker(), new LibraryPageLoader(apolloClient()), childModeRepositoryProvider.get());
  });

  // BookshelvesModule's stores are singletons: the bookshelf and post repositories share them.
  private final Provider<BookshelfStoreLocal> bookshelfStoreLocalProvider = DoubleCheck.provider(() ->
      new BookshelvesModule().provideBookshelfLocalStore(databaseModule.syncStateDao(roomDatabaseProvider.get())));

  private final Provider<PostRemoteStore> postRemoteStoreProvider = DoubleCheck.provider(() -> {
    BookshelvesModule module = new BookshelvesModule();
    // The module builds the bookshelf remote store over REST and Apollo; the bookshelf and post
    // repositories share it.
    return module.provideBookshelfRemoteStore(module.provideBookshelvesApi(retrofitBuilderProvider.get()), apolloClient());
  });

  /**
   * One bookshelf repository over the shared local and remote stores.
   */
  private final Provider<BookshelfRepository> bookshelfRepositoryProvider = DoubleCheck.provider(() ->
      new BookshelvesModule().provideBookshelfRepository(bookshelfStoreLocalProvider.get(), postRemoteStoreProvider.get()));

  /**
   * One post repository over the same two stores as the bookshelf repository.
   */
  private final Provider<PostRepository> postRepositoryProvider = DoubleCheck.provider(() ->
      new PostRepository(bookshelfStoreLocalProvider.get(), postRemoteStoreProvider.get(),
          new BookshelfPostsFetcher(apolloClient()), graphqlAvailabilityChecker()));

  private final Provider<WatchStatusRepositoryImpl> watchStatusRepositoryProvider = DoubleCheck.provider(() -> {
    WatchStatusModule module = new WatchStatusModule();
    // One watch-status repository over a local store on its DAO and a REST remote store.
    return module.provideWatchStatusRepository(
        module.provideWatchStatusLocalStore(databaseModule.watchStatusDao(roomDatabaseProvider.get())),
        module.provideWatchStatusRemoteStore(module.provideWatchStatusRestApi(retrofitBuilderProvider.get())));
  });

  private final Provider<ShowcaseRepositoryImpl> showcaseRepositoryProvider = DoubleCheck.provider(() -> {
    ShowcaseModule module = new ShowcaseModule();
    // One REST showcase repository over the shared user settings repository.
    return new ShowcaseRepositoryImpl(module.provideShowcaseRemoteStore(module.provideShowcaseApi(retrofitBuilderProvider.get())),
        userSettingsRepositoryProvider.get());
  });

  // The app's one share dialog (ShareManagerImpl keeps the open dialog): a singleton.
  private final Provider<app.sharing.ShareDialogLauncher> shareDialogLauncherProvider = DoubleCheck.provider(() ->
      new app.sharing2.ShareManagerImpl(new apputils.AppPackages(), urlBuilder(), contentAccessProvider.get(),
          new app.sharing2.ShareAnalytics(evgenAnalyticsProvider.get())));

  /** The main screen's special offer ("good news"): one for the app, as its @Singleton says. */
  private final Provider<com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase> specialOfferUsecaseProvider =
      DoubleCheck.provider(() -> new com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase(okHttpClientBuilderProvider.get().build()));

  /** The messaging SDK's facade: the main screen and the profile read its unread-chat count. */
  private final Provider<com.yandex.messaging.sdk.MessengerFacade> messengerFacadeProvider =
      DoubleCheck.provider(() -> new com.yandex.messaging.sdk.MessengerFacade(context()));

  /** What the messaging SDK's configuration takes from the application graph (the app's MessengerModule). */
  private final com.lanvivan.messenger.MessengerModule messengerModule = new com.lanvivan.messenger.MessengerModule();
  /**
   * Each messaging configuration part is built once, on its first read through the entry point.
   */
  private final Provider<com.yandex.messaging.MessageListener> messengerAccountProvider = DoubleCheck.provider(() ->
      messengerModule.provideAccountProvider(messengerFacadeProvider.get(), sessionManagerProvider.get()));
  private final Provider<com.yandex.messaging.MessagingDelegate> messengerPushTokenProvider = DoubleCheck.provider(() ->
      messengerModule.providePushTokenProvider(new com.lanvivan.utils.push.FcmTokenManager()));
  private final Provider<app.uri.UriHandler> messengerUriHandlerProvider = DoubleCheck.provider(() ->
      messengerModule.provideUriHandler(context()));
  private final Provider<app.alice.sdk.SessionExtras> messengerEnvironmentProvider = DoubleCheck.provider(() ->
      messengerModule.provideMessengerEnvironment(messengerModule.provideEnvironmentInfoProvider(),
          messengerModule.provideHostLogsProvider(context())));

  @Override
  public com.yandex.messaging.MessageListener getMessenger() {
    // The same account provider on every call.
    return messengerAccountProvider.get();
  }

  @Override
  public com.yandex.messaging.MessagingDelegate getMessagingConfiguration() {
    return messengerPushTokenProvider.get();
  }

  @Override
  public app.uri.UriHandler getDeviceInfo() {
    return messengerUriHandlerProvider.get();
  }

  @Override
  public app.alice.sdk.SessionExtras getHostInfoProvider() {
    return messengerEnvironmentProvider.get();
  }

  /** The CRM communications of the main screen: a loaded communication opens through the router. */
  private app.crm3.CrmCommunicationLoaderImpl crmCommunicationLoader() {
    // One templates provider and one loading analytics object serve both the consumer factory and
    // its communication factory.
    EvgenAnalytics evgen = evgenAnalyticsProvider.get();
    crm.evsanix.DivTemplatesProvider2 templates = new crm.evsanix.DivTemplatesProvider2(DoubleCheck.lazy(flagsManagerProvider));
    crm.reporting.CommunicationLoadingAnalytics loadingAnalytics = new crm.reporting.CommunicationLoadingAnalytics(evgen);
    return new app.crm3.CrmCommunicationLoaderImpl(ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(),
        new CrmCommunicationFeedbackManagerImpl(new ApolloGraphqlClient(apolloClient())),
        new analytics.crm.EvgenCrmNonPaymentAnalytics(evgen), evgen,
        new app.crm3.ConsumerFactoryImpl(new ApolloGraphqlClient(apolloClient()),
            new app.features.GetFeatureToggleUsecase(featuresRepositoryProvider.get()),
            new app.crm3.CommunicationFactoryImpl(loadingAnalytics,
                new crm.evsanix.EvsanixCommunicationHandler(new ImagePreloader(ProvidersModule.INSTANCE.provideImageLoader(context())),
                    new DivCardParser(ProvidedValueFactory.provideInstance()), loadingAnalytics),
                templates, context()),
            flagsManagerProvider.get(), subscriptionManagerProvider.get(), templates),
        new com.lanvivan.feature.brandedsplash.impl.SplashCommunicationHandler(splashStorageProvider.get(), evgen));
  }

  /**
   * The app's series navigator (the screens the showcase, series and book screens open): the book graph
   * (FragmentFactory) with the bookshelf, series and section graphs.
   */
  private app.screens.ScreenFactory screenFactory() {
    // One book graph goes both into ScreenFactory and inside the bookshelf graph.
    app.book.fragments.FragmentFactory bookGraph = new app.book.fragments.FragmentFactory();
    return new app.screens.ScreenFactory(bookGraph, new app.bookshelf.nav.BookshelfScreenFactory(bookGraph),
        new app.series.navigation.SeriesScreenFactory(), new com.lanvivan.section.presentation.SectionFragmentProvider());
  }

  /**
   * The search tab's graph (screen.routing.DefaultScreenProvider): the book graph (FragmentFactory) with the bookshelf,
   * series and section graphs, the app's series navigator for showcases and collections, and the author graph
   * (com.lanvivan.app.author.AuthorScreenFactory over the book graph).
   */
  private screen.routing.SearchGraph searchGraph() {
    // The search graph has its own book graph and also calls screenFactory(), which builds
    // another; the two FragmentFactory objects are separate.
    app.book.fragments.FragmentFactory bookGraph = new app.book.fragments.FragmentFactory();
    graph.AuthorGraph authorGraph = new com.lanvivan.app.author.AuthorScreenFactory(bookGraph);
    return new screen.routing.DefaultScreenProvider(bookGraph, new app.bookshelf.nav.BookshelfScreenFactory(bookGraph),
        screenFactory(), new app.series.navigation.SeriesScreenFactory(),
        new com.lanvivan.section.presentation.SectionFragmentProvider(), authorGraph);
  }

  /**
   * Resolves a deep link to a screen (DeepLinkHandler): the book graph (FragmentFactory) with the bookshelf and
   * settings graphs, the search tab's graph, the app's series navigator and the showcase lookups.
   */
  private com.lanvivan.app.deeplink.DeepLinkHandler deepLinkHandler() {
    // The handler's book graph is shared with its bookshelf and settings graphs; its search graph
    // and screen factory hold their own.
    app.book.fragments.FragmentFactory bookGraph = new app.book.fragments.FragmentFactory();
    app.bookshelf.nav.BookshelfScreenFactory bookshelfGraph = new app.bookshelf.nav.BookshelfScreenFactory(bookGraph);
    return new com.lanvivan.app.deeplink.DeepLinkHandler(ciceroneModule.provideRouter(cicerone),
        deeplinkTagStoreProvider.get(), bookGraph, searchGraph(), new presentation.lansalix.LansaLixFragmentFactory(),
        new app.navigation9.SettingsFragmentProvider(bookshelfGraph), bookshelfGraph, screenFactory(),
        new showcase.GetShowcaseUsecase(showcaseRepositoryProvider.get()));
  }

  /** The books list's view model (TitleListFragment): built from the fragment's arguments. */
  private app.books3.BooksListViewModel.Factory2 booksListViewModelFactory() {
    // Each call of the factory builds a new books list view model over the shared add-to-library
    // use case.
    return (params, cachedBooks, sourceId) -> new app.books3.BooksListViewModel(getBooksUsecase(),
        addToLibraryUsecaseProvider.get(), downloadUsecase(), getSerialEpisodeUsecase(), privacySettingsUsecase(),
        params, cachedBooks, sourceId);
  }

  // AppModule's @Named("subscription") scheduler, for both parameters that name it.
  private app.usecase4.FollowUserUsecase followUserUsecase() {
    return new app.usecase4.FollowUserUsecase(userRepositoryProvider.get(), Schedulers.io(), Schedulers.io(),
        new UserProfileCache());
  }

  // AppModule's @Named("subscription") scheduler, for both parameters that name it.
  private app.bookshelf.usecase.FollowBookshelfUsecase followBookshelfUsecase() {
    return new app.bookshelf.usecase.FollowBookshelfUsecase(bookshelfRepositoryProvider.get(), Schedulers.io(),
        Schedulers.io(), new BookshelfCache());
  }

  /** The loyalty screens' navigator, which the deep-link resolvers take too. */
  private navigator.LoyaltyNavigator loyaltyNavigator() {
    // The loyalty navigator and its web view navigator both work on the shared Cicerone's router.
    return new app.loyalty.navigation.LoyaltyNavigatorImpl(ciceroneModule.provideRouter(cicerone), flagsManagerProvider.get(),
        new WebViewNavigatorImpl(ciceroneModule.provideRouter(cicerone)), urlBuilder());
  }

  // ---- The book reader's view model and its view-model-scoped objects ----

  /**
   * The reader's view model: ViewModelScopeModule's scope (cancelled when the view model clears) and the open
   * book's holder are shared by the EPUB manager, the web views' managers and their JS callbacks, one set per
   * view model. Its events logger, ReaderJsEventReporter, reads the book holder's content state, the view model's
   * progress and the reader's settings (ReaderSettingsViewModel over the view model's web view); the last two
   * exist only once the view model does, so the logger takes them lazily.
   */
  private BookReader2ViewModel bookReader2ViewModel(SavedStateHandle savedStateHandle,
      ViewModelLifecycle viewModelLifecycle) {
    // The scope from the view model's lifecycle is shared by the book manager, the EPUB manager,
    // the web views, their JS callbacks, the reading sender and the reader settings, so all of
    // them stop with the view model.
    kotlinx.coroutines.CoroutineScope scope = new app.di3.ViewModelScopeModule().provideViewModelScope(viewModelLifecycle);
    com.lanvivan.core.data.room.repository.book.text.BookRepository bookRepository = bookRepositoryProvider.get();
    // AppModule's @Named("subscription") scheduler, for both parameters that name it.
    bookstate.BookManager bookManager = new bookstate.BookManager(scope,
        new AddBookUsecase(bookRepository, new BookAddedTracker(), downloadUsecase(), Schedulers.io(), Schedulers.io(),
            serialRepositoryProvider.get(), childModeRepositoryProvider.get(), new BookEvents()),
        new app.usecase2.RemoveBookUsecase(bookRepository, downloadUsecase(), new BookEvents(), Schedulers.io(),
            Schedulers.io()),
        new app.usecase2.ChangeBookStateUsecase(bookRepository, downloadUsecase(), serialRepositoryProvider.get(),
            new BookEvents(), new SystemClock2(), Schedulers.io(), Schedulers.io()));
    // One metadata parser serves both the metadata and the file content sources.
    app.epub.parser.MetadataParser metadataParser = new app.epub.parser.MetadataParser(app.version.GooglePlayBuildInfo.INSTANCE);
    // The EPUB manager reads content from metadata first and from files second, in the order
    // passed.
    epub.EpubManager epubManager = new app.epub.parser.EpubManager(bookManager, scope, DownloadStatusNotifier.INSTANCE,
        new book.content.MetadataBookContentSource(
            new app.usecase2.BookMetadataUsecase(bookRepository, Schedulers.io(), Schedulers.io()),
            new app.usecase2.GetDocumentContentUsecase(bookRepository, Schedulers.io(), Schedulers.io()), metadataParser),
        new book.content.FileBookContentSource(new app.usecase2.BookFilesUsecase(bookRepository, Schedulers.io()),
            metadataParser));
    // An empty DelegateFactory that receives the view model once it exists. The logger's lambdas
    // call viewModel.get(), so they may only run after the setDelegate call below.
    dagger.internal.DelegateFactory<BookReader2ViewModel> viewModel = new dagger.internal.DelegateFactory<>();
    // The reader settings view model inside the logger is lazy: it is built on its first read, and
    // only then reads the view model's web view manager.
    ReaderEventsLogger readerEventsLogger = new reader.tracking.ReaderJsEventReporter(
        new reader.content.BookManagerContentState(bookManager, scope), () -> viewModel.get().getProgress(),
        AppAnalytics.INSTANCE, DoubleCheck.lazy(() -> new app.reader.settings.ReaderSettingsViewModel(scope,
            new reader.bridge.BookWebViewBridge(viewModel.get().getWebViewManager()),
            com.lanvivan.core.storage.preferences.reader.ReaderPreferences.INSTANCE,
            () -> com.github.terrakok.cicerone.androidx.ActivityScreen.Companion.invoke(null, null,
                context -> new android.content.Intent(context,
                    com.lanvivan.feature.reader2.settings.impl.ui.ReaderSettingsActivity.class)),
            ciceroneModule.provideRouter(cicerone),
            new app.reader.js.JsSettingsFactory(new app.reader.js.JsPaddingsBuilder(), flagsManagerProvider.get()),
            new reader.layout.ReaderLayoutViewModel(com.lanvivan.core.storage.preferences.reader.ReaderPreferences.INSTANCE,
                scope),
            new accessibility.AccessibilityManager(context()))));
    // One logger goes to the web view manager, its JS callback, the numeration manager and its
    // callback; one EPUB manager goes to both web view clients.
    BookReader2ViewModel instance = new BookReader2ViewModel(savedStateHandle, getBooksUsecase(), subscriptionManagerProvider.get(), bookManager,
        new WebViewManager2(scope, new com.lanvivan.feature.reader2.webview.callback.JsCallback(readerEventsLogger, scope),
            new app.reader.webview.ReaderWebViewClient(epubManager), readerEventsLogger),
        new NumerationWebViewManager(
            new com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewClient(epubManager),
            new com.lanvivan.feature.reader2.numeration.impl.NumerationJsCallback(readerEventsLogger), scope,
            readerEventsLogger),
        new app.reader.sync.ReadingSendScheduler(sendReadingUsecase(), scope, flagsManagerProvider.get()),
        downloadUsecase(), ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(),
        readingSessionManagerProvider.get(), bookmarkUsecase(),
        new app.reader.sync.ReadingTimeTrackerImpl(new app.reader.sync.TimeSpentManagerWrapper(
            new app.timespent.ActiveTimeTracker(elapsedRealtimeProvider, AppAnalytics.INSTANCE))),
        epubManager, new com.lanvivan.feature.reader2.webview.HtmlContentBuilder(context(), flagsManagerProvider.get()),
        new app.reader.js.JsSettingsFactory(new app.reader.js.JsPaddingsBuilder(), flagsManagerProvider.get()));
    // Fills the DelegateFactory with this instance; from now on the logger's progress and settings
    // reads reach it.
    dagger.internal.DelegateFactory.setDelegate(viewModel, dagger.internal.InstanceFactory.create(instance));
    return instance;
  }

  // The reading session outlives one opening of the reader: another book or a long pause starts a new one.
  private final Provider<app.timespent.ReadingSessionManager> readingSessionManagerProvider = DoubleCheck.provider(() ->
      new app.timespent.ReadingSessionManager(elapsedRealtimeProvider, flagsManagerProvider.get(), AppAnalytics.INSTANCE));

  /** Sends the readings not yet on the server: the text books', through ReadingProgressSync, and the serials'. */
  private app.progress.sync.SendReadingUsecase sendReadingUsecase() {
    // A new sender on each call over new reading parts and the shared serial progress.
    return new app.progress.sync.UnsyncedReadingsSenderImpl(
        reading2Repository(),
        readingProgressSync(),
        serialProgressRepositoryProvider.get());
  }

  private MyBooksViewModel myBooksViewModel() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new MyBooksViewModel(mixedBooksRepositoryProvider.get(), bookRepositoryProvider.get(), audiobookRepository(),
        new AudiobookRepository2(new PlaylistRepository(audiobookRemoteStore(), audio2FilesStoreProvider.get()),
            subscriptionManagerProvider.get()),
        comicbookRepositoryProvider.get(), new SaveWatchStatusForBookUsecase(watchStatusRepositoryProvider.get()),
        new SyncWatchStatusesUsecase(watchStatusRepositoryProvider.get()),
        new UploadBookHelper(new UploadBookUsecase(bookRepositoryProvider.get(), Schedulers.io(), Schedulers.io())),
        getBookshelvesUsecase(),
        sessionManagerProvider.get(), contentAccessProvider.get(), subscriptionManagerProvider.get(),
        flagsManagerProvider.get(), WorkManager.getInstance(context()), downloadUsecase(), shareDialogLauncherProvider.get());
  }

  /**
   * A new use case on each call over the shared bookshelf and showcase repositories.
   */
  @Override
  public GetBookshelvesUsecase getBookshelvesUsecase() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new GetBookshelvesUsecase(bookshelfRepositoryProvider.get(), showcaseRepositoryProvider.get(),
        AndroidSchedulers.mainThread(), Schedulers.io(), new BookshelfCache());
  }

  /**
   * A new use case on each call over the shared user repository.
   */
  private ProfileSettingsUsecase profileSettingsUsecase() {
    // AppModule's @Named("observe_v2") and @Named("subscription_v2") schedulers.
    return new ProfileSettingsUsecase(userRepositoryProvider.get(),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io());
  }

  /** The screens the loader view's error buttons and the download dialog open, one for the whole graph. */
  private final Provider<PaywallRouter> paywallRouterProvider = DoubleCheck.provider(PaywallRouterImpl::new);

  /** di2.AppEntryPoint, for the download dialog and the feature dialog; its router and subscriptions are AppEntryPoint's. */
  @Override
  public app.content.ContentAccess getFeatureToggles() {
    // The download and feature dialogs share content access with the rest of the app.
    return contentAccessProvider.get();
  }

  @Override
  public PaywallRouter getSettingsStore() {
    // The graph's one paywall router.
    return paywallRouterProvider.get();
  }

  @Override
  public com.lanvivan.core.ui.dialogs.feature.ChangeScenarioTracker getDialogFeature() {
    // A new tracker on each call over the shared analytics.
    return new com.lanvivan.core.ui.dialogs.feature.ChangeScenarioTracker(evgenAnalyticsProvider.get());
  }

  /**
   * The screen router takes meldedorPlayerControllerProvider itself, so it reaches the speaker
   * controller, and through it the session, only when it needs it.
   */
  private final Provider<AppScreenRouterImpl> appScreenRouterProvider = DoubleCheck.provider(() ->
      new AppScreenRouterImpl(new BookReaderOpenTracker(), this.meldedorPlayerControllerProvider));

  /**
   * The analytics tracker reads the session, the subscription manager and content access when
   * first built.
   */
  private final Provider<AppMetricaAnalytics> rtmEventFactoryProvider = DoubleCheck.provider(() ->
      new AppMetricaAnalytics(sessionManagerProvider.get(), this.subscriptionManagerProvider.get(),
          contentAccessProvider.get(), context()));

  /** An audiobook's playlist (the player and the speaker's screen). */
  private AudiobookRepository2 audiobookRepository2() {
    // A new playlist repository on each call.
    return new AudiobookRepository2(new PlaylistRepository(audiobookRemoteStore(), audio2FilesStoreProvider.get()),
        subscriptionManagerProvider.get());
  }

  /** Moves between an audiobook and its synced text book (the player's "continue in the reader"). */
  private app.brisaren.BrisaRenManager brisaRenManager() {
    // The BrisaRen manager builds its REST API from the shared Retrofit builder and takes the
    // audio session manager lazily.
    return new app.brisaren.BrisaRenManager(
        new com.lanvivan.core.data.room.repository.BrisaRenRepository(retrofitBuilderProvider.get().build()
            .create(com.lanvivan.core.data.remote.rest.BrisaRenRestApi.class)),
        getBooksUsecase(), new app.usecase2.BookFilesUsecase(bookRepositoryProvider.get(), Schedulers.io()),
        new com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase(audiobookRepository(),
            AndroidSchedulers.mainThread(), Schedulers.io()),
        audiobookRepository2(), DoubleCheck.lazy(audioSessionManagerProvider),
        context().getSystemService(android.net.ConnectivityManager.class), ciceroneModule.provideRouter(cicerone),
        appScreenRouterProvider.get(), getPlayerConnectionTypeHolder(), new app.brisaren.SyncAnalytics());
  }

  private AnalyticsEventReporter analyticsEventReporter() {
    // A new reporter on each call over the one analytics tracker.
    return new AnalyticsEventReporter(rtmEventFactoryProvider.get());
  }

  @Override
  public SubscriptionManager getSubscriptionManager() {
    // The same subscription manager as getNavigator().
    return subscriptionManagerProvider.get();
  }

  /**
   * The payment UI (PlusModule's provider): the payment SDK's stand-in component with nothing sold (BelveRenSdkBuilder)
   * and no purchaser; the SDK's own UI is not rebuilt.
   */
  private final Provider<BelveRenUIProvider> belveRenUIProvider = DoubleCheck.provider(() -> {
    // Created once, inside the provider, with only the application context set on its builder.
    BelveRenComponent belveRen = BelveRenComponent.Companion.create(builder -> {
      builder.setContext(context());
      return kotlin.Unit.INSTANCE;
    });
    PayUi payUi = new PayUi() {
      @Override
      public BelveRenComponent getBelveRen() {
        return belveRen;
      }

      @Override
      public OfferPurchaser getHost() {
        return null;
      }
    };
    return new BelveRenUIProvider() {
      @Override
      public Object await(Continuation<? super PayUi> continuation) {
        // Hands back the same PayUi on every call, without waiting.
        return payUi;
      }
    };
  });

  /**
   * One subscription manager over the context, the shared access levels and the flags.
   */
  private final Provider<SubscriptionManagerImpl> subscriptionManagerProvider = DoubleCheck.provider(() ->
      new SubscriptionManagerImpl(context(), accessLevelsManager(), flagsManagerProvider.get()));

  /**
   * A new storage migrator on each call, with its own EncryptedFileManager instead of the shared
   * one.
   */
  private StorageMigrator storageMigrator() {
    return new StorageMigrator(context(), new EncryptedFileManager(context(), flagsManagerProvider.get()),
        AppAnalytics.INSTANCE);
  }

  // ---- injection.AppEntryPoint: what code that Hilt cannot inject (Context extensions, list rows, the
  // reader opener) pulls from the singleton graph ----

  /** The player: one connection-type holder, one session manager over Audio2Service, one speaker controller. */
  private final Provider<app.player2.PlayerConnectionTypeHolder> playerConnectionTypeHolderProvider =
      DoubleCheck.provider(app.player2.PlayerConnectionTypeHolder::new);

  /** The low-battery push while audio plays; Audio2Service reports its playing state to the same one. */
  private final Provider<battery.BatteryPushManager> batteryPushManagerProvider = DoubleCheck.provider(() ->
      new battery.BatteryPushManagerImpl(
          new battery.BatteryMonitor(context(), flagsManagerProvider.get(), contentAccessProvider.get(), AppAnalytics.INSTANCE),
          kotlinx.coroutines.CoroutineScopeKt.MainScope(), crmCommunicationLoader(),
          new crm.reporting.EvgenCrmReporter(evgenAnalyticsProvider.get(), context()),
          new CrmCommunicationFeedbackManagerImpl(new ApolloGraphqlClient(apolloClient())), context(),
          appScreenRouterProvider.get(), flagsManagerProvider.get(), AppAnalytics.INSTANCE));

  /**
   * One audio session manager over the shared battery push manager.
   */
  private final Provider<app.playback2.AudioSessionManager> audioSessionManagerProvider = DoubleCheck.provider(() ->
      new app.playback2.AudioSessionManager(context(), batteryPushManagerProvider.get()));

  /**
   * The speaker's (station's) player: one session for the audio player, the speaker screen and its
   * service, which read the same initial info, device and playback state.
   */
  private final Provider<meldedor.player.MeldedorPlayerController> meldedorPlayerControllerProvider =
      DoubleCheck.provider(() -> new meldedor.player.MeldedorPlayerController(
          new app.meldedor.MeldedorConnectorImpl(context(), sessionManagerProvider.get()),
          playerConnectionTypeHolderProvider.get()));

  /**
   * The audio player, the audio session manager and the playback controller's speaker controller
   * are the shared ones, so the player, the mini panel and the audio service act on the same
   * sessions.
   */
  private final Provider<app.playback2.AudioPlayer> audioPlayerProvider = DoubleCheck.provider(() ->
      new app.playback2.AudioPlayer(playerConnectionTypeHolderProvider.get(), audioSessionManagerProvider.get(),
          new app.playback2.PlaybackController(context(), meldedorPlayerControllerProvider.get())));

  /** The bottom mini panel's shared state (one per app); also the comics reader's StateHandler. */
  private final Provider<com.lanvivan.app.audio2.ui.minipanel.MiniPanelSharedController> miniPanelSharedControllerProvider =
      DoubleCheck.provider(() -> new com.lanvivan.app.audio2.ui.minipanel.MiniPanelSharedController(mixedBooksUseCase(),
          audioPlayerProvider.get(), new app.bookload.BookStreamFactory(getBooksUsecase(),
              new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
              new GetComicbooksUsecase(comicbookRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io())),
          WorkManager.getInstance(context()), connectivityManager(), sessionManagerProvider.get(), getBooksUsecase(),
          childModeRepositoryProvider.get()));

  @Override
  public app.playback2.AudioPlayer getAudioPlayer() {
    // The same audio player on every call.
    return audioPlayerProvider.get();
  }

  @Override
  public app.playback2.AudioSessionManager getAudioSessionManager() {
    return audioSessionManagerProvider.get();
  }

  @Override
  public app.player2.PlayerConnectionTypeHolder getPlayerConnectionTypeHolder() {
    // The same connection-type holder on every call.
    return playerConnectionTypeHolderProvider.get();
  }

  /** The app's screens (AppScreenRouterImpl) are the MainFeatureApi that opens the player sections. */
  @Override
  public app.player2.PlaybackRouter getPlaybackRouter() {
    // A new playback router on each call over the shared holder, router and screen router.
    return new app.player2.PlaybackRouter(playerConnectionTypeHolderProvider.get(),
        ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get());
  }

  @Override
  public ComicbookFilesUsecase getComicBookUseCase() {
    // A new comic files use case on each call.
    return comicbookFilesUsecase();
  }

  @Override
  public app.analytics.events.AppScreenRouter getAppScreenRouter() {
    return appScreenRouterProvider.get();
  }

  @Override
  public AppLanguageProvider getAppLanguageProvider() {
    // A new language provider on each call.
    return new AppLanguageProvider(context());
  }

  /** TranslationModule's repository and stores over the REST builder; the book translator's repository. */
  private final Provider<com.lanvivan.core.data.repository.TranslationRepositoryImpl> translationRepositoryProvider =
      DoubleCheck.provider(() -> {
        app.di.modules.TranslationModule module = new app.di.modules.TranslationModule();
        // One translation repository over a prefs-backed local store and a REST remote store.
        return module.provideTranslationRepository(module.provideTranslationLocalStore(prefsRepositoryProvider.get()),
            module.provideTranslationRemoteStore(module.provideTranslationApi(retrofitBuilderProvider.get())));
      });

  /**
   * A new chat repository on each call over a new translation interactor and the shared
   * translation repository.
   */
  @Override
  public app.chat.network.ChatRepository getChatRepository() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    return new app.translation2.TranslationRepositoryImpl(new translation2.TranslationInteractor(
        translationRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io()),
        new AppLanguageProvider(context()));
  }

  @Override
  public NightModeManager getNightModeManager() {
    return nightModeManagerProvider.get();
  }

  /** No caller reads it; a Lazy of the flags manager. */
  @Override
  public dagger.Lazy<?> getLazyDependency() {
    // Whichever Lazy is returned, its get() gives the flags manager of flagsManagerProvider, the
    // graph's one instance.
    return DoubleCheck.lazy(flagsManagerProvider);
  }

  @Override
  public FlagsManager getFlagsManager() {
    return flagsManagerProvider.get();
  }

  @Override
  public Router getTracker() {
    // The router of the shared Cicerone.
    return ciceroneModule.provideRouter(cicerone);
  }

  @Override
  public SubscriptionManager getNavigator() {
    // The same subscription manager as getSubscriptionManager().
    return subscriptionManagerProvider.get();
  }

  @Override
  public app.country.CountryDetector getCountryDetector() {
    // A new country detector on each call.
    return new app.country.CountryDetector(context());
  }

  /** A book row's actions: add, remove, follow and download, over the book, audiobook and comic use cases. */
  @Override
  public com.lanvivan.core.ui.compose.components.snippets.list.ItemActions getSnippetListComponent() {
    // AppModule's @Named("observe") and @Named("subscription") schedulers.
    app.usecase2.GetBooksUsecase getBooksUsecase = getBooksUsecase();
    // One audiobook and one comic use case, built here, go to both the refresher and the stream
    // factory.
    GetAudiobooksUsecase getAudiobooksUsecase =
        new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io());
    GetComicbooksUsecase getComicbooksUsecase =
        new GetComicbooksUsecase(comicbookRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io());
    // A new row-actions object on each call, with new caches and new follow use cases.
    return new com.lanvivan.core.ui.compose.components.snippets.list.ItemActions(new UserProfileCache(),
        new BookshelfCache(), new com.lanvivan.core.data.cache2.UuidItemCache(),
        new app.bookload.BookRefresher(getBooksUsecase, getAudiobooksUsecase, getComicbooksUsecase),
        addBookInteractor(),
        bookRemover(),
        new app.bookload.BookStreamFactory(getBooksUsecase, getAudiobooksUsecase, getComicbooksUsecase),
        new app.bookshelf.usecase.FollowBookshelfUsecase(bookshelfRepositoryProvider.get(), Schedulers.io(), Schedulers.io(),
            new BookshelfCache()),
        new app.usecase4.FollowUserUsecase(userRepositoryProvider.get(), Schedulers.io(), Schedulers.io(),
            new UserProfileCache()),
        new com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase(seriesRepositoryProvider.get(),
            AndroidSchedulers.mainThread(), Schedulers.io(), new com.lanvivan.core.data.cache2.UuidItemCache()),
        DownloadStatusNotifier.INSTANCE, downloadUsecase(), getSerialEpisodeUsecase(), subscriptionManagerProvider.get());
  }

  @Override
  public EvgenAnalytics getEvgenAnalytics() {
    // The same analytics on every call.
    return evgenAnalyticsProvider.get();
  }

  /** Whether a book is on the device in full: its files, each episode's, or the audiobook's download. */
  @Override
  public com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter getMixedBooksUseCase() {
    // A new offline check on each call; the download tracker stays lazy.
    return new app.download.OfflineAvailabilityUsecaseImpl(serialRepositoryProvider.get(), subscriptionManagerProvider.get(),
        new BookFilesUsecase(bookRepositoryProvider.get(), Schedulers.io()), comicbookFilesUsecase(),
        DoubleCheck.lazy(downloadTrackerProvider));
  }

  /** ClientModule's "no-logs-new-instance": a new builder on each call, with no logging interceptors. */
  @Override
  public OkHttpClient.Builder getNoLogsHttpClientBuilder() {
    // A new chain on each call, so the image loaders get their own client.
    return ClientModule.ClientProviders.provideNoLogsClient(connectivityManager(), new TestEndpointInterceptor(),
        credentialsInterceptor, new AuthInterceptor(new LaunchActivityNavigator(context()), this::sessionStorage),
        timeoutConfigProvider.get());
  }

  @Override
  public AppMetricaAnalytics getAnalyticsTracker() {
    return rtmEventFactoryProvider.get();
  }

  @Override
  public AppLaunchTracker getAppLaunchTracker() {
    // A new launch tracker on each call.
    return new AppLaunchTracker(sessionManagerProvider.get());
  }

  @Override
  public GetAvailableEmotionsUsecase getAvailableEmotionsUsecase() {
    // A new use case on each call.
    return new GetAvailableEmotionsUsecase(prefsRepositoryProvider.get(), userSettingsRepositoryProvider.get(),
        Schedulers.io(), Schedulers.io());
  }

  /** The series view model for one series uuid (its showcase navigator is the app's ScreenFactory). */
  private com.lanvivan.app.viewmodels.series.SeriesViewModel.Factory seriesViewModelFactory() {
    // Each call of the returned factory builds a new SeriesViewModel for the given uuid.
    return seriesUuid ->
        new com.lanvivan.app.viewmodels.series.SeriesViewModel(
            new com.lanvivan.core.domain.usecase.series.GetSeriesUseCase(seriesRepositoryProvider.get(),
                showcaseRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io(),
                new com.lanvivan.core.data.cache2.UuidItemCache()),
            new com.lanvivan.core.domain.usecase.series.GetBookResourceUsecase(bookRepositoryProvider.get(),
                comicbookRepositoryProvider.get(), audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
            new app.usecase3.ReceivePushesUsecase(bookshelfRepositoryProvider.get(), seriesRepositoryProvider.get(),
                AndroidSchedulers.mainThread(), Schedulers.io()),
            new com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase(seriesRepositoryProvider.get(),
                AndroidSchedulers.mainThread(), Schedulers.io(), new com.lanvivan.core.data.cache2.UuidItemCache()),
            addBookInteractor(),
            downloadUsecase(), getUsersUsecase(), sessionManagerProvider.get(), getSerialEpisodeUsecase(),
            new com.lanvivan.core.domain.usecase.series.GetSeriesBooksUsecase(seriesRepositoryProvider.get(),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io()),
            screenFactory(), new showcase.GetShowcaseUsecase(showcaseRepositoryProvider.get()),
            contentAccessProvider.get(), evgenAnalyticsProvider.get(), seriesUuid);
  }

  private final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final ActivityRetainedCImpl retained;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(ActivityRetainedCImpl retained) {
      this.retained = retained;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle at once; build() then checks one was set.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // Rejects a null lifecycle at once; build() then checks one was set.
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Both the handle and the lifecycle are required; a missing one fails here.
      return new ViewModelCImpl(savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Holds the handle and lifecycle of one view model's creation.
   */
  private final class ViewModelCImpl extends LanvivanViewModelComponent {
    private final SavedStateHandle savedStateHandle;
    private final ViewModelLifecycle viewModelLifecycle;

    ViewModelCImpl(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.savedStateHandle = savedStateHandle;
      this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Each call builds the whole provider map again for this handle and lifecycle.
      return viewModelProviders(savedStateHandle, viewModelLifecycle);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The assisted map does not depend on the handle or the lifecycle.
      return assistedViewModelFactories();
    }
  }

  private final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ActivityCImpl activityC;
    private Fragment fragment;

    FragmentCBuilder(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build makes a new fragment component over this activity component.
      return new FragmentCImpl(activityC);
    }
  }

  private final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      ProfileFragmentEntryPoint, PrivacySettingsFragmentEntryPoint, FragmentInjector,
      com.lanvivan.reader.comics.ui.ComicsFragmentComponent, com.lanvivan.app.main.mybooks.MyBooksFragmentEntryPoint,
      TitleListFragmentEntryPoint, com.lanvivan.app.AudiobookListFragmentEntryPoint,
      com.lanvivan.app.FragmentInjectorEntryPoint,
      com.lanvivan.app.users.FragmentEntryPoint, showcase.ui.FirstFragmentEntryPoint,
      showcase.ui.SecondFragmentEntryPoint, com.lanvivan.app.series.SeriesOverviewFragmentEntryPoint,
      com.lanvivan.app.bookshelf.list.ListFragmentEntryPoint, search.ui.fragment.DialogEntryPoint,
      com.lanvivan.conductor.impl.presentation.fragment.LansaLixFragmentInjector,
      com.lanvivan.conductor.impl.presentation.fragment.AnalyticsFragmentInjector,
      com.lanvivan.app.InjectableFragmentEntryPoint,
      com.lanvivan.app.book2.fargment.FirstFragmentInjector,
      com.lanvivan.app.book2.fargment.SecondFragmentInjector,
      com.lanvivan.app.book2.fargment.ThirdFragmentInjector, com.lanvivan.app.series.SeriesFragmentEntryPoint,
      com.lanvivan.app.bookshelf.overview.BookshelfFragmentInjector,
      com.lanvivan.app.PushSettingsFragmentEntryPoint,
      app.hilt.FragmentEntryPoint, personlist.PersonListFragmentEntryPoint, search.ui.fragment.FragmentEntryPoint,
      com.lanvivan.app.author.AuthorFragmentInjector,
      com.lanvivan.reader.book.feature.blocknote.list.BlocknoteListFragmentEntryPoint {
    private final ActivityCImpl activityC;

    FragmentCImpl(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    /** The theme chooser has no injected members. */
    @Override
    public void inject(app.hilt.ChooseThemeFragment fragment) {
    }

    /** The push settings have no members of their own; the view model comes from the map. */
    @Override
    public void injectPushSettingsFragment(com.lanvivan.app.PushSettingsFragment fragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments use the activity's factory, so fragment view models come from the same maps.
      return activityC.getHiltInternalFactoryFactory();
    }

    /**
     * The subscription SDK's panel: with no user signed in to the SDK it shows no panel (the stand-in
     * NoUserPlusPanelViewManager); the real one waits on the SDK's panel sections.
     */
    @Override
    public void inject(ProfileFragment fragment) {
      // A new panel manager per fragment.
      ProfileFragmentMembersInjector.injectPlusPanelViewManager(fragment, new NoUserPlusPanelViewManager(context()));
    }

    /** The privacy settings have no members of their own; the view model comes from the map. */
    @Override
    public void injectPrivacySettingsFragment(PrivacySettingsFragment fragment) {
    }

    /** The comics reader's page fragment has no injected members; its view model comes from the map. */
    @Override
    public void inject(com.lanvivan.reader.comics.ui.ComicsReaderFragment comicsReaderFragment) {
    }

    /** A container of fragment screens: its router and navigator holder come from the app's cicerone holder. */
    @Override
    public void inject(RootScreenFragment rootScreenFragment) {
      // The root fragment gets the shared deep-link tag store.
      FieldInjector.injectDependency(rootScreenFragment, deeplinkTagStoreProvider.get());
    }

    /**
     * The showcase tab, a container of fragment screens: its router and navigator holder come from the app's
     * cicerone holder, its screens from the app's series navigator (app.screens.ScreenFactory).
     */
    @Override
    public void injectReaderFragment(showcase.ui.ShowcaseContainerFragment fragment) {
      FieldInjector.injectDependency(fragment, deeplinkTagStoreProvider.get());
      // The showcase container gets the shared tag store and a new screen factory.
      showcase.ui.TrackerMembersInjector.injectTracker(fragment, screenFactory());
    }

    /**
     * The search tab, a container of fragment screens: its router and navigator holder come from the app's
     * cicerone holder, its screens from the search graph (screen.routing.DefaultScreenProvider).
     */
    @Override
    public void inject(search.ui.fragment.SearchContainerFragment fragment) {
      FieldInjector.injectDependency(fragment, deeplinkTagStoreProvider.get());
      // The search container gets the shared tag store and a new search graph.
      search.ui.fragment.ReaderManagerInjector.injectReaderManager(fragment, searchGraph());
    }

    /** The search screen: the feature flags (the search-in-tab switch); its view model comes from the map. */
    @Override
    public void inject(search.ui.fragment.Search2Fragment search2Fragment) {
      // The search fragment gets the shared flags manager.
      search.ui.fragment.FlagsManagerInjector.injectFlagsManager(search2Fragment, flagsManagerProvider.get());
    }

    /**
     * The conductor tab, a container of fragment screens: its router and navigator holder come from the app's
     * cicerone holder, its page events go to the app's analytics, its graph is the conductor screen's navigator
     * (presentation.lansalix.LansaLixFragmentFactory).
     */
    @Override
    public void injectFragment(com.lanvivan.conductor.impl.presentation.fragment.ConductorContainerFragment fragment) {
      FieldInjector.injectDependency(fragment, deeplinkTagStoreProvider.get());
      // The conductor container gets the shared analytics.
      com.lanvivan.conductor.impl.presentation.fragment.LansaLixFragmentMembersInjector.injectAnalytics(fragment,
          evgenAnalyticsProvider.get());
      com.lanvivan.conductor.impl.presentation.fragment.LansaLixFragmentMembersInjector.injectScreenTracker(fragment,
          new presentation.lansalix.LansaLixFragmentFactory());
    }

    /** The assistant screen (ConductorFragment): its analytics; its view model comes from the map. */
    @Override
    public void injectAnalyticsFragment(com.lanvivan.conductor.impl.presentation.fragment.ConductorFragment fragment) {
      // The assistant fragment gets the shared analytics.
      com.lanvivan.conductor.impl.presentation.fragment.AnalyticsFragmentMembersInjector.injectAnalytics(fragment,
          evgenAnalyticsProvider.get());
    }

    /** The root showcase's fragment has no injected members; its view model comes from the map. */
    @Override
    public void injectPlayerFragment(showcase.ui.ShowcaseFragment2 fragment) {
    }

    /**
     * The My Books tab: the flag that picks the book screen or the add-to-library question, and its
     * book graph (FragmentGraphProvider over the book, bookshelf and series graphs).
     */
    @Override
    public void inject(com.lanvivan.app.main.mybooks.MyBooksFragment fragment) {
      com.lanvivan.app.main.mybooks.MyBooksFragmentMembersInjector.injectFeatureFlags(fragment, graphqlAvailabilityChecker());
      // One book graph goes into the bookshelf graph and the graph provider; the series graph is
      // separate.
      app.book.fragments.FragmentFactory bookGraph = new app.book.fragments.FragmentFactory();
      com.lanvivan.app.main.mybooks.MyBooksFragmentMembersInjector.injectCoreDependency(fragment,
          new app.navigation9.FragmentGraphProvider(bookGraph, new app.bookshelf.nav.BookshelfScreenFactory(bookGraph),
              new app.series.navigation.SeriesScreenFactory()));
    }

    /** The persons list (My Books' authors): the app's screens and the main router. */
    @Override
    public void injectPersonListFragment(person.list.PersonListFragment fragment) {
      // Set by direct field assignment, not through a members injector.
      fragment.destinations = appScreenRouterProvider.get();
      fragment.mainRouter = ciceroneModule.provideRouter(cicerone);
    }

    /** The books list: its view model's factory. */
    @Override
    public void injectTitleListFragment(TitleListFragment fragment) {
      // Each call of the factory builds a new books list view model.
      ProviderFieldMembersInjector.injectViewModelFactory(fragment, booksListViewModelFactory());
    }

    /** The audiobook list: its view model's assisted factory. */
    @Override
    public void injectAudiobookListFragment(com.lanvivan.app.AudiobookListFragment fragment) {
      // Each call of the factory builds a new audiobook list view model.
      com.lanvivan.app.AudiobookListFragmentMembersInjector.injectViewModelFactory(fragment, (params, cachedUserAudiobooks) ->
          new audiobook.list.AudiobooksListViewModel(
              new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
              addToLibraryUsecaseProvider.get(), downloadUsecase(), privacySettingsUsecase(), params, cachedUserAudiobooks));
    }

    /** The comic book list: its view model's factory. */
    @Override
    public void inject(com.lanvivan.app.ComicbookListFragment fragment) {
      // Set by direct field assignment; each call of the factory builds a new view model.
      fragment.viewModelFactory = (params, cachedAuthorsStoryBooks) -> new app.comicbook.ComicbookListViewModel(
          new GetComicbooksUsecase(comicbookRepositoryProvider.get(), AndroidSchedulers.mainThread(), Schedulers.io()),
          addToLibraryUsecaseProvider.get(), downloadUsecase(), privacySettingsUsecase(), params, cachedAuthorsStoryBooks);
    }

    /** The book screens (audiobook, book, comic book) share BookFragment's members. */
    @Override
    public void injectFirstFragment(com.lanvivan.app.book2.fargment.Audiobook2Fragment fragment) {
      // All three book screens reach injectBookFragment.
      injectBookFragment(fragment);
    }

    @Override
    public void injectSecondFragment(com.lanvivan.app.book2.fargment.Book2Fragment fragment) {
      injectBookFragment(fragment);
    }

    @Override
    public void injectThirdFragment(com.lanvivan.app.book2.fargment.Comicbook2Fragment fragment) {
      injectBookFragment(fragment);
    }

    /**
     * The graphs and routers of the book screen: the book graph (FragmentFactory) with its bookshelf and series
     * graphs, and the author graph (AuthorScreenFactory over the book graph).
     */
    private void injectBookFragment(com.lanvivan.app.book2.fargment.BookFragment fragment) {
      // One book graph goes in directly and inside the author and bookshelf graphs; the series
      // graph is separate.
      app.book.fragments.FragmentFactory bookGraph = new app.book.fragments.FragmentFactory();
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectFirstDependency(fragment,
          new com.lanvivan.app.author.AuthorScreenFactory(bookGraph));
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectSecondDependency(fragment,
          new app.bookshelf.nav.BookshelfScreenFactory(bookGraph));
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectThirdDependency(fragment, appScreenRouterProvider.get());
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectFeatureFlags(fragment, graphqlAvailabilityChecker());
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectFourthDependency(fragment, bookGraph);
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectFifthDependency(fragment, ciceroneModule.provideRouter(cicerone));
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectSixthDependency(fragment,
          new app.series.navigation.SeriesScreenFactory());
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectSeventhDependency(fragment, shareDialogLauncherProvider.get());
      com.lanvivan.app.book2.fargment.FragmentMembersInjector.injectBaseActivity(fragment, new app.sync.SystemClock2());
    }

    /** The users list fragment: the assisted factory of its view model. */
    @Override
    public void injectFragment(com.lanvivan.app.users.BookUsersFragment fragment) {
      // Each call of the factory builds a new users list view model; the recommend use case is
      // lazy.
      com.lanvivan.app.users.UserFragmentMembersInjector.injectViewModelFactory(fragment,
          (params, shareBookUuid, resourceType) -> new com.lanvivan.app.viewmodels.user.UserListViewModel(
              getUsersUsecase(), followUserUsecase(),
              DoubleCheck.lazy(() -> new app.recommend.RecommendBookUsecase(userRepositoryProvider.get(),
                  io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io())),
              params, shareBookUuid, resourceType));
    }

    /** The series list: its view model's factory and the series graph its rows open. */
    @Override
    public void inject(com.lanvivan.app.series.BaseLikesFragment fragment) {
      // Each call of the factory builds a new series list view model.
      com.lanvivan.app.series.SeriesOverviewFragmentMembersInjector.injectViewModelFactory(fragment, params ->
          new com.lanvivan.app.viewmodels.series.SeriesListViewModel(ciceroneModule.provideRouter(cicerone),
              appScreenRouterProvider.get(), new com.lanvivan.core.domain.usecase.series.GetSeriesUseCase(
                  seriesRepositoryProvider.get(), showcaseRepositoryProvider.get(), AndroidSchedulers.mainThread(),
                  Schedulers.io(), new com.lanvivan.core.data.cache2.UuidItemCache()), params));
      com.lanvivan.app.series.SeriesOverviewFragmentMembersInjector.injectTracker(fragment,
          new app.series.navigation.SeriesScreenFactory());
    }

    /** One page of the blocknote has no injected members; its view model comes from the map. */
    @Override
    public void injectFragment(com.lanvivan.reader.book.feature.blocknote.list.BlocknoteListFragment fragment) {
    }

    /**
     * The bookshelf list: its view model's factory (the app's router, the main screen's destination) and the
     * bookshelf graph its rows open (BookshelfScreenFactory over the book graph).
     */
    @Override
    public void injectFragment(com.lanvivan.app.bookshelf.list.BookshelfListFragment fragment) {
      // Each call of the factory builds a new bookshelf list view model.
      com.lanvivan.app.bookshelf.list.ListFragmentMembersInjector.injectHelper(fragment,
          params -> new com.lanvivan.app.bookshelf.list.BookshelfListViewModel(getBookshelvesUsecase(),
              followBookshelfUsecase(), ciceroneModule.provideRouter(cicerone), appScreenRouterProvider.get(), params));
      com.lanvivan.app.bookshelf.list.ListFragmentMembersInjector.injectBookshelfGraph(fragment,
          new app.bookshelf.nav.BookshelfScreenFactory(new app.book.fragments.FragmentFactory()));
    }

    /**
     * The series screen: its view model's factory (its showcase navigator is the app's ScreenFactory), the share
     * launcher, and the book, series and author graphs.
     */
    @Override
    public void inject(com.lanvivan.app.series.SeriesFragment fragment) {
      // The series screen gets a new view model factory and the shared share launcher; its book
      // graphs are separate objects.
      com.lanvivan.app.series.SeriesFragmentMembersInjector.injectViewModelFactory(fragment, seriesViewModelFactory());
      com.lanvivan.app.series.SeriesFragmentMembersInjector.injectImageLoader(fragment, shareDialogLauncherProvider.get());
      com.lanvivan.app.series.SeriesFragmentMembersInjector.injectAnalytics(fragment, new app.book.fragments.FragmentFactory());
      com.lanvivan.app.series.SeriesFragmentMembersInjector.injectTracker(fragment,
          new app.series.navigation.SeriesScreenFactory());
      com.lanvivan.app.series.SeriesFragmentMembersInjector.injectRouter(fragment,
          new com.lanvivan.app.author.AuthorScreenFactory(new app.book.fragments.FragmentFactory()));
    }

    /**
     * The one-shelf screen: the author and bookshelf graphs, the share launcher and the URL builder; its view model
     * (BookshelfViewModel) comes from the map.
     */
    @Override
    public void inject(com.lanvivan.app.bookshelf.overview.BookshelfFragment fragment) {
      // The one-shelf screen gets two separate FragmentFactory objects inside its author and
      // bookshelf graphs.
      com.lanvivan.app.bookshelf.overview.BookshelfFragmentMembersInjector.injectViewModelFactory(fragment,
          new com.lanvivan.app.author.AuthorScreenFactory(new app.book.fragments.FragmentFactory()));
      com.lanvivan.app.bookshelf.overview.BookshelfFragmentMembersInjector.injectNavigator(fragment,
          new app.bookshelf.nav.BookshelfScreenFactory(new app.book.fragments.FragmentFactory()));
      com.lanvivan.app.bookshelf.overview.BookshelfFragmentMembersInjector.injectImageLoader(fragment,
          shareDialogLauncherProvider.get());
      com.lanvivan.app.bookshelf.overview.BookshelfFragmentMembersInjector.injectPreferences(fragment, urlBuilder());
    }

    /** The author screen's fragment: the share launcher; its view model (AuthorViewModel) comes from the map. */
    @Override
    public void injectFragment(com.lanvivan.app.author.AuthorFragment fragment) {
      // The author fragment gets the shared share launcher.
      com.lanvivan.app.author.AuthorFragment_MembersInjector.injectShareManager(fragment, shareDialogLauncherProvider.get());
    }

    /**
     * The book card's table of contents (BookContentDialogFragment): the book's metadata (its downloaded files
     * first, else the server's), the app's screens and its one router, which opens the reader at a chapter.
     */
    @Override
    public void inject(com.lanvivan.app.BookContentDialogFragment injectableFragment) {
      // The table of contents gets new metadata and file use cases over the shared book
      // repository.
      com.lanvivan.app.FragmentMembersInjector2.injectBookMetadataUsecase(injectableFragment,
          new app.usecase2.BookMetadataUsecase(bookRepositoryProvider.get(), Schedulers.io(), Schedulers.io()));
      com.lanvivan.app.FragmentMembersInjector2.injectBookFilesUsecase(injectableFragment,
          new BookFilesUsecase(bookRepositoryProvider.get(), Schedulers.io()));
      com.lanvivan.app.FragmentMembersInjector2.injectDestinations(injectableFragment, appScreenRouterProvider.get());
      // The table of contents shares the router and the screen router with every other screen.
      com.lanvivan.app.FragmentMembersInjector2.injectRouter(injectableFragment, ciceroneModule.provideRouter(cicerone));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder on each call.
      return new ViewWithFragmentCBuilder();
    }
  }

  private final class ViewCBuilder implements ViewComponentBuilder {
    private final ActivityCImpl activityC;
    private View view;

    ViewCBuilder(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      // Rejects a null view at once; build() then checks one was set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // ViewCImpl is a static nested class and cannot reach the outer instance on its own, so it
      // receives the component here and reads fields through it.
      return new ViewCImpl(DaggerLanvivanComponent.this);
    }
  }

  private static final class ViewCImpl implements ViewComponent, LoaderViewEntryPoint, BuyPlusButtonEntryPoint,
      HeaderViewEntryPoint, GeneratedComponent {
    private final DaggerLanvivanComponent component;

    ViewCImpl(DaggerLanvivanComponent component) {
      this.component = component;
    }

    /** The loader view's error buttons navigate with the app's one router. */
    @Override
    public void inject(LoaderView loaderView) {
      // The loader view gets the shared router and the shared paywall router.
      LoaderViewMembersInjector.injectPresenter(loaderView, component.ciceroneModule.provideRouter(component.cicerone));
      LoaderViewMembersInjector.injectDispatcher(loaderView, component.paywallRouterProvider.get());
    }

    /**
     * The readers' and the paywall's buy button. The payment UI provider (the payment SDK) is not in this component:
     * the button checks that its field is set before it reports offers, so only the analytics go in.
     */
    @Override
    public void inject(BuyPlusButton buyPlusButton) {
      // The buy button gets only the shared analytics.
      BuyPlusButtonMembersInjector.injectAnalytics(buyPlusButton, component.evgenAnalyticsProvider.get());
    }

    /** The book card's header: the synthesis check over the feature toggles, the GraphQL flag, the child-profile access. */
    @Override
    public void injectHeaderView(Book2HeaderView headerView) {
      // The header view gets a new GraphQL checker and synthesis policy and the shared content
      // access.
      HeaderViewMembersInjector.injectFeatureFlags(headerView, component.graphqlAvailabilityChecker());
      HeaderViewMembersInjector.injectSynthesisAvailableUsecase(headerView,
          new app.features.AudioSynthesisPolicy(new app.features.GetFeatureToggleUsecase(component.featuresRepositoryProvider.get())));
      HeaderViewMembersInjector.injectChildContentRestrictionManager(headerView, component.contentAccessProvider.get());
    }
  }

  private final class ViewWithFragmentCBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // ViewWithFragmentCImpl implements no entry points, so views inside fragments get nothing
      // from here.
      return new ViewWithFragmentCImpl();
    }
  }

  private static final class ViewWithFragmentCImpl implements dagger.hilt.android.components.ViewWithFragmentComponent,
      GeneratedComponent {
  }

  private final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // A new service component on each build.
      return new ServiceCImpl();
    }
  }

  private final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
      audio.hilt.AudioServiceEntryPoint, com.lanvivan.downloader.book.BookDownloaderServiceInjector,
      app.downloader3.ComicbookDownloaderInjector, com.lanvivan.meldedor.MeldedorServiceEntryPoint,
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisServiceInjector,
      com.lanvivan.utils.push.FcmListenerServiceInjector {
    /** The push service: the messenger's facade (its pushes and token), the session, the user-info refresh. */
    @Override
    public void inject(com.lanvivan.utils.push.FCMListenerService service) {
      // The push service gets a new token manager, a lazy user-info refresh, the shared messaging
      // facade and the shared session.
      com.lanvivan.utils.push.FcmListenerServiceMembersInjector.injectListenerDependency(service, new FcmTokenManager());
      com.lanvivan.utils.push.FcmListenerServiceMembersInjector.injectLazyField(service,
          DoubleCheck.lazy(DaggerLanvivanComponent.this::cacheUserInfoUseCase));
      com.lanvivan.utils.push.FcmListenerServiceMembersInjector.injectMessagingSdk(service, messengerFacadeProvider.get());
      com.lanvivan.utils.push.FcmListenerServiceMembersInjector.injectPreferencesProvider(service, sessionManagerProvider.get());
    }

    /**
     * The reader's synthesis service: synthesis.di.SynthesisServiceModule's scope, player and session, one of each
     * per service, and the playlist manager that the session's callback reaches through a provider.
     */
    @Override
    public void inject(com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisService service) {
      // Each synthesis service injection builds its own scope, player and media session.
      synthesis.di.SynthesisServiceModule module = new synthesis.di.SynthesisServiceModule();
      kotlinx.coroutines.CoroutineScope scope = module.provideCoroutineScope();
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisPlayer player = module.providePlayer(context(),
          new app.playback2.AudioContentTypeProvider(new app.playback2.SpeechToggle(flagsManagerProvider.get())));
      // An empty DelegateFactory that receives the playlist manager once it exists; the session
      // callback may read the manager only after the setDelegate call below.
      dagger.internal.DelegateFactory<com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisPlaylistManager> playlistManager =
          new dagger.internal.DelegateFactory<>();
      androidx.media3.session.MediaSession mediaSession = module.provideMediaSession(context(),
          new com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisSessionCallback(playlistManager), player);
      // The reading saver builds its text and serial savers on demand through its two lambdas.
      app.progress.sync.RenleNexDispatcher saveReadingUseCase = new app.progress.sync.RenleNexDispatcher(
          () -> new app.progress.sync.SaveReadingUseCase2(readingProgressSync(), new SystemClock2()),
          () -> new serialsync.SaveSerialReadingUseCase(serialProgressRepositoryProvider.get(), new SystemClock2()));
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisPlaylistManager manager =
          new com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisPlaylistManager(player, scope,
              new app.synthesis2.SynthesisRepository(apolloClient()), context(), mediaSession,
              new playback.SynthesisMediaItemFactory(), saveReadingUseCase,
              new app.tts.SynthesisManagerWrapper(new app.timespent.ActiveTimeTracker(elapsedRealtimeProvider, AppAnalytics.INSTANCE)),
              readingSessionManagerProvider.get(), batteryPushManagerProvider.get());
      // Fills the DelegateFactory; from now on the session callback reaches this manager.
      dagger.internal.DelegateFactory.setDelegate(playlistManager, dagger.internal.InstanceFactory.create(manager));
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisServiceMembersInjector.injectPlayer(service, player);
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisServiceMembersInjector.injectPlaylistManager(service, manager);
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisServiceMembersInjector.injectBatteryPushManager(service,
          batteryPushManagerProvider.get());
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisServiceMembersInjector.injectCoroutineScope(service, scope);
      com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisServiceMembersInjector.injectMediaSession(service, mediaSession);
    }

    /** The speaker's service: the app's one speaker session and the app's screens. */
    @Override
    public void injectMeldedorService(com.lanvivan.meldedor.MeldedorService service) {
      com.lanvivan.meldedor.MeldedorServiceMembersInjector.injectMeldedorManager(service, meldedorPlayerControllerProvider.get());
      com.lanvivan.meldedor.MeldedorServiceMembersInjector.injectOpenPlayerDestinations(service, appScreenRouterProvider.get());
    }

    /**
     * The book downloader that DownloadUsecaseImpl starts: downloader.book.DownloaderModule's bindings over the
     * "book" download repository, with the book download notifications.
     */
    @Override
    public void inject(com.lanvivan.downloader.book.BookDownloaderService service) {
      com.lanvivan.downloader.book.DownloaderModule module = new com.lanvivan.downloader.book.DownloaderModule();
      // One books use case goes to both the notifier and the status observer.
      GetBooksUsecase getBooksUsecase = getBooksUsecase();
      com.lanvivan.downloader.book.BookDownloaderServiceMembersInjector.injectRepository(service,
          module.provideDataStorage(bookDownloadRepositoryProvider.get(), Schedulers.io(), Schedulers.io()));
      com.lanvivan.downloader.book.BookDownloaderServiceMembersInjector.injectScheduler(service,
          new com.lanvivan.downloader.book.DownloadNotifier(context(), getBooksUsecase, getMixedBooksUseCase()));
      com.lanvivan.downloader.book.BookDownloaderServiceMembersInjector.injectQueue(service, module.provideOutOfSpaceFileChooser());
      com.lanvivan.downloader.book.BookDownloaderServiceMembersInjector.injectTaskFactory(service,
          module.provideStatusNotifierObserver(getBooksUsecase));
      com.lanvivan.downloader.book.BookDownloaderServiceMembersInjector.injectHelper(service, storageAvailabilityHelperProvider.get());
      // The downloader gets a new downloader chain and the shared subscription manager, file
      // manager and storage helper.
      com.lanvivan.downloader.book.BookDownloaderServiceMembersInjector.injectClient(service, module.provideTaskDownloader(context(),
          downloaderOkHttpClientBuilder(), subscriptionManagerProvider.get(),
          new BookFilesUsecase(bookRepositoryProvider.get(), Schedulers.io()), storageAvailabilityHelperProvider.get(),
          encryptedFileManagerProvider.get()));
    }

    /** The comic book downloader that DownloadUsecaseImpl starts: app.downloader3.ComicbookModule's bindings. */
    @Override
    public void injectMembers(com.lanvivan.downloader.comics.ComicbookDownloaderService service) {
      app.downloader3.ComicbookModule module = new app.downloader3.ComicbookModule();
      // One comic files use case goes to both the latest-file selector and the downloader.
      ComicbookFilesUsecase comicbookFilesUsecase = comicbookFilesUsecase();
      app.downloader3.ComicbookDownloaderMembersInjector.setDownloadDatabase(service,
          module.provideDownloadTaskManager(comicbookDownloadRepositoryProvider.get(), Schedulers.io(), Schedulers.io()));
      app.downloader3.ComicbookDownloaderMembersInjector.setSyncRepository(service,
          new app.downloader3.DownloadNotificationFactory(context()));
      app.downloader3.ComicbookDownloaderMembersInjector.setSeriesRepository(service,
          module.provideLatestFileSelector(comicbookFilesUsecase));
      app.downloader3.ComicbookDownloaderMembersInjector.setCoverCache(service, module.provideDownloadStatusListener());
      app.downloader3.ComicbookDownloaderMembersInjector.setStatsRepository(service, storageAvailabilityHelperProvider.get());
      // The comic downloader gets a new downloader chain and the shared subscription manager, file
      // manager and storage helper.
      app.downloader3.ComicbookDownloaderMembersInjector.setDownloadStorage(service, module.provideComicbookDownloader(context(),
          downloaderOkHttpClientBuilder(), subscriptionManagerProvider.get(), comicbookFilesUsecase,
          new com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase(comicbookRepositoryProvider.get(),
              AndroidSchedulers.mainThread(), Schedulers.io()),
          storageAvailabilityHelperProvider.get(), encryptedFileManagerProvider.get()));
    }

    @Override
    public void inject(com.lanvivan.app.audio2.service.Audio2Service service) {
      // Delegates to the private method, which returns the instance.
      injectAudio2Service(service);
    }

    /** The audio service's members: the app's one session manager, push manager and download tracker. */
    private com.lanvivan.app.audio2.service.Audio2Service injectAudio2Service(
        com.lanvivan.app.audio2.service.Audio2Service instance) {
      // The audio session manager is read once; the buffered position tracker, the playback guard,
      // the error reporter, the media browser tree and the car delegate use it.
      app.playback2.AudioSessionManager sessionManager = audioSessionManagerProvider.get();
      // One playlist use case serves the chapter injection, the error reporter and the playlist
      // observer.
      AudiobookRepository2 audio2PlaylistUsecase = new AudiobookRepository2(
          new PlaylistRepository(audiobookRemoteStore(), audio2FilesStoreProvider.get()),
          subscriptionManagerProvider.get());
      // One change-state use case serves the auto-adder and the playback end handler.
      com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase changeAudiobookStateUsecase =
          new com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase(audiobookRepository(),
              downloadUsecase(), childModeRepositoryProvider.get(), new BookEvents());
      // One add use case serves the service and the auto-adder.
      AudiobookUseCase audiobookUseCase = new AudiobookUseCase(audiobookRepository(), new BookAddedTracker(),
          downloadUsecase(), childModeRepositoryProvider.get(), new BookEvents());
      // One save use case serves the end handler and the request factory.
      com.lanvivan.core.domain.usecase.audiobook.SaveAudiobookUsecase saveAudiobookUsecase =
          new com.lanvivan.core.domain.usecase.audiobook.SaveAudiobookUsecase(audiobookRepository());
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectAudiobookUseCase(instance, audiobookUseCase);
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectPlaybackManager(instance, new EventTracker());
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectChapterUseCase(instance, audio2PlaylistUsecase);
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectNotificationHelper(instance,
          new app.playback2.AudioContentTypeProvider(new app.playback2.SpeechToggle(flagsManagerProvider.get())));
      // AutoAdderToLibrary's period is its DEFAULT_LIMIT's unit: one period a second.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectDownloadFactory(instance,
          (coroutineScope, mediaController, player, currentAudiobook, onAddedToLibrary) ->
              new app.audio.library.AutoAdderToLibrary(changeAudiobookStateUsecase, audiobookUseCase,
                  elapsedRealtimeProvider, 1, coroutineScope, mediaController, player, currentAudiobook,
                  onAddedToLibrary));
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectAnalytics(instance, batteryPushManagerProvider.get());
      // Each call of the factory builds a new buffered position tracker; the download tracker
      // stays lazy.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectDownloadManagerFactory(instance, (player, coroutineScope) ->
          new app.audio.library.BufferedPositionTracker(sessionManager, DoubleCheck.lazy(downloadTrackerProvider),
              player, coroutineScope));
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectCacheFactory(instance,
          (coroutineScope, currentAudiobook, player, errorHandler) -> new app.audio.library.DeviceLimitPlaybackGuard(
              sessionManager, deviceLimitBackgroundManager(),
              com.lanvivan.core.storage.preferences.base.Preferences.INSTANCE, coroutineScope, currentAudiobook,
              player, errorHandler));
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectDownloadCache(instance, simpleCacheProvider.get());
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectPlayerCache(instance, optionalSimpleCacheProvider.get());
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectDownloadTracker(instance, downloadTrackerProvider.get());
      // Each call of the factory builds a new error handler with a new playlist repository and
      // error reporter.
      app.audio.tracking.PlayerErrorHandler.ErrorHandlerFactory errorHandlerFactory =
          (mediaSessionConnector, currentAudiobook, scope, showNetworkErrorToast, showUnexpectedErrorToast) ->
              new app.audio.tracking.PlayerErrorHandler(context(), uidObserverProvider.get(),
                  new PlaylistRepository(audiobookRemoteStore(), audio2FilesStoreProvider.get()),
                  AppAnalytics.INSTANCE, new app.audio.tracking.PlaybackErrorReporter(context(),
                      AppAnalytics.INSTANCE, sessionManager, audio2PlaylistUsecase,
                      DoubleCheck.lazy(downloadTrackerProvider)),
                  new AppLanguageProvider(context()), mediaSessionConnector, currentAudiobook, scope,
                  showNetworkErrorToast, showUnexpectedErrorToast);
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectMediaSourceFactory(instance, errorHandlerFactory);
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectPlaybackUseCase(instance,
          new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()));
      // Each call of the factory builds a new listening tracker with new save and send use cases.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectForegroundFactory(instance,
          (coroutineScope, mediaController, player, currentAudiobook) -> new app.audio.library.ListeningTracker(
              saveListeningUseCase(), sendUnsyncedListeningUseCase(), new SystemClock2(),
              readingSessionManagerProvider.get(), flagsManagerProvider.get(), coroutineScope, mediaController,
              player, currentAudiobook, elapsedRealtimeProvider));
      // Each call of the factory builds a new media browser tree with a new search repository and
      // use cases.
      com.lanvivan.app.audio2.browser.MediaBrowserTree.MediaBrowserTreeFactory treeFactory =
          (coroutineScope, errorHandler, notifyChildrenChanged) -> new com.lanvivan.app.audio2.browser.MediaBrowserTree(
              context(), new com.lanvivan.core.data.repository.SearchRepository(apolloClient(), new UserProfileCache(),
                  new BookshelfCache(), new com.lanvivan.core.data.cache2.UuidItemCache(),
                  new app.di.modules.SearchModule().provideSearchApi(retrofitBuilderProvider.get())),
              new GetAudiobooksUsecase(audiobookRepository(), AndroidSchedulers.mainThread(), Schedulers.io()),
              new showcase.GetShowcaseUsecase(showcaseRepositoryProvider.get()), sessionManager, coroutineScope,
              errorHandler, notifyChildrenChanged);
      // The delegate factory holds one factory for each car delegate; both build their trees
      // through the tree factory.
      app.auto.MediaBrowserDelegateFactory delegateFactory = new app.auto.MediaBrowserDelegateFactory(
          (coroutineScope, errorHandler, notifyChildrenChanged) -> new app.auto.AndroidAutoDelegate(treeFactory,
              sessionManagerProvider.get(), coroutineScope, errorHandler, notifyChildrenChanged),
          (coroutineScope, errorHandler, notifyChildrenChanged) -> new app.auto.YandexAutoDelegate(treeFactory,
              context(), uidObserverProvider.get(), new app.auto.YandexAutoSessionStateProvider(
                  sessionManagerProvider.get(), subscriptionManagerProvider.get(), accessLevelsManager()),
              sessionManager, coroutineScope, errorHandler, notifyChildrenChanged));
      // Each call of the factory builds a new media browser manager over the one delegate factory.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectSessionController(instance,
          (notifyChildrenChanged, errorHandler, coroutineScope) ->
              new com.lanvivan.app.audio2.browser.MediaBrowserManager(delegateFactory, notifyChildrenChanged,
                  errorHandler, coroutineScope));
      // A constructor reference: each call builds a new player state holder.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectPlayerState(instance, app.player.PlayerStateHolder::new);
      // Each call of the factory builds a new playback end handler with a new book finisher.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectMediaButtonHandler(instance,
          (currentAudiobook, player, handleError) -> new com.lanvivan.app.audio2.service.PlaybackEndHandler(
              downloadUsecase(), saveAudiobookUsecase, changeAudiobookStateUsecase,
              new app.bookstate.BookFinisher(getBooksUsecase(),
                  new app.usecase2.ChangeBookStateUsecase(bookRepositoryProvider.get(), downloadUsecase(),
                      serialRepositoryProvider.get(), new BookEvents(), new SystemClock2(), Schedulers.io(),
                      Schedulers.io())), currentAudiobook, player,
              handleError));
      // Each call of the factory builds a new player preparer with a new sync v3 audio provider.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectQueueManager(instance,
          (coroutineScope, mediaSession, prepareStateProvider, errorHandler) -> new app.player.PlayerPreparer(
              new app.player.PlaylistObserver(context(), downloadTrackerProvider.get(), audio2PlaylistUsecase),
              new AudioAnalytics(), syncV3AudioProvider(), coroutineScope, mediaSession, prepareStateProvider,
              errorHandler));
      // Each call of the factory builds a new request factory holder over the one save use case.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectRequestFactory(instance, (mediaController, player, coroutineScope) ->
          new app.audio.library.RequestFactoryHolder(saveAudiobookUsecase, mediaController, player, coroutineScope));
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectProgressUseCase(instance,
          new com.lanvivan.core.domain.usecase.audiobook.GetAudiobookUseCase(audiobookRepository(), downloadUsecase(),
              new BookEvents()));
      // Each call of the factory builds a new subscription tracker over the shared subscription
      // manager.
      com.lanvivan.app.audio2.service.Audio2ServiceMembersInjector.injectEventFactory(instance,
          (coroutineScope, mediaController, currentAudiobook, player, handleError) ->
              new app.audio.library.SubscriptionTracker(subscriptionManagerProvider.get(), coroutineScope,
                  mediaController, currentAudiobook, player, handleError));
      // Returns the same instance it was given.
      return instance;
    }
  }
}
