/*
 * Keeps a mirror stack of screen keys next to the FragmentManager, tagging each fragment
 * "position-key" so the fragment at any 1-based position can be found again by tag. navigate
 * builds one transaction per screen and reshapes the mirror stack according to NavFlag, while
 * popBackStack and popUntil remove entries from the top. replace shows a screen as a dialog kept
 * outside the stack. Every change ends in notifyStackChanged, which enables the back callback only
 * when there is something to go back to. Saved state is just the array of keys.
 */
package com.yandex.messaging.navigation.lib

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import debug.Assertions
import chat.navigation.NavContainer
import chat.navigation.Navigator
import chat.navigation.ScreenArgsHandler
import chat.navigation.ScreenFactory

internal class FragmentStackNavigator(
    private val activity: FragmentActivity,
    private val commitCallback: (Screen) -> Unit,
    containerProvider: () -> NavContainer
) : Navigator {

    private var onStackChanged: (() -> Unit)? = null

    /**
     * Resolved on first use, so the provider is not called during construction.
     */
    private val container: NavContainer by lazy(containerProvider)
    private val containerId: Int get() = container.id

    private val fragmentManager = activity.supportFragmentManager

    /**
     * Screen keys, bottom first; the entry at index i carries the fragment tag makeStackKey(i + 1,
     * key).
     */
    private val stack = ArrayDeque<String>()

    /**
     * Created disabled; notifyStackChanged turns it on and off.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // A shown dialog is closed first, and the stack is popped only when there was none.
            hideKeyboard()
            val dialogDismissed = dismissDialog()
            if (!dialogDismissed) {
                popBackStack()
            }
        }
    }

    private val fragmentFactory: FragmentFactory
        get() = fragmentManager.fragmentFactory

    init {
        backCallback.h()
        // The activity is passed as lifecycle owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)
    }

    private fun showKeyboard() {
        getInputMethodManager(activity)?.showSoftInput(container, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * For example makeStackKey(3, "chat") gives "3-chat", so the same screen at two depths gets
     * two distinct tags.
     */
    private fun makeStackKey(index: Int, key: String) = "$index-$key"

    // Pops every entry above the topmost occurrence of the screen, and that entry too when inclusive.
    private fun popUntil(screen: Screen, inclusive: Boolean): Boolean {
        // For a stack [a, b, c, d] and screen b, the loop counts d and c and stops at b, giving
        // two pops and leaving [a, b]. Inclusive counts b as well, giving three. A screen that is
        // absent pops nothing and returns false.
        if (stack.isEmpty()) return false
        var counter = 0
        var shouldStop = false
        for (i in stack.indices.reversed()) {
            if (inclusive || stack[i] != screen.key) {
                counter++
            }
            if (stack[i] == screen.key) {
                shouldStop = true
                break
            }
        }
        if (!shouldStop) return false
        var result = false
        repeat(counter) {
            // The call sits before || so it runs on every iteration; the result is true if any pop
            // succeeded.
            result = popBackStack() || result
        }
        return result
    }

    /**
     * True only when a shown dialog was found and dismissed.
     */
    private fun dismissDialog(): Boolean {
        return findShownDialog()?.apply {
            dismiss()
            notifyStackChanged()
        } != null
    }

    /**
     * Fragments with showsDialog false, such as those placed in the container, are skipped.
     */
    private fun findShownDialog() = fragmentManager.fragments
        .asSequence()
        .filterIsInstance<DialogFragment>()
        .firstOrNull { it.showsDialog }

    private fun getInputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private fun hideKeyboard() {
        val imm = getInputMethodManager(activity) ?: return
        // Skipped when no input method is active.
        if (!imm.isActive) return
        imm.hideSoftInputFromWindow(container.windowToken, 0)
    }

    private fun applySoftInputMode(softInputMode: SoftInputMode) {
        when (softInputMode) {
            SoftInputMode.VISIBLE -> showKeyboard()
            SoftInputMode.HIDDEN -> hideKeyboard()
            else -> {}
        }
    }

    private fun notifyStackChanged() {
        // A lone root entry with no dialog gives nothing to go back to, so the press is left to
        // the activity's other callbacks.
        backCallback.isEnabled = stack.size > 1 || findShownDialog() != null
        onStackChanged?.invoke()
    }

    private fun configureTransaction(transaction: FragmentTransaction, fragment: Fragment) {
    }

    /**
     * Performs the back step itself and reports whether one happened: it dismisses a shown dialog,
     * else pops when more than one entry exists.
     */
    override fun canGoBack(): Boolean {
        val shownDialog = findShownDialog()
        return when {
            shownDialog != null -> {
                hideKeyboard()
                dismissDialog()
            }

            stack.size > 1 -> {
                hideKeyboard()
                popBackStack()
            }

            else -> false
        }
    }

    override fun getBackStackSize(): Int = stack.size

    override fun getBackStack(): List<Screen> {
        // Shadows the field, which is why the loop names the outer stack explicitly.
        val stack = mutableListOf<Screen>()
        this@FragmentStackNavigator.stack.forEachIndexed { index, stackItem ->
            val fragment = fragmentManager.findFragmentByTag(makeStackKey(index + 1, stackItem))
            // Entries whose fragment is not found by tag, or whose screen cannot be created, are
            // skipped, so the list can be shorter than the stack.
            fragment
                ?.let { ScreenFactory.createScreen(fragment::class, fragment.arguments) }
                ?.let { screen -> stack.add(screen) }
        }
        return stack
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle or a missing array leaves the current stack untouched.
        val keys = savedInstanceState?.getStringArray(KEY_STACK_IDS) ?: return
        stack.clear()
        stack.addAll(keys)
        notifyStackChanged()
    }

    override fun saveState(outState: Bundle) {
        outState.putStringArray(KEY_STACK_IDS, stack.toTypedArray())
    }

    override fun navigate(screen: Screen, args: Bundle?, options: NavOptions?) {
        // Once state is saved, navigation fails an assertion where assertions are enabled and
        // otherwise returns silently.
        if (fragmentManager.isStateSaved) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("FragmentManager has already saved its state")
            }
            return
        }
        dismissDialog()
        val softInputMode = options?.softInputMode ?: SoftInputMode.HIDDEN
        applySoftInputMode(softInputMode)
        // popupTo is applied before the flag handling below, so the flags see the already
        // shortened stack.
        options?.popupTo?.let { popuTo ->
            popUntil(popuTo, options.popupToInclusive)
        }
        val navFlag = options?.navFlag
        if (navFlag == NavFlag.CLEAR_TOP) {
            // Keeps the topmost occurrence of the screen, so the clearTop check below finds it on
            // top.
            popUntil(screen, false)
        }
        if (navFlag == NavFlag.CLEAR_TASK) {
            fragmentManager.h1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            stack.clear()
            options?.backStack?.forEach { backStackScreen ->
                val backStackEntry = makeStackKey(stack.size + 1, backStackScreen.key)
                val backStackTransaction = fragmentManager.beginTransaction()
                val fr = fragmentFactory.instantiate(
                    activity.classLoader,
                    backStackScreen.className
                ).apply {
                    val backStackArgs = Bundle().apply {
                        backStackScreen.args?.let { putAll(it) }
                    }
                    arguments = backStackArgs
                }
                backStackTransaction.t(containerId, fr, backStackEntry)
                    .setReorderingAllowed(true)
                    .also { transaction -> configureTransaction(transaction, fr) }
                // The first rebuilt entry gets no back-stack record, as a root placed on an empty
                // stack gets none further down.
                if (stack.isNotEmpty()) {
                    backStackTransaction.addToBackStack(backStackEntry)
                }
                backStackTransaction.j()
                stack.add(backStackScreen.key)
            }
        }
        // For a stack [a, b] the current tag is "2-b".
        val curStackKey = if (stack.isEmpty()) null else stack.last()
        val curStackId = curStackKey?.let {
            makeStackKey(stack.size, it)
        }
        val curFragment = curStackId?.let { fragmentManager.findFragmentByTag(it) }
        val replaceTop = navFlag == NavFlag.REPLACE
        val singleTop = navFlag == NavFlag.SINGLE_TOP && curStackKey == screen.key
        val clearTop = navFlag == NavFlag.CLEAR_TOP && curStackKey == screen.key
        // The new fragment takes the place of the current top entry instead of going above it.
        val singleFragmentPlacement = replaceTop || clearTop || singleTop
        val newArgs = Bundle().apply {
            args?.let { putAll(it) }
            // Added after args, so the screen's own values win on equal keys.
            screen.args?.let { putAll(it) }
        }
        if (singleTop || clearTop) {
            // When the current fragment accepts the arguments, it is reused. No transaction is
            // made, and the stack, back callback and commitCallback are left untouched.
            if (curFragment is ScreenArgsHandler && curFragment.handleArgs(newArgs)) {
                curFragment.arguments = newArgs
                return
            }
        }
        val newFragment = fragmentFactory
            .instantiate(activity.classLoader, screen.className).apply {
                arguments = newArgs
            }
        // Set to true here for forward moves, while popBackStack sets it to false.
        container.setDrawDisappearingViewsLast(true)
        val transaction = fragmentManager.beginTransaction().apply {
            val navAnimations = options?.navAnimations ?: NavAnimations.slide
            setCustomAnimations(
                navAnimations.enterAnim,
                navAnimations.exitAnim,
                navAnimations.popEnterAnim,
                navAnimations.popExitAnim
            )
        }

        // For [a, b], a normal push of c is tagged "3-c", while a replacing placement is tagged
        // "2-c", taking b's position. An empty stack always yields "1-…".
        val newStackId = if (stack.isEmpty() || !singleFragmentPlacement) {
            makeStackKey(stack.size + 1, screen.key)
        } else {
            makeStackKey(stack.size, screen.key)
        }
        transaction.t(containerId, newFragment, newStackId)
        configureTransaction(transaction, newFragment)
        val addToBackStack = options?.addToBackStack ?: true

        if (stack.isNotEmpty() && addToBackStack) {
            // On a stack deeper than one, the current top's tag is passed with
            // POP_BACK_STACK_INCLUSIVE and the new transaction gets its own record. A single root
            // is only replaced, so it stays without a record. The old key is dropped here and the
            // new one is added after the commit.
            if (singleFragmentPlacement) {
                if (stack.size > 1) {
                    fragmentManager.h1(
                        curStackId,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    transaction.addToBackStack(newStackId)
                }
                stack.removeLast()
            } else {
                transaction.addToBackStack(newStackId)
            }
        }

        options?.sharedElements?.forEach { (view, name) ->
            transaction.addSharedElement(view, name)
        }
        transaction.setReorderingAllowed(true)
        transaction.j()

        commitCallback(screen)

        // Without back-stack addition the screen's key is never pushed, so the mirror stack does
        // not track this screen.
        if (addToBackStack) {
            stack.add(screen.key)
        }
        notifyStackChanged()
    }

    override fun replace(screen: Screen, args: Bundle?) {
        if (fragmentManager.isStateSaved) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("FragmentManager has already saved its state")
            }
            return
        }
        dismissDialog()
        // When a bundle is given, screen.args are merged into the caller's bundle itself.
        val newArgs = (args ?: Bundle()).apply {
            screen.args?.let { putAll(it) }
        }
        val fr = fragmentFactory.instantiate(activity.classLoader, screen.className).apply {
            arguments = newArgs
        }
        // A fragment that is not a DialogFragment fails an assertion where assertions are enabled
        // and is never shown.
        if (fr !is DialogFragment) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Fragment ${screen.className} is not a DialogFragment")
            }
            return
        }
        // The dialog is not pushed onto the stack; it is tracked only through findShownDialog.
        fr.show(fragmentManager, screen.key)
        notifyStackChanged()
    }

    fun popBackStack(): Boolean {
        // Returns false, changing nothing, when state is saved or the stack is empty; otherwise it
        // hands the top entry's tag over with POP_BACK_STACK_INCLUSIVE and drops that key.
        if (fragmentManager.isStateSaved) {
            return false
        }
        if (stack.isEmpty()) return false
        container.setDrawDisappearingViewsLast(false)
        fragmentManager.h1(
            makeStackKey(stack.size, stack.last()),
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        stack.removeLast()
        notifyStackChanged()
        return true
    }

    private val topFragment: Fragment?
        get() = stack.lastOrNull()?.let { makeStackKey(stack.size, it) }?.let {
            fragmentManager.findFragmentByTag(it)
        }

    override fun hasState(screenKey: String): Boolean {
        // True if the key appears at any depth, not only on top.
        return stack.contains(screenKey)
    }

    override fun navigateUpTo(screen: Screen, args: Bundle?): Boolean {
        hideKeyboard()
        dismissDialog()
        // Keeps the target entry and removes only what is above it. Arguments still go to whatever
        // fragment is on top, even when the screen was absent and nothing was popped.
        val result = popUntil(screen, false)
        (topFragment as? ScreenArgsHandler)
            ?.takeIf { args != null }
            ?.handleArgs(args!!)
        // Reflects only whether popping happened, not whether the arguments were handled.
        return result
    }

    private companion object {
        const val KEY_STACK_IDS = "key_stack_ids"
    }
}
