/*
 * Component interface extending SdkDependencies and DependencyHolder with getters for SDK
 * services; go by return types, since getNetwork returns a DispatchersProvider, getImageLoader an
 * IconProvider, and getSettings an ImageLoader.
 */
package app.plus.component;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.plus.di.DependencyHolder;

import dependencies.SdkDependencies;

import dispatchers.DispatchersProvider;

import app.ui.icons.IconProvider;

import images.ImageLoader;

import logging2.PayLogger;

import resources.ResourceProvider;

import plus.webview.ssl.SslErrorResolverFactory;

public interface PlusSdkComponent extends SdkDependencies, DependencyHolder {
    PayLogger getAnalytics();

    ResourceProvider resourceProvider();

    DispatchersProvider getNetwork();

    IconProvider getImageLoader();

    SslErrorResolverFactory getRepository();

    ImageLoader getSettings();

    ViewModelProvider.Factory viewModelFactory();

    ViewModelProvider.Factory viewModelFactory2();
}
