/*
 * Shows an error view whose retry and close buttons call the listeners given to setOnRetry and
 * setOnClose. With no listener set, as after the fragment is recreated, a click does nothing.
 */
package com.lanvivan.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvivan.databinding.FragmentOnboardingErrorBinding

/** A failed onboarding step: retry it or close onboarding. */
class ErrorOnboardingFragment : Fragment() {

    /**
     * Held only in memory, never put in the saved state.
     */
    private var onRetry: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    fun setOnRetry(listener: () -> Unit) {
        onRetry = listener
    }

    fun setOnClose(listener: () -> Unit) {
        onClose = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnboardingErrorBinding.inflate(inflater, container, false)
        binding.errorRetry.setOnClickListener { onRetry?.invoke() }
        binding.errorClose.setOnClickListener { onClose?.invoke() }
        return binding.root
    }
}
