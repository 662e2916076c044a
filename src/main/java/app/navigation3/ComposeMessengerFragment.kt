package app.navigation3

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.E0_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.G0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.E1_2
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.z_2
import app.inject.Inject
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import ui.common.MessengerTheme

/**
 * Base for fragments whose view is a ComposeView. Subclasses supply the component loader and the
 * content, and the theme and insets handling wrap it.
 */
abstract class ComposeMessengerFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BaseMessengerFragment<MessengerActivityComponent>(activity, activityComponentAsync) {

    // Insets handled by the host are only consumed here, otherwise they are applied to the content.
    @Composable
    open fun Modifier.consumedInsetsModifier(insetsHandledExternally: Boolean): Modifier =
        when {
            // When the host handles insets, they are marked consumed so the content does not pad
            // for them again.
            insetsHandledExternally -> F0_2.b(this, E0_2.k(J0_2.c(C0_2.a), J0_2.g(C0_2.a)))

            else -> G0_2.e(G0_2.b(this))
        }

    abstract suspend fun loadContent(): MessengerActivityComponent
    abstract @Composable fun RenderContent(modifier: Modifier)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition strategy fixes when the composition is disposed relative to the fragment
        // and view lifecycle.
        setViewCompositionStrategy(E1_2.d_2.b)

        setContent {
            // Content renders only after both the loaded content and the activity component are
            // available.
            Inject({ loadContent() }, { activityComponent.await() }) {
                MessengerTheme {
                    RenderContent(
                        Modifier
                            .semantics {
                                z_2.a(this, true)
                            }
                            .consumedInsetsModifier(component().config.isInsetsHandledExternally())
                    )
                }
            }
        }
    }
}
