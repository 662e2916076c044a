package presale.viewmodel;

import androidx.lifecycle.k0_2;

import app.ui.icons.IconProvider;

import com.yandex.plus.di.d_2;

import image.loader2.ImageLoader;

/**
 * Supplies the image loader, icon provider and two view model factories.
 */
public interface HomeDependencies extends d_2 {
    ImageLoader getRouter();
    IconProvider getAnalyticsTracker();
    k0_2.c_2 getViewModelFactory();
    k0_2.c_2 getSavedStateViewModelFactory();
}
