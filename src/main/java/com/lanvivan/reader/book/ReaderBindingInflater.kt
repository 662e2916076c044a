/*
 * Inflates the reader fragment's view binding, and can be used both as a named method and as a
 * three-argument function value.
 */
package com.lanvivan.reader.book

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvivan.reader.book.databinding.FragmentReaderBinding

object ReaderBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentReaderBinding> {

    fun inflate(layoutInflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): FragmentReaderBinding {
        return FragmentReaderBinding.inflate(layoutInflater, group, attachToParent)
    }

    /**
     * Delegates to inflate, so both entry points give the same binding.
     */
    override fun invoke(layoutInflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): FragmentReaderBinding {
        return inflate(layoutInflater, group, attachToParent)
    }

}
