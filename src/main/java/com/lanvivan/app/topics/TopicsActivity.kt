/*
 * Shows one topic's showcase: a scrolling list of sections with books, audiobooks, comics, shelves
 * and series, plus a floating action bar and a topic chooser. The view model pushes ViewState into
 * render, which feeds the adapter, the loadable RecyclerView and the shared ShowcaseBannerState;
 * one-off events arrive in handleEvent. Clicks come back through the adapter callbacks wired in
 * createAdapter and lead to other screens through their Builders, and section and chooser clicks
 * first flush impression tracking. In onCreate the adapter must exist before the recycler setup,
 * the tracker and the insets listener, because all three read it. ShowcaseBannerState is marked
 * open in onCreate and closed in onDestroy.
 */
package com.lanvivan.app.topics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.AudiobooksListActivity
import com.lanvivan.app.BooksListActivity
import com.lanvivan.app.BookshelfActivity
import com.lanvivan.app.bookshelf.list.BookshelfListActivity
import com.lanvivan.app.ComicbooksListActivity
import com.lanvivan.app.TopicsChooserDialog
import app.books2.TopicsAdapter
import com.lanvivan.app.main.ShowcaseImpressionTracker
import com.lanvivan.app.series.SeriesActivity
import com.lanvivan.app.series.SeriesListActivity
import com.lanvivan.app.viewmodels.topics.TopicsActivityViewModel
import com.lanvivan.app.views.ActionsFloatingView
import com.lanvivan.architecture.activity.ActivityBuilder
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.AudiobooksCarouselSection
import com.lanvivan.core.model.AudiobooksSection
import com.lanvivan.core.model.BooksCarouselSection
import com.lanvivan.core.model.BooksSection
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.BookshelvesSection
import com.lanvivan.core.model.ComicsSection
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.RecommendedBooksSection
import com.lanvivan.core.model.Series
import com.lanvivan.core.model.SeriesSection
import com.lanvivan.core.model.ShowcaseSection
import com.lanvivan.core.model.Topic
import com.lanvivan.core.model.contentBannerTopicUuid
import com.lanvivan.core.model.isUserSupplementedByContentBanner
import com.lanvivan.core.ui.utils.bottomInset
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.setMarginBottom
import com.lanvivan.core.ui.utils.setMarginTop
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.systemBarsInsets
import com.lanvivan.core.ui.utils.topInset
import com.lanvivan.core.ui.utils.updateBottomPaddingOnLayout
import com.lanvivan.databinding.ActivityTopicsBinding
import com.lanvivan.utils.RecyclerItemsTracker
import com.lanvivan.utils.ShowcaseNavigationIntentUtils
import com.lanvivan.utils.TransparentToolbarManager
import com.lanvivan.utils.ViewInfo
import com.lanvivan.utils.openBookScreen

import dagger.hilt.android.AndroidEntryPoint

import checks.reportUnexpected
import errors.showError
import interaction.setInteractionEnabled
import showcase.ShowcaseBannerState
import tracking.TrackInfo
import viewutils.setPaddingBottom

@AndroidEntryPoint
class TopicsActivity : BaseActivity<TopicsActivityViewModel.ViewState, TopicsActivityViewModel.Event>() {

    companion object

    /**
     * Collects the extras for launching this screen; createIntent stores them under the
     * "topic_uuid" and "navigation" keys.
     */
    class Builder(context: Context) : ActivityBuilder(context) {

        private var topicUuid: String? = null
        private var navigation: Topic? = null

        /**
         * Returns the same builder so calls can be chained; passing null leaves navigation unset.
         */
        fun withNavigation(navigation: Topic?): Builder {
            this.navigation = navigation
            return this
        }

        override fun createIntent(): Intent {
            return Intent(context, TopicsActivity::class.java)
                .putExtra("topic_uuid", topicUuid)
                .putExtra("navigation", navigation)
        }

        override fun hasExtras(): Boolean {
            // True when at least one extra is set, e.g. after only withNavigation(topic) it is
            // true, and with both values null it is false.
            return topicUuid != null || navigation != null
        }
    }

