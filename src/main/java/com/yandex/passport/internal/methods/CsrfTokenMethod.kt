/*
 * Wraps a non-null CSRF token string in a KeyValueParam keyed by CsrfTokenKey.INSTANCE.
 */
package com.yandex.passport.internal.methods

internal class CsrfTokenMethod(crsfToken: String) : KeyValueParam<String?>(CsrfTokenKey.INSTANCE, crsfToken)
