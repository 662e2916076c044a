/*
 * Stores the given MessengerFacade in MessengerActivity's messengerSdk field, unchanged.
 */
package com.lanvivan.messenger;

import com.yandex.messaging.sdk.MessengerFacade;

import dagger.MembersInjector;

public abstract class MessengerMembersInjector implements MembersInjector {
    public static void injectSdk(MessengerActivity instance, MessengerFacade sdk) {
        instance.messengerSdk = sdk;
    }
}
