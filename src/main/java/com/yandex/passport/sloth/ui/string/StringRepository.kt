package com.yandex.passport.sloth.ui.string

import com.yandex.passport.common.resources.StringResource

/**
 * Supplied by the host: the string resource for each sloth text and for a back-end error code.
 */
interface StringRepository {

    fun getResourceId(string: SlothString): StringResource

    fun getErrorResourceId(errorCode: String?): StringResource
}
