/*
 * Turns Cicerone commands into FragmentManager transactions on one container and keeps screenKeys
 * as a list of the named back stack entry names. applyCommands flushes pending transactions,
 * rebuilds screenKeys from the manager, then runs each command. back, backTo, forward and replace
 * change the stack and update screenKeys to match. The root fragment set by replace has no back
 * stack entry, so an empty screenKeys makes back call exit().
 */
package app.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentScreen2
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace

abstract class BaseFragmentNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    lifecycle: Lifecycle,
) : Navigator {
    private var screenKeys: MutableList<String> = mutableListOf()

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                pause()
            }

            override fun onResume(owner: LifecycleOwner) {
                resume()
            }
        })
    }

    /**
     * Gets any exception from one command; by default it only prints it, and the remaining
     * commands still run.
     */
    protected open fun handleError(command: Command, error: Exception) {
        error.printStackTrace()
    }

    /**
     * Navigator is paused
     */
    protected open fun pause() {}

    /**
     * Navigator is resumed
     */
    protected open fun resume() {}

    protected open fun setupTransaction(
        transaction: FragmentTransaction,
        screen: FragmentScreen2, fragment: Fragment
    ) {
        // Overrides should call super to keep reordering enabled.
        transaction.setReorderingAllowed(true)
    }

    protected abstract fun exit()

    private fun applyCommand(command: Command) = when (command) {
        is Back -> back()
        is Forward -> forward(command)
        is Replace -> replace(command)
        is BackTo -> backTo(command)
        else -> throw UnsupportedOperationException("Unsupported command: ${command::class.simpleName}")
    }

    private fun back() {
        // With no named entries only the root is shown, so back hands off to exit().
        if (screenKeys.isNotEmpty()) {
            fragmentManager.popBackStack()
            removeLastKey()
        } else {
            exit()
        }
    }

    private fun backTo(command: BackTo) {
        val screen = command.screen as? FragmentScreen2

        val key = screen?.title
        if (key != null) {
            val index = screenKeys.indexOf(key)
            if (index != -1) {
                // Counts the entries above the target. For example, keys [A, B, C, D] and key B
                // give index 1 and size 4 - 1 - 1 = 2, so C and D are dropped.
                val size = screenKeys.size - index - 1
                // Flags 0 pops down to the named entry and keeps it.
                fragmentManager.popBackStack(key, 0)
                repeat(size) {
                    removeLastKey()
                }
            }
        } else {
            // A screen that is not a FragmentScreen2 leads to backToRoot.
            backToRoot()
        }
    }

    private fun backToRoot() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        screenKeys.clear()
    }

    private fun loadScreenKeys() {
        screenKeys.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            // Unnamed entries are skipped.
            fragmentManager.getBackStackEntryAt(i).name?.let {
                screenKeys.add(it)
            }
        }
    }

    private fun forward(command: Forward) {
        val screen = command.screen as? FragmentScreen2
            ?: throw IllegalArgumentException("Screen must be FragmentScreen")

        val prevFragmentKey = screenKeys.lastOrNull()
        // Forwarding to the screen already on top does nothing, so repeats do not stack.
        if (prevFragmentKey == screen.title) return

        val fragment = screen.fragment
        val transaction = fragmentManager.beginTransaction()
        setupTransaction(transaction, screen, fragment)
        transaction
            .replace(containerId, fragment, screen.title)
            .addToBackStack(screen.title)
            .commit()
        // The key is added right after the asynchronous commit. The next applyCommands resyncs it
        // from the manager.
        screenKeys.add(screen.title)
    }

    private fun removeLastKey() {
        if (screenKeys.isNotEmpty()) {
            screenKeys.removeAt(screenKeys.lastIndex)
        }
    }

    private fun replace(command: Replace) {
        val screen = command.screen as? FragmentScreen2
            ?: throw IllegalArgumentException("Screen must be FragmentScreen")

        if (screenKeys.isNotEmpty()) {
            // Pops at once, so the old top is gone before the new transaction. For example, keys
            // [A, B] replaced with C give [A, C], while keys [A] become empty and C becomes the
            // root.
            fragmentManager.popBackStackImmediate()
            removeLastKey()
        }

        val fragment = screen.fragment
        val transaction = fragmentManager.beginTransaction()
        setupTransaction(transaction, screen, fragment)
        if (screenKeys.isNotEmpty()) {
            transaction
                .replace(containerId, fragment, screen.title)
                .addToBackStack(screen.title)
                .commit()
            screenKeys.add(screen.title)
        } else {
            transaction.replace(containerId, fragment, screen.title).commit()
        }
    }

    override fun applyCommands(commands: Array<out Command>) {
        // Flushes queued commits so the rebuilt keys match the real back stack.
        fragmentManager.executePendingTransactions()
        loadScreenKeys()

        commands.forEach { command ->
            try {
                applyCommand(command)
            } catch (e: Exception) {
                handleError(command, e)
            }
        }
    }
}
