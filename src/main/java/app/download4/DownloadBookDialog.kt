/*
 * Decides what happens when a user asks to download a book. It checks availability, then access,
 * then connectivity and the cellular preference for the book's type. Depending on the result it
 * calls onDownloadClickedAction at once, asks about downloading over cellular, or shows a
 * no-internet dialog, an unavailability dialog, another dialog or a paywall. Its collaborators are
 * fetched from AppEntryPoint on every call, and nothing is kept between calls.
 */
package app.download4

import access.canOpenBook
import alerts.showNoInternetDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.book.model.Audiobook
import books.Book
import app.book.model.Comicbook
import model.TextBook
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.logger.Logger.Priority.DEBUG
import com.lanvivan.common.logger.Logger.Priority.INFO
import com.lanvivan.common.logger.Logger.Priority.WARNING
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.dialogs.feature.showDialog
import di2.AppEntryPoint
import network.isNetworkConnected
import network.isWifiConnected
import unavailability.Unavailability
import unavailability.showUnavailabilityDialog
import util.unreachable

object DownloadBookDialog {
    fun show(
        context: Context,
        book: Book,
        episodes: List<TextBook>? = null,
        paymentPlace: PaymentPlace = PaymentPlace.OtherScreen,
        materialTheme: Int = 0,
        onDismiss: () -> Unit = {},
        onDownloadClickedAction: (Boolean) -> Unit
    ) {
        // For an unavailable book only a warning is logged; neither onDownloadClickedAction nor
        // onDismiss is called.
        if (book.isAvailable) {
            val isSerial = book is TextBook && book.isSerial
            val appEntryPoint = AppEntryPoint.get(context)
            val subscriptionManager = appEntryPoint.getNavigator()
            val router = appEntryPoint.getTracker()
            val paywallRouter = appEntryPoint.getSettingsStore()
            val contentAccess = appEntryPoint.getFeatureToggles()

            // A serial needs access to the serial itself and to at least one of its episodes
            val hasAccess = if (isSerial) {
                // A serial passed without episodes stops here after logging, and no callback runs.
                if (episodes == null) {
                    Logger.log(WARNING, TAG) { "show(): book is a serial and episodes==null. Cancel download." }
                    return
                }
                // An empty episodes list makes any() false, so a serial the user can access still
                // counts as inaccessible if no episode is.
                subscriptionManager.hasAccessTo(book) && episodes.any { subscriptionManager.hasAccessTo(it) }
            } else {
                subscriptionManager.hasAccessTo(book)
            }
            if (hasAccess) {
                if (!isNetworkConnected(context)) {
                    Logger.log(DEBUG, TAG) { "show(): no internet connection" }
                    showNoInternetDialog(context)
                } else {
                    // The cellular flag is read from the preference group for the book's concrete
                    // type; any other Book subtype reaches unreachable().
                    val downloadOverCellular = when (book) {
                        is Audiobook -> Preferences.audiobookOffline.downloadOverCellular
                        is TextBook -> Preferences.bookOffline.downloadOverCellular
                        is Comicbook -> Preferences.comicbookOffline.downloadOverCellular
                        else -> unreachable()
                    }
                    // The callback receives the cellular preference itself. With the preference
                    // off on Wi-Fi it gets false; with it on it gets true whatever the connection.
                    if (downloadOverCellular || isWifiConnected(context)) {
                        Logger.log(DEBUG, TAG) { "show(): don't show dialog, download immediately" }
                        onDownloadClickedAction(downloadOverCellular)
                    } else {
                        Logger.log(DEBUG, TAG) { "show(): show dialog about cellular downloading" }
                        // This is the only path that uses materialTheme and onDismiss. Since the
                        // dismiss listener fires whenever the dialog closes, onDismiss also runs
                        // after either button.
                        AlertDialog.Builder(context, materialTheme)
                            .setTitle(R.string.force_download_over_cellular_title)
                            .setPositiveButton(R.string.download) { _, _ ->
                                onDownloadClickedAction(true)
                            }
                            .setNegativeButton(R.string.configure) { dialog, _ ->
                                dialog.dismiss()
                                // The negative button closes the dialog first and then navigates
                                // to paywallRouter.events.
                                router.navigateTo(paywallRouter.events)
                            }
                            .setOnDismissListener { onDismiss() }
                            .show()
                    }
                }
            } else {
                // Without access the checks run in order: isOwned() shows the generic dialog,
                // canOpenBook shows the AppExpired notice, and only otherwise is the paywall
                // opened.
                if (contentAccess.isOwned()) {
                    showDialog(context)
                } else {
                    if (canOpenBook(book, subscriptionManager)) {
                        context.showUnavailabilityDialog(Unavailability.AppExpired)
                    } else {
                        Logger.log(INFO, TAG) { "show(): user has not access for this book, show paywall" }
                        // paymentPlace and the book are forwarded to openPaywall so the paywall
                        // can be tied to where the download was requested.
                        router.navigateTo(paywallRouter.openPaywall(paymentPlace, book, true, false, false, false))
                    }
                }
            }
        } else {
            Logger.log(WARNING, TAG) { "show(): book is unavailable, why you try to download?" }
        }
    }

    private const val TAG = "DownloadBookDialog"
}
