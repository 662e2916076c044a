/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.yandex.messaging.sdk;

public interface BindingModel {
}
