/*
 * Base for a full-width block of counter views inflated from one layout, where subclasses decide
 * what to show as values arrive. A property delegated to ValueObserver forwards every non-null
 * assignment to onValueChanged. showCounter makes a counter visible and sets its caption.
 * Background changes are applied to the inner scroll view.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.viewBinding
import databinding.CountersLayoutBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class CountersView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: CountersLayoutBinding by viewBinding(CountersBindingInflater)

    /**
     * List order is fixed here and differs from the numbering in the binding names; code that
     * indexes counters gets this order, so position 0 is secondCounter.
     */
    val counters: List<CounterView> = listOf(
        binding.secondCounter,
        binding.fourthCounter,
        binding.fifthCounter,
        binding.thirdCounter,
        binding.firstCounter)

    /**
     * Assigning null does not call onValueChanged, so clearing the property leaves the counters as
     * they were.
     */
    inner class ValueObserver : ObservableProperty<Any?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
            newValue?.let { onValueChanged(it) }
        }
    }

    abstract fun onValueChanged(value: Any)

    protected fun CounterView.showCounter(caption: CharSequence, counter: Int) {
        ViewUtils.show(this)
        setCaption(caption, counter)
    }

    /**
     * Applies the background to the inner scroll view rather than to this frame.
     */
    override fun setBackground(background: Drawable?) {
        binding.scrollView.background = background
    }

    init {
        // Default params make the view fill its parent's width and wrap its content height.
        layoutParams = ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}

private object CountersBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CountersLayoutBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, shouldAttach: Boolean): CountersLayoutBinding =
        CountersLayoutBinding.inflate(inflater, parent, shouldAttach)
}
