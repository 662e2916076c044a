/*
 * Hosts a tabbed pager over an aggregated topic, where each page is one item type supplied by
 * AggregatedTopicPagerAdapter. State from AggregatedTopicViewModel arrives in onViewStateChanged,
 * which hands the common topic to the adapter and, on the first load only, moves the pager to the
 * view model's stored page. Page changes are stored back in the view model and then call
 * openSelectedItem, which also runs on every resume. Each open branch picks a subtopic or
 * top-level variant from the view state's isSubtopic flag. The nested Builder fills the intent
 * extras that start this screen.
 */
package com.lanvivan.app.topics

import com.lanvivan.architecture.activity.BaseActivity
import model.Topic
import sections.toSection
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.lanvivan.R
import com.lanvivan.app.TopicScreen
import com.lanvivan.app.adapters.AggregatedTopicPagerAdapter
import com.lanvivan.app.viewmodels.topics.AggregatedTopicViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.NavigationType
import com.lanvivan.core.ui.utils.applyInsets
import com.lanvivan.core.ui.utils.bottom
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setupTabs
import com.lanvivan.core.ui.utils.systemBarInsets
import com.lanvivan.core.ui.utils.top
import com.lanvivan.databinding.ActivityAggregatedTopicBinding
import com.lanvivan.architecture.activity.BaseIntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import routing.route
import errors.isNoInternet

@AndroidEntryPoint
class AggregatedTopicActivity : BaseActivity(), TopicScreen {

    private val binding by viewBindingDelegate(ActivityAggregatedTopicBinding::inflate)
    private lateinit var pagerAdapter: AggregatedTopicPagerAdapter
    override val viewModel: AggregatedTopicViewModel by viewModels()