    /**
     * viewModels() scopes the view model to this activity, so its state outlives configuration
     * changes.
     */
    override val viewModel: TopicsActivityViewModel by viewModels()
    private val binding: ActivityTopicsBinding by viewBindingDelegate(ActivityTopicsBinding::inflate)
    private lateinit var adapter: TopicsAdapter
    private lateinit var toolbarManager: TransparentToolbarManager
    /**
     * Nullable because it is created only after the adapter in onCreate; every use goes through a
     * safe call.
     */
    private var tracker: ShowcaseImpressionTracker? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts; chooser
     * dialog results go to onTopicChooserResult.
     */
    private val chooserLauncher = registerActivityLauncher { result ->
        onTopicChooserResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tells the shared banner state that a showcase screen is open; onDestroy resets it to
        // false.
        ShowcaseBannerState.setScreenOpened(true)

        binding.run {
            // Inside binding.run, this@TopicsActivity picks the activity's toolbar rather than a
            // binding view; the manager ties that toolbar to the list's scrolling.
            toolbarManager = TransparentToolbarManager.with(this@TopicsActivity.toolbar, recyclerView)
            actionsFloatingView.show()
            actionsFloatingView.binding.divider.show()
            actionsFloatingView.binding.imageViewFirstAction.show()
            actionsFloatingView.binding.textViewSecondAction.setText(2131955762)
            // The padding is recomputed on every layout of the floating view, so it follows that
            // view's current size and position.
            actionsFloatingView.updateBottomPaddingOnLayout { updateFloatingViewPadding(this, actionsFloatingView) }
            actionsFloatingView.setOnSecondActionClickedAction { onSecondActionClick() }
            // Each change in the set of visible positions goes to onVisibleItemsChanged, which
            // decides whether the aggregated-topics item counts as on screen.
            RecyclerItemsTracker
                .connect(recyclerView)
                .visibleItemsObservable
                .subscribe { visibleItems -> onVisibleItemsChanged(visibleItems) }
        }

        // Must come before the recycler chain below and before setupWindowInsets, since both read
        // the lateinit adapter.
        adapter = createAdapter()

        setupLoaderView()

        binding.run {
            // Connects the list to the adapter, lets it request data through viewModel::load and
            // shows loading and error states in loaderView; process() applies the chain.
            recyclerView
                .adapter(adapter)
                .loadable()
                .loadAction(viewModel::load)
                .loaderView(loaderView)
                .setPaddingBottom(dimenPx(2131166676))
                .process()

            // The tracker receives the topic held in the state at this moment, together with the
            // analytics instance and the Subshowcase level.
            tracker = ShowcaseImpressionTracker(
                recyclerView,
                adapter,
                currentState.topic,
                viewModel.evgenAnalytics,
                EvgenAnalytics.level.Subshowcase,
            )
        }

        setupWindowInsets()
    }

