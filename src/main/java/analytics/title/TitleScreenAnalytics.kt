/*
 * Reports analytics events for the title screen of a book: screen and book shown, section items
 * shown and tapped, the payment and purchase lifecycle, adding to or deleting from my books,
 * synthesis start, topic and rating taps, and info sheets. Most methods read the current book
 * through getBook at call time and return without sending anything when it is null. The three
 * section listeners feed showSectionItem and trackSectionNavigation, and three per-section
 * position sets make a fully seen item count only once. observeBookChanges must run in a
 * coroutine: it sends the screen event, registers the list visibility listener, then reports the
 * first book and the first non-empty showcase list once each. Several calls are forwarded to three
 * helper trackers that share the same analytics object and book supplier.
 */
package analytics.title

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics11.ContentAnalyticsMapper
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.ShowcaseNavigation
import app.market.MarketDialogState
import app.market.LinkRequest
import app.platform.AccessibilityUtils
import app.util6.cancelAction
import app.visibility2.DeviceInfo
import app.visibility2.ItemVisibilityListener
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.NotificationShowedSlug
import com.lanvivan.analytics.evgen.EvgenAnalytics.TitleScreenDeleteFromMyBooksMethod
import com.lanvivan.analytics.evgen.EvgenAnalytics.TitleScreenNavigatedTo
import com.lanvivan.analytics.evgen.EvgenAnalytics.TitleScreenSectionObjectNavigatedSectionSlug
import com.lanvivan.analytics.evgen.EvgenAnalytics.TitleScreenSectionObjectNavigatedTo
import com.lanvivan.analytics.evgen.EvgenAnalytics.TitleScreenSectionObjectShowedSectionSlug
import com.lanvivan.app.book2.Book2Adapter
import com.lanvivan.app.book2.IBookViewModel
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import sections.SectionListener
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import plus.offers.OfferIdsFormatter
import result2.ActionResult
import sync.progress2.AuthorNameFormatter
import visibility.VisibleAreaCalculator

/**
 * Holds no book itself: getBook and containerView are lambdas evaluated at each event, so every
 * event reflects the book and container present when it fires, not at construction.
 */
