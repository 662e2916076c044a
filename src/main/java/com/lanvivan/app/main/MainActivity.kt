package com.lanvivan.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import app.characters.ui.CharactersFragmentFactory
import app.characters.ui.CharactersStateProvider
import app.content.ContentAccess
import app.deeplink.KeyValueStore
import com.lanvivan.R
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.GoodNewsActivity
import com.lanvivan.app.adapters.MainPagerAdapter
import com.lanvivan.app.viewmodels.main.MainActivityViewModel
import com.lanvivan.core.ui.toast.Toasts
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.update.notifier.activity.UpdateAppActivity
import com.lanvivan.utils.TabManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The main screen: the tabs of [MainActivityParams.AdapterPosition] in a pager, switched by the
 * bottom navigation bar, whose tabs [TabManager] shows by its rule. The launch parameters pick the
 * tab, the showcase content type and an intent to open on top.
 */
@AndroidEntryPoint
class MainActivity : MainBaseActivity() {

    // Set by MainActivityMembersInjector.
    lateinit var crmNavigator: ContentAccess
    lateinit var ciceroneHolder: KeyValueStore
    lateinit var conductorFragmentFactory: CharactersFragmentFactory
    lateinit var conductorPaywallStateManager: CharactersStateProvider
    lateinit var flagsManager: FlagsManager

    private val viewModel by viewModels<MainActivityViewModel>()

    private lateinit var viewPager: MainActivityViewPager
    private lateinit var tabManager: TabManager
    private lateinit var adapter: MainPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val params = intent.toParams()

        adapter = MainPagerAdapter(supportFragmentManager, conductorFragmentFactory, params.params)
        params.contentType?.let { adapter.setContentType(it.value) }
        viewPager = findViewById<MainActivityViewPager>(R.id.main_view_pager)!!
        viewPager.offscreenPageLimit = MainActivityViewPager.DEFAULT_PAGE_LIMIT
        viewPager.setAdapter(adapter)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onTabSelected(position)
            }
        })

        // The assistant's tab shows only with its flag on, for an unrestricted user, on a phone; while
        // its paywall is in force, the tab opens the paywall instead.
        tabManager = TabManager(this, findViewById(R.id.main_bottom_navigation)!!, flagsManager, crmNavigator, lifecycleScope)
        tabManager.bind(viewPager, conductorPaywallStateManager) {
            startActivity(PlusPaywallActivity.createIntent(this, PaymentPlace.OtherScreen))
        }

        // A restored activity keeps the tab the pager restored; a fresh one opens the asked tab.
        if (savedInstanceState == null) {
            applyParams(params)
        }
        onTabSelected(viewPager.currentItem)
        viewModel.registerPush()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { onEvent(it) }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        applyParams(intent.toParams())
    }

    override fun onStart() {
        super.onStart()
        viewModel.observeGoodNews()
    }

    override fun onStop() {
        viewModel.clearGoodNewsDisposable()
        viewModel.clearCrmJob()
        super.onStop()
    }

    /**
     * The position of the tab shown, one of [MainActivityParams.AdapterPosition]'s positions.
     */
    fun getCurrentTabPosition(): Int = viewPager.currentItem

    /**
     * Switches the pager to the tab at [position] (the My Books tab's showcase link opens the
     * showcase tab this way).
     */
    fun selectPage(position: MainActivityParams.AdapterPosition) {
        viewPager.setCurrentItem(position.position, true)
    }

    private fun applyParams(params: MainActivityParams) {
        if (params.moveToPosition != MainActivityParams.AdapterPosition.NO_POSITION) {
            viewPager.setCurrentItem(params.moveToPosition.position, params.animated)
        }
        params.intent?.let { startActivity(it) }
    }

    private fun onEvent(event: MainActivityViewModel.ViewEvent) {
        when (event) {
            // The special offer observed while the screen is started opens on top of it.
            is MainActivityViewModel.ViewEvent.ShowGoodNews ->
                GoodNewsActivity.GoodNewsIntentBuilder(this).withGoodNews(event.goodNews).start()
            is MainActivityViewModel.ViewEvent.ThrowableEvent -> Toasts.show(this, event.throwable)
            MainActivityViewModel.ViewEvent.ShowUpdateScreen -> startActivity(UpdateAppActivity.createIntent(this))
        }
    }

    private fun onTabSelected(position: Int) {
        // The menu lists the tabs in the pager's order, so the page's position is its tab's index.
        tabManager.updateBottomNavigationBar(position)
        adapter.resumeAtPosition(position)
        viewModel.onCurrentPosition(position)
    }

    private fun Intent.toParams(): MainActivityParams {
        val position = getIntExtra(EXTRA_POSITION, MainActivityParams.AdapterPosition.NO_POSITION.position)
        val contentType = getStringExtra(EXTRA_CONTENT_TYPE)
        return MainActivityParams(
            animated = getBooleanExtra(EXTRA_ANIMATED, true),
            moveToPosition = MainActivityParams.AdapterPosition.entries.firstOrNull { it.position == position }
                ?: MainActivityParams.AdapterPosition.NO_POSITION,
            contentType = MainActivityParams.ShowcaseContentType.entries.firstOrNull { it.value == contentType },
            intent = getParcelableExtra(EXTRA_INTENT),
            flags = flags,
        )
    }

    /**
     * Builds the intent that opens the main screen with default parameters.
     */
    class Builder(private val context: Context) {
        fun build(): Intent = createIntent(context)
    }

    companion object {
        private const val EXTRA_ANIMATED = "main_animated"
        private const val EXTRA_POSITION = "main_position"
        private const val EXTRA_CONTENT_TYPE = "main_content_type"
        private const val EXTRA_INTENT = "main_intent"
        private const val EXTRA_START_CRM_COMMUNICATION = "start_crm_communication"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, params: MainActivityParams = MainActivityParams()): Intent {
            return Intent(context, MainActivity::class.java)
                .addFlags(params.flags)
                .putExtra(EXTRA_ANIMATED, params.animated)
                .putExtra(EXTRA_POSITION, params.moveToPosition.position)
                .putExtra(EXTRA_CONTENT_TYPE, params.contentType?.value)
                .putExtra(EXTRA_INTENT, params.intent)
                // The main screen's view model reads it from its saved state.
                .putExtra(EXTRA_START_CRM_COMMUNICATION, params.startCrmCommunication)
        }
    }
}