    private fun setupWindowInsets() {
        // The top inset moves the toolbar below the status bar, the bottom margin keeps the list
        // above the navigation bar, and the adapter gets the full insets; the insets are returned
        // unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val barsInsets = insets.systemBarsInsets

            toolbar.setMarginTop(barsInsets.topInset)

            binding.recyclerView.setMarginBottom(barsInsets.bottomInset)

            adapter.setWindowInsets(insets)

            insets
        }
    }

    private fun setupLoaderView() {
        binding.loaderView
            .onRetryClick { onLoaderRetryClick() }
            .withRetryButton()
            .errorText(2131955697)
    }

    private fun onLoaderRetryClick() {
        viewModel.retry()
    }

    // Keeps the end of the list reachable above the floating actions view.
    private fun updateFloatingViewPadding(activityBinding: ActivityTopicsBinding, floatingView: ActionsFloatingView) {
        // The padding is twice the distance from the floating view's bottom to the app bar's
        // bottom, plus the floating view's height.
        val bottomPadding = (activityBinding.appBar.bottom - floatingView.bottom) * 2 + floatingView.height
        activityBinding.recyclerView.setPaddingBottom(bottomPadding)
    }

    private fun onSecondActionClick() {
        trackAllCollectionsClick(null)
        val topic = currentState.topic
        // Opens the aggregated view for the topic that is in the state now.
        AggregatedTopicActivity.Builder(this)
            .topic(topic)
            .build()
    }

    private fun onVisibleItemsChanged(visibleItems: List<Int>) {
        // The aggregated-topics item is taken to be two positions after lastTopicIndex, e.g. with
        // lastTopicIndex 5 it counts as visible only while position 7 is on screen; with a null
        // index the result is false.
        val isAggregatedTopicsVisible = viewModel.lastTopicIndex?.let { lastTopicIndex ->
            visibleItems.contains(lastTopicIndex + 2)
        } ?: false
        ShowcaseBannerState.setIsActuallyVisible(isAggregatedTopicsVisible)
    }

    private fun createAdapter(): TopicsAdapter {
        // Every adapter callback is routed to a method of this activity; topicUuid is copied from
        // the state once, when the adapter is created.
        return TopicsAdapter(
            this,
            lifecycleScope,
            featureButtonStateProvider = viewModel::observeFeatureButtonState,
        ).apply {
            topicUuid = currentState.topic.info.uuid
            onTopicClickListener = { onTopicSelected(it) }
            onTopicsChooserCallback = { onTopicsChooserClick(it) }
            onItemClickListener = { section, position -> onSectionClick(section, position) }
            onBookClickListener = this@TopicsActivity::onBookInSectionClick
            onSingleBookClickListener = this@TopicsActivity::onBookClick
            onBookShelfClickListener = this@TopicsActivity::onBookshelfClick
            onSeriesClickListener = this@TopicsActivity::onSeriesClick
            onBookActionClickedListener = this@TopicsActivity::onBookActionClick
            setOnRecommendationBannerClick(viewModel::onBannerButtonClick)
            setOnRecommendationBannerNotNowClick(viewModel::onBannerNotNowClick)
        }
    }

    private fun onTopicSelected(selectedTopic: String) {
        // Matches topics by title, so the first topic with that title wins; when none matches, the
        // click is tracked with a null uuid and no screen opens.
        val topic = currentState.showcase?.firstOrNull { it.title == selectedTopic }
        trackTopicClick(topicUuid = topic?.info?.uuid)
        topic?.let { startActivity(ShowcaseNavigationIntentUtils.getShowcaseNavigationIntent(this, it)) }
    }

    private fun onTopicsChooserClick(view: View) {
        // The dialog gets the current showcase topics and the clicked view's position; its answer
        // comes back through chooserLauncher.
        TopicsChooserDialog.Builder(this)
            .setTopics(currentState.showcase)
            .setViewInfo(ViewInfo.from(view))
            .launch(chooserLauncher)
    }

    private fun onSectionClick(section: ShowcaseSection, position: Int) {
        // Flushes impressions for the items on screen before the section screen is opened.
        tracker?.trackVisibleItems()
        openSection(section, position)
    }

    private fun onBookInSectionClick(book: IBook, section: ShowcaseSection) {
        openBookScreen(book)
    }

    private fun onBookClick(book: IBook) {
        openBookScreen(book)
    }

    private fun onBookshelfClick(bookshelf: Bookshelf, section: ShowcaseSection) {
        BookshelfActivity.Builder(this)
            .bookshelf(bookshelf)
            .build()
    }

    private fun onSeriesClick(series: Series, section: ShowcaseSection) {
        SeriesActivity.Builder(this)
            .series(series)
            .build()
    }

    private fun onBookActionClick(book: IBook) {
        viewModel.onBookActionClicked(book, this)
    }

    override fun onPause() {
        // The view model is told about the pause before the base class handles it.
        viewModel.onScreenPaused()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // render calls invalidateOptionsMenu, so this runs after each state and keeps the
        // toolbar's look in step with the scroll position.
        toolbarManager.updateToolbar()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Resumes impression tracking each time the screen becomes visible again.
        tracker?.resume()
    }

    override fun onDestroy() {
        ShowcaseBannerState.setScreenOpened(false)
        super.onDestroy()
    }

    private fun openSection(section: ShowcaseSection, position: Int) {
        // Each branch records the section type under a fixed name and then opens the matching list
        // screen; series sections open without tracking, and any other type only calls
        // reportUnexpected and opens nothing.
        when (section) {
            is AudiobooksSection, is AudiobooksCarouselSection -> {
                trackSectionClick("audiobooks", section.name)
                openAudiobook(section, position)
            }

            is BooksSection, is BooksCarouselSection -> {
                trackSectionClick("books", section.name)
                openBooks(section, position)
            }

            is BookshelvesSection -> {
                trackSectionClick("shelves", section.name)
                openBookshelf(section, position)
            }

            is ComicsSection -> {
                trackSectionClick("comics", section.name)
                openComics(section, position)
            }

            is SeriesSection -> {
                openSeries(section, position)
            }

            else -> reportUnexpected()
        }
    }

    private fun openBooks(section: ShowcaseSection, position: Int) {
        // A RecommendedBooksSection loads the RECOMMENDATIONS list, and any other section loads
        // the SECTION list for section.id.
        val kind = when (section) {
            is RecommendedBooksSection -> BookRepository.ListKind.RECOMMENDATIONS
            else -> BookRepository.ListKind.SECTION
        }
        // Book lists get the most context: title, section name and uuid, the current topic uuid
        // and the tracking info for the clicked position.
        BooksListActivity.Builder(this)
            .params(BookRepository.Params(kind, section = section.id))
            .title(section.title)
            .sectionName(section.name)
            .sectionUuid(section.uuid)
            .topicUuid(currentState.topic.info.uuid)
            .trackInfo(TrackInfo.from(section, position))
            .build()
    }

    private fun openComics(section: ShowcaseSection, position: Int) {
        // Comic lists receive no title or topic, only the section query, its name and the tracking
        // info.
        ComicbooksListActivity.Builder(this)
            .params(ComicbookRepository.Params(ComicbookRepository.ListKind.SECTION, section.id))
            .sectionName(section.name)
            .trackInfo(TrackInfo.from(section, position))
            .build()
    }

    private fun openAudiobook(section: ShowcaseSection, position: Int) {
        // Same as for books but without a section uuid; the list is always the SECTION kind.
        AudiobooksListActivity.Builder(this)
            .params(AudiobookRepository.Params(AudiobookRepository.ListKind.SECTION, section = section.id))
            .title(section.title)
            .sectionName(section.name)
            .topicUuid(currentState.topic.info.uuid)
            .trackInfo(TrackInfo.from(section, position))
            .build()
    }

    private fun openBookshelf(section: ShowcaseSection, position: Int) {
        // Shelf lists carry the section query, its name and the tracking info.
        BookshelfListActivity.Builder(this)
            .params(BookshelfRepository.Params(BookshelfRepository.ListKind.SECTION, section = section.id))
            .sectionName(section.name)
            .trackInfo(TrackInfo.from(section, position))
            .build()
    }

    private fun openSeries(section: ShowcaseSection, position: Int) {
        // Series lists get only the section query and the tracking info.
        SeriesListActivity.Builder(this)
            .params(SeriesRepository.Params(SeriesRepository.ListKind.SECTION, section = section.id))
            .trackInfo(TrackInfo.from(section, position))
            .build()
    }

    override fun render(viewState: TopicsActivityViewModel.ViewState) {
        toolbarManager.setTitle(viewState.page.title)
        // The empty toolbar appears only when the title is empty and an error is present; an empty
        // title alone keeps the normal toolbar.
        toolbarManager.showEmptyToolbarIf(viewState.page.title.isEmpty() && viewState.error != null)

        // Causes onPrepareOptionsMenu to run, which refreshes the toolbar.
        invalidateOptionsMenu()

        val showcase = viewState.showcase

        adapter.pageTitle = viewState.page.title
        adapter.promotionBanner = viewState.page.banner
        // Labels are null when the showcase is null or empty, e.g. an empty topic list gives null
        // instead of an empty list.
        adapter.setFilterButtonLabels(showcase?.map { it.title }?.takeIf { it.isNotEmpty() })
        adapter.submitData(viewState.sections)
        adapter.recommendationBanner = viewState.recommendationBanner

        // Called after the adapter has its new data, so the tracker works with the current items.
        tracker?.onDataUpdated()
        binding.recyclerView.run {
            // Passes the loading, error and hasMore flags to the list, which drives the loader
            // view and its retry button.
            submit(
                viewState.isLoading,
                viewState.error,
                viewState.hasMore,
            )
        }

        // The first section supplemented by a content banner supplies the topic uuid; when no
        // section qualifies, null is passed as well, and notifyChanged runs after the value is
        // set.
        val initialTopicUuid = viewState.sections
            .firstOrNull { it.isUserSupplementedByContentBanner() }
            ?.contentBannerTopicUuid()
        ShowcaseBannerState.setTopicWithUserSupplementedByContentBanner(initialTopicUuid)
        ShowcaseBannerState.notifyChanged()

        // The list does not take touches while a load is in progress.
        ifChanged(TopicsActivityViewModel.ViewState::isLoading) { isLoading, _ ->
            binding.recyclerView.setInteractionEnabled(!isLoading)
        }
    }

    override fun handleEvent(event: TopicsActivityViewModel.Event) {
        // ShowError is the only event type, and it shows the throwable.
        when (event) {
            is TopicsActivityViewModel.Event.ShowError -> showError(event.throwable)
        }
    }

    private fun onTopicChooserResult(result: ActivityResult) {
        // When the result carries no topic, nothing happens; otherwise impressions are flushed and
        // the chosen topic's screen opens.
        TopicsChooserDialog.topicFromResult(result)?.let { topic ->
            tracker?.trackVisibleItems()
            startActivity(ShowcaseNavigationIntentUtils.getShowcaseNavigationIntent(this, topic))
        }
    }
}
