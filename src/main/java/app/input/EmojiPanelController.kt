/*
 * Manages an emoji button and the under-keyboard panel it opens, building both the panel layout
 * and the emoji panel lazily. attach stores the button and hides it, makes its clicks inflate the
 * layout on first use and then toggle viewHost, and starts EmojiCompat loading. updateVisibility
 * combines panelVisible, emojiReady and panelRequested into the button's visibility and the
 * panel's contents; setPanelVisible, initEmoji and both EmojiCompat callbacks end by calling it.
 * The emoji panel is created only inside updateVisibility, and only once a switcher exists and
 * emojis have loaded. release cancels the scope, hides the panel and unregisters any pending init
 * callback.
 */
package app.input

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import androidx.viewpager.widget.ViewPager
import app.chat.ui.EmojiButtonBinder
import app.factories.ScopeProvider
import app.fonts2.FontProvider
import com.google.android.material.tabs.TabLayout
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.internal.view.input.UnderKeyboardLinearLayout
import com.yandex.messaging.internal.view.input.emojipanel.EditTextEmojiTarget
import com.yandex.messaging.internal.view.input.emojipanel.EmojiInputTarget
import com.yandex.messaging.internal.view.input.emojipanel.EmojiPanel
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import debug.Assertions
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

open class EmojiPanelController(
    private val activity: Activity,
    @Named("sdk_view_preferences") private val preferences: SharedPreferences,
    private val emojiPanelFactory: Provider<EmojiPanel>,
    private val typefaceProvider: FontProvider,
    private val analytics: AppMetricaReporter,
    coroutineScopes: ScopeProvider,
    private val stickersEnabled: Boolean,
) {
    /**
     * Set by attach and read by the visibility and activation logic; stays null if attach was
     * never called.
     */
    protected var emojiButton: View? = null
        private set
    /**
     * Null until the first createPanelLayout; the click handler checks it so the layout is
     * inflated only once, and updateVisibility fills the panel only when it is non-null.
     */
    protected var pagerController: EmojiStickerSwitcher? = null
        private set

    /**
     * Non-null only while a callback is registered with EmojiCompat and has not fired yet;
     * initEmoji checks it to avoid registering twice, and release unregisters it.
     */
    private var initListener: EmojiCompat.InitCallback? = null
    private var emojiReady = false
    private var emojiPanel: EmojiPanel? = null

    private var panelVisible = false
    /**
     * Null means the sticker right is not known yet; only a subclass sets true or false.
     */
    protected var panelRequested: Boolean? = null

    private var suggestionsEnabled = false

    private val viewHost = ChatOpenAction(preferences)

    protected val coroutineScope: CoroutineScope = coroutineScopes.createScope(true)

    var openPanelAction: () -> Unit = {}

    /** Told when the user closes the panel (not when [hideEmojiPanel] hides it). */
    private var panelClosedListener: (() -> Unit)? = null
    /**
     * Set only around the viewHost.hide() call in hideEmojiPanel, so onHidden can tell these hides
     * from user closes; this works only if the hide callback runs within that call.
     */
    private var hidingOnRequest = false

    /**
     * Returns the cached panel, or null while emojis are not loaded. A new panel types into the
     * current edit text, or else into the emoji button as a text target that hides the panel. Both
     * the target and suggestionsEnabled are read only here, so later bindEditText or
     * setSuggestionsEnabled calls do not reach a panel that already exists.
     */
    private fun ensureEmojiPanel() = emojiPanel ?: run {
        if (!emojiReady) return@run null
        emojiPanelFactory.get().also { c ->
            val eci: EmojiInputTarget = viewHost.currentEditText()?.let {
                EditTextEmojiTarget(it)
            } ?: EmojiButtonBinder(emojiButton as? TextView) {
                hideEmojiPanel()
            }
            c.setInputTarget(eci)
            c.setSuggestionsEnabled(suggestionsEnabled)
            emojiPanel = c
        }
    }

    private fun initEmoji() {
        // If EmojiCompat is not configured, the code fails an assertion when assertions are on and
        // returns with emojiReady false. updateVisibility is not called, so the button stays GONE
        // as attach left it.
        if (!EmojiCompat.isConfigured()) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Missing emoji initialization")
            }
            return
        }
        // There are three paths. Emojis already loaded means ready now. Otherwise the code waits
        // for a callback. If a callback is already pending, or emojis are already ready, it only
        // refreshes.
        if (initListener == null && !emojiReady) {
            val emojiCompat = EmojiCompat.get()
            if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                emojiReady = true
                updateVisibility()
                return
            }
            val callback = object : EmojiCompat.InitCallback() {
                // emojiReady stays false, so the button shows only when stickers are enabled and
                // the sticker right is granted.
                override fun onFailed(throwable: Throwable?) {
                    initListener = null
                    updateVisibility()
                    analytics.reportError(
                        "tech_emoji_initializaition_failed",
                        throwable,
                    )
                }

                override fun onInitialized() {
                    emojiReady = true
                    initListener = null
                    updateVisibility()
                }
            }
            emojiCompat.registerInitCallback(callback)
            initListener = callback
            return
        }
        updateVisibility()
    }

    open fun attach(emojiButton: View, editText: KeyboardAwareEmojiEditText? = null) {
        this.emojiButton = emojiButton
        bindEditText(editText)
        emojiButton.visibility = View.GONE
        // The first click inflates the layout, which also creates pagerController; later clicks
        // only toggle.
        emojiButton.setOnClickListener {
            if (pagerController == null) {
                viewHost.setPanelView(getPanelLayout())
            }
            viewHost.toggle()
        }
        initEmoji()
    }

    open fun attachViewStub(viewStub: ViewStub) {
        viewHost.setViewStub(viewStub)
    }

    /**
     * Example: with stickersEnabled and panelRequested null, nothing changes even if panelVisible
     * is true. With panelVisible true and emojiReady false, the button shows only if
     * stickersEnabled and panelRequested is true. With stickersEnabled false, the button stays
     * hidden until emojis load.
     */
    protected open fun updateVisibility() {
        // With stickers supported, nothing is shown until the chat rights are known.
        if (stickersEnabled && panelRequested == null) {
            return
        }
        // Hidden when the panel is not visible; an unloaded emoji set also hides it unless stickers
        // are enabled and the sticker right was granted.
        if (!panelVisible || !emojiReady && (!stickersEnabled || panelRequested != true)) {
            emojiButton?.visibility = View.GONE
            hideEmojiPanel()
        } else {
            emojiButton?.visibility = View.VISIBLE
            // Before the layout exists, only the button's visibility changes; the emoji view is
            // attached on the first call after createPanelLayout.
            pagerController?.let {
                ensureEmojiPanel()?.let { emojiPanel ->
                    it.setEmojiView(emojiPanel.getView())
                }
                if (!panelVisible) {
                    emojiButton?.visibility = View.GONE
                } else {
                    emojiButton?.visibility = View.VISIBLE
                }
                // The emoji divider is hidden when stickers are enabled and shown otherwise.
                val suggestOff =
                    emojiPanel?.getView()?.findViewById<View>(R.id.emoji_divider)
                suggestOff?.visibility = when (stickersEnabled) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
            }
        }
    }

    open fun hideEmojiPanel() {
        hidingOnRequest = true
        viewHost.hide()
        hidingOnRequest = false
    }

    open fun getPanelLayout(): UnderKeyboardLinearLayout = createPanelLayout()

    /**
     * This may run only once, because a second call would replace pagerController and the layout
     * it wraps.
     */
    protected open fun createPanelLayout(): UnderKeyboardLinearLayout {
        if (!Assertions.isDisabled() && pagerController != null) {
            Assertions.fail("Pager view already created")
        }
        val layout = viewHost.inflate(object : UnderKeyboardLinearLayout.VisibilityListener {
            override fun onShown() {
                openPanelAction()
                emojiButton?.isActivated = true
            }

            override fun onHidden() {
                emojiButton?.isActivated = false
                // A user close reaches panelClosedListener; a close from hideEmojiPanel does not.
                if (!hidingOnRequest) panelClosedListener?.invoke()
            }
        })

        pagerController = EmojiStickerSwitcher(
            activity,
            preferences,
            layout.findViewById<ViewPager>(R.id.emoji_sticker_switcher_pager),
            layout.findViewById<TabLayout>(R.id.emoji_sticker_switcher_strip),
            typefaceProvider,
        )
        // This refresh gives the new switcher the emoji view right away if emojis are already
        // loaded.
        updateVisibility()

        return layout
    }

    /**
     * The scope is cancelled first, so collectors launched in it stop changing panelRequested. The
     * isConfigured guard keeps EmojiCompat.get() from throwing when EmojiCompat was never set up.
     */
    fun release() {
        coroutineScope.coroutineContext.cancel()
        hideEmojiPanel()
        updateVisibility()
        initListener?.takeIf {
            EmojiCompat.isConfigured()
        }?.let {
            EmojiCompat.get().unregisterInitCallback(it)
        }
        initListener = null
    }

    fun setPanelClosedListener(listener: () -> Unit) {
        panelClosedListener = listener
    }

    fun setSuggestionsEnabled(enabled: Boolean) {
        suggestionsEnabled = enabled
    }

    /**
     * This is the only setter that recomputes visibility at once; setSuggestionsEnabled does not.
     */
    fun setPanelVisible(visible: Boolean) {
        panelVisible = visible
        updateVisibility()
    }

    open fun bindEditText(editText: KeyboardAwareEmojiEditText?) {
        viewHost.setEditText(editText)
    }
}
