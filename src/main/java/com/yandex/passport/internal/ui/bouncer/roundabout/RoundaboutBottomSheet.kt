/*
 * Builds a coordinator layout that holds a scroll view wrapping the slab's root view, with a
 * bottom sheet behavior tied to that scroll view. Property initializers create the slab and the
 * behavior, init wraps the slab root and stores the scroll view, and createView then places that
 * stored view into the layout through configureContent. The same bottomSheet instance is used by
 * the content's layout params and by the insets listener that bindView installs.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import app.android.ContextUtils
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher
import app.views.ViewStyler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evraro.slab.SlotView
import com.evraro.slab.SlabContainer
import com.evraro.visum.layouts.a_2
import com.evraro.visum.layouts.c_2
import com.yandex.passport.R
import com.yandex.passport.common.ui.view.DelegatingNestedScrollView
import javax.inject.Inject

class RoundaboutBottomSheet @Inject constructor(
    activity: Activity,
) : BaseLayout<CoordinatorLayout>(activity) {

    /**
     * Its SlabContainer's root is the view that init puts inside the scroll view.
     */
    val slab = SlotView(ContextThemes.wrap(ctx, 0), null, 0, 0).let { view ->
        // Layouts that collect their children get the created view too
        (this as Any as? ViewAttacher)?.attachView(view)
        SlabContainer(view)
    }
    private val scrollView: NestedScrollView

    /**
     * Configured once here with fixed values and RoundaboutSlab's default offset.
     */
    val bottomSheet = BottomSheetBehavior<View>(activity, null).apply {
        Y0(false)
        U0(0)
        Z0(4)
        O0(true)
        T0(RoundaboutSlab.defaultPeekOffset)
    }

    init {
        val scroll = DelegatingNestedScrollView(ContextThemes.wrap(ctx, 0), 0, 0)
        (this as Any as? ViewAttacher)?.attachView(scroll)
        ViewStyler.applyBackground(scroll, R.drawable.passport_roundabout_bottomsheet_background)

        // The factory ignores the context and hints and returns slab.root itself, not a new view.
        val slabView = ConstantViewFactory(slab.root).createView(ContextThemes.wrap(scroll.ctx, 0), 0, 0)
        scroll.attachView(slabView)

        // Existing params are kept; otherwise the slab takes the full width and its own content
        // height.
        slabView.layoutParams = slabView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // j0 runs on the scroll view now if it is already attached, otherwise once on its first
        // attach.
        if (scroll.isAttachedToWindow) {
            ViewCompat.j0(scroll)
        } else {
            scroll.addOnAttachStateChangeListener(OneShotAttachListener(scroll, scroll))
        }
        scrollView = scroll
    }

    override fun HasContext.createView(): CoordinatorLayout {
        val layout = a_2(ContextThemes.wrap(this.ctx, 0), 0, 0)
        if (this is ViewAttacher) attachView(layout)
        layout.y(scrollView) {
            configureContent(layout, this@RoundaboutBottomSheet, this)
        }
        return layout
    }

    private fun applyWindowInsets(
        layout: CoordinatorLayout,
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val mask = WindowInsetsCompat.Type.h() or WindowInsetsCompat.Type.c()
        val res = insets.f(mask)
        // For example, a display 2400 pixels high with res.b of 120 passes 2280 to the behavior.
        bottomSheet.S0(ContextUtils.toContext(layout).resources.displayMetrics.heightPixels - res.b)
        // The insets handed on are a copy of the incoming ones, with all-zero Insets given for the
        // same mask.
        return WindowInsetsCompat.Builder(insets).b(mask, Insets.of(0, 0, 0, 0)).build()
    }

    private fun configureContent(
        layout: a_2,
        self: RoundaboutBottomSheet,
        content: NestedScrollView
    ) {
        // The cast throws if layout.k returns other params; width and height are then overridden
        // to full width and content height.
        val lp = (layout.k(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ) as CoordinatorLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBehavior(self.bottomSheet)
            c = 1

            c_2.b(this, content.resources.getDimensionPixelOffset(R.dimen.passport_bottom_sheet_margin_horizontal))
        }

        content.layoutParams = lp
    }

    override fun CoordinatorLayout.bindView() {
        // applyWindowInsets runs on each insets dispatch, so the value given to the behavior
        // follows the current insets.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            applyWindowInsets(this, view, insets)
        }
    }

    private class OneShotAttachListener(
        private val view: View,
        private val target: DelegatingNestedScrollView
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first limits the j0 call to one, even if the view is attached again
            // later.
            view.removeOnAttachStateChangeListener(this)

            ViewCompat.j0(target)
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    private class ConstantViewFactory(private val view: View) {
        fun createView(ctx: Context, widthHint: Int, heightHint: Int): View {
            return view
        }
    }
}
