/*
 * Base for fragments whose screen is drawn with Jetpack Compose. onCreateView returns a
 * ComposeView whose content passes two suspend loaders to Inject: the subclass's loadContent cast
 * to a ViewModelProvider.Factory, and the awaited activity component. It then renders the
 * subclass's RenderContent inside MessengerTheme. The modifier handed to RenderContent exposes
 * test tags as resource ids and treats system bar and IME insets according to the activity config.
 */
package app.navigation3

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.ViewModelProvider
import injection3.Inject
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import ui.common.MessengerTheme

abstract class ComposeMessengerFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BaseMessengerFragment<ScreenArgs>(activity, activityComponentAsync) {

    // Insets handled by the host are only consumed here, otherwise they are applied to the content.
    @Composable
    open fun Modifier.consumedInsetsModifier(insetsHandledExternally: Boolean): Modifier =
        when {
            // Consuming marks system bar and IME insets as used, so descendant inset modifiers do
            // not add that padding again.
            insetsHandledExternally -> consumeWindowInsets(WindowInsets.systemBars.union(WindowInsets.ime))

            else -> systemBarsPadding().imePadding()
        }

    /**
     * Must return a ViewModelProvider.Factory; the cast in onCreateView throws for any other
     * value.
     */
    abstract suspend fun loadContent(): Any
    abstract @Composable fun RenderContent(modifier: Modifier)

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed rather
        // than on detach, so it survives the view being detached and reattached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            Inject({ loadContent() as ViewModelProvider.Factory }, { activityComponent.await() }) {
                MessengerTheme {
                    RenderContent(
                        Modifier
                            .semantics {
                                // Lets UI test tools that look up views by resource id find
                                // composables by their test tags.
                                testTagsAsResourceId = true
                            }
                            .consumedInsetsModifier(it.activityComponent.config.isInsetsHandledExternally())
                    )
                }
            }
        }
    }
}
