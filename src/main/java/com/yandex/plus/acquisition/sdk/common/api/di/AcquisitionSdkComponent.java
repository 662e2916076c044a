/*
 * Declares a component that inherits everything PlusAcquisitionSdkFactory declares and adds four
 * getters, returning a Dependencies, a DispatchersProvider, an AuthSession and a
 * MetricaIdsProvider.
 */
package com.yandex.plus.acquisition.sdk.common.api.di;

import metrica.MetricaIdsProvider;
import dispatchers.DispatchersProvider;
import auth.AuthSession;

public interface AcquisitionSdkComponent extends PlusAcquisitionSdkFactory {

    Dependencies getPaymentApi();

    DispatchersProvider getAnalyticsApi();

    AuthSession getLoggerApi();

    MetricaIdsProvider getNetworkApi();
}
