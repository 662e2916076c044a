/*
 * Stateless function that turns a LayoutInflater into the reader screen's view binding through
 * ActivityBookReaderBinding.inflate, with no parent view.
 */
package com.lanvivan.app.reader

import reader.binding.ActivityBookReaderBinding
import android.view.LayoutInflater

internal object InflateBindingFunction : (LayoutInflater) -> ActivityBookReaderBinding {
    override fun invoke(inflater: LayoutInflater): ActivityBookReaderBinding =
        ActivityBookReaderBinding.inflate(inflater)
}
