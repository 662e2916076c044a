/*
 * Supplies a view-model factory and an activity component to a composable subtree, both as
 * composition locals and as a Dependencies argument. The suspending overload resolves both
 * providers, then delegates to the direct overload, which installs the locals around content.
 */
package injection3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.lifecycle.ViewModelProvider
import compose.CompositionLocals
import com.yandex.messaging.activity.MessengerActivityComponent

@Composable
fun Inject(
    viewModelFactory: ViewModelProvider.Factory,
    activityComponent: MessengerActivityComponent,
    content: @Composable (Dependencies) -> Unit,
) {
    CompositionLocalProvider(
        LocalViewModelFactoryProvider
            .provides(viewModelFactory),
        CompositionLocals.conditionInteractor
            .provides(activityComponent),
    ) {
        content(
            Dependencies(
                viewModelFactory = viewModelFactory,
                activityComponent = activityComponent,
            )
        )
    }
}

@Composable
fun Inject(
    viewModelFactoryProvider: suspend () -> ViewModelProvider.Factory,
    activityComponentProvider: suspend () -> MessengerActivityComponent,
    content: @Composable (Dependencies) -> Unit,
) {
    val injectScope: State<Dependencies?> = produceState(initialValue = null) {
        // The factory provider finishes before the component provider starts; produceState has no
        // keys, so both run once while this call stays in composition.
        value = Dependencies(
            viewModelFactory = viewModelFactoryProvider(),
            activityComponent = activityComponentProvider(),
        )
    }

    // Until both providers return, the value is null and content is not composed at all.
    injectScope.value?.let { scope ->
        Inject(scope.viewModelFactory, scope.activityComponent, content)
    }
}
