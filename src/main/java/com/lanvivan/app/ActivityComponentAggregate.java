package com.lanvivan.app;

import com.lanvivan.obreNia.ObreNiaComponent;
import com.lanvivan.app.audio2.browser.YandexAutoPaymentEntryPoint;
import com.lanvivan.app.audio2.ui.Player2EntryPoint;
import com.lanvivan.app.audio2.ui.settings.ClearStorageEntryPoint;
import com.lanvivan.app.audio2.ui.settings.SettingsEntryPoint;
import com.lanvivan.app.book2.Audiobook2ActivityInjector;
import com.lanvivan.app.book2.Book2ActivityInjector;
import com.lanvivan.app.book2.Book2BaseActivityInjector;
import com.lanvivan.app.book2.Comicbook2ActivityInjector;
import com.lanvivan.app.language.ChooseLanguageActivityInjector;
import com.lanvivan.app.main.MainActivityInjector;
import com.lanvivan.app.series.FollowSeriesActivityEntryPoint;
import com.lanvivan.app.series.SeriesListActivityEntryPoint;
import com.lanvivan.architecture.activity.BaseActivityEntryPoint;
import com.lanvivan.child.impl.presentation.ChildActivityInjector;
import com.lanvivan.feature.paywall.ui.PaywallActivityInjector;
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteActivityInjector;
import com.lanvivan.feature.reader2.nightmode.impl.settings.NightModeSettingsInjector;
import com.lanvivan.meldedor.ui.MeldedorActivityEntryPoint;
import com.lanvivan.login.recovery.chat.ChatRecoveryInjector;
import com.lanvivan.reader.book.NightModeSettingsActivityInjector;
import com.lanvivan.utils.test.TestHacksActivityInjector;
import com.lanvivan.utils.test.WebViewDemoActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.lanvivan.app.author.AuthorActivityInjector;
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivityEntryPoint;
import com.lanvivan.app.comics.ComicsReaderActivityInjector;
import com.lanvivan.app.deeplink.DeepLinkActivityInjector;
import com.lanvivan.app.users.UserActivityEntryPoint;
import com.lanvivan.app.users.UsersListActivityEntryPoint;
import com.lanvivan.architecture.activity.InjectableActivityEntryPoint;
import com.lanvivan.architecture.activity.MainActivityEntryPoint;
import com.lanvivan.core.plus.home.PlusHomeComponent;
import com.lanvivan.feature.crmCommunication.presentation.activity.CrmCommunicationActivityComponent;
import com.lanvivan.feature.flags.impl.presentation.FlagsActivityComponent;
import com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonEntryPoint;
import com.lanvivan.feature.reader2.settings.impl.ui.ReaderSettingsActivityInjector;
import com.lanvivan.feature.reader2.ui.Reader2ActivityInjector;
import com.lanvivan.feature.search.ui.SearchActivityComponentEntryPoint;
import com.lanvivan.login.recovery.MigrationLoaderInjector;
import com.lanvivan.login.welcome.WelcomeInjector;
import com.lanvivan.messenger.MessengerInjector;
import com.lanvivan.reader.book.BookReaderActivityEntryPoint;
import com.lanvivan.reader.book.feature.blocknote.BlocknoteActivityEntryPoint;
import com.lanvivan.recap.impl.presentation.RecapActivityComponent;
import com.lanvivan.app.storagemigration.StorageMigrationEntryPoint;
import com.lanvivan.update.notifier.activity.UpdateNotifierActivityEntryPoint;
import com.lanvivan.utils.test.toggles.TogglesActivityEntryPoint;

/**
 * Activity-scoped component combining the entry points of all activities.
 */
public abstract class ActivityComponentAggregate implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, ObreNiaComponent, BookshelfActivityEntryPoint, BackwardPagePermissionRequestInjector, ChangeLogoInjector, CommentActivityEntryPoint, CreateImpressionActivityEntryPoint, CreatePostActivityEntryPoint, CreateReportActivityEntryPoint, EditCommentInjector, EditNoteInjector, CalteLinContentActivityEntryPoint, ImpressionActivityEntryPoint, ImpressionsListActivityEntryPoint, LanguageChooserDialogEntryPoint, LaunchActivityEntryPoint, MyMixedBooksListActivityEntryPoint, DraroTroActivityEntryPoint, ParseDeepLinkActivityEntryPoint, PostActivityEntryPoint, QuoteActivityEntryPoint, QuotesGroupsListActivityEntryPoint, QuotesListInjector, DalleRixInjector, SplashInjector, UploadBookActivityEntryPoint, UserMixedBooksListActivityEntryPoint, YandexAutoPaymentEntryPoint, Player2EntryPoint, ClearStorageEntryPoint, SettingsEntryPoint, AuthorActivityInjector, Audiobook2ActivityInjector, Book2ActivityInjector, Book2BaseActivityInjector, Comicbook2ActivityInjector, CreateBookshelfActivityEntryPoint, ComicsReaderActivityInjector, DeepLinkActivityInjector, ChooseLanguageActivityInjector, MainActivityInjector, FollowSeriesActivityEntryPoint, SeriesListActivityEntryPoint, StorageMigrationEntryPoint, UserActivityEntryPoint, UsersListActivityEntryPoint, BaseActivityEntryPoint, InjectableActivityEntryPoint, MainActivityEntryPoint, ChildActivityInjector, PlusHomeComponent, CrmCommunicationActivityComponent, FlagsActivityComponent, MarathonEntryPoint, PaywallActivityInjector, BlocknoteActivityInjector, NightModeSettingsInjector, ReaderSettingsActivityInjector, Reader2ActivityInjector, SearchActivityComponentEntryPoint, MeldedorActivityEntryPoint, MigrationLoaderInjector, ChatRecoveryInjector, WelcomeInjector, MessengerInjector, BookReaderActivityEntryPoint, NightModeSettingsActivityInjector, BlocknoteActivityEntryPoint, RecapActivityComponent, UpdateNotifierActivityEntryPoint, TestHacksActivityInjector, WebViewDemoActivityInjector, TogglesActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
