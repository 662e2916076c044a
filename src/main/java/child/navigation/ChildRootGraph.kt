/*
 * Defines the child-mode navigation graph: rememberChildGraph builds it through the navigator,
 * ChildModeNavigationGraph adds a nested graph of PIN, age, settings and change-PIN destinations,
 * and the view model extension functions move between them. Each destination gets a
 * ChildModeViewModel from the nested graph's back stack entry, so state is shared while the user
 * stays inside the flow. The launch params and the PassportAuthManager are captured in the
 * destination lambdas when the graph is built.
 */
package child.navigation

import child.age.ChildModeAgeScreen
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import com.lanvivan.core.account.passport.PassportAuthManager
import app.navigation7.ComposableDestination
import app.navigation7.NavGraphRouteBuilder
import app.navgraph.buildRoute as createRoute
import app.navigation6.AppNavigator
import app.navigation6.navigateTo as navigate
import app.navigation6.navigateTo
import app.di.modules2.ChildModePinScreen
import app.di.modules2.ChildModePinViewModel
import app.di6.ChildModeSettingsScreen
import app.di6.ChildModeSettingsViewModel

internal object ChildRootGraph : NavGraphRouteBuilder() {
    override val route: String = createRoute("childMode")

    @Composable
    fun rememberChildGraph(
        navigator: AppNavigator,
        snackbarHostState: SnackbarHostState,
        onFinishFlow: () -> Unit,
        params: ChildFlowParams?,
        passportUiWrapper: PassportAuthManager
    ): NavGraph {
        // The graph is rebuilt only when navigator or snackbarHostState changes; new values of
        // params, onFinishFlow or passportUiWrapper on later recompositions are not picked up,
        // because the lambdas keep the ones from the first build. snackbarHostState serves only as
        // a key here.
        return remember(
            navigator,
            snackbarHostState,
        ) {
            navigator.buildGraph {
                buildChildModeGraph(
                    navigator,
                    params,
                    passportUiWrapper,
                    onFinishFlow,
                    this
                )
            }
        }
    }


    private fun buildChildModeGraph(
        navigator: AppNavigator,
        params: ChildFlowParams?,
        passportUiWrapper: PassportAuthManager,
        onFinishFlow: () -> Unit,
        builder: NavGraphBuilder
    ) {
        // with brings the addGraph member extension into scope so it can be called on the builder.
        with(ChildModeNavigationGraph) {
            builder.addGraph(
                navigator,
                params,
                passportUiWrapper,
                onFinishFlow
            )
        }
    }

    object ChildModeNavigationGraph : ComposableDestination() {
        private val settingsRoute: String = createRoute("settings")
        private val ageRoute: String = createRoute("age")
        private val changePinRoute: String = createRoute("changePin")

        fun NavGraphBuilder.addGraph(
            navigator: AppNavigator,
            params: ChildFlowParams?,
            passportUiWrapper: PassportAuthManager,
            onFinishFlow: () -> Unit,
        ) {
            // Groups the four destinations under one nested graph, whose entry the destinations
            // look up to share a view model.
            navigation("childMode") {
                addChildModeDestinations(navigator, onFinishFlow, params, passportUiWrapper, this)
            }
        }

        // Every destination shares one view model scoped to the nested graph's back stack entry.
        private fun addChildModeDestinations(
            navigator: AppNavigator,
            onFinishFlow: () -> Unit,
            params: ChildFlowParams?,
            passportUiWrapper: PassportAuthManager,
            builder: NavGraphBuilder
        ) {
            builder.composable(startRoute) { navBackStackEntry ->
                val childGraph = remember(navBackStackEntry) {
                    // Remembered per destination entry so the parent graph's entry is not looked
                    // up again on every recomposition.
                    navigator.getBackStackEntry(graphRoute)
                }
                val viewModel = hiltViewModel<ChildModeViewModel>(childGraph)
                // The start destination shows the PIN screen with whatever params launched the
                // flow, which may be null.
                ChildModePinScreen(navigator, onFinishFlow, viewModel, params, passportUiWrapper)
            }

            builder.composable(ageRoute) { navBackStackEntry ->
                val childGraph = remember(navBackStackEntry) {
                    navigator.getBackStackEntry(graphRoute)
                }
                val viewModel = hiltViewModel<ChildModeViewModel>(childGraph)
                // The age screen also receives the launch params; the settings screen below does
                // not.
                ChildModeAgeScreen(navigator, onFinishFlow, viewModel, params)
            }

            builder.composable(settingsRoute) { navBackStackEntry ->
                val childGraph = remember(navBackStackEntry) {
                    navigator.getBackStackEntry(graphRoute)
                }
                val viewModel = hiltViewModel<ChildModeViewModel>(childGraph)
                ChildModeSettingsScreen(
                    navigator,
                    onFinishFlow,
                    viewModel,
                )
            }

            builder.composable(changePinRoute) { navBackStackEntry ->
                val childGraph = remember(navBackStackEntry) {
                    navigator.getBackStackEntry(graphRoute)
                }
                val viewModel = hiltViewModel<ChildModeViewModel>(childGraph)
                // Reuses the PIN screen but always passes ChildFlowParams.SETUP instead of the
                // launch params, so this screen receives SETUP no matter how the flow was started.
                ChildModePinScreen(
                    navigator,
                    onFinishFlow,
                    viewModel,
                    ChildFlowParams.SETUP,
                    passportUiWrapper
                )
            }
        }

        fun ChildModeSettingsViewModel.navigateToAge() {
            // navigate is the aliased navigateTo; unlike the PIN transitions below, no popUpTo is
            // requested here.
            navigate(ageRoute)
        }

        fun ChildModeSettingsViewModel.navigateToChangePin() {
            navigate(changePinRoute)
        }

        fun ChildModePinViewModel.navigateToSettings() {
            // Because the stack is cleared after the PIN step, back from settings does not return
            // to the PIN screen.
            navigateTo(settingsRoute) { popUpToStartSettings() }
        }

        fun ChildModePinViewModel.navigateToAgeFromPin() {
            navigateTo(ageRoute) { popUpToStartAge() }
        }

        // Clears the whole back stack before showing the destination.
        private fun NavOptionsBuilder.popUpToStartSettings() {
            popUpTo(0)
        }

        /**
         * Same option as popUpToStartSettings, used on the PIN-to-age path.
         */
        private fun NavOptionsBuilder.popUpToStartAge() {
            popUpTo(0)
        }
    }
}
