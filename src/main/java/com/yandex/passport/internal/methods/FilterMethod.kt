/*
 * Wraps a non-null Filter in a KeyValueParam keyed by PassportFilterMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Filter

internal class FilterMethod(filter: Filter) : KeyValueParam<Filter?>(PassportFilterMethod.INSTANCE, filter)
