/*
 * Plain subclass of NavHostController that adds no behavior, giving the app its own navigator
 * type.
 */
package app.navigation6

import android.content.Context
import androidx.navigation.NavHostController

class AppNavigator(
    context: Context
) : NavHostController(context)
