/*
 * Singleton function object that inflates the reader activity's view binding from a given
 * LayoutInflater, for use wherever an inflater-to-binding factory is expected.
 */
package com.lanvivan.feature.reader2

import android.view.LayoutInflater
import com.lanvivan.feature.reader2.databinding.ActivityBookReader2Binding

internal object BindingInflater : (LayoutInflater) -> ActivityBookReader2Binding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityBookReader2Binding =
        ActivityBookReader2Binding.inflate(layoutInflater)
}
