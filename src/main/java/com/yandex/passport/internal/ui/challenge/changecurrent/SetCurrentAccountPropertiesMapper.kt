/*
 * Converts the internal properties implementation into SetCurrentAccountProperties, passing each
 * field through its own converter.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.api.mapper.toAppTheme
import com.yandex.passport.api.mapper.toCommonProgressProperties
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.properties.SetCurrentAccountPropertiesImpl

internal fun SetCurrentAccountPropertiesImpl.toSetCurrentAccountProperties(): SetCurrentAccountProperties =
  SetCurrentAccountProperties(
    uid = uid?.let { passportUidToUid(it) },
    progressProperties = progressProperties.toCommonProgressProperties(),
    theme = theme.toAppTheme(),
  )
