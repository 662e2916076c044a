/*
 * Reports whether LITE is among the supported account types.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.data.SlothAccountType

fun SlothLoginProperties.hasLiteAccountType() = SlothAccountType.LITE in supportedAccountTypes
