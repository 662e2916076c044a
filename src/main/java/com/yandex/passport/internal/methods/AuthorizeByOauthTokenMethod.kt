/*
 * Wraps a non-null OAuth token string in a KeyValueParam keyed by OauthTokenKey.INSTANCE.
 */
package com.yandex.passport.internal.methods

internal class AuthorizeByOauthTokenMethod(oauthToken: String) : KeyValueParam<String?>(OauthTokenKey.INSTANCE, oauthToken)
