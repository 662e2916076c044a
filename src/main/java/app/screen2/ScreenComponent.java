/*
 * Dependency holder that supplies a screen's network client, log sink, dispatchers, resources and
 * ViewModel factory.
 */
package app.screen2;

import androidx.lifecycle.ViewModelProvider;

import api.ApiClient;

import app.log.LogSink;

import com.yandex.plus.di.DependencyHolder;

import coroutines.DispatchersProvider;

import resources.ResourceProvider;

public interface ScreenComponent extends DependencyHolder {
    ApiClient getNetwork();
    LogSink getAnalytics();
    DispatchersProvider getDispatchers();
    ResourceProvider resourceProvider();
    ViewModelProvider.Factory viewModelFactory();
}
