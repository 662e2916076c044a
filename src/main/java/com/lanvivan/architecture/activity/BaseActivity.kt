/*
 * Base for the app's activities: it sets up the theme, edge-to-edge drawing, view binding, screen
 * tracking, navigation, a session check and an optional bottom mini panel. A subclass registers
 * its binding with viewBinding during construction, and onCreate inflates it and sets it as
 * content. onStart sends the user to the launch screen and finishes when a session is required but
 * not open. onResumeFragments and onPause attach and detach the navigator. The mini panel comes
 * from a factory that calls back into attachMiniPanel and onMiniPanelVisibilityChanged, and the
 * latter adjusts the content's bottom margin.
 */
package com.lanvivan.architecture.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.viewbinding.ViewBinding
import app.platform.DeviceInfo
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.applyPadding
import com.lanvivan.core.ui.utils.getScreenName
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.withoutTop
import destinations.BaseActivityDestinations
import app.platform.collectIn
import extensions.enableDebugTools
import extensions.isDebugModeEnabled
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import tracking.AndroidScreenTracker
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.app.Activity

abstract class BaseActivity : HiltActivityBase() {
    /**
     * Only one inflater is held, so if viewBindingDelegate is called more than once, the last
     * inflater wins.
     */
    private var viewBindingInflater: ((LayoutInflater) -> ViewBinding)? = null
    /**
     * This must be called before onCreate, typically from a property initializer, because onCreate
     * reads the stored inflater once. The returned property throws NullPointerException if it is
     * read before onCreate or if no inflater was registered.
     */
    fun <T : ViewBinding> viewBindingDelegate(inflate: (LayoutInflater) -> T): ReadOnlyProperty<Activity, T> {
        viewBindingInflater = inflate
        @Suppress("UNCHECKED_CAST")
        return ReadOnlyProperty { _, _ -> inflatedBinding!! as T }
    }

    /** The same delegate, under the name the activities use: `by viewBinding(XBinding::inflate)`. */
    fun <T : ViewBinding> viewBinding(inflate: (LayoutInflater) -> T): ReadOnlyProperty<Activity, T> =
        viewBindingDelegate(inflate)

    private var inflatedBinding: ViewBinding? = null
    private var contentRoot: ViewGroup? = null

