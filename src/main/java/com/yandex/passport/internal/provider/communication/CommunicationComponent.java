/*
 * Exposes the Client, Handler2 and Service2 of one communication object graph to callers.
 */
package com.yandex.passport.internal.provider.communication;

public interface CommunicationComponent {

    Client getClient();

    Handler2 getHandler();

    Service2 getService();
}
