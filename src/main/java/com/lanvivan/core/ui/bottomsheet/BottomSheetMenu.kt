/*
 * Shows a list of arbitrary items in a bottom sheet, through a RecyclerView that is built when the
 * content view is created. The caller supplies three lambdas for creating item views, binding data
 * and handling clicks. The adapter reads the data property and these lambdas each time it creates
 * or binds a row. Assigning a new list refreshes the rows only once the RecyclerView exists;
 * before that, the adapter simply reads the current list when it is attached.
 */
package com.lanvivan.core.ui.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.utils.attachRecyclerView
import helpers.HeaderOffsetHelper
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class BottomSheetMenu(context: Context, theme: Int) :
    BottomSheetDialog(context, theme) {

    companion object;

    /**
     * These three must be set before the list lays out rows, or the adapter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var createViewAction: (parent: ViewGroup) -> View
    lateinit var bindItemAction: (view: View, data: Any, position: Int) -> Unit
    lateinit var onItemClickAction: (data: Any) -> Unit
    var horizontalMargin = 0
    var verticalMargin = 0
    var dismissOnClick = false

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    private lateinit var recyclerView: RecyclerView

    var data: List<Any> by DataObserver(emptyList())

    override fun createContentView(
        parent: ViewGroup,
        dialog: com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
    ): View {
        val v = RecyclerView(parent.context)
        v.tag = "bottomSheetMenu"
        v.attachRecyclerView()
        v.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        v.layoutManager = LinearLayoutManager(v.context)
        v.adapter = ItemAdapter()
        HeaderOffsetHelper.setHorizontalMargin(v, horizontalMargin)
        HeaderOffsetHelper.setVerticalMargin(v, verticalMargin)
        itemDecoration?.let {
            v.addItemDecoration(it)
        }
        v.viewTreeObserver.addOnScrollChangedListener { onScrollChanged(v) }
        (dialog as BottomSheetDialog).overlayAlpha = overlayAlpha
        recyclerView = v
        return v
    }

    private fun onScrollChanged(recyclerView: RecyclerView) {
        // Any nonzero offset, even one pixel, turns elevation on; scrolling back to exactly the
        // top turns it off.
        val scrolled = recyclerView.computeVerticalScrollOffset() != 0
        setElevated(scrolled)
    }

    /**
     * Can be called only after createContentView has run, because recyclerView is lateinit. It
     * waits for the next layout so that measuredHeight is known; with a height of 800 the item
     * lands 400 pixels below the top, about mid-list. The listener removes itself, so it fires
     * only once.
     */
    fun scrollToPosition(position: Int) {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: error("LineaLayoutManager required")
                val padding = recyclerView.measuredHeight / 2
                layoutManager.scrollToPositionWithOffset(position, padding)
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private inner class DataObserver(initialValue: List<Any>) :
        ObservableProperty<List<Any>>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: List<Any>, newValue: List<Any>) {
            // Lists are compared by equality, so assigning an equal list triggers no refresh.
            if (oldValue != newValue) {
                // The list view only exists once the content view has been created
                if (this@BottomSheetMenu::recyclerView.isInitialized) {
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = data[position]
            bindItemAction(holder.view, item, position)
            // The click handler reports the item captured at bind time, then dismisses the sheet
            // only when dismissOnClick is set.
            holder.view.setOnClickListener {
                onItemClickAction(item)
                if (dismissOnClick) {
                    dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(createViewAction(parent))
        }

    }

    private class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
