/*
 * Declares the dependencies a home component exposes through DependencyHolder. Each getter's
 * return type, not its name, says what it supplies; for example, getImageLoader returns an
 * IconProvider and getSettings returns an ImageLoader.
 */
package di.component;

import androidx.lifecycle.ViewModelProvider;

import analytics.events.ScenarioLoader;

import log.LogWriter;
import app.ui.icons.IconProvider;

import com.yandex.plus.di.DependencyHolder;

import dispatchers.DispatchersProvider;

import request.RequestFactory;

import plus.webview.ssl.SslErrorResolverFactory;

import images.ImageLoader;

public interface HomeDependencies extends DependencyHolder {

    IconProvider getImageLoader();

    SslErrorResolverFactory getRepository();

    ScenarioLoader getFeatureSet();

    DispatchersProvider getNetwork();

    RequestFactory getResources();

    ImageLoader getSettings();

    /**
     * Two separate ViewModelProvider.Factory getters exist, so callers must pick one by method
     * name.
     */
    ViewModelProvider.Factory getViewModelFactory();

    ViewModelProvider.Factory getSessionFactory();

    LogWriter getAnalytics();
}
