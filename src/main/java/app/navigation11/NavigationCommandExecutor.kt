/*
 * Carries out navigation commands against a single host activity, handling each command in array
 * order. Forward and Replace start an activity built from a NavigationFacade screen, and Replace
 * then finishes the host. Back finishes the host. BackTo commands and fragment screens throw
 * IllegalStateException through error(). A failure to create or start the intent is caught and
 * shown as an error, so it does not propagate.
 */
package app.navigation11

import androidx.appcompat.app.AppCompatActivity
import app.feedback2.showNetworkOrUnexpectedError
import navigation.Back
import navigation.BackTo
import navigation.Forward
import navigation.NavigationCommand
import navigation.Navigator
import navigation.Replace
import navigation3.FragmentScreen
import navigation3.NavigationFacade

class NavigationCommandExecutor(
    private val activity: AppCompatActivity
) : Navigator {

    /**
     * An exception from one command, such as a BackTo, stops every command after it in the array.
     */
    override fun applyCommands(commands: Array<out NavigationCommand>) {
        commands.forEach(::dispatchCommand)
    }

    private fun dispatchCommand(command: NavigationCommand) {
        when (command) {
            is Forward -> handleNavigate(command)
            is Replace -> handleNavigateAndFinish(command)
            is BackTo-> error("BackTo navigation is not implemented")
            is Back -> finishActivity()
        }
    }

    private fun finishActivity() {
        activity.finish()
    }

    private fun handleNavigate(command: Forward) {
        when (val screen = command.screen) {
            is NavigationFacade -> startActivityFor(screen)
            is FragmentScreen -> error("fragment navigation is not implemented")
        }
    }

    private fun handleNavigateAndFinish(command: Replace) {
        when (val screen = command.screen) {
            is NavigationFacade -> {
                startActivityFor(screen)
                // startActivityFor catches its own exceptions, so the host finishes whether or not
                // the new activity was launched.
                activity.finish()
            }

            is FragmentScreen -> error("fragment navigation is not implemented")
        }
    }

    private fun startActivityFor(facade: NavigationFacade) {
        try {
            val intent = facade.createIntent(activity)
            // extras goes in as the options Bundle of startActivity(Intent, Bundle), not as intent
            // extras.
            activity.startActivity(intent, facade.extras)
        } catch (e: Exception) {
            activity.showNetworkOrUnexpectedError(e)
        }
    }
}
