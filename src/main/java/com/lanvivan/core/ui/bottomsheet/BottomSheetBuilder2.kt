/*
 * Builds bottom sheets whose content comes from a caller-supplied factory. create makes the
 * builder and hands it a new ContentBottomSheet; each later setter casts getDialog() back to
 * ContentBottomSheet, stores its factory there and returns the builder so calls can be chained.
 */
package com.lanvivan.core.ui.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup

open class BottomSheetBuilder2 protected constructor() :
    BottomSheetBuilder() {

    companion object {

        /**
         * Creates [BottomSheetBuilder2] instance.
         */
        fun create(context: Context, theme: Int): BottomSheetBuilder2 = BottomSheetBuilder2().apply {
            setDialog(ContentBottomSheet(context, theme))
        }
    }

    /**
     * Sets callback to create bottom sheet's content view.
     */
    fun setContent(factory: ContentBottomSheet.ContentFactory) =
        apply { (getDialog() as ContentBottomSheet).contentFactory = factory }

    /**
     * @see [setContent]
     */
    fun content(factory: (parent: ViewGroup, dialog: ContentBottomSheet) -> View) =
        setContent(FunctionContentFactory(factory))

    /**
     * Sets callback to create header view for bottom sheet
     */
    fun header(headerFactory: BottomSheetDialog.HeaderFactory) =
        apply { (getDialog() as ContentBottomSheet).setHeaderFactory(headerFactory) }

    /**
     * Wraps a plain lambda in the ContentFactory interface so content can be given as a function.
     */
    private class FunctionContentFactory(val factory: (parent: ViewGroup, dialog: ContentBottomSheet) -> View) :
        ContentBottomSheet.ContentFactory {
        override fun createView(parent: ViewGroup, dialog: ContentBottomSheet): View =
            factory(parent, dialog)
    }
}
