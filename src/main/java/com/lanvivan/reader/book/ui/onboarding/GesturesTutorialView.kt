/*
 * Shows the gesture tutorial as swipeable pages in a ViewPager2, laid out vertically and centered.
 * A tab strip of ring icons acts as the page indicator, and a single button moves forward. The
 * button advances one page at a time, and on the last page it calls onFinishClickListener instead.
 * A page-change callback relabels the button to match. Both treat adapter.itemCount - 1 as the
 * last index.
 */
package com.lanvivan.reader.book.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.UiResources
import com.lanvivan.core.ui.utils.applyNestedScrollWorkaroundForHorizontal
import com.lanvivan.core.ui.utils.applyRippleEffect
import com.lanvivan.core.ui.utils.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ViewTutorialMainGesturesBinding
import app.reader.progress.getAccentColorStateList

internal class GesturesTutorialView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val binding: ViewTutorialMainGesturesBinding by viewBinding(ViewTutorialMainGesturesBinding::inflate)

    /**
     * Invoked when the button is pressed on the last page. If it is null, that press does nothing.
     */
    var onFinishClickListener: (() -> Unit)? = null

    init {
        layoutParams =
            LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER

        val adapter = OnboardingPagesAdapter()

        binding.viewPager.applyNestedScrollWorkaroundForHorizontal()

        binding.viewPager.adapter = adapter
        binding.buttonOk.backgroundTintList = getAccentColorStateList(context)
        binding.buttonOk.applyRippleEffect()
        binding.buttonOk.setOnClickListener { onNextClicked(this, adapter, it) }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            styleTab(tab, position)
        }.attach()
        // With the adapter's 2 pages, position 0 labels the button go_next and position 1 labels
        // it got_it.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.buttonOk.setText(if (position < adapter.itemCount - 1) StringResources.string.go_next
                else StringResources.string.got_it)
            }
        })
    }

    companion object {
        private fun styleTab(tab: TabLayout.Tab, position: Int) {
            // Every tab gets the same ring icon, and position is not used.
            tab.setIcon(UiResources.drawable.shape_ring_3dp)
        }

        private fun onNextClicked(it: GesturesTutorialView, adapter: OnboardingPagesAdapter, view: View) {
            // Example: at item 0 of 2 the pager moves to item 1, and at item 1 the finish listener
            // runs instead.
            if (it.binding.viewPager.currentItem < adapter.itemCount - 1) {
                it.binding.viewPager.currentItem = it.binding.viewPager.currentItem + 1
            } else {
                it.onFinishClickListener?.invoke()
            }
        }
    }
}
