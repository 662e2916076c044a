/*
 * Turns each navigation request into an activity screen: a method returns an ActivityScreen whose
 * lambda builds the intent only when the navigator applies it with a Context. Most methods only
 * pass their arguments into the target activity's intent builder. Several entry points share one
 * builder: supportChat uses supportScreen, search uses openSearch, and both deep link methods use
 * createDeepLinkScreen. The reader is different. It reports the book open to BookReaderOpenTracker
 * at call time, then picks the book kind and start position. The speaker's player reads the
 * audiobook from MeldedorPlayerController when the method is called, not when the screen opens.
 */
package app.analytics.events

import android.content.Context
import android.content.Intent
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Impression
import app.browser.BrowserOpener
import app.link.ContentLink
import app.screen.Screen2
import app.ui.params.CreatePostParams
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.ParseDeepLinkActivity
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.CrmPush
import com.lanvivan.feature.crmCommunication.domain.model.CrmAnalyticsInfo
import com.lanvivan.feature.crmCommunication.presentation.activity.CrmCommunicationActivity
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.app.CreateImpressionActivity
import com.lanvivan.app.CreatePostActivity
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.app.audio2.ui.Player2Activity
import glagolplayer.MeldedorPlayerParams
import com.lanvivan.meldedor.ui.MeldedorActivity
import com.lanvivan.app.comics.ComicsReaderActivity
import com.lanvivan.app.main.MainActivity
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.core.model.UserProfile
import com.lanvivan.app.users.UserActivity
import com.lanvivan.feature.search.ui.Search2Activity
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.feature.reader2.BookReader2Activity
import com.lanvivan.utils.test.TestHacksActivity
import meldedor.player.MeldedorPlayerController
import navigation.NavigationFacade
import javax.inject.Inject
import javax.inject.Provider

/**
 * The screens of [AppScreenRouter] as the app's activities.
 */
