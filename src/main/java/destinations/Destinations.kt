package destinations

import app.book.model.Book
import app.book.model.Impression
import app.ui.params.CreatePostParams
import com.github.terrakok.cicerone.Screen
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.params.SearchParams
import glagolplayer.MeldedorPlayerParams

/**
 * The app's screens as the router opens them, with the support chat and the added content of
 * [ErrorDestinations].
 */
interface Destinations : ErrorDestinations {

    /** The test hacks screen; [fromWelcome] tells it was opened from the welcome screen. */
    fun hacksScreen(fromWelcome: Boolean): Screen

    /** The library, the main screen of a signed-in user. */
    fun library(): Screen

    /** The support screen. */
    fun supportScreen(): Screen

    /**
     * The paywall opened from [paymentPlace]; [book] is the book it is shown for (only counted in
     * analytics when [bookIsOnlyForAnalytics]), [isTranslator] and [isSynthesis] tell the reader's
     * translator and speech places.
     */
    fun paywall(
        paymentPlace: PaymentPlace,
        book: Book?,
        bookIsOnlyForAnalytics: Boolean,
        isTranslator: Boolean,
        isSynthesis: Boolean,
    ): Screen

    /** The impression of [book] in the [themeRes] style: [impression] edited, or a new one when null. */
    fun impressionScreen(themeRes: Int, book: Book, impression: Impression?): Screen

    /** The card of [book], or of the book with [uuid]. */
    fun bookScreen(book: Book?, uuid: String?): Screen

    /** The search screen, opened with [params]. */
    fun search(params: SearchParams): Screen

    /** The profile of the user [params]. */
    fun profileScreen(params: UserProfile): Screen

    /** The screen a deep link [params] opens. */
    fun deepLink(params: DeepLinkScreenParams): Screen

    /** The screen that adds the book of [params] to its bookshelf, answering a [results.PostEditResult]. */
    fun addToBookshelfScreen(params: CreatePostParams): Screen

    /** The album with [albumId]. */
    fun album(albumId: String): Screen

    /** The speaker's player, for the device of [params]. */
    fun meldedorPlayer(params: MeldedorPlayerParams): Screen
}
