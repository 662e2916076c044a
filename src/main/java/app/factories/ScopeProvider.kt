/*
 * Hands out coroutine scopes for activities, fragments, app-wide work and ad hoc tasks. Lifecycle
 * scopes pass through withSupervisor, so they end with their owner while one failed child leaves
 * the others running. Created scopes get a parentless SupervisorJob, so whoever creates them must
 * cancel them; GlobalScope is returned unchanged.
 */
package app.factories

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import assertions.Assertions
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob

class ScopeProvider @Inject constructor(val dispatchers: CoroutineDispatchers) {

    fun getScopeForActivity(activity: Activity): CoroutineScope {
        // A non-LifecycleOwner activity gets a default-dispatcher scope nothing cancels, and
        // Assertions reports it.
        return (activity as? LifecycleOwner)?.lifecycleScope?.withSupervisor()
            ?: createScope().also {
                // lifecycleScope is only available for lifecycle owners
                if (!Assertions.isDisabled()) {
                    Assertions.fail("AppCompatActivity should be used")
                }
            }
    }

    fun getScopeForFragment(fragment: Fragment): CoroutineScope {
        return fragment.lifecycleScope.withSupervisor()
    }

    fun getGlobalScope(): CoroutineScope {
        return GlobalScope
    }

    fun createAppScope(): CoroutineScope {
        return CoroutineScope(dispatchers.io() + SupervisorJob())
    }

    fun createScope(immediate: Boolean = false): CoroutineScope {
        // immediate selects the main dispatcher; otherwise work runs on default.
        val dispatcher = if (immediate) dispatchers.main() else dispatchers.default()
        return CoroutineScope(dispatcher + SupervisorJob())
    }

}
