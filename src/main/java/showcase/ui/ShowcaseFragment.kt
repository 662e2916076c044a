/*
 * Shows the showcase Compose screen inside the app theme and sends its navigation events to
 * handleNavigationEvent. newInstance stores the Showcase as a Serializable argument, which
 * ComposeContent does not read.
 */
package showcase.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.lanvivan.showcase.presentation.showcase.ShowcaseScreen
import app.showcase.Showcase
import app.theme.LanvivanTheme
import app.ui.fragment.BaseComposeFragment

class ShowcaseFragment : BaseComposeFragment() {

    @Composable
    override fun ComposeContent() {
        LanvivanTheme {
            ShowcaseScreen(
                ::handleNavigationEvent,
            )
        }
    }

    companion object {

        private const val EXTRA_SHOWCASE = "showcase_extra"

        fun newInstance(showcase: Showcase): ShowcaseFragment {
            val fragment = ShowcaseFragment()
            // putSerializable needs Showcase to be Serializable.
            val arguments = Bundle().apply { putSerializable(EXTRA_SHOWCASE, showcase) }
            fragment.arguments = arguments
            return fragment
        }
    }
}
