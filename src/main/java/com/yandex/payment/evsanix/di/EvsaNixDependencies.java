package com.yandex.payment.evsanix.di;

import android.content.Context;

import com.yandex.payment.evsanix.api.EvsaNixApi;
import com.yandex.payment.evsanix.select.ReadyCallbackSetter;
import com.yandex.xplat.payment.sdk.EventReporter;

import app.util.DivParsingEnvironment;

import paymentstate.PaymentState;

import resources.ResourceProvider;

import app.velnotia.PaymentStateSource;

/**
 * Dependencies the host supplies to EvsaNix components. Getter names do not reliably match their
 * return types, so choose by type.
 */
public interface EvsaNixDependencies {
    EventReporter getPaymentSdk();

    EvsaNixApi getEvsaNixApi();

    DivParsingEnvironment getDivActionHandler();

    com.yandex.div.core.j_2 getDivViewFactory();

    ResourceProvider getDivDataLoader();

    ReadyCallbackSetter getSelectApi();

    PaymentStateSource getStyleProvider();

    Context getContext();

    Injector getComponentFactory();

    PaymentState getImageLoader();
}