class AppScreenRouterImpl @Inject constructor(
    private val bookReaderOpenTracker: BookReaderOpenTracker,
    private val meldedorPlayerController: Provider<MeldedorPlayerController>,
) : AppScreenRouter, navigation.ScreenFactory, destinations.WebViewDestinations, app.search2.SearchScreenRouter {

    /**
     * The test hacks activity, with [fromWelcome] placed in its intent as given.
     */
    override fun hacksScreen(fromWelcome: Boolean): Screen =
        ActivityScreen { TestHacksActivity.createIntent(it, fromWelcome) }

    /**
     * The main activity with its default intent, unlike MainScreen, which hands it
     * MainActivityParams.
     */
    override fun library(): Screen = ActivityScreen { MainActivity.createIntent(it) }

    /**
     * Opens a fixed help page in the browser; supportChat returns this same screen.
     */
    override fun supportScreen(): Screen =
        ActivityScreen { BrowserOpener.createIntent(it, "https://help.example/support/") }

    /** The support chat is the support page (the chat's server is not reachable). */
    override fun supportChat(): Screen = supportScreen()

    /** The user's books of every kind narrowed to [downloadStatus]. */
    override fun addedContent(downloadStatus: MixedBooksRepository.DownloadStatus): Screen =
        ActivityScreen {
            // Subset ALL keeps every kind of book in the list, so only [downloadStatus] narrows
            // it.
            MyMixedBooksListActivity.IntentBuilder(it)
                .setSubset(MixedBooksRepository.Subset.ALL)
                .setDownloadStatus(downloadStatus)
                .createIntent()
        }

    /** The search screen; it takes no start parameters, so [params] is not passed on. */
    override fun search(params: SearchParams): Screen = openSearch(params)

    /** The search screen with its query and mode (the screen reads them from "EXTRA_PARAMS"). */
    override fun openSearch(params: SearchParams): ActivityScreen =
        ActivityScreen { Intent(it, Search2Activity::class.java).putExtra("EXTRA_PARAMS", params) }

    /**
     * Every argument reaches PlusPaywallActivity.createIntent unchanged and in the same order.
     */
    override fun paywall(
        paymentPlace: PaymentPlace,
        book: Book?,
        bookIsOnlyForAnalytics: Boolean,
        isTranslator: Boolean,
        isSynthesis: Boolean,
    ): Screen = ActivityScreen {
        PlusPaywallActivity.createIntent(it, paymentPlace, book, bookIsOnlyForAnalytics, isTranslator, isSynthesis)
    }

    /**
     * Mode follows [impression]: null opens CREATE for a new impression, and any existing
     * impression opens EDIT with it filled in.
     */
    override fun impressionScreen(themeRes: Int, book: Book, impression: Impression?): Screen = ActivityScreen {
        CreateImpressionActivity.IntentBuilder(it)
            .setMode(if (impression == null) CreateImpressionActivity.Mode.CREATE else CreateImpressionActivity.Mode.EDIT)
            .setBook(book)
            .setImpression(impression)
            .setStyle(themeRes)
            .createIntent()
    }

    /**
     * A book that is not a Book2 reaches the builder as null, which leaves [uuid] as the only
     * thing that names it.
     */
    override fun bookScreen(book: Book?, uuid: String?): Screen = ActivityScreen {
        Book2Activity.IntentBuilder(it).setBook(book as? Book2).setUuid(uuid).createIntent()
    }

    /**
     * An episode opens with its serial; a saved CFI wins over the chapter [fragment].
     */
    override fun reader(
        book: Book,
        serial: Book?,
        fragment: String?,
        startCfi: String?,
        source: String,
    ): NavigationFacade {
        // Only a Book2 produces an open event; other kinds of book open without one.
        if (book is Book2) {
            // Only the book, the serial (when it is a Book2), the source and the start CFI are
            // filled; every other field is null or false.
            bookReaderOpenTracker.trackBookOpen(
                BookOpenParams(
                    book = book,
                    serial = serial as? Book2,
                    openSource = source,
                    synthesisSource = null,
                    cfi = startCfi,
                    bookmark = null,
                    historyPositionToAddCfi = null,
                    illuminate = false,
                    quote = null,
                    chapter = null,
                )
            )
        }
        // A serial makes the book an Episode that carries both uuids; without one it is a
        // RegularBook.
        val bookInfo = if (serial != null) {
            BookReaderParams.BookInfo.Episode(uuid = book.uuid, serialUuid = serial.uuid)
        } else {
            BookReaderParams.BookInfo.RegularBook(uuid = book.uuid)
        }
        // startCfi wins when present. With startCfi null and fragment "ch3" this is
        // FromChapter("ch3"). When both are null, openAt is null.
        val openAt = startCfi?.let { BookReaderParams.OpenAt.FromCfi(it.toCfi()) }
            ?: fragment?.let { BookReaderParams.OpenAt.FromChapter(it) }
        // The open event above has already been sent at this point, even if the returned screen is
        // never navigated to.
        return ActivityScreen { BookReader2Activity.newIntent(it, BookReaderParams(bookInfo, openAt)) }
    }

    override fun MainScreen(params: MainActivityParams): NavigationFacade =
        ActivityScreen { MainActivity.createIntent(it, params) }

    /** The extras are those the communication screen's module and view model read. */
    override fun openCrmCommunication(
        communication: Communication,
        analyticsInfo: CrmAnalyticsInfo,
        crmPush: CrmPush?,
    ): NavigationFacade = ActivityScreen {
        // These extra keys must match the ones the communication screen reads, or it opens without
        // its data.
        Intent(it, CrmCommunicationActivity::class.java)
            .putExtra("crm_communication", communication)
            .putExtra("analytics_info_communication", analyticsInfo)
            .putExtra("incoming_crm_push", crmPush)
    }

    /**
     * deepLink and deepLinkScreen both come here, so all three open the same parse activity.
     */
    override fun createDeepLinkScreen(params: DeepLinkScreenParams): Screen =
        ActivityScreen { ParseDeepLinkActivity.createIntent(it, params) }

    /** A content link opens in the browser; the screen is named by its url. */
    override fun createSession(link: ContentLink): Screen2 = object : Screen2, ActivityScreen {
        // The link's url serves as the title.
        override fun getTitle(): String = link.url
        // The key is taken from the title, so two sessions on the same url share one screen key.
        override val screenKey: String get() = title
        // Built with the Context the navigator supplies when it applies the screen.
        override fun createIntent(context: Context): Intent = BrowserOpener.createIntent(context, link.url)
    }

    override fun profileScreen(params: UserProfile): Screen =
        ActivityScreen { UserActivity.IntentBuilder(it).setUser(params).createIntent() }

    /**
     * Same screen as createDeepLinkScreen.
     */
    override fun deepLink(params: DeepLinkScreenParams): Screen = createDeepLinkScreen(params)

    /** A link of the app followed inside the web view screen. */
    override fun deepLinkScreen(params: DeepLinkScreenParams): Screen = createDeepLinkScreen(params)

    /** A book's card by its kind (the loyalty goal's finished books open it). */
    override fun createScreen(book: Book): Screen = ActivityScreen {
        // Audiobooks and comics get their own cards. Every other book takes the Book2 card, which
        // gets the uuid in case the cast yields null.
        when (book) {
            is Audiobook -> Audiobook2Activity.IntentBuilder(it).setAudiobook(book).createIntent()
            is Comicbook -> Comicbook2Activity.IntentBuilder(it).setComicbook(book).createIntent()
            else -> Book2Activity.IntentBuilder(it).setBook(book as? Book2).setUuid(book.uuid).createIntent()
        }
    }

    /** The create-post screen with the shelf and the book; it sends its result to the "result_key" extra. */
    override fun addToBookshelfScreen(params: CreatePostParams): Screen =
        ActivityScreen { CreatePostActivity.Builder(it).setBookshelf(params.bookshelf).setResource(params.book).createIntent() }

    /**
     * The comics reader itself, not the comic's card built by createScreen.
     */
    override fun comicbookScreen(comicbook: Comicbook): Screen =
        ActivityScreen { ComicsReaderActivity.IntentBuilder(it).setComicbook(comicbook).createIntent() }

    /** The audiobook's player. */
    override fun getPlayerSection(launchParams: PlayerParams): Screen =
        ActivityScreen { Player2Activity.createIntent(it, launchParams) }

    /** The speaker's screen. */
    override fun getLibrarySection(launchParams: PlayerParams): Screen =
        ActivityScreen { MeldedorActivity.createIntent(it, launchParams.audiobook, launchParams.customProgress) }

    /** No album screen is in the tree: opening an album stops here. */
    override fun album(albumId: String): Screen =
        throw UnsupportedOperationException("the album screen is not built")

    /** The speaker's screen, on the audiobook that the player has just handed to the device of [params]. */
    override fun meldedorPlayer(params: MeldedorPlayerParams): Screen {
        // The controller is fetched through the Provider on each call. If its initialInfo holds no
        // value yet, requireNotNull throws here instead of returning a screen. The audiobook comes
        // from the controller, not from [params].
        val audiobook = requireNotNull(meldedorPlayerController.get().initialInfo.value).audiobook
        // No custom progress is passed, unlike getLibrarySection, which passes the launch params'
        // progress.
        return ActivityScreen { MeldedorActivity.createIntent(it, audiobook, null) }
    }
}
