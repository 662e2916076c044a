/*
 * Runs navigation commands against a fragment container inside a dialog, turning Forward, Replace,
 * BackTo and Back into fragment transactions. Each call to applyCommands first flushes pending
 * transactions and rebuilds screenNames from the FragmentManager back stack. It then dispatches
 * the commands in order, updating screenNames with each commit so later commands in the same batch
 * see the stack as it will be. When a back command has nothing to pop, the dialog is dismissed
 * instead.
 */
package app.navigation10

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.yandex.plus.pay.ui.api.R
import navigation.Back
import navigation.BackTo
import navigation.Forward
import navigation.NavigationCommand
import navigation.Navigator
import navigation.Replace
import navigation3.FragmentScreen
import navigation3.NavigationFacade

class FragmentCommandExecutor(
    private val dialogFragment: DialogFragment,
    private val containerId: Int,
    private val fragmentManager: FragmentManager
) : Navigator {

    // Back stack entry names, kept in step with the transactions
    // committed here, including ones not yet executed
    private val screenNames = mutableListOf<String>()

    override fun applyCommands(commands: Array<out NavigationCommand>) {
        // Flushing first makes backStackEntryCount include every earlier commit, so the rebuilt
        // names match the real stack.
        fragmentManager.executePendingTransactions()
        syncScreenNames()

        for (command in commands) {
            dispatchCommand(command)
        }
    }

    private fun syncScreenNames() {
        screenNames.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            // Entries without a name are stored as empty strings, which keeps list indexes aligned
            // with back stack positions.
            screenNames.add(fragmentManager.getBackStackEntryAt(i).name.orEmpty())
        }
    }

    private fun dispatchCommand(command: NavigationCommand) {
        when (command) {
            is Forward -> handleForward(command)
            is Replace -> handleReplace(command)
            is BackTo -> popToScreen(command)
            is Back -> popScreen()
        }
    }

    private fun handleForward(forward: Forward) {
        when (val screen = forward.screen) {
            is NavigationFacade -> throwActivityUnsupported()
            is FragmentScreen -> showScreen(screen, true)
        }
    }

    private fun handleReplace(replace: Replace) {
        when (val screen = replace.screen) {
            is NavigationFacade -> throwActivityUnsupported()
            is FragmentScreen -> {
                // On a non-empty stack the top entry is popped and the new screen is pushed, so
                // the depth stays the same. On an empty stack the screen gets no back stack entry,
                // so a later Back dismisses the dialog.
                if (screenNames.isNotEmpty()) {
                    fragmentManager.popBackStack()
                    screenNames.removeAt(screenNames.size - 1)
                    showScreen(screen, true)
                } else {
                    showScreen(screen, false)
                }
            }
        }
    }

    private fun showScreen(
        screen: FragmentScreen,
        addToBackStack: Boolean
    ) {
        val factory = fragmentManager.fragmentFactory
        val fragment = screen.createFragment(factory)

        val transaction = fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                R.anim.pay_sdk_slide_in_top,
                R.anim.pay_sdk_slide_out_top
            )

        // Replace removes the fragments already in the container, while add places the new
        // fragment above them.
        if (screen.isReplacing) {
            transaction.replace(containerId, fragment, screen.screenKey)
        } else {
            transaction.add(containerId, fragment, screen.screenKey)
        }

        if (addToBackStack) {
            transaction.addToBackStack(screen.screenKey)
            // A name is recorded only when an entry is added, which keeps screenNames in step with
            // the back stack.
            screenNames.add(screen.screenKey)
        }

        transaction.commit()
    }

    private fun popToScreen(backTo: BackTo) {
        // A null target means leaving the flow entirely, so the dialog is dismissed.
        val screen = backTo.screen ?: run {
            dialogFragment.dismiss()
            return
        }

        // Uses the first matching name. With names [A, B, C] and target B, index is 1 and C is
        // popped.
        val index = screenNames.indexOfFirst { it == screen.screenKey }
        if (index != -1) {
            // subList is a live view, so clearing it after the pop removes exactly the popped
            // names from screenNames.
            val poppedScreens = screenNames.subList(index + 1, screenNames.size)
            // Flag 0 pops the entries above the named one and keeps the named entry itself on the
            // stack.
            fragmentManager.popBackStack(screen.screenKey, 0)
            poppedScreens.clear()
        } else {
            dialogFragment.dismiss()
        }
    }

    private fun popScreen() {
        if (screenNames.isNotEmpty()) {
            fragmentManager.popBackStack()
            screenNames.removeAt(screenNames.size - 1)
        } else {
            dialogFragment.dismiss()
        }
    }

    /**
     * Returning Nothing lets this call stand as a branch of any when expression.
     */
    private fun throwActivityUnsupported(): Nothing {
        throw IllegalStateException("ActivityScreen is not supported")
    }
}
