/*
 * Joins DependencyHolder and DebugInfoHolder in one type and adds a getter for a
 * ViewModelProvider.Factory.
 */
package di.host;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.plus.di.DependencyHolder;

import debug.DebugInfoHolder;

public interface ViewModelHost extends DependencyHolder, DebugInfoHolder {
    ViewModelProvider.Factory getViewModelFactory();
}
