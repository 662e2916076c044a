/*
 * Inflates a fixed layout and nothing more, with no listeners, arguments or state, so all it shows
 * comes from the layout.
 */
package com.lanvivan.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvivan.databinding.FragmentOnboardingFinalBinding

/** Shown while the chosen books are sent. */
class FinalResultOnboardingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingFinalBinding.inflate(inflater, container, false).root
}
