/*
 * Static methods write dependencies straight into TransportCardsActivity fields, one field each.
 * Parameter names differ from the fields they fill: sdk goes to eventReporter and adapter goes to
 * viewModelFactory. Each method touches only its own field, so call order does not matter, and a
 * repeated call overwrites the earlier value.
 */
package com.yandex.payment.sdk.transportcards.ui;

import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.MembersInjector;

import events.ActivityEventSource;

public abstract class TransportCardsActivityMembersInjector implements MembersInjector<TransportCardsActivity> {
    public static void injectSdk(TransportCardsActivity instance, EventReporter sdk) {
        instance.eventReporter = sdk;
    }

    public static void injectEventSource(TransportCardsActivity instance, ActivityEventSource eventSource) {
        instance.eventSource = eventSource;
    }

    public static void injectAdapter(TransportCardsActivity instance, TransportCardsViewModelFactory adapter) {
        instance.viewModelFactory = adapter;
    }
}
