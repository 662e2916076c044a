/*
 * Dependency holder that also supplies a ViewModelProvider.Factory for creating view models.
 */
package app.debuginfo;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.plus.di.DependencyHolder;

public interface ViewModelFactoryProvider extends DependencyHolder {

    ViewModelProvider.Factory getViewModelFactory();
}
