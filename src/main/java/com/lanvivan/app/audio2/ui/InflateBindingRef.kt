/*
 * Exposes ActivityPlayer2Binding.inflate as a (LayoutInflater) -> ActivityPlayer2Binding function,
 * and each call inflates a new binding, so a single stateless object serves every caller.
 */
package com.lanvivan.app.audio2.ui

import android.view.LayoutInflater
import com.lanvivan.databinding.ActivityPlayer2Binding

private object InflateBindingRef : (LayoutInflater) -> ActivityPlayer2Binding {
    private fun inflate9(inflater: LayoutInflater): ActivityPlayer2Binding = ActivityPlayer2Binding.inflate(inflater)

    override fun invoke(inflater: LayoutInflater): ActivityPlayer2Binding = inflate9(inflater)
}
