/*
 * Builds the recap navigation flow: a nested graph named "recap" with a recap start screen and a
 * feedback screen. The recap view model reaches the feedback screen through navigateToFeedback.
 * Each screen gets its flow view model from its own back stack entry via getViewModel(navigator).
 * recapGraph assembles the graph through the navigator and caches it in composition.
 */
package recap.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.book.model.Book
import app.navigation6.AppNavigator
import app.navigation6.navigateTo
import app.navigation7.ComposableDestination
import app.navigation7.NavGraphRouteBuilder
import app.navgraph.buildRoute
import com.lanvivan.recap.impl.presentation.feedback.RecapFeedbackScreen
import com.lanvivan.recap.impl.presentation.recap.RecapScreen
import com.lanvivan.recap.impl.presentation.recap.RecapViewModel
import feedback2.BookProgress2 as BookProgress

internal object RecapRootGraph : NavGraphRouteBuilder() {

    override val route: String = buildRoute("recap")

    object RecapNavigationGraph : ComposableDestination() {
        private val feedbackRoute = buildRoute("feedback")

        // feedbackRoute is private, so this extension is the only way outside this object to reach
        // the feedback screen.
        fun RecapViewModel.navigateToFeedback() = navigateTo(feedbackRoute)

        fun NavGraphBuilder.addRecapGraph(
            navigator: AppNavigator,
            onFinishFlow: () -> Unit,
            book: Book,
            bookProgress: BookProgress,
        ) {
            navigation("recap") {
                composable(startRoute) { navBackStackEntry ->
                    RecapScreen(
                        navController = navigator,
                        onFinishFlow = onFinishFlow,
                        flowViewModel = navBackStackEntry.getViewModel(navigator),
                        book = book,
                        bookProgress = bookProgress,
                    )
                }
                // Registered inside the same nested graph as the start screen, so back navigation
                // from feedback returns to the recap screen.
                composable(feedbackRoute) { navBackStackEntry ->
                    RecapFeedbackScreen(
                        navController = navigator,
                        flowViewModel = navBackStackEntry.getViewModel(navigator),
                    )
                }
            }
        }
    }

    /**
     * remember is keyed only on navigator and snackbarHostState. New onFinishFlow, book or
     * bookProgress values alone do not rebuild the graph, so the screens keep the values captured
     * on the first build. For example, passing a different book with the same navigator still
     * shows the first book.
     */
    @Composable
    fun recapGraph(
        navigator: AppNavigator,
        snackbarHostState: SnackbarHostState,
        onFinishFlow: () -> Unit,
        book: Book,
        bookProgress: BookProgress,
    ): NavGraph = remember(navigator, snackbarHostState) {
        navigator.buildGraph {
            with(RecapNavigationGraph) {
                addRecapGraph(navigator, onFinishFlow, book, bookProgress)
            }
        }
    }
}
