/*
 * Keeps an AppNavigator across recomposition and saved-state restore in Compose. rememberNavigator
 * stores it with rememberSaveable. The saver writes the controller state into a Bundle. On
 * restore, it builds a fresh navigator from the current context and loads that Bundle into it.
 * Every navigator created here has the Compose and dialog navigators registered.
 */
package app.navigation6

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

private fun navigatorSaver(context: Context) = Saver<AppNavigator, Bundle>(
    save = { navigator ->
        navigator.saveState()
    },
    restore = { savedBundle ->
        // Create Navigator when restoring
        createNavigator(context).apply {
            restoreState(savedBundle)
        }
    }
)

private fun createNavigator(context: Context): AppNavigator {
    return AppNavigator(context).apply {
        // Register navigator providers BEFORE restoring from Bundle
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}

@Composable
fun rememberNavigator(): AppNavigator {
    val context = LocalContext.current
    // The saver closes over this composition's context. The init block runs only when there is no
    // saved Bundle to restore.
    return rememberSaveable(
        saver = navigatorSaver(context)
    ) {
        createNavigator(context)
    }
}
