/*
 * Wraps a raw JSON string as a key-value parameter keyed by OauthTokenMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

class RawJsonRequest(rawJson: String) : KeyValueParam<String>(OauthTokenMethod.INSTANCE, rawJson)
