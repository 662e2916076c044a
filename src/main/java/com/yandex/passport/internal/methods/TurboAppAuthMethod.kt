/*
 * Wraps non-null TurboAppAuthProperties in a KeyValueParam whose key is
 * TurboAppAuthPropertiesMethod.INSTANCE, so it can be passed as a parameter.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.TurboAppAuthProperties

internal class TurboAppAuthMethod(turboAppAuthProperties: TurboAppAuthProperties) :
    KeyValueParam<TurboAppAuthProperties?>(TurboAppAuthPropertiesMethod.INSTANCE, turboAppAuthProperties)
