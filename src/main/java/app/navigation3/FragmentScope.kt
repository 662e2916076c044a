package app.navigation3

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of one messenger fragment: its coroutines run on the main dispatcher and
 * end with the fragment's lifecycle, and the fragment's destruction can be waited for.
 */
class FragmentScope(
    private val fragment: Fragment,
    scopeProvider: ScopeProvider,
    dispatchers: CoroutineDispatchers
) : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        scopeProvider.getScopeForFragment(fragment).coroutineContext + dispatchers.main()

    /** Runs [action] once, when the fragment is destroyed. */
    fun doOnDestroy(action: () -> Unit) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                action()
            }
        })
    }
}
