/*
 * Supplies a view model's CoroutineScope by asking ViewModelScopeModule for one tied to the given
 * lifecycle; checkNotNullFromProvides throws if that provider yields null.
 */
package app.di3;

import kotlinx.coroutines.CoroutineScope;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ViewModelModule implements Factory<CoroutineScope> {
    public static CoroutineScope provideViewModel(ViewModelScopeModule viewModelScopeModule, ViewModelLifecycle lifecycle) {
        return Preconditions.checkNotNullFromProvides(viewModelScopeModule.provideViewModelScope(lifecycle));
    }
}
