package app.debuginfo;

import androidx.lifecycle.k0_2;

import com.yandex.plus.di.DependencyHolder;

/**
 * A DependencyHolder that also supplies the view model factory.
 */
public interface ViewModelFactoryProvider extends DependencyHolder {

    k0_2.c_2 getViewModelFactory();
}
