/*
 * Material bottom sheet dialog that lays out an optional header above content supplied by a
 * subclass, and styles the window, system bars and overlay. Callers set the header factory,
 * background color, expanded flag and overlayAlpha before the dialog is created, because onCreate
 * reads them once. onCreate inflates the shared layout and fills the header and content stubs. It
 * then waits for the first layout pass to configure the sheet behavior.
 */
package com.lanvivan.core.ui.bottomsheet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import device2.isOnyxDevice
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.applyBackgroundColor
import com.lanvivan.core.ui.utils.getSystemBarsHeight
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.setBackgroundDrawableRes
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced
import com.lanvivan.core.ui.utils.setupEdgeToEdge
import com.lanvivan.core.ui.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetDialog(
    context: Context,
    themeId: Int,
) : com.google.android.material.bottomsheet.BottomSheetDialog(
    context,
    themeId,
) {

    companion object {

        // Keeps the content above the system bars by padding its bottom edge.
        private fun applyWindowInsets(
            dialog: BottomSheetDialog,
            view: View,
            windowInsets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            val contentView = dialog.contentView
            contentView.setPadding(
                contentView.paddingLeft,
                contentView.paddingTop,
                contentView.paddingRight,
                windowInsets.getSystemBarsInsets().bottom,
            )
            return windowInsets
        }

        /**
         * Sets the collapsed or expanded state from the expanded flag and makes the sheet
         * hideable.
         */
        private fun applyBehaviorSettings(dialog: BottomSheetDialog, behavior: BottomSheetBehavior<*>) = behavior.apply {
            setState(if (dialog.expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
            isHideable = true
            // The peek height is two thirds of the decor view height, so 1800 px gives 1200 px.
            // Without a window the default peek height is kept.
            dialog.window?.decorView?.let { peekHeight = it.height * 2 / 3 }
        }

        private fun computeHeaderElevation(context: Context) =
            context.resources.getDimension(R.dimen.bottom_sheet_header_elevation)
    }

    /**
     * Read from resources on first use, which is the first time the header is raised.
     */
    private val elevation by lazy {
        computeHeaderElevation(context)
    }

    /**
     * Applied in onCreate only when not null. The value goes to the overlay drawable's setAlpha,
     * which expects 0 to 255.
     */
    var overlayAlpha: Int? = null
    private var backgroundColor: Int? = null
    private var expanded = false
    private var headerFactory: HeaderFactory? = null

    private var elevated = false

    /**
     * These are looked up in the inflated layout, so reading them before setContentView in
     * onCreate finds no view and the cast fails.
     */
    protected val headerView: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.header_stub) as ViewGroup
    }

    protected val contentView: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.content_stub) as ViewGroup
    }

    protected val linearLayout: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.linearLayout) as ViewGroup
    }

    fun setHeaderFactory(headerFactory: HeaderFactory?) {
        this.headerFactory = headerFactory
    }

    /**
     * Animates only when the flag actually changes, so repeated calls with the same value are
     * ignored.
     */
    protected fun setElevated(elevated: Boolean) {
        if (elevated != this.elevated) {
            this.elevated = elevated
            animateElevation(elevated = elevated)
        }
    }

    fun setBackgroundColor(color: Int?) {
        backgroundColor = color
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setupEdgeToEdge()

        setContentView(R.layout.view_bottom_sheet_with_header)

        if (isOnyxDevice()) {
            linearLayout.foreground = ContextCompat.getDrawable(context, R.drawable.shape_rect_stroke_1dp_rounded_top_16dp)
        }

        val header = headerFactory?.createHeader(headerView, this)
        // A color set through setBackgroundColor wins; otherwise the theme's colorBackground is
        // used.
        val backgroundColor = this.backgroundColor ?: context.getThemeAttrData(android.R.attr.colorBackground)

        // Without a header, the header stub is hidden and the content stub gets the
        // bottom_sheet_background drawable. The color is then applied to the content stub in both
        // cases.
        if (header == null) {
            headerView.gone()
            contentView.setBackgroundResource(R.drawable.bottom_sheet_background)
        } else {
            headerView.applyBackgroundColor(backgroundColor)
            headerView.visible()
            headerView.addView(header)
        }

        contentView.applyBackgroundColor(backgroundColor)
        contentView.addView(createContentView(contentView, this@BottomSheetDialog))

        applySystemBarColors(backgroundColor)

        // The behavior can only be reached once the sheet is laid out, so its settings wait for
        // the first layout pass.
        doWithBehavior { applyBehaviorSettings(this, it) }
        overlayAlpha?.let(::applyOverlayAlpha)

        // The bottom padding is refreshed on every insets dispatch, so it follows changes in
        // system bar height.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets -> applyWindowInsets(this, view, insets) }
    }

    abstract fun createContentView(parent: ViewGroup, dialog: com.lanvivan.core.ui.bottomsheet.BottomSheetDialog): View

    private fun applySystemBarColors(backgroundColor: Int) {
        window?.navigationBarColor = Color.TRANSPARENT
        window?.statusBarColor = Color.TRANSPARENT
        window?.setNavigationBarContrastEnforced(false)
        // Light bars are used when luminance exceeds 0.5. White gives 1.0 and light bars; black
        // gives 0.0 and dark ones.
        val lightBars = Color.luminance(backgroundColor) > 0.5
        window?.setLightSystemBars(lightBars)
    }

    // Runs the action once the bottom sheet behavior is available after the first layout pass.
    private fun doWithBehavior(doWith: (BottomSheetBehavior<*>) -> Unit) {
        contentView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // design_bottom_sheet is the Material sheet container. If it is missing, the
                // action is skipped but the listener is still removed.
                val behavior = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { BottomSheetBehavior.from(it) }
                behavior?.let(doWith)
                // The listener removes itself, so the action runs on the first layout only.
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Tints the overlay view's background with the overlay color and then applies the given alpha.
     * Nothing happens if darkness_overlay_view is absent from the layout.
     */
    private fun applyOverlayAlpha(alpha: Int) {
        val overlayColor = ResourcesCompat.getColor(context.resources, R.color.overlay, context.theme)
        findViewById<View>(R.id.darkness_overlay_view)?.apply {
            setBackgroundDrawableRes(R.drawable.bottom_sheet_background)
            background.setTint(overlayColor)
            background.setAlpha(alpha)
        }
    }

    private fun animateElevation(elevated: Boolean) {
        val elevation = if (elevated) this.elevation else 0f
        headerView.animate()
            .translationZ(elevation)
            .setDuration(150)
            .start()
    }

    /**
     * The header is shown exactly when a factory is set, since createHeader cannot return null.
     */
    fun interface HeaderFactory {

        fun createHeader(parent: ViewGroup, dialog: com.lanvivan.core.ui.bottomsheet.BottomSheetDialog): View
    }
}
