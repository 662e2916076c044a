package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.api.mapper.toAppTheme
import com.yandex.passport.api.mapper.toCommonProgressProperties
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.properties.SetCurrentAccountPropertiesImpl

/**
 * Converts the public properties into UI types; a null uid stays null rather than failing the
 * mapping.
 */
public fun SetCurrentAccountPropertiesImpl.toSetCurrentAccountProperties(): SetCurrentAccountProperties =
  SetCurrentAccountProperties(
    uid = uid?.let { it.passportUidToUid() },
    progressProperties = progressProperties.toCommonProgressProperties(),
    theme = theme.toAppTheme(),
  )
