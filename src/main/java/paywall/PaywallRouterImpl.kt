package paywall

import android.content.Context
import android.content.Intent
import app.book.model.Book
import app.browser.BrowserOpener
import app.screen.Screen2
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.DraroTroActivity
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import javax.inject.Inject

/**
 * The screens of [PaywallRouter] as the app's activities: the download settings, the support
 * page, the user's books by download status and the paywall.
 */
class PaywallRouterImpl @Inject constructor() : PaywallRouter {

    /** The download settings, opened from the cellular-download dialog's "configure" button. */
    override fun getEvents(): Screen2 = object : Screen2, ActivityScreen {
        override fun getTitle(): String = DraroTroActivity::class.java.name
        override val screenKey: String get() = title
        override fun createIntent(context: Context): Intent = Intent(context, DraroTroActivity::class.java)
    }

    /** The support page, where an unknown error is reported. */
    override fun getPaywall(): ActivityScreen =
        ActivityScreen { BrowserOpener.createIntent(it, "https://help.example/support/") }

    /** The user's books of every kind narrowed to [status]. */
    override fun observeDownloadStatus(status: MixedBooksRepository.DownloadStatus): ActivityScreen =
        ActivityScreen {
            MyMixedBooksListActivity.IntentBuilder(it)
                .setSubset(MixedBooksRepository.Subset.ALL)
                .setDownloadStatus(status)
                .createIntent()
        }

    override fun openPaywall(
        paymentPlace: PaymentPlace,
        book: Book?,
        bookIsOnlyForAnalytics: Boolean,
        isTranslator: Boolean,
        isSynthesis: Boolean,
        preferYear: Boolean,
    ): ActivityScreen = ActivityScreen {
        PlusPaywallActivity.createIntent(it, paymentPlace, book, bookIsOnlyForAnalytics, isTranslator, isSynthesis, preferYear)
    }
}
