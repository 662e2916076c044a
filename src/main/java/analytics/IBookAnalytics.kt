/*
 * Every public method maps one screen event to an object type and an id, then calls one of four
 * private helpers: click and shown send the id they are given, while clickBook and shownBook read
 * the current book through getBook first. The three tracker properties are lambdas of an item and
 * its list position, reporting the item's own uuid.
 */
package analytics

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book
import app.book.model.Comicbook
import app.book.model.Impression
import app.market.LinkRequest
import app.market.MarketDialogState
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.ObjectType
import com.lanvivan.analytics.evgen.EvgenAnalytics.PageId
import com.lanvivan.app.book2.IBookAdapter
import com.lanvivan.app.book2.IBookViewModel
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import result2.ActionResult

/**
 * Reports the book screen to EvgenAnalytics as link events of the title screen: a tap is a Link.Clicked,
 * a row or item seen is a Link.Showed. Events about the screen's own book send its uuid and are dropped while
 * the book is not loaded; events about a shown item (a related book, an author, an impression, a topic) send
 * that item's uuid.
 */
class IBookAnalytics(
    private val context: Context,
    private val analytics: EvgenAnalytics,
    private val viewModel: IBookViewModel,
    private val rootView: () -> View?,
    private val adapter: IBookAdapter,
    private val recyclerView: RecyclerView,
    private val getBook: () -> Book?,
) {

    /**
     * Picks the object type by the item's class, so a related audiobook is sent as
     * ObjectType.Audiobook with its uuid.
     */
    val relatedShownTracker: (Book, Int) -> Unit = { book, _ -> shown(objectTypeOf(book), book.uuid) }

    val impressionShownTracker: (Impression, Int) -> Unit = { impression, _ -> shown(ObjectType.Post, impression.uuid) }

    val authorShownTracker: (Author, Int) -> Unit = { author, _ -> shown(ObjectType.Person, author.uuid) }

    fun trackGradientShown() = shownBook(ObjectType.Other)

    fun trackAddClick(clickOnThePlusSign: Boolean) = clickBook(ObjectType.Button)

    fun trackRatingClick() = clickBook(ObjectType.Button)

    /**
     * Sends contentId rather than the book's uuid, so it is sent even before the book loads.
     */
    fun trackTabSelected(book: Book, contentId: String) = click(ObjectType.Tab, contentId)

    fun trackNavigatedTo(destination: EvgenAnalytics.TitleScreenNavigatedTo) = clickBook(ObjectType.Link)

    fun trackBookshelvesClick() = clickBook(ObjectType.Bookshelf)

    fun trackShareClick() = clickBook(ObjectType.Button)

    fun trackRemoveClick() = clickBook(ObjectType.Button)

    fun trackSynthesisClick() = clickBook(ObjectType.Button)

    fun trackBookmarksClick() = clickBook(ObjectType.Button)

    /**
     * The position is not sent; every market open reports the book's uuid as a Paperbook.
     */
    fun trackMarketOpen(position: Int) = clickBook(ObjectType.Paperbook)

    /**
     * One Link.Showed per market link, keyed by its url; an empty list sends nothing.
     */
    fun trackMarketDialogShown(isTablet: Boolean, links: List<MarketDialogState.MarketLink>) {
        links.forEach { shown(ObjectType.Paperbook, it.url) }
    }

    /**
     * Unlike the other book events this sends a page close of the title screen, with Paperbook as
     * the object type.
     */
    fun trackMarketDialogClosed(isTablet: Boolean) {
        val book = getBook() ?: return
        analytics.sendPageClose(PageId.TitleScreen, ObjectType.Paperbook, book.uuid)
    }

    /**
     * The id is the url of the request's link.
     */
    fun trackMarketDialogLinkClick(analyticsParams: LinkRequest) = click(ObjectType.Paperbook, analyticsParams.link.url)

    fun trackMarketLinkClick(link: MarketDialogState.MarketLink, position: Int) = click(ObjectType.Paperbook, link.url)

    fun trackTopicClick(analyticsSource: String?, uuid: String) = click(ObjectType.Topic, uuid)

    fun trackItemShown(view: View, id: String, position: Int) = shown(ObjectType.Section, id)

    /**
     * With no book, objectTypeOf(null) gives Book and shownBook then sends nothing; getBook is
     * read once for each.
     */
    fun trackHeaderShown(view: View, position: Int) = shownBook(objectTypeOf(getBook()))

    fun trackOpenBook(openSource: String?, book: Book) = click(objectTypeOf(book), book.uuid)

    fun trackPaymentStart(offerResult: OfferResult, isSilent: Boolean) = clickBook(ObjectType.Button)

    fun trackPaymentResult(result: ActionResult, offerResult: OfferResult, isSilent: Boolean) = shownBook(ObjectType.Button)

    /**
     * Subclasses are checked in order; any other Book, and null, fall to ObjectType.Book.
     */
    private fun objectTypeOf(book: Book?): ObjectType = when (book) {
        is Audiobook -> ObjectType.Audiobook
        is Comicbook -> ObjectType.Comicbook
        else -> ObjectType.Book
    }

    private fun click(objectType: ObjectType, objectId: String) =
        analytics.trackLinkClick(PageId.TitleScreen, objectType, objectId)

    private fun shown(objectType: ObjectType, objectId: String) =
        analytics.trackLinkView(PageId.TitleScreen, objectType, objectId)

    /**
     * getBook is read at each call, so the uuid is that of the book loaded when the event happens.
     */
    private fun clickBook(objectType: ObjectType) {
        val book = getBook() ?: return
        click(objectType, book.uuid)
    }

    private fun shownBook(objectType: ObjectType) {
        val book = getBook() ?: return
        shown(objectType, book.uuid)
    }
}
