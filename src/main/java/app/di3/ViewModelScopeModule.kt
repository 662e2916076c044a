/*
 * Gives each ViewModel in Hilt's ViewModelComponent its own main-thread CoroutineScope and cancels
 * that scope when the ViewModel is cleared.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@Module
@InstallIn(ViewModelComponent::class)
class ViewModelScopeModule {
    private fun cancelScope(scope: CoroutineScope) {
        scope.cancel()
    }

    @ViewModelScoped
    @Provides
    fun provideViewModelScope(lifecycle: ViewModelLifecycle): CoroutineScope {
        // SupervisorJob keeps one failing child from cancelling its siblings or the scope;
        // Main.immediate skips a redispatch when the caller is already on the main thread.
        val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        // Cancelling on clear stops every coroutine still running in the scope.
        lifecycle.addOnClearedListener {
            cancelScope(scope)
        }
        return scope
    }
}
