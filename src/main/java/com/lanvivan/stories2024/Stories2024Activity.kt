/*
 * Shows a web-based stories page in a WebView, with a Compose view covering it while the page
 * loads or fails. onCreate wires up edge-to-edge drawing, insets, the WebView, a JavaScript
 * message bridge and Compose. It then starts two coroutines that collect the view model's state
 * and events while the activity is started. Loading state shows the Compose view, an authorized
 * URL is loaded into the WebView, and ready state reveals the WebView. Messages from the page pass
 * an origin check and go to the view model, whose events open links, share a cropped screenshot or
 * close the screen. Insets are stored in fields and injected into the page as CSS variables each
 * time a page finishes loading.
 */
package com.lanvivan.stories2024

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.Clock
import com.lanvivan.common.ExhaustiveTypeHandler
import com.lanvivan.common.android.BitmapSaver
import com.lanvivan.common.android.ExternalLinks
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.common.android.ResourceUtils
import com.lanvivan.common.android.ShareHelper
import com.lanvivan.common.android.WebViewSetup
import com.lanvivan.common.android.animateVisibility
import com.lanvivan.common.android.clipToOval
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.common.android.updateMargins
import com.lanvivan.stories2024.Stories2024ViewModel.ViewState
import com.lanvivan.stories2024.Stories2024ViewModel.WebViewCommand
import com.lanvivan.stories2024.databinding.Stories2024LayoutBinding
import com.lanvivan.stories2024.ui.StoriesScreen
import dagger.hilt.android.AndroidEntryPoint
import effects.ClickEffects
import kotlinx.coroutines.launch
import kotlin.math.min

