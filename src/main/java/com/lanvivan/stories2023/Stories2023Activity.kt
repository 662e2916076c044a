/*
 * Shows a web-based stories page in a WebView that a view model drives, and keeps the activity's
 * views in step with it. The view model emits web events (load, loading, loaded, error) and UI
 * events (close, open a link, share a screenshot). The activity collects both streams only while
 * STARTED and switches between loading, loaded and retry views. The page sends messages through a
 * web message listener; they reach the view model only when their origin matches the URL last
 * loaded. Window insets are stored as safe-area values in dp, and these are pushed into the page
 * as CSS variables each time a page finishes loading.
 */
package com.lanvivan.stories2023

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewCompat.WebMessageListener
import androidx.webkit.WebViewFeature
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.Assertions
import com.lanvivan.common.Timestamps
import com.lanvivan.common.android.BitmapStorage
import com.lanvivan.common.android.DeviceFeatures
import com.lanvivan.common.android.Dimens
import com.lanvivan.common.android.Links
import com.lanvivan.common.android.ShareHelper
import com.lanvivan.common.android.WebViewSetup
import com.lanvivan.common.android.fadeVisibility
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.common.android.refreshTint
import com.lanvivan.common.android.setMargins
import com.lanvivan.core.ui.utils.show
import com.lanvivan.stories2023.Stories2023ViewModel.UiEvent
import com.lanvivan.stories2023.Stories2023ViewModel.WebEvent
import com.lanvivan.stories2023.databinding.Stories2023LayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
public class Stories2023Activity : BaseActivity() {
    private val binding by viewBinding(Stories2023LayoutBinding::inflate)
    private val viewModel by viewModels<Stories2023ViewModel>()
    /**
     * Holds a Lazy rather than delegating to it, so it is read as .value through statusBarHeight:
     * 8dp in px on tablets, 0 on phones.
     */
    private val topInsetPx = lazy { if (isTabletLayout) Dimens.dpToPx(8) else 0 }
    private val isTabletLayout by lazy { resources.getBoolean(R.bool.is_tablet) }
    /**
     * Lazy, so onStart and onStop register and unregister the same instance, and it is only
     * created inside their API 34 checks.
     */
    private val screenCaptureCallback by lazy {
        Activity.ScreenCaptureCallback {
            logScreenCaptured()
        }
    }
    /**
     * Safe-area insets in dp, written by the insets listener and read by buildSafeAreaScript; both
     * stay 0 on tablets, and stay 0 if a page finishes before any insets arrive.
     */
    private var safeAreaTop = 0
    private var safeAreaBottom = 0
    /**
     * Null until the first Load event, so isPageOrigin rejects every web message before a page has
     * been requested.
     */
    private var pageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        updateContainerSize()
        setupInsets()
        setupWebView()
        setupWebMessages()
        setupClickListeners()
        applyTints()

        reportScreenShown()

