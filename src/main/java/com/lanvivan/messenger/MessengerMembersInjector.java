package com.lanvivan.messenger;

import com.yandex.messaging.sdk.w_2;

import dagger.MembersInjector;

public abstract class MessengerMembersInjector implements MembersInjector {
    /**
     * Assigns the messaging SDK to the activity field as given.
     */
    public static void injectSdk(MessengerActivity instance, w_2 sdk) {
        instance.sdk = sdk;
    }
}