    /**
     * Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    protected fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) {
        collectIn(lifecycleScope, FlowCollector { action(it) })
    }

    /**
     * Like any registerForActivityResult call, this must run before the activity is started, for
     * example from a field initializer.
     */
    protected fun registerResultLauncher(onResult: (Intent?) -> Unit): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it.data) }

    @Inject
    lateinit var sessionHelper: PlaybackController

    @Inject
    lateinit var _baseActivityDestinations: BaseActivityDestinations

    /**
     * Stays null when isMiniPanelEnabled returns false.
     */
    var miniPanel: ScreenDelegate? = null
        private set

    open val screenName: String? = null

    @Inject
    lateinit var miniPanelFactory: ScreenDelegate.ScreenDelegateFactory

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router

    open fun isMiniPanelEnabled(): Boolean = true

    open fun isSessionRequired(): Boolean = true

    open val isDebugMode: Boolean by lazy { isDebugModeEnabled() }

    /**
     * Screens are hosted in android.R.id.content, the same container the binding root is placed
     * in.
     */
    open fun createNavigator(): Navigator = AppNavigator(this, android.R.id.content)

    open fun onMiniPanelVisibilityChanged(isVisible: Boolean) {
        (findViewById<View>(android.R.id.content) as ViewGroup).post { this.updateMiniPanelPadding(isVisible) }
    }

    protected val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Created on the first onResumeFragments and reused on every later resume.
     */
    private val navigatorCallback: Navigator by lazy { createNavigator() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to every view created afterwards.
        if (DeviceInfo.isOnyxDevice()) {
            setTheme(R.style.Theme_Onyx)
        }

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        AndroidScreenTracker.updateCurrentAndroidScreen(getScreenName(this))
        AndroidScreenTracker.updateCurrentScreenContentId(screenName)

        // When a subclass never registered an inflater, no binding is set and the subclass sets
        // its own content.
        inflatedBinding = viewBindingInflater?.invoke(layoutInflater)
        inflatedBinding?.let { binding ->
            setContentView(binding.root)
            contentRoot = binding.root as ViewGroup
        }

        if (isDebugMode) {
            enableDebugTools()
        }

        // This runs after setContentView because attachMiniPanel adds the panel next to content
        // that must already be in place.
        if (isMiniPanelEnabled()) {
            initMiniPanel()
        }
    }

    override fun onDestroy() {
        disposables.dispose()

        super.onDestroy()
    }

    override fun onPause() {
        sessionHelper.pause()
        // The navigator is detached here and attached again in onResumeFragments, so the router
        // only drives it while the activity is in the foreground.
        navigatorHolder.removeNavigator()

        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        miniPanel?.release()
    }

    override fun onResume() {
        super.onResume()
        AndroidScreenTracker.updateCurrentAndroidScreen(getScreenName(this))
        AndroidScreenTracker.updateCurrentScreenContentId(screenName)

        sessionHelper.resume()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigatorCallback)
    }

    override fun onStart() {
        super.onStart()

        checkSession()
    }

    /**
     * Checks if a session is opened and navigates to [LaunchActivity] if not.
     *
     * @return true if the session isn't opened and the activity is finished, false otherwise.
     */
    fun checkSession(): Boolean {
        // Example: an activity that keeps isSessionRequired true and starts while isPlaying is
        // false logs a warning, navigates to the launch screen, finishes and returns true.
        if (isSessionRequired() && !sessionHelper.isPlaying) {
            Logger.warning(
                TAG,
                "onStart(): isSessionRequired = true, but session isn't opened -> start LaunchActivity",
            )
            router.navigateTo(_baseActivityDestinations.launchScreen())
            finish()
            return true
        }
        return false
    }

    private fun enableEdgeToEdge() {
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
        )
    }

    private fun initMiniPanel() {
        miniPanel = miniPanelFactory.create(this, ::attachMiniPanel, ::onMiniPanelVisibilityChanged)
    }

    private fun updateMiniPanelPadding(isVisible: Boolean) {
        val miniPanelView = miniPanel?.getLayoutResId()
        Logger.debug(TAG) { "onMiniPanelVisibilityChanged: isVisible=$isVisible miniPanelHeight=$miniPanelView" }

        // When the panel is hidden or the panel gives null, the bottom margin goes back to 0.
        val miniPanelHeight = when {
            isVisible && miniPanelView != null -> miniPanelView
            else -> 0
        }

        // Takes the first child of android.R.id.content, which is the binding root. This throws if
        // content has no child yet, and the cast assumes the container lays out with FrameLayout
        // params.
        val contentChild = (findViewById<View>(android.R.id.content) as ViewGroup)[0]
        (contentChild.layoutParams as FrameLayout.LayoutParams)
            .also { layoutParams ->
                layoutParams.bottomMargin = miniPanelHeight
                contentChild.layoutParams = layoutParams
            }
    }

    open fun attachMiniPanel(miniPanelView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content) as ViewGroup) { _, windowInsets ->
            // System bar insets without the top one become the mini panel's padding
            miniPanelView.applyPadding(windowInsets.getSystemBarsInsets().withoutTop())
            // The insets are returned unchanged, so other views still receive them.
            windowInsets
        }
        val miniPanelLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.BOTTOM
            }
        // The panel is added to content after the root, full width and pinned to the bottom, and
        // overlays the content until the bottom margin makes room for it.
        addContentView(miniPanelView, miniPanelLayoutParams)
    }

    companion object {
        private const val TAG = "BaseActivity"

        /** The app's theme (the manifest's application theme), which activities mirror as their own static field. */
        @JvmField
        val themeResId: Int = R.style.Theme_Lanvivan
    }
}