        // Each collect suspends for as long as its flow runs, so the two collectors need separate
        // coroutines; repeatOnLifecycle cancels them on stop and restarts them on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectWebEvents()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectStateEvents()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(screenCaptureCallback)
        }
    }

    override fun onResume() {
        // The page gets the play message before the activity finishes resuming, and the pause
        // message before it starts pausing.
        resumeWebPlayback()
        super.onResume()
    }

    override fun onPause() {
        pauseWebPlayback()
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resizes the tablet container from the new display metrics; phones return early in
        // updateContainerSize.
        updateContainerSize()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        reportClose(EvgenAnalytics.closeType.SystemBack)
        super.onBackPressed()
    }

    /**
     * Only tablets get a fixed-size container. Width is the smaller of the screen width and 400dp
     * in px; height is the smaller of 90% of the screen height and 800dp in px. For example, a
     * 1000px-tall screen gives a height candidate of (1000 * 0.9).toInt() = 900px.
     */
    private fun updateContainerSize() {
        if (!isTabletLayout) return

        val maxWidth = minOf(resources.displayMetrics.widthPixels, Dimens.dpToPx(400))
        val maxHeight = minOf((resources.displayMetrics.heightPixels * 0.9).toInt(), Dimens.dpToPx(800))

        binding.container.updateLayoutParams {
            width = maxWidth
            height = maxHeight
        }
    }

    private fun enableEdgeToEdge() {
        val systemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        enableEdgeToEdge(
            statusBarStyle = systemBarStyle,
            navigationBarStyle = systemBarStyle
        )
    }

    private fun setupInsets() {
        // On tablets the content sits in a sized container, so the page gets zero safe areas. On
        // phones the system bar insets are converted to dp for CSS. Returning CONSUMED stops the
        // insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            safeAreaTop = if (isTabletLayout) 0 else Dimens.pxToDp(systemBars.top)
            safeAreaBottom = if (!isTabletLayout) Dimens.pxToDp(systemBars.bottom) else 0

            // The tablet margin is the fixed 8dp from topInsetPx; phones use the real status bar
            // inset in px.
            binding.closeButton.setMargins(top = if (isTabletLayout) statusBarHeight else systemBars.top)

            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Runs after every page finish, retries included, and injects the safe-area values
                // as they stand at that moment.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    evaluateJavascript(buildSafeAreaScript(), null)
                }
            }
        }
    }

    private fun setupWebMessages() {
        // The "*" origin rule lets any frame post to storiesHandler, so isPageOrigin is what
        // decides whether a message is forwarded. Without WEB_MESSAGE_LISTENER support nothing is
        // registered, and page messages never reach the view model.
        val webMessageListener = WebMessageListener { _, message, sourceOrigin, _, _ ->
            if (isPageOrigin(sourceOrigin)) {
                viewModel.handleWebMessage(message.data)
            }
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(
                binding.webView,
                "storiesHandler",
                setOf("*"),
                webMessageListener
            )
        }
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            reportClose(EvgenAnalytics.closeType.Cross)
            finish()
        }

        binding.retryButton.setOnClickListener {
            reportRetryClicked()
            // The current load is stopped before the view model is asked to retry, so an old page
            // cannot finish over the new attempt.
            binding.webView.stopLoading()
            viewModel.onRetry()
        }
    }

    private fun applyTints() {
        // Without tint support the default drawables are kept, and WebViewSetup.configure is
        // skipped as well, since it sits inside this guard.
        if (!DeviceFeatures.hasTintSupport()) return

        binding.retryButton.run {
            imageTintList = Dimens.themeColorStateList(this@Stories2023Activity, R.attr.actionsPrimaryColor)
            refreshTint()
        }
        binding.progressBar.run {
            indeterminateTintList = Dimens.themeColorStateList(this@Stories2023Activity, R.attr.actionsPrimaryColor)
            refreshTint()
        }
        binding.closeIcon.run {
            imageTintList = Dimens.themeColorStateList(this@Stories2023Activity, R.attr.actionsPrimaryColor)
            foreground = ContextCompat.getDrawable(this@Stories2023Activity, R.drawable.shape_oval_dark_1dp)
            refreshTint()
        }
        binding.webView.run {
            WebViewSetup.configure(this)
        }
    }

    private suspend fun collectWebEvents() {
        viewModel.webEvents().collect { webEvent ->
            when (webEvent) {
                is WebEvent.Error -> {
                    reportError(webEvent.error.message)
                    showRetryState()
                }
                WebEvent.Loading -> showLoadingState()
                is WebEvent.Load -> {
                    // pageUri is set before loadUrl so that messages from the new page match its
                    // origin.
                    pageUri = Uri.parse(webEvent.url)
                    binding.webView.loadUrl(webEvent.url)
                }
                WebEvent.Loaded -> showLoadedState()
            }
        }
    }

    private suspend fun collectStateEvents() {
        viewModel.stateEvents().collect { uiEvent ->
            when (uiEvent) {
                UiEvent.Close -> {
                    reportClose(EvgenAnalytics.closeType.Cross)
                    finish()
                }

                is UiEvent.OpenUrl -> {
                    // A null url is ignored. authorize calls back with the authorized URL, which
                    // is reported and then opened through Links.
                    uiEvent.url?.let { url ->
                        viewModel.authorize(url, { authorizedUrl ->
                            reportPlusLandingOpened()
                            Links.open(this, authorizedUrl)
                        })
                    }
                }

                is UiEvent.ShareScreenshot -> {
                    // The page gives offsets in dp; they are converted to px, and a missing offset
                    // counts as 0.
                    val offsetTop = uiEvent.offsetTop?.let { Dimens.dpToPx(it) } ?: 0
                    val offsetBottom = uiEvent.offsetBottom?.let { Dimens.dpToPx(it) } ?: 0

                    shareScreenshot(offsetTop, offsetBottom)
                }

                else -> Assertions.fail()
            }
        }
    }

    /**
     * The three state methods show exactly one of the web view, the progress bar and the retry
     * button, and hide the other two.
     */
    private fun showLoadedState() {
        binding.webView.fadeVisibility(visible = true, durationBy1dpMs = 150)
        binding.progressBar.hide()
        binding.retryButton.hide()
    }

    private fun showLoadingState() {
        binding.webView.hide()
        binding.progressBar.show()
        binding.retryButton.hide()
    }

    private fun showRetryState() {
        binding.webView.hide()
        binding.progressBar.hide()
        binding.retryButton.show()
    }

    /**
     * Draws the whole web view into a bitmap, then cuts statusBarHeight + offsetTop from the top
     * and offsetBottom from the bottom. For example, with a measured height of 2000,
     * statusBarHeight 0, offsetTop 100 and offsetBottom 200, the crop starts at y = 100 and is
     * 1700 tall. The offsets must leave a positive height, and the view must be measured, or
     * Bitmap.createBitmap throws.
     */
    private fun shareScreenshot(offsetTop: Int, offsetBottom: Int) {
        val bitmap = Bitmap.createBitmap(
            binding.webView.measuredWidth,
            binding.webView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        binding.webView.draw(Canvas(bitmap))
        val croppedBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            statusBarHeight + offsetTop,
            binding.webView.measuredWidth,
            binding.webView.measuredHeight - offsetBottom - offsetTop - statusBarHeight
        )
        val uri = BitmapStorage.save(
            binding.webView.context,
            croppedBitmap,
            "storiesScreenshot${Timestamps.now()}",
        )
        // Wraps the share intent in a chooser with no title.
        val intent = Intent.createChooser(ShareHelper.shareIntent(uri, ""), null)
        logShareStarted()
        startActivity(intent)
    }

    private fun isPageOrigin(origin: Uri): Boolean {
        val page = pageUri ?: return false
        return origin.scheme.equals(page.scheme, ignoreCase = true) &&
            origin.host.equals(page.host, ignoreCase = true) &&
            effectivePort(origin) == effectivePort(page)
    }

    /**
     * An explicit port wins. Otherwise the default port is used, and any other scheme gets -1, so
     * two such URIs without ports compare equal.
     */
    private fun effectivePort(uri: Uri): Int {
        if (uri.port != -1) return uri.port
        return when (uri.scheme?.lowercase()) {
            "https" -> 443
            "http" -> 80
            else -> -1
        }
    }

    private fun pauseWebPlayback() {
        // Posts to the page's own window with event 'pause'; resumeWebPlayback does the same with
        // 'play', and the page decides how to react to each.
        binding.webView.evaluateJavascript("window.postMessage({from: 'webview', event: 'pause'})", null)
    }

    private fun resumeWebPlayback() {
        binding.webView.evaluateJavascript("window.postMessage({from: 'webview', event: 'play'})", null)
    }

    /**
     * The dp values are written with a px unit, as CSS pixels, into custom properties on the root
     * element.
     */
    private fun buildSafeAreaScript(): String {
        return """
                document.documentElement.style.setProperty('--android-safe-area-inset-top', '${safeAreaTop}px');
                document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${safeAreaBottom}px');
            """.trimIndent()
    }

    private fun reportPlusLandingOpened() {
        viewModel.analytics().reportPlusLandingOpened(EvgenAnalytics.WebViewNavigatedTo.PlusLanding)
    }

    private fun reportError(errorMessage: String?) {
        // The error name is left empty, and a null message becomes an empty value.
        viewModel.analytics().reportError(viewModel.storyUuid(), errorName = "", errorValue = errorMessage.orEmpty())
    }

    private fun reportScreenShown() {
        viewModel.analytics().reportScreenShown(viewModel.storyUuid())
    }

    private fun reportClose(type: EvgenAnalytics.closeType) {
        viewModel.analytics().reportClose(viewModel.storyUuid(), type)
    }

    private fun reportRetryClicked() {
        viewModel.analytics().reportRetryClicked(viewModel.storyUuid())
    }

    private fun logShareStarted() {
        // Unlike the report methods, this log and logScreenCaptured pass a fixed uuid with the
        // Stories uuid type instead of the view model's storyUuid.
        viewModel.analytics().logShareStarted(
            uuid = "",
            type = EvgenAnalytics.uuidType.Stories,
        )
    }

    private fun logScreenCaptured() {
        viewModel.analytics().logScreenCaptured(
            uuid = "",
            type = EvgenAnalytics.uuidType.Stories
        )
    }

    /**
     * Despite its name, this returns topInsetPx and not the measured status bar: 8dp in px on
     * tablets and 0 on phones.
     */
    private val statusBarHeight: Int
        get() = topInsetPx.value

    public companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        public fun createIntent(context: Context): Intent {
            return Intent(context, Stories2023Activity::class.java)
        }
    }
}
