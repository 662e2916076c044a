/*
 * Makes a fragment whose whole view is a ComposeView built on the fragment's context, showing
 * whatever ComposeContent() the subclass defines. Navigation helpers come from RouterFragment.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

abstract class BaseComposeFragment : RouterFragment() {

    @Composable
    protected abstract fun ComposeContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                ComposeContent()
            }
        }
    }
}
