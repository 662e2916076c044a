/*
 * Wraps a service name string as a key-value parameter keyed by ServiceMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

class ServiceRequest(service: String) : KeyValueParam<String>(ServiceMethod.INSTANCE, service)