    /**
     * Each access calls currentViewState() again, so the getters below never keep an earlier
     * value.
     */
    private val viewState get() = currentViewState()
    private val isSubtopic get() = viewState.isSubtopic
    /**
     * Converts the first part of the common topic into a section. A null commonTopic or a null
     * first part gives null, and any exception from toSection is logged at error level and also
     * becomes null, so callers only ever get a section or null.
     */
    override val firstSection get() = try {
        viewState.commonTopic?.first?.let { it.toSection(true) }
    } catch (e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
        null
    }
    /**
     * Same handling as firstSection, for the second part.
     */
    override val secondSection get() = try {
        viewState.commonTopic?.second?.let { it.toSection(true) }
    } catch (e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
        null
    }
    /**
     * Same handling as firstSection, for the third part.
     */
    override val thirdSection get() = try {
        viewState.commonTopic?.third?.let { it.toSection(true) }
    } catch (e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
        null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up once here; whether it is visible is decided on each state in onViewStateChanged.
        binding.noInternetPlaceholder.showPlaceholderRes(
            2131232859,
            R.string.error_placeholder_installed_books_no_internet,
        )

        binding.tabLayout.setupTabs()

        // onViewStateChanged and openSelectedItem read this lateinit field, so it has to be
        // assigned here in onCreate before they run.
        pagerAdapter = AggregatedTopicPagerAdapter(supportFragmentManager, resources)
        pagerAdapter.let {
            // The tab row is shown only when the adapter reports more than one type.
            it.setTypesChangedListener { types ->
                updateTabVisibility(types)
            }
            // Lets the adapter move the pager to the page of a given type.
            it.setItemTypeSelectedListener { itemType ->
                selectPagerItem(itemType)
            }
        }

        binding.viewPager.run {
            adapter = pagerAdapter
            offscreenPageLimit = pagerAdapter.getOffscreenLimit()

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Stored in the view model so onViewStateChanged can return to this page on a
                    // first load.
                    viewModel.setSelectedPage(position)
                    openSelectedItem()
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
        }

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        supportActionBar?.apply {
            // The title is read once, from the view state current at creation.
            title = viewState.title
            elevation = 0f
        }

        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        // Lifts the pager by the bottom system bar inset and moves the toolbar down by the top
        // inset. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            binding.viewPager.applyInsets(windowInsets.systemBarInsets.bottom)
            binding.toolbar.applyInsets(windowInsets.systemBarInsets.top)
            windowInsets
        }
    }

    override fun onViewStateChanged(viewState: AggregatedTopicViewModel.ViewState) {
        // A null adapter topic means no state has been applied yet. Only then is the stored page
        // restored, so later updates don't override a page the user picked. Example: selectedPage
        // 2 with the pager on 0 moves it to 2, while -1 means nothing is stored and leaves the
        // pager alone.
        val isFirstLoad = pagerAdapter.commonTopic == null
        pagerAdapter.setCommonTopic(viewState.commonTopic)
        if (isFirstLoad && viewModel.selectedPage != -1 && viewModel.selectedPage != binding.viewPager.currentItem) {
            binding.viewPager.currentItem = viewModel.selectedPage
        }

        // Shown only for a no-internet error; any other error, or no error, hides it.
        binding.noInternetPlaceholder.setVisible(viewState.error != null && viewState.error.isNoInternet)
    }

    override fun onViewEvent(event: AggregatedTopicViewModel.Event) {
        when (event) {
            is AggregatedTopicViewModel.Event.Navigate -> route(this, event.destination)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reopens the item for the current page whenever the screen resumes, not only on page
        // changes.
        openSelectedItem()
    }

    private fun selectPagerItem(itemType: AggregatedTopicPagerAdapter.ItemType) {
        binding.viewPager.currentItem = pagerAdapter.indexOfType(itemType)
    }

    private fun updateTabVisibility(types: List<AggregatedTopicPagerAdapter.ItemType>) {
        binding.tabLayout.setVisible(types.size > 1)
    }

    private fun openSelectedItem() {
        // With no item types, the topic screen opens. Otherwise the current page's type decides,
        // and any type other than the three listed also falls back to the topic screen.
        val itemTypeCount = pagerAdapter.getItemTypeCount()
        if (itemTypeCount == 0) {
            openTopicScreen()
        } else {
            val itemType = pagerAdapter.getItemAt(binding.viewPager.currentItem)
            when (itemType) {
                AggregatedTopicPagerAdapter.ItemType.BOOKS -> openBooksScreen()
                AggregatedTopicPagerAdapter.ItemType.AUDIOBOOKS -> openAudiobooksScreen()
                AggregatedTopicPagerAdapter.ItemType.COMICBOOKS -> openComicbooksScreen()
                else -> openTopicScreen()
            }
        }
    }

    /**
     * Each open*Screen helper chooses the subtopic or top-level variant from isSubtopic.
     */
    private fun openTopicScreen() {
        if (isSubtopic) {
            openSubtopic()
        } else {
            openTopic()
        }
    }

    private fun openBooksScreen() {
        if (isSubtopic) {
            openBooksSubtopic()
        } else {
            openBooks()
        }
    }

    private fun openAudiobooksScreen() {
        if (isSubtopic) {
            openAudiobooksSubtopic()
        } else {
            openAudiobooks()
        }
    }

    private fun openComicbooksScreen() {
        if (isSubtopic) {
            openComicbooksSubtopic()
        } else {
            openComicbooks()
        }
    }

    /**
     * Null when the view state has no navigation or no item.
     */
    fun getTopicUuid(): String? {
        return viewState.navigation?.item?.topicUuid
    }

    /**
     * Collects the launch extras. isValid needs both title and uuid, while the subtopic flag and
     * navigation are optional.
     */
    class Builder(context: Context) : BaseIntentBuilder(context) {
        private var topicTitle: String? = null
        private var topicUuid: String? = null
        private var isSubtopic = false
        private var navigation: Topic? = null

        override fun createIntent(): Intent {
            return Intent(context, AggregatedTopicActivity::class.java)
                .putExtra("topic_title", topicTitle)
                .putExtra("topic_uuid", topicUuid)
                .putExtra("is_subtopic", isSubtopic)
                .putExtra("navigation", navigation)
        }

        override fun isValid(): Boolean {
            return topicTitle != null && topicUuid != null
        }

        fun setTitle(title: String?): Builder {
            topicTitle = title
            return this
        }

        fun setUuid(uuid: String?): Builder {
            topicUuid = uuid
            return this
        }

        fun setSubtopic(subtopic: Boolean): Builder {
            isSubtopic = subtopic
            return this
        }

        /**
         * Sets title, uuid and the subtopic flag from the navigation topic and overwrites earlier
         * setter calls; later setter calls still override them. Example: a navigation of type
         * TOPIC sets is_subtopic to true.
         */
        fun setNavigation(navigation: Topic): Builder {
            this.navigation = navigation
            this.setTitle(navigation.title)
            this.setUuid(navigation.item.uuid)
            this.setSubtopic(navigation.type == NavigationType.TOPIC)
            return this
        }
    }
}
