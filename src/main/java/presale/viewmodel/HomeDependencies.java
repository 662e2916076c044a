package presale.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import app.ui.icons.IconProvider;

import com.yandex.plus.di.d_2;

import image.loader2.ImageLoader;

/**
 * Supplies the image loader, icon provider and two view model factories.
 */
public interface HomeDependencies extends d_2 {
    ImageLoader getRouter();
    IconProvider getAnalyticsTracker();
    ViewModelProvider.Factory getViewModelFactory();
    ViewModelProvider.Factory getSavedStateViewModelFactory();
}
