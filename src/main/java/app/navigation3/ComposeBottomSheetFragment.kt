/*
 * Base class for bottom-sheet dialogs whose body is drawn with Compose. onCreateView first clears
 * the dim behind the dialog window. It then returns a ComposeView that wraps the subclass's
 * Content in MessengerTheme inside Inject. Inject receives two suspend providers: one runs
 * loadContent, and the other awaits the activity component. Subclasses supply Content and
 * loadContent, and the deferred components come in through the constructor.
 */
package app.navigation3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import injection3.Inject
import kotlinx.coroutines.Deferred
import ui.common.MessengerTheme

abstract class ComposeBottomSheetFragment<T : ScreenArgs>(
    private val activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>,
) : BottomSheetDialogFragment() {

    @Suppress("UNCHECKED_CAST")
    val navArgs: T get() = ScreenArgs.fromBundle(requireArguments()) as T

    @Composable
    protected abstract fun Content(modifier: Modifier)

    /**
     * Must produce a ViewModelProvider.Factory. The result is cast to that type when Inject runs
     * the provider, and any other value, null included, fails at that cast.
     */
    protected abstract suspend fun loadContent(): Any?

    protected fun getActivityComponent() = activityComponentAsync

    protected fun getProfileComponent() = profileComponentAsync

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Safe calls: if there is no dialog or window yet, the dim flag is simply left as it is.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view detaches from its window or is released from
            // a pooling container, rather than following the fragment's view lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
            setContent {
                // Both provider lambdas are remembered with the fragment as key. Recompositions
                // therefore hand Inject the same instances, and new ones appear only with a new
                // fragment.
                Inject(
                    remember(this@ComposeBottomSheetFragment) { suspend { loadContent() as ViewModelProvider.Factory } },
                    remember(this@ComposeBottomSheetFragment) { suspend { getActivityComponent().await() } },
                ) {
                    MessengerTheme {
                        Content(Modifier)
                    }
                }
            }
        }
    }
}
