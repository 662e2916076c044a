package di.host;

import androidx.lifecycle.k0_2;

import com.yandex.plus.di.DependencyHolder;

import debug.DebugInfoHolder;

/**
 * Combines DependencyHolder and DebugInfoHolder, and adds one view-model factory getter.
 */
public interface ViewModelHost extends DependencyHolder, DebugInfoHolder {
    k0_2.c_2 getViewModelFactory();
}
