/*
 * Converts a public AccountFilter to the internal Filter by delegating to Filter.from.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.AccountFilter

internal fun AccountFilter.toFilter(): Filter = Filter.from(this)
