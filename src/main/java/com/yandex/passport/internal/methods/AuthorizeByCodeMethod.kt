/*
 * Wraps a non-null Code in a KeyValueParam keyed by PassportCodeMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Code

internal class AuthorizeByCodeMethod(code: Code) : KeyValueParam<Code?>(PassportCodeMethod.INSTANCE, code)
