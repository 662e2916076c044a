/*
 * Keeps a web view's bottom edge clear of system insets, the soft keyboard and an optional footer
 * inside a WebViewContainer. updateConfig drives everything: it registers inset strategies for the
 * configured modes, optionally tracks keyboard insets, and rebinds a layout listener on the footer
 * container. The keyboard path rewrites the web view's bottom constraint and the footer path its
 * layout margins. Web-mode insets are only published through bottomMarginFlow for
 * collectBottomMargin to read.
 */
package webview.footer

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.screenSize
import com.yandex.plus.webview.R
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.api.insets.InsetsFromSystemElementMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ui.insets.DebugStrategyBuilder
import ui.insets.InsetsApplyStrategy
import ui.insets.InsetsScope
import ui.insets.applyInsets
import webview.config.FooterConfig
import webview.config.FooterState
import kotlin.reflect.KProperty

class FooterInsetsController(
    private val webViewContainer: WebViewContainer,
) {
    /**
     * Resolved by id on first access; a view of another type raises ViewBindingException naming
     * this property.
     */
    private val footerContainer: ViewGroup by LazyProperty(
        FooterViewFinder(webViewContainer, R.id.plus_webview_footer_container)
    )
    private var config: FooterConfig? = null

    /**
     * Stays null until the web-mode consumer receives insets; later insets overwrite the value.
     */
    private val bottomMarginFlow = MutableStateFlow<Insets?>(null)

    /**
     * Remembered so the next bindBottomMargin can unregister them before binding a new footer
     * state.
     */
    private var boundLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var boundAttachListener: View.OnAttachStateChangeListener? = null

    private fun applySoftInputInsets(
        softInputEnabled: Boolean,
    ) {
        if (!softInputEnabled) {
            return
        }

        // On API 29 and below, the activity window is switched to resize with the keyboard. If the
        // context is not an Activity, this step is skipped.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val activity = webViewContainer.webView.context as? Activity
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // updateFooterMargin turns each bottom inset delivered here into a constraint margin.
        applyInsets(webViewContainer.webView, object : InsetsApplyStrategy.InsetsConsumer {
            override fun consume(insets: Insets) {
                updateFooterMargin(insets.bottom)
            }
        }) {
            enableInsetsAdjustment(this)
        }
    }

    private fun enableInsetsAdjustment(debugStrategy: InsetsScope.DebugStrategy) {
        debugStrategy.setEnabled(true)
    }

    private fun applyInsetsModes(
        mode: InsetsFromSystemElementMode,
        secondaryMode: InsetsFromSystemElementMode?,
    ) {
        // Setup is skipped only when both modes are NONE. A null secondaryMode with mode NONE
        // still attaches the strategies, whose blocks then call neither applyFirst nor
        // applySecond.
        if (mode == InsetsFromSystemElementMode.NONE && secondaryMode == InsetsFromSystemElementMode.NONE) {
            return
        }

        val debugStrategyBuilder = DebugStrategyBuilder()

        // The margin strategy handles modes set to NATIVE and the flow consumer handles those set
        // to WEB. mode maps to applyFirst and secondaryMode to applySecond; for example, mode
        // NATIVE with secondaryMode WEB calls applyFirst here and applySecond on the consumer.
        debugStrategyBuilder.withStrategy(InsetsApplyStrategy.MarginInsetsStrategy) {
            applyNativeStrategy(mode, secondaryMode, this)
        }

        debugStrategyBuilder.withStrategy(object : InsetsApplyStrategy.InsetsConsumer {
            override fun consume(insets: Insets) {
                bottomMarginFlow.value = insets
            }
        }) {
            applyWebStrategy(mode, secondaryMode, this)
        }

        debugStrategyBuilder.attachTo(webViewContainer)
    }

    private fun applyNativeStrategy(
        mode: InsetsFromSystemElementMode,
        secondaryMode: InsetsFromSystemElementMode?,
        debugStrategy: InsetsScope.DebugStrategy,
    ) {
        if (mode == InsetsFromSystemElementMode.NATIVE) {
            debugStrategy.applyFirst()
        }
        if (secondaryMode == InsetsFromSystemElementMode.NATIVE) {
            debugStrategy.applySecond()
        }
    }

    private fun applyWebStrategy(
        mode: InsetsFromSystemElementMode,
        secondaryMode: InsetsFromSystemElementMode?,
        debugStrategy: InsetsScope.DebugStrategy,
    ) {
        if (mode == InsetsFromSystemElementMode.WEB) {
            debugStrategy.applyFirst()
        }

        if (secondaryMode == InsetsFromSystemElementMode.WEB) {
            debugStrategy.applySecond()
        }
    }

    private fun bindBottomMargin(footerState: FooterState) {
        // Old listeners are removed first so those from an earlier state stop firing. Hidden stops
        // there, leaving the margins as they were last set.
        boundLayoutListener?.let { footerContainer.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        boundAttachListener?.let { footerContainer.removeOnAttachStateChangeListener(it) }
        boundLayoutListener = null
        boundAttachListener = null
        if (footerState == FooterState.Hidden) {
            return
        }
        val footerLayoutListener = FooterLayoutListener(footerState)
        boundLayoutListener = footerLayoutListener
        // Registered now if the container is already attached. Otherwise the attach listener below
        // adds it, and it removes it again on detach.
        if (footerContainer.isAttachedToWindow) {
            footerContainer.viewTreeObserver.addOnGlobalLayoutListener(footerLayoutListener)
        }

        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                footerContainer.viewTreeObserver.addOnGlobalLayoutListener(footerLayoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                footerContainer.viewTreeObserver.removeOnGlobalLayoutListener(footerLayoutListener)
            }
        }
        boundAttachListener = attachListener
        footerContainer.addOnAttachStateChangeListener(attachListener)
    }

    private fun updateFooterMargin(bottomMargin: Int) {
        // Only the part of the bottom inset that overlaps the container is applied as margin
        val footerContainerBottomMargin = if (bottomMargin > 0) {
            webViewContainer.webView.scrollTo(
                webViewContainer.webView.scrollX,
                webViewContainer.webView.contentHeight
            )

            var containerPositionOnScreen = IntArray(2)
            webViewContainer.getLocationOnScreen(containerPositionOnScreen)
            val bottomContainerPosition: Int = containerPositionOnScreen[1] + webViewContainer.height

            val screenSize = webViewContainer.context.screenSize()


            // Hidden is the screen height below the container's bottom edge, and the margin is
            // what remains of the inset. For example, screen 2000, container bottom 1900 and inset
            // 300 give 300 − 100 = 200.
            val actualHidden = screenSize.y - bottomContainerPosition
            val hidden = actualHidden
            bottomMargin - hidden
        } else {
            0
        }

        // Clones the current constraints and reconnects only the web view's bottom to the parent
        // bottom with the computed margin; a zero inset resets it to 0.
        val constraints = ConstraintSet()
        constraints.clone(webViewContainer)

        constraints.connect(
            webViewContainer.webView.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            footerContainerBottomMargin
        )
        constraints.applyTo(webViewContainer)
    }

    /**
     * Suspends until web-mode insets have arrived, and returns at once if they already have.
     */
    suspend fun collectBottomMargin(): Insets {
        return bottomMarginFlow
            .filterNotNull()
            .first()
    }


    /**
     * Stores the config, then applies inset modes, keyboard handling and footer binding in turn.
     * Calling it again replaces the footer listener from the earlier call.
     */
    fun updateConfig(
        config: FooterConfig
    ) {
        this.config = config
        applyInsetsModes(
            mode = config.mode,
            secondaryMode = config.secondaryMode,
        )
        applySoftInputInsets(
            softInputEnabled = config.softInputEnabled,
        )

        bindBottomMargin(config.footerState)
    }

    private class FooterViewFinder(
        private val view: View,
        @IdRes private val id: Int,
    ) : (KProperty<*>) -> ViewGroup {
        override fun invoke(property: KProperty<*>): ViewGroup {
            return try {
                view.findViewById<View>(id) as ViewGroup
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }
    }

    private inner class FooterLayoutListener(
        private val footerState: FooterState
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Starts false, so the first layout with the footer visible applies its height; after
         * that, updates run only when visibility flips.
         */
        private var footerShown = false

        override fun onGlobalLayout() {
            if (footerContainer.isVisible != footerShown) {
                footerShown = !footerShown
                updateContainerPadding()
            }
        }


        private fun updateContainerPadding() {

            // Only FooterShown contributes the container's measured height; other states use 0
            // even when the footer is visible.
            val footerHeight = if (footerShown) {
                computeBottomMargin(footerState, footerContainer)
            } else {
                0
            }


            val webView = webViewContainer.webView

            // Keeps the left, top and right margins and replaces only the bottom one; reassigning
            // layoutParams makes the web view lay out again.
            val marginParams = (webView.layoutParams as ViewGroup.MarginLayoutParams)
            marginParams.setMargins(
                (webViewContainer.webView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (webViewContainer.webView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (webViewContainer.webView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                footerHeight
            )
            webView.layoutParams = marginParams
        }

        private fun computeBottomMargin(footerState: FooterState, footerContainer: ViewGroup): Int {
            return when (footerState) {
                is FooterState.FooterShown -> footerContainer.height
                else -> 0
            }
        }
    }
}