@AndroidEntryPoint
class Stories2024Activity : BaseStoriesActivity() {
    private val binding by viewBinding { Stories2024LayoutBinding.inflate(it) }
    private val viewModel: Stories2024ViewModel by viewModels()
    /**
     * This is 8dp on tablets and 0 on phones. It sets the close button's top margin and is also
     * cropped off the top of shared screenshots.
     */
    private val topInset by lazy { if (isTablet) ResourceUtils.dpToPx(8) else 0 }
    private val isTablet: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }
    private var miniPanelEnabled: Boolean = false
    /**
     * These are in dp, not px. They are written by applyWindowInsets and read by
     * buildSafeAreaScript, and they stay 0 on tablets.
     */
    private var safeAreaTop: Int = 0
    private var safeAreaBottom: Int = 0

    /**
     * Created on first use, which happens only in the API 34 branches of onStart and onStop. Both
     * calls must get this same instance so that unregistering matches the earlier registration.
     */
    private val screenCaptureCallback: Activity.ScreenCaptureCallback by lazy {
        Activity.ScreenCaptureCallback {
            logScreenshotCaptured()
        }
    }

    override fun isMiniPanelEnabled(): Boolean = miniPanelEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge()
        applyTabletLayout()
        setupWindowInsets()
        setupWebView()
        setupBridge()
        setupComposeElements()
        setupCloseIconTint()
        logAppOpened()
        // Each collector stays suspended for as long as its flow keeps emitting, so state and
        // events run in separate coroutines rather than one after the other. Both are cancelled on
        // stop and restarted on start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUiStates()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectEvents()
            }
        }
    }

    private fun setupCloseIconTint() {
        // When the toggle is off, neither the tint nor WebViewSetup.configure is applied.
        if (!FeatureToggles.isEnabled()) return
        with(binding.closeIcon) {
            imageTintList = ResourceUtils.resolveColorStateList(this@Stories2024Activity, R.attr.actionsPrimaryColor)
            foreground = ContextCompat.getDrawable(this@Stories2024Activity, R.drawable.shape_oval_dark_1dp)
            clipToOval()
        }
        WebViewSetup.configure(binding.webView)
    }

    override fun onBackPressed() {
        // The close is logged before super, which finishes the activity.
        logClose(EvgenAnalytics.closeType.SystemBack)
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Display metrics change on rotation, so the tablet container size is recomputed; phones
        // return early.
        applyTabletLayout()
    }

    override fun onStart() {
        super.onStart()
        // Screen capture callbacks exist only from API 34, and the callback is held only while the
        // activity is started.
        if (Build.VERSION.SDK_INT >= 34) registerScreenCaptureCallback(
            mainExecutor,
            screenCaptureCallback
        )
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= 34) unregisterScreenCaptureCallback(screenCaptureCallback)
    }

    private suspend fun collectEvents() {
        viewModel.events.collect { event ->
            when (event) {
                is WebViewCommand.OpenLink -> event.url?.let {
                    viewModel.authorizeUrl(it, { authorizedUrl ->
                        logPlusLanding()
                        ExternalLinks.openUrl(this, authorizedUrl)
                    })
                }

                is WebViewCommand.Capture -> shareScreenshot(event.offsetTop, event.offsetBottom)
                WebViewCommand.Close -> {
                    logClose(EvgenAnalytics.closeType.Cross)
                    finish()
                }

                else -> ExhaustiveTypeHandler.skip()
            }
        }
    }

    /**
     * Draws the whole WebView into a bitmap, then removes topInset plus the top offset and the
     * bottom offset. Example at density 2 on a tablet with height 1000px and offsets 10dp and
     * 30dp: topInset 16, topPx 20, bottomPx 60, so y is 36 and height is 1000-60-20-16=904. If the
     * offsets add up to the full height or more, the crop height is not positive and createBitmap
     * throws.
     */
    private fun shareScreenshot(topDp: Int?, bottomDp: Int?) {
        val webView = binding.webView
        val topPx = topDp?.let { ResourceUtils.dpToPx(it) } ?: 0
        val bottomPx = bottomDp?.let { ResourceUtils.dpToPx(it) } ?: 0
        with(webView) {
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            val bitmapCropped = Bitmap.createBitmap(
                bitmap,
                0,
                topInset + topPx,
                measuredWidth,
                measuredHeight - bottomPx - topPx - topInset
            )

            val fileName = "storiesScreenshot${Clock.now()}"
            val uri = BitmapSaver.save(context, bitmapCropped, fileName)
            // The share intent gets an empty second argument, and the chooser has no title.
            val chooserIntent = Intent.createChooser(ShareHelper.createShareIntent(uri, ""), null)
            logShareSent()
            startActivity(chooserIntent)
        }
    }

    // Passes the system bar insets to the page as CSS variables
    private fun buildSafeAreaScript(): String = """
                document.documentElement.style.setProperty('--android-safe-area-inset-top', '${safeAreaTop}px');
                document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${safeAreaBottom}px');
            """.trimIndent()

    private fun setupBridge() {
        // The listener fires for messages from any frame. Only those whose origin matches the
        // stories URL reach the view model.
        val messageHandler = WebViewCompat.WebMessageListener { view, message, sourceOrigin, _, _ ->
            if (isStoriesOrigin(sourceOrigin)) {
                handleBridgeMessage(view, message)
            }
        }
        // The page can post to the "storiesHandler" object from any origin ("*"), and filtering
        // happens in isStoriesOrigin. On WebViews without this feature the object is never added
        // and no page messages arrive.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(binding.webView, "storiesHandler", setOf("*"), messageHandler)
        }
    }

    private fun handleBridgeMessage(view: WebView, message: WebMessageCompat) {
        viewModel.onWebViewMessage(message.data)
    }

    private fun isStoriesOrigin(sourceOrigin: Uri): Boolean {
        val expected = Uri.parse(viewModel.url)
        return sourceOrigin.scheme.equals(expected.scheme, ignoreCase = true) &&
            sourceOrigin.host != null &&
            sourceOrigin.host.equals(expected.host, ignoreCase = true) &&
            sourceOrigin.port == expected.port
    }

    override fun onPause() {
        // The page receives a window message with event 'pause' before the activity pauses, and
        // 'play' on resume.
        pauseWebPlayback()
        super.onPause()
    }

    override fun onResume() {
        resumeWebPlayback()
        super.onResume()
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> applyWindowInsets(insets) }
    }

    /**
     * Inset values are converted from px to dp for the page's CSS. Example: a 48px status bar at
     * density 2 gives safeAreaTop 24, which becomes '24px'. Returning CONSUMED stops child views
     * from receiving the insets again.
     */
    private fun applyWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        safeAreaTop = if (isTablet) 0 else ResourceUtils.pxToDp(systemInsets.top)
        safeAreaBottom = if (isTablet) 0 else ResourceUtils.pxToDp(systemInsets.bottom)
        with(binding.closeButton) {
            updateMargins(
                top = if (isTablet) topInset else systemInsets.top
            )
        }
        return WindowInsetsCompat.CONSUMED
    }

    private fun pauseWebPlayback() {
        binding.webView.evaluateJavascript("window.postMessage({from: 'webview', event: 'pause'})", null)
    }

    private fun resumeWebPlayback() {
        binding.webView.evaluateJavascript("window.postMessage({from: 'webview', event: 'play'})", null)
    }

    private fun setupComposeElements() {
        with(binding.composeView) {
            setContent {
                val state by viewModel.uiState.collectAsStateWithLifecycle()
                // Retry logs a reload, stops any load still in progress in the WebView, then asks
                // the view model to load again.
                StoriesScreen(
                    viewState = state,
                    onRetry = {
                        logScreenOpened()
                        binding.webView.stopLoading()
                        viewModel.loadJalnoNo()
                    },
                )
            }
        }
        with(binding.closeButton) {
            ClickEffects.addPressEffect(this)
            setOnClickListener {
                logClose(EvgenAnalytics.closeType.Cross)
                finish()
            }
        }
    }

    private fun setupEdgeToEdge() {
        // The same dark style with a 0 scrim color is used for both the status bar and the
        // navigation bar.
        val systemBarStyle = SystemBarStyle.dark(0)
        enableEdgeToEdge(systemBarStyle, systemBarStyle)
    }

    private fun setupWebView() {
        with(binding.webView) {
            // JavaScript is enabled because the bridge, the play/pause messages and the inset
            // script all run in the page. After every page finishes loading, the latest inset
            // values are injected.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    evaluateJavascript(buildSafeAreaScript(), null)
                }
            }
        }
    }

    private suspend fun collectUiStates() {
        viewModel.uiState.collect { state ->
            when (state) {
                ViewState.ReadyState -> showWebContent()
                is ViewState.ErrorState -> logLoadError(state.error.message)
                is ViewState.AuthorizedState -> binding.webView.loadUrl(state.url)
                ViewState.LoadingState -> showComposeContent()
            }
        }
    }

    private fun showComposeContent() {
        binding.webView.hide()
        // The overlay fades in over 50ms, while the WebView reveal in showWebContent takes 150ms.
        binding.composeView.animateVisibility(true, 50L)
    }

    private fun showWebContent() {
        binding.webView.animateVisibility(true, 150L)
        binding.composeView.hide()
    }

    private fun logLoadError(message: String?) {
        viewModel.analytics.jalnoNoErrorShown(viewModel.url, "", message.orEmpty())
    }

    private fun logPlusLanding() {
        viewModel.analytics.webViewNavigated(EvgenAnalytics.WebViewNavigatedTo.PlusLanding)
    }

    private fun logScreenOpened() {
        viewModel.analytics.jalnoNoReloaded(viewModel.url)
    }

    private fun logClose(closeType: EvgenAnalytics.closeType) {
        viewModel.analytics.jalnoNoClosed(viewModel.url, closeType)
    }

    private fun logAppOpened() {
        viewModel.analytics.jalnoNoOpened(viewModel.url)
    }

    private fun logShareSent() {
        viewModel.analytics.contentShared("", EvgenAnalytics.uuidType.Stories)
    }

    private fun logScreenshotCaptured() {
        viewModel.analytics.screenshotTaken("", EvgenAnalytics.uuidType.Stories)
    }

    private fun applyTabletLayout() {
        if (!isTablet) return
        // Width is capped at 400dp and height at 800dp or 90% of the screen height, whichever is
        // smaller. Example at density 2 on a 1600x2560 screen: width min(1600, 800)=800 and height
        // min(2304, 1600)=1600.
        val width = min(resources.displayMetrics.widthPixels, ResourceUtils.dpToPx(400))
        val height = min((resources.displayMetrics.heightPixels * 0.9).toInt(), ResourceUtils.dpToPx(800))
        with(binding.container) {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                this.width = width
                this.height = height
            }
        }
    }

    companion object {
        /**
         * The opening source is stored under the key "from_extra", so any code reading it must use
         * the same key.
         */
        fun createIntent(
            context: Context,
            from: EvgenAnalytics.JalnoNoOpeningSource = EvgenAnalytics.JalnoNoOpeningSource.Other
        ): Intent =
            Intent(context, Stories2024Activity::class.java).putExtra("from_extra", from)
    }
}
