/*
 * Accessor interface for a dependency graph, exposing the authorized repository, the registration
 * controller, a connection observable, the authorization observable and a cloud message processor
 * through five getters.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.internal.auth.RegistrationController;

import app.push.CloudMessageProcessor;

public interface MessengerComponent {

  AuthorizedRepository getRepository();

  RegistrationController getAuthorizer();

  ConnectionObservable getSessionHolder();

  AuthorizationObservable getAuthorizationObservable();

  CloudMessageProcessor getNetworkMonitor();
}
