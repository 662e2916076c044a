/*
 * Turns navigation commands into fragment transactions on one container, or into activity starts,
 * and keeps screenStack as a copy of the FragmentManager back stack names. applyCommands first
 * flushes pending transactions and rebuilds screenStack from the manager. It then runs each
 * command in order through forward, replaceWith, backTo or navigateBack. Because commit is
 * asynchronous, every method that pushes or pops an entry also edits screenStack itself, so later
 * commands in the same batch see the intended stack. Subclasses must supply setupTransaction, and
 * they may override the open hooks.
 */
package navigation3

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import navigation.Back
import navigation.BackTo
import navigation.Forward
import navigation.NavigationCommand
import navigation.Navigator
import navigation.Replace
import navigation.Screen

/**
 * A [Navigator] implementation that handles [FragmentScreen] navigation.
 */
abstract class FragmentNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int,
    private val fragmentManager: FragmentManager = activity.supportFragmentManager,
    private val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory,
) : Navigator {

    /**
     * Holds the back stack entry names, bottom first, and each name is the screenKey passed to
     * addToBackStack.
     */
    private val screenStack = mutableListOf<String>()

    override fun applyCommands(commands: Array<out NavigationCommand>) {
        // Runs transactions that are committed but still pending, so the entry count and names
        // read next are current.
        fragmentManager.executePendingTransactions()
        syncBackStack()
        // A RuntimeException goes to onCommandFailed, and with the default rethrow the remaining
        // commands are skipped.
        commands.forEach {
            try {
                executeCommand(it)
            } catch (error: RuntimeException) {
                onCommandFailed(it, error)
            }
        }
    }

    protected open fun onCommandFailed(command: NavigationCommand, error: RuntimeException) {
        throw error
    }

    protected open fun executeCommand(command: NavigationCommand) {
        when (command) {
            is Forward -> forward(command)
            is Replace -> replaceWith(command)
            is BackTo -> backTo(command)
            is Back -> navigateBack()
        }
    }

    protected open fun forward(command: Forward) {
        when (val screen = command.screen) {
            is NavigationFacade -> startActivityScreen(screen)
            is FragmentScreen -> showFragmentScreen(screen, true)
        }
    }

    protected open fun replaceWith(command: Replace) {
        when (val screen = command.screen) {
            is NavigationFacade -> {
                startActivityScreen(screen)
                activity.finish()
            }

            is FragmentScreen -> if (screenStack.isNotEmpty()) {
                // Swaps the top entry and keeps the depth, so a stack of A, B replaced with C
                // becomes A, C.
                fragmentManager.popBackStack()
                screenStack.removeAt(screenStack.lastIndex)
                showFragmentScreen(screen, true)
            } else {
                // With no entry to swap, the screen is shown without one, and the stack stays
                // empty.
                showFragmentScreen(screen, false)
            }
        }
    }

    protected open fun backTo(command: BackTo) {
        val screen = command.screen
        if (screen == null) {
            clearStack()
        } else {
            val screenKey = screen.screenKey
            // indexOf gives the first position holding this key, or -1 when no entry has it.
            val index = screenStack.indexOf(screenKey)
            if (index != -1) {
                // subList is a view, so clear() removes every entry above the target from
                // screenStack.
                val toTheEnd = screenStack.subList(index + 1, screenStack.size)
                // Flag 0 pops down to the named entry and keeps it. For A, B, C, D with target B,
                // index is 1, and C and D go.
                fragmentManager.popBackStack(
                    screenKey,
                    0,
                )
                toTheEnd.clear()
            } else {
                // By default an unknown key clears the stack back to the root.
                onUnknownScreen(screen)
            }
        }
    }

    protected open fun onUnknownScreen(screen: Screen) {
        clearStack()
    }

    protected open fun navigateBack() {
        if (screenStack.isNotEmpty()) {
            fragmentManager.popBackStack()
            screenStack.removeAt(screenStack.lastIndex)
        } else {
            finishActivity()
        }
    }

    protected open fun showFragmentScreen(screen: FragmentScreen, addToBackStack: Boolean) {
        val fragment = screen.createFragment(fragmentFactory)
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        // The hook runs before add or replace, and it gets the container's current fragment (null
        // if there is none) and the new one.
        setupTransaction(
            screen,
            transaction,
            fragmentManager.findFragmentById(containerId),
            fragment,
        )
        // Replace removes the fragments already in the container, while add leaves them beneath
        // the new one.
        if (screen.isReplacing) {
            transaction.replace(containerId, fragment, screen.screenKey)
        } else {
            transaction.add(containerId, fragment, screen.screenKey)
        }
        if (addToBackStack) {
            // The entry name matches the screenKey, so backTo can find it by the same key.
            transaction.addToBackStack(screen.screenKey)
            screenStack.add(screen.screenKey)
        }
        transaction.commit()
    }

    /**
     * OVERRIDE THIS FUNCTION TO SETUP CUSTOM TRANSACTION
     */
    protected abstract fun setupTransaction(
        screen: FragmentScreen,
        transaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment,
    )

    /**
     * OVERRIDE THIS FUNCTION TO HANDLE ActivityNotFoundException
     */
    protected open fun onActivityNotFound(screen: NavigationFacade, activityIntent: Intent) {
    }

    /**
     * OVERRIDE THIS FUNCTION TO HANDLE FINISHING OF ACTIVITY
     * WHEN BACK IS REQUESTED WITH AN EMPTY STACK
     */
    protected open fun finishActivity() = activity.finish()

    private fun startActivityScreen(screen: NavigationFacade) {
        val activityIntent = screen.createIntent(activity)

        // Check if we can start activity
        try {
            activity.startActivity(activityIntent, screen.extras)
        } catch (e: ActivityNotFoundException) {
            // Only this exception is caught here, and other RuntimeExceptions reach
            // onCommandFailed.
            onActivityNotFound(screen, activityIntent)
        }
    }

    private fun clearStack() {
        screenStack.clear()
        // A null name with the inclusive flag pops every entry.
        fragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
    }

    private fun syncBackStack() {
        // Rebuilt from scratch, so it matches the manager even after changes made outside this
        // class.
        screenStack.clear()
        val stackSize = fragmentManager.backStackEntryCount
        if (stackSize > 0) {
            for (i in 0 until stackSize) {
                // An unnamed entry is stored as an empty string, which keeps indices aligned with
                // the manager.
                screenStack.add(fragmentManager.getBackStackEntryAt(i).name.orEmpty())
            }
        }
    }
}
