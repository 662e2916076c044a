/*
 * A FlingRecyclerContainer that hosts a plain FlingScaleRecyclerView instead of the default
 * PagesFlingRecyclerView.
 */
package com.lanvivan.reader.comics.ui.views.container.recycler

import android.content.Context
import android.util.AttributeSet
import alnorel.FlingScaleRecyclerView

internal class PreviewsRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : FlingRecyclerContainer(context, attrs) {

    override fun createRecyclerView(context: Context): FlingScaleRecyclerView {
        return FlingScaleRecyclerView(context)
    }
}
