package com.yandex.passport.javacompat

import XN.b
import XN.d_2
import com.yandex.passport.common.time.commonTime
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.mappers.PassportResponseMapper

/**
 * Util object for parsing user info.
 */
object UserInfoParser {
    /**
     * @return user info parsed from body json
     */
    @JvmStatic
    fun parseUserInfo(body: String, offsetMillis: Int): UserInfo {
        // Builds a fresh mapper per call; the invitation code is always null here, and
        // offsetMillis becomes the time offset handed to the mapper.
        return PassportResponseMapper(b { configureJsonOptionsLenient(this) }).mapUserInfo(body, null, commonTime(millis = offsetMillis))
    }

    /**
     * @return user info parsed from body json, passing [invitationCode] on to the mapper
     */
    @JvmStatic
    fun parseUserInfoWithParam(body: String, invitationCode: String?, offsetMillis: Int): UserInfo {
        // Same as parseUserInfo but forwards invitationCode, which may be null.
        return PassportResponseMapper(b { configureJsonOptions(this) }).mapUserInfo(body, invitationCode, commonTime(millis = offsetMillis))
    }

    private fun configureJsonOptions(builder: d_2) {
        builder.i(true)
    }

    /**
     * Currently sets the same option as configureJsonOptions, so both parse paths configure the
     * builder identically.
     */
    private fun configureJsonOptionsLenient(builder: d_2) {
        builder.i(true)
    }
}
