/*
 * Hosts a home view built from an SDK component and sends that view's events back to the activity.
 * onCreate builds the component through the injected factory, creates the view and adds it to the
 * container, starts collecting its event flow, and then opens the url from the intent. The url
 * opens at once if the container is already laid out, otherwise on its first layout change.
 * homeView is lateinit, so setUpHomeView has to run before collectHomeEvents or openUrl reads it.
 */
package com.lanvivan.app.plus.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.lanvivan.common.notImplemented
import home.ui.binding.ActivityPlusHomeBinding
import com.yandex.plus.home.d_2
import com.yandex.plus.home.g_2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import plushomeconfig.PlusHomeConfig
import plushomeevent.PlusHomeEvent
import plushomeview.PlusHomeView

@AndroidEntryPoint
class PlusHomeActivity :
    MiniPanelActivity() {

    override val isMiniPanelEnabled: Boolean = false

    @Inject
    lateinit var plusSdkComponentFactory: PlusSdkComponentFactory

    private lateinit var plusSdkComponent: g_2

    private lateinit var homeView: PlusHomeView

    private val binding by viewBindingDelegate(ActivityPlusHomeBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so openUrl never receives null.
        val url = intent.getStringExtra(KEY_PLUS_HOME_URL).orEmpty()

        // The component has to exist before setUpHomeView, which reads it to build homeView.
        plusSdkComponent = plusSdkComponentFactory.create(this)

        setUpHomeView()
        // launchWhenCreated pauses collection while the lifecycle is below CREATED, and the
        // coroutine ends when the lifecycle scope is destroyed.
        lifecycleScope.launchWhenCreated {
            collectHomeEvents()
        }

        binding.homeContainer.let { container ->
            if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
                openUrl(url)
            } else {
                container.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first so the url is opened once, not
                            // again on every later relayout.
                            view?.removeOnLayoutChangeListener(this)
                            openUrl(url)
                        }
                    }
                )
            }
        }
    }

    private suspend fun collectHomeEvents() {
        homeView.homeEvent.collect { homeEvent ->
            when (homeEvent) {
                PlusHomeEvent.Close -> {
                    finish()
                }
                PlusHomeEvent.OpenDeeplink -> {
                    notImplemented()
                }
                PlusHomeEvent.OpenReader -> {
                    notImplemented()
                }
            }
        }
    }

    private fun setUpHomeView() {
        // plusSdkComponent.a().a builds the view for this activity with a default PlusHomeConfig.
        homeView = plusSdkComponent.a().a(
            this,
            PlusHomeConfig()
        )

        binding.homeContainer.apply {
            addView(homeView.getView())
        }
    }

    private fun openUrl(url: String) {
        // If d_2.a returns true, the url is passed to openCustomUrl; otherwise the url is dropped
        // and only the "panel" template type is opened.
        if (d_2.a(url)) {
            homeView.openCustomUrl(url, TEMPLATE_TYPE)
        } else {
            homeView.openCustomType(TEMPLATE_TYPE)
        }
    }

    companion object {
        private const val KEY_PLUS_HOME_URL = "url"
        private const val TEMPLATE_TYPE = "panel"

        /**
         * A null url stores a null extra, which onCreate reads back as an empty string.
         */
        fun createIntent(context: Context, url: String?): Intent {
            return Intent(context, PlusHomeActivity::class.java)
                .putExtra(KEY_PLUS_HOME_URL, url)
        }
    }
}