class TitleScreenAnalytics(
    private val context: Context,
    private val analytics: EvgenAnalytics,
    private val viewModel: IBookViewModel,
    private val containerView: () -> View,
    private val adapter: Book2Adapter,
    private val bookContentList: RecyclerView,
    private val getBook: () -> Book?,
) {
    /**
     * The navigation and book-open helpers share this class's analytics object and book supplier,
     * so their events carry the same current book as the events sent here.
     */
    private val navigationTracker: NavigationAnalytics = NavigationAnalytics(analytics, getBook)
    private val bookOpener: BookOpenAnalytics = BookOpenAnalytics(analytics, getBook)
    /**
     * Also receives containerView; the impression, switch, details, link and market-link methods
     * below only forward to this tracker.
     */
    private val visibilityTracker = TitleAnalytics(analytics, containerView, getBook)

    /**
     * One client place value is shared by every payment event sent here: started, purchase
     * started, succeeded and failed.
     */
    private val clientPlace = EvgenAnalytics.clientPlace.TitleScreenBuy

    /**
     * The listener objects returned by these getters are built during construction but read the
     * position sets only inside their methods, so the sets declared further down are initialized
     * by the time a section calls back, provided no callback runs during construction.
     */
    fun getOtherSectionListener() = otherSectionListener

    fun getInSeriesSectionListener() = inSeriesSectionListener

    fun getRelatedSectionListener() = relatedSectionListener

    /**
     * Called once at the start of each observeBookChanges run, before any book or showcase event.
     */
    private fun trackScreenShown() {
        analytics.titleScreenShowed()
    }

    /**
     * Only forwards every argument unchanged and in the same order to sendSectionNavigated.
     */
    private fun trackSectionNavigation(
        bookTapped: Book,
        sectionTitle: Int,
        positionItem: Int,
        sectionSlug: TitleScreenSectionObjectNavigatedSectionSlug,
        typeBookSection: String,
        countVisibleBooks: Int
    ) {
        sendSectionNavigated(
            bookTapped,
            sectionTitle,
            positionItem,
            sectionSlug,
            typeBookSection,
            countVisibleBooks
        )
    }

    /**
     * Pairs the root book, read fresh from getBook, with the section book passed in: the root
     * fields describe the title screen's book and the section fields describe the item that was
     * shown. Sends nothing when there is no current book.
     */
    private fun trackSectionShown(
        book: Book,
        percentVisible: Int,
        positionItem: Int,
        sectionSlug: TitleScreenSectionObjectShowedSectionSlug,
        typeBookSection: String,
        countVisibleBooks: Int
    ) {
        val book1 = getBook() ?: return
        analytics.titleScreenSectionObjectShowed(
            viewId = EvgenAnalytics.page_id.TitleScreen,
            udobjRoot = ContentAnalyticsMapper.uuidOfItem(book1),
            nobjRoot = ContentAnalyticsMapper.uuidTypeOf(book1),
            stengagRoot = ContentAnalyticsMapper.titleOf(book1),
            slugRoot = ContentAnalyticsMapper.nameOf(book1),
            udobjSection = ContentAnalyticsMapper.uuidOfItem(book),
            nobjSection = ContentAnalyticsMapper.uuidTypeOf(book),
            visibilityPercent = percentVisible,
            stengagSection = ContentAnalyticsMapper.titleOf(book),
            slugSection = ContentAnalyticsMapper.nameOf(book),
            positionSection = positionItem,
            sectionSlug = sectionSlug,
            rusName = typeBookSection,
            count = countVisibleBooks
        )
    }

    /**
     * Same root and section field layout as the shown event, but passed by position, so the order
     * must match the analytics method's parameters exactly; the final argument fixes the target to
     * the title screen.
     */
    private fun sendSectionNavigated(
        book: Book,
        percentVisible: Int,
        positionItem: Int,
        sectionSlug: TitleScreenSectionObjectNavigatedSectionSlug,
        typeBookSection: String,
        countVisibleBooks: Int
    ) {
        val book1 = getBook() ?: return
        analytics.titleScreenSectionObjectNavigated(
            EvgenAnalytics.page_id.TitleScreen,
            ContentAnalyticsMapper.uuidOfItem(book1),
            ContentAnalyticsMapper.uuidTypeOf(book1),
            ContentAnalyticsMapper.titleOf(book1),
            ContentAnalyticsMapper.nameOf(book1),
            ContentAnalyticsMapper.uuidOfItem(book),
            ContentAnalyticsMapper.uuidTypeOf(book),
            percentVisible,
            ContentAnalyticsMapper.titleOf(book),
            ContentAnalyticsMapper.nameOf(book),
            positionItem,
            sectionSlug,
            typeBookSection,
            countVisibleBooks,
            TitleScreenSectionObjectNavigatedTo.TitleScreen
        )
    }

    /**
     * The book's own uuid is sent as the view id, and its authors go through the shared author
     * formatter.
     */
    private fun trackBookShown() {
        val book = getBook() ?: return
        analytics.titleScreenBookShowed(
            viewId = book.uuid,
            nobj = ContentAnalyticsMapper.uuidTypeOf(book),
            title = book.title,
            author = AuthorNameFormatter.formatBookAuthors(book)
        )
    }

    /**
     * Device fields come from DeviceInfo; the session id comes from the offers group, while the
     * etalon id and offer ids come from the selected offer. The same field set is built for the
     * failed and started events.
     */
    private fun trackPaymentSuccess(result: OfferResult, isDefaultPaymentMethod: Boolean) {
        val book = getBook() ?: return
        analytics.paymentSucceeded(
            clientSubSource = DeviceInfo.clientSubSource(),
            clientPlace = clientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(isDefaultPaymentMethod),
            osFamily = DeviceInfo.osFamily(),
            osVersion = DeviceInfo.osVersion,
            vendor = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            name = DeviceInfo.deviceName(),
            rootContentType = ContentAnalyticsMapper.toContentType(book),
            rootUuid = ContentAnalyticsMapper.uuidOf(book),
            sessionId = result.offers.sessionId,
            etalonId = result.offer.positionId,
            offerIds = OfferIdsFormatter.joinOfferIds(result.offer),
            productContentUuid = book.uuid,
            productContentTypeLiteral = ContentAnalyticsMapper.uuidTypeOf(book),
            title = book.title,
            author = AuthorNameFormatter.formatBookAuthors(book)
        )
    }

    /**
     * Sends one showcase event for each navigation in the list, repeating the current book's
     * fields each time and adding that navigation's title and parent parameter; an empty list
     * sends nothing.
     */
    private fun trackSeriesBooks(books: List<ShowcaseNavigation>) {
        val book = getBook() ?: return
        for (showCaseBook in books) {
            analytics.titleScreenShowcaseShowed(
                book.uuid,
                ContentAnalyticsMapper.uuidTypeOf(book),
                book.title,
                AuthorNameFormatter.formatBookAuthors(book),
                showCaseBook.title,
                showCaseBook.params.parent,
            )
        }
    }

    /**
     * Same fields as the success event plus the error text; a throwable with a null message is
     * reported as an empty string.
     */
    private fun trackPaymentError(error: Throwable, result: OfferResult, isDefaultPaymentMethod: Boolean) {
        val book = getBook() ?: return
        analytics.paymentFailed(
            clientSubSource = DeviceInfo.clientSubSource(),
            clientPlace = clientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(isDefaultPaymentMethod),
            osFamily = DeviceInfo.osFamily(),
            osVersion = DeviceInfo.osVersion,
            vendor = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            name = DeviceInfo.deviceName(),
            rootContentType = ContentAnalyticsMapper.toContentType(book),
            rootUuid = ContentAnalyticsMapper.uuidOf(book),
            sessionId = result.offers.sessionId,
            etalonId = result.offer.positionId,
            offerIds = OfferIdsFormatter.joinOfferIds(result.offer),
            productContentUuid = book.uuid,
            productContentTypeLiteral = ContentAnalyticsMapper.uuidTypeOf(book),
            title = book.title,
            author = AuthorNameFormatter.formatBookAuthors(book),
            errorMessage = error.message.orEmpty()
        )
    }

    /**
     * On a tap, the navigation event is sent before the section event. The type label comes from
     * the tapped item's class, and the visible count is computed from list position 16.
     */
    private val relatedSectionListener: SectionListener =
        object : SectionListener {
            override fun onSectionItemClick(
                item: Book,
                sectionTitle: Int,
                positionItem: Int
            ) {
                navigateTo(TitleScreenNavigatedTo.TitleScreen)
                trackSectionNavigation(
                    item,
                    sectionTitle,
                    positionItem,
                    TitleScreenSectionObjectNavigatedSectionSlug.Related,
                    getBookTypeLabel(context, item),
                    countVisibleItems(title = 16)
                )
            }

            // The label is taken from the first related book, so it is an empty string when the
            // list is empty. The titleRes value is passed on as the index into the book list.
            override fun onSectionItemShown(sectionView: View, titleRes: Int) {
                val state = viewModel.sectionState()
                val books = state.relatedBooks
                val book = books.firstOrNull()
                val typeBookSection = getBookTypeLabel(sectionView.context, book)
                showSectionItem(
                    sectionView,
                    books,
                    typeBookSection,
                    relatedBookIds,
                    titleRes,
                    TitleScreenSectionObjectShowedSectionSlug.Related,
                    countVisibleItems(16)
                )
            }
        }

    /**
     * Unlike the related section, the type label here is a fixed string resource and does not
     * depend on the book's class; the visible count uses position 15.
     */
    private val inSeriesSectionListener: SectionListener =
        object : SectionListener {
            override fun onSectionItemClick(
                item: Book,
                sectionTitle: Int,
                positionItem: Int
            ) {
                navigateTo(TitleScreenNavigatedTo.TitleScreen)
                trackSectionNavigation(
                    item,
                    sectionTitle,
                    positionItem,
                    TitleScreenSectionObjectNavigatedSectionSlug.InSeries,
                    context.getString(2132019395),
                    countVisibleItems(title = 15)
                )
            }

            override fun onSectionItemShown(sectionView: View, titleRes: Int) {
                val state = viewModel.sectionState()
                // Series parts without a resource are dropped, so the index handed to
                // showSectionItem refers to the filtered list, not to the raw series parts.
                val books = state.seriesParts.mapNotNull {
                    it.resource
                }
                val typeBookSection = sectionView.context.getString(2132019395)
                showSectionItem(
                    sectionView,
                    books,
                    typeBookSection,
                    inSeriesBookIds,
                    titleRes,
                    TitleScreenSectionObjectShowedSectionSlug.InSeries,
                    countVisibleItems(15)
                )
            }
        }

    /**
     * Same pattern as the series section, with its own fixed label resource, the Other slug and
     * position 11 for the visible count.
     */
    private val otherSectionListener: SectionListener =
        object : SectionListener {
            override fun onSectionItemClick(
                item: Book,
                sectionTitle: Int,
                positionItem: Int
            ) {
                navigateTo(TitleScreenNavigatedTo.TitleScreen)
                trackSectionNavigation(
                    item,
                    sectionTitle,
                    positionItem,
                    TitleScreenSectionObjectNavigatedSectionSlug.Other,
                    context.getString(2132020442),
                    countVisibleItems(title = 11)
                )
            }

            override fun onSectionItemShown(sectionView: View, titleRes: Int) {
                val state = viewModel.sectionState()
                // Passed straight through with no filtering, unlike the series parts.
                val books = state.otherBooks
                val typeBookSection = sectionView.context.getString(2132020442)
                showSectionItem(
                    sectionView,
                    books,
                    typeBookSection,
                    otherBookIds,
                    titleRes,
                    TitleScreenSectionObjectShowedSectionSlug.Other,
                    countVisibleItems(11)
                )
            }
        }

    /**
     * Positions already reported as fully visible, one set per section. No method in this class
     * clears them, so each position is recorded at most once for the life of this object.
     */
    private val relatedBookIds = mutableSetOf<Int>()
    private val inSeriesBookIds = mutableSetOf<Int>()
    private val otherBookIds = mutableSetOf<Int>()

    /**
     * Registered on the content list in observeBookChanges; every item it reports as shown goes to
     * onItemVisible.
     */
    private val sectionAdapter = ItemVisibilityListener(
        onItemShown = ::onItemVisible,
    )

    /**
     * Looks up the list's holder for the reported position and hands it to the adapter's attach
     * hook; the view argument is not used.
     */
    private fun onItemVisible(view: View, position: Int) {
        val holder = bookContentList.o0(position)
        adapter.onHolderAttached(holder)
    }

    /**
     * The when has no else branch, so it must name every Book subtype; adding a subtype will not
     * compile until a branch is added here. Used only by trackTopicShown.
     */
    private fun getObjectType(book: Book): EvgenAnalytics.ObjectType {
        return when (book) {
            is Audiobook -> EvgenAnalytics.ObjectType.Audiobook
            is Book2 -> EvgenAnalytics.ObjectType.Book
            is Comicbook -> EvgenAnalytics.ObjectType.Comicbook
        }
    }

    /**
     * The else branch covers null as well as any unmatched type and yields an empty label.
     */
    private fun getBookTypeLabel(context: Context, book: Book?) = when (book) {
        is Audiobook -> context.getString(2132021914)
        is Book2 -> context.getString(2132021919)
        is Comicbook -> context.getString(2132021924)
        else -> ""
    }

    /**
     * Example: a section item at position 2 first appears 40% visible, so it is reported but not
     * recorded. Later it reaches 100%, so it is reported again and added to the set, and after
     * that it is never reported. An index past the end of the list returns before visibility is
     * measured.
     */
    private fun showSectionItem(
        sectionView: View,
        books: List<Book>,
        typeBookSection: String,
        alreadyViewedIds: MutableSet<Int>,
        position: Int,
        sectionSlug: TitleScreenSectionObjectShowedSectionSlug,
        countVisibleBooks: Int,
    ) {
        val bookAtPosition = books.getOrNull(position) ?: return
        val percentVisible = VisibleAreaCalculator.visiblePercent(sectionView, containerView())
        // A view with 0% visible area sends nothing, and a recorded position is skipped even if
        // its visibility changes.
        if (percentVisible > 0 && !alreadyViewedIds.contains(position)) {
            trackSectionShown(
                bookAtPosition,
                percentVisible,
                position,
                sectionSlug,
                typeBookSection,
                countVisibleBooks,
            )
        }

        // Only full visibility records the position, so partial views may be reported more than
        // once.
        if (percentVisible == 100) alreadyViewedIds.add(position)
    }

    // Lowers [title] by one for every list position up to it whose view type is not in the set
    private fun countVisibleItems(title: Int): Int {
        var count = title
        val missingTypes = setOf(8, 9, 12, 13)
        // Throws IllegalArgumentException for 22 or more. Every current caller passes 11, 15 or
        // 16.
        require(title < 22)
        // The range includes title, so title + 1 positions are checked. Example: title 11 checks
        // positions 0 to 11; if 3 of them have types 8, 9, 12 or 13 and the other 9 do not, the
        // result is 11 − 9 = 2.
        for (position in 0..title) {
            if (adapter.getItemViewType(position) !in missingTypes) count -= 1
        }
        return count
    }

    fun trackItemImpression(view: View, position: Int) {
        // Forwards the view and position to the tracker's button-click method.
        visibilityTracker.trackButtonClick(view, position)
    }

    fun trackSwitchChanged(isChecked: Boolean) {
        // Forwards the checked state to the tracker's onVersionsClosed.
        visibilityTracker.onVersionsClosed(isChecked)
    }

    fun trackDetailsToggled(isExpanded: Boolean) {
        // Forwards the expanded state to the tracker's onVersionsOpened.
        visibilityTracker.onVersionsOpened(isExpanded)
    }

    fun trackLinkClicked(
        view: View,
        url: String,
        itemPosition: Int,
    ) {
        // Forwards the view, URL and position to the tracker's banner-click method.
        visibilityTracker.trackBannerClick(view, url, itemPosition)
    }

    /**
     * Reports a page event on the title counter block that points from the title screen to the
     * Luch info screen. The item id is "luch_rating", and book info is always empty.
     */
    fun trackLuchRatingShown() {
        val book = getBook() ?: return
        val pageId = EvgenAnalytics.PageId.TitleScreen
        analytics.trackPageEvent(
            pageId,
            entityType = EvgenAnalytics.UIEntityType.TitleCounter,
            currentBlockName = "title_counter",
            fromPageId = EvgenAnalytics.PageId.TitleScreen,
            toPageId = EvgenAnalytics.PageId.LuchInfoScreen,
            rootContentType = ContentAnalyticsMapper.objectTypeOf(book),
            rootContentUuid = book.uuid,
            bookInfo = emptyMap(),
            entityItemType = EvgenAnalytics.ObjectType.Button,
            entityItemId = "luch_rating"
        )
    }

    /**
     * Same block name, item id and root fields as the shown event, but sent as a tap event without
     * from and to pages.
     */
    fun trackLuchRatingTapped() {
        val book = getBook() ?: return
        analytics.trackPageEventTapped(
            pageId = EvgenAnalytics.PageId.TitleScreen,
            entityType = EvgenAnalytics.UIEntityType.TitleCounter,
            currentBlockName = "title_counter",
            rootContentType = ContentAnalyticsMapper.objectTypeOf(book),
            rootContentUuid = book.uuid,
            bookInfo = emptyMap(),
            eventName = EvgenAnalytics.ObjectType.Button,
            eventValue = "luch_rating"
        )
    }

    /**
     * coroutineScope suspends until both child coroutines finish. Each child takes only one
     * matching value, so the call returns after both have fired once; if either flow never
     * produces a match, it stays suspended until the caller's scope is cancelled.
     */
    suspend fun observeBookChanges(
    ) = coroutineScope {
        trackScreenShown()
        // The visibility listener is registered after the screen event and before any book event.
        // Nothing here removes it, so a second call registers it again.
        bookContentList.w(sectionAdapter)

        // Waits for the first non-null current book. The emitted value is ignored, because
        // trackBookShown reads the book again through getBook.
        launch {
            viewModel.viewStateFlow
                .map { it.currentBook }
                .filterNotNull()
                .take(1)
                .collect {
                    trackBookShown()
                }
        }

        // Null and empty showcase lists are skipped; only the first non-empty list is reported.
        launch {
            viewModel.viewStateFlow
                .map { it.showcaseNavigations }
                .filterNotNull()
                .filter { it.isNotEmpty() }
                .take(1)
                .collect {
                    trackSeriesBooks(it)
                }
        }
    }

    fun navigateTo(destination: TitleScreenNavigatedTo) {
        // Destination and book come from the navigation helper, which reads the same getBook
        // supplier.
        navigationTracker.trackNavigation(destination)
    }

    fun openBook(isTextScanned: Boolean, bookToOpen: Book) {
        // Passes the scan flag and the book being opened to the book-open helper.
        bookOpener.trackTitleUsage(isTextScanned, bookToOpen)
    }

    /**
     * The tap source selects the method field: plus sign when isPlusTap is true, three dots
     * otherwise.
     */
    fun trackAddToMyBooks(isPlusTap: Boolean) {
        val book =  getBook() ?: return
        analytics.titleScreenAddedToMyBooks(
            contentUuid = ContentAnalyticsMapper.uuidOfItem(book),
            contentTypeLiteral = ContentAnalyticsMapper.uuidTypeOf(book),
            title = ContentAnalyticsMapper.titleOf(book),
            author = ContentAnalyticsMapper.nameOf(book),
            sheetCloseType = if (isPlusTap) {
                EvgenAnalytics.TitleScreenAddToMyBooksMethod.PlusSign
            } else {
                EvgenAnalytics.TitleScreenAddToMyBooksMethod.ThreeDots
            }
        )
    }

    /**
     * Always reports the three-dots method; there is no plus-sign path for deletion.
     */
    fun trackDeleteFromMyBooks() {
        val book =  getBook() ?: return
        analytics.titleScreenDeletedFromMyBooks(
            contentUuid = ContentAnalyticsMapper.uuidOfItem(book),
            contentTypeLiteral = ContentAnalyticsMapper.uuidTypeOf(book),
            title = ContentAnalyticsMapper.titleOf(book),
            author = ContentAnalyticsMapper.nameOf(book),
            sheetCloseType = TitleScreenDeleteFromMyBooksMethod.ThreeDots
        )
    }

    /**
     * Success and error each send a payment event with the same offer and device fields; cancel
     * only calls cancelAction and sends nothing from this class.
     */
    fun onPaymentResult(result: ActionResult, offerResult: OfferResult, isDefaultPaymentMethod: Boolean) {
        when (result) {
            is ActionResult.Success -> {
                trackPaymentSuccess(offerResult, isDefaultPaymentMethod)
            }

            is ActionResult.Cancel -> {
                cancelAction()
            }

            is ActionResult.Error -> {
                trackPaymentError(result.error, offerResult, isDefaultPaymentMethod)
            }
        }
    }

    /**
     * Sends two events with identical arguments, payment started first and purchase started
     * second. Both are skipped when there is no current book.
     */
    fun trackPaymentAttempt(offerResult: OfferResult, isDefaultPaymentMethod: Boolean) {
        val book = getBook() ?: return
        analytics.paymentStarted(
            clientSubSource = DeviceInfo.clientSubSource(),
            clientPlace = clientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(isDefaultPaymentMethod),
            osFamily = DeviceInfo.osFamily(),
            osVersion = DeviceInfo.osVersion,
            vendor = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            name = DeviceInfo.deviceName(),
            rootContentType = ContentAnalyticsMapper.toContentType(book),
            rootUuid = ContentAnalyticsMapper.uuidOf(book),
            sessionId = offerResult.offers.sessionId,
            etalonId = offerResult.offer.positionId,
            offerIds = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            productContentUuid = book.uuid,
            productContentTypeLiteral = ContentAnalyticsMapper.uuidTypeOf(book),
            title = book.title,
            author = AuthorNameFormatter.formatBookAuthors(book),
        )
        analytics.purchaseStarted(
            clientSubSource = DeviceInfo.clientSubSource(),
            clientPlace = clientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(isDefaultPaymentMethod),
            osFamily = DeviceInfo.osFamily(),
            osVersion = DeviceInfo.osVersion,
            vendor = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            name = DeviceInfo.deviceName(),
            rootContentType = ContentAnalyticsMapper.toContentType(book),
            rootUuid = ContentAnalyticsMapper.uuidOf(book),
            sessionId = offerResult.offers.sessionId,
            etalonId = offerResult.offer.positionId,
            offerIds = OfferIdsFormatter.joinOfferIds(offerResult.offer),
            productContentUuid = book.uuid,
            productContentTypeLiteral = ContentAnalyticsMapper.uuidTypeOf(book),
            title = book.title,
            author = AuthorNameFormatter.formatBookAuthors(book)
        )
    }

    /**
     * Uses the book passed in, not getBook. The reported original type is the other format: an
     * audiobook is reported with the Book type and a Book2 with the Audiobook type. A comic book
     * returns without sending any event.
     */
    fun trackBookSynced(
        book: Book,
        syncedBookUuid: String,
    ) {
        val orig = when (book) {
            is Audiobook -> EvgenAnalytics.newUuidType.Book
            is Book2 -> EvgenAnalytics.newUuidType.Audiobook
            is Comicbook -> return
        }
        analytics.titleScreenBookSynced(
            book.uuid,
            ContentAnalyticsMapper.uuidTypeOf(book),
            book.title,
            AuthorNameFormatter.formatBookAuthors(book),
            orig,
            syncedBookUuid,
        )
    }

    /**
     * The accessibility state is read from the context when the event is sent, not cached.
     */
    fun trackSynthesisStarted() {
        val book = getBook() ?: return
        analytics.synthesisStarted(
            contentUuid = book.uuid,
            title = book.title,
            author = AuthorNameFormatter.formatBookAuthors(book),
            accessibilityEnabled = AccessibilityUtils.accessibilityState(context),
            source = EvgenAnalytics.StartSynthesisSource.TitleStartSynthesisButton
        )
    }

    /**
     * The only event here that does not need a current book, so it is sent even when getBook
     * returns null.
     */
    fun trackChangeScenarioNotification(text: String) {
        analytics.notificationShowed(
            NotificationShowedSlug.ChangeScenario,
            text
        )
    }

    /**
     * Only the size of the topic list is used. The page event points from the title screen to the
     * showcase screen, and the root type comes from getObjectType.
     */
    fun trackTopicShown(
        topics: List<*>,
        topicUuid: String
    ) {
        val book = getBook() ?: return
        val pageId = EvgenAnalytics.PageId.TitleScreen
        analytics.trackPageEvent(
            pageId,
            rootContentType = getObjectType(book),
            rootContentUuid = book.uuid,
            bookInfo = emptyMap(),
            entityType = EvgenAnalytics.UIEntityType.Description,
            currentBlockName = EvgenAnalytics.UIEntityType.Description.eventValue,
            itemsCount = topics.size,
            fromPageId = pageId,
            toPageId = EvgenAnalytics.PageId.ShowcaseScreen,
            entityItemType = EvgenAnalytics.ObjectType.Topic,
            entityItemId = topicUuid
        )
    }

    /**
     * Reports the info sheet as a sheet-style page on the Luch info screen, with empty book info.
     */
    fun trackLuchInfoSheet() {
        val book = getBook() ?: return
        analytics.reportLuchInfoSheet(
            EvgenAnalytics.PageId.LuchInfoScreen,
            EvgenAnalytics.PageStyles.Sheet,
            rootContentType = ContentAnalyticsMapper.objectTypeOf(book),
            rootContentUuid = book.uuid,
            bookInfo = emptyMap()
        )
    }

    /**
     * Same arguments as trackLuchInfoSheet; only the analytics method called differs.
     */
    fun trackLuchInfoSheetAlt() {
        val book = getBook() ?: return
        analytics.reportLuchInfoSheetAlt(
            EvgenAnalytics.PageId.LuchInfoScreen,
            EvgenAnalytics.PageStyles.Sheet,
            rootContentType = ContentAnalyticsMapper.objectTypeOf(book),
            rootContentUuid = book.uuid,
            bookInfo = emptyMap()
        )
    }

    /**
     * The link request is forwarded to the tracker's versions-shown method.
     */
    fun logAnalyticsParams(analyticsParams: LinkRequest) = visibilityTracker.trackVersionsShown(analyticsParams)

    /**
     * Forwards the link and its index to the tracker's banner-shown method.
     */
    fun onLinkClicked(link: MarketDialogState.MarketLink, index: Int) = visibilityTracker.trackBannerShown(link, index)

    /**
     * The whole link list and the subscription flag go to the tracker in one call.
     */
    fun onLinksShown(links: List<MarketDialogState.MarketLink>, isSubscriptionAvailable: Boolean) = visibilityTracker.trackLinksShown(links, isSubscriptionAvailable)

    /**
     * Forwards the bound position to the tracker's title-buttons method.
     */
    fun onItemBound(position: Int) = visibilityTracker.trackTitleButtonsShown(position)

    /**
     * Each of the three action methods sends only the current book's uuid and title, and sends
     * nothing when there is no book.
     */
    fun trackBookActionOne() {
        val book = getBook() ?: return
        analytics.reportBookActionOne(book.uuid, book.title)
    }

    fun trackBookActionTwo() {
        val book = getBook() ?: return
        analytics.reportBookActionTwo(book.uuid, book.title)
    }

    fun trackBookActionThree(){
        val book = getBook() ?: return
        analytics.reportBookActionThree(book.uuid, book.title)
    }
}
