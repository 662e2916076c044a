/*
 * Supplies the factory that ReadListenButton hands to viewBinding: a singleton function object
 * that inflates the button layout into the given container through the generated binding.
 */
package com.lanvivan.app.book2.views

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ViewReadListenButtonBinding

internal object ReadListenButtonInflater: (LayoutInflater, ViewGroup) -> ViewReadListenButtonBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup): ViewReadListenButtonBinding {
        return ViewReadListenButtonBinding.inflate(inflater, container)
    }
}
