/*
 * A DependencyHolder that supplies an ImageLoader, an IconProvider, and two
 * ViewModelProvider.Factory objects, one plain and one labelled saved-state.
 */
package presale.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import app.ui.icons.IconProvider;

import com.yandex.plus.di.DependencyHolder;

import image.loader2.ImageLoader;

public interface HomeDependencies extends DependencyHolder {
    ImageLoader getRouter();
    IconProvider getAnalyticsTracker();
    ViewModelProvider.Factory getViewModelFactory();
    ViewModelProvider.Factory getSavedStateViewModelFactory();
}
