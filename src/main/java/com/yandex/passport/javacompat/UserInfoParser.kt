package com.yandex.passport.javacompat

import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Util object for parsing user info.
 */
object UserInfoParser {
    /**
     * @return user info parsed from body json
     */
    @JvmStatic
    fun parseUserInfo(body: String, offsetMillis: Long): UserInfo {
        // Builds a fresh mapper per call; the invitation code is always null here, and
        // offsetMillis becomes the time offset handed to the mapper.
        return PassportResponseMapper(Json { configureJsonOptionsLenient(this) }).mapUserInfo(body, null, CommonTime(offsetMillis))
    }

    /**
     * @return user info parsed from body json, passing [invitationCode] on to the mapper
     */
    @JvmStatic
    fun parseUserInfoWithParam(body: String, invitationCode: String?, offsetMillis: Long): UserInfo {
        // Same as parseUserInfo but forwards invitationCode, which may be null.
        return PassportResponseMapper(Json { configureJsonOptions(this) }).mapUserInfo(body, invitationCode, CommonTime(offsetMillis))
    }

    private fun configureJsonOptions(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    /**
     * Currently sets the same option as configureJsonOptions, so both parse paths configure the
     * builder identically.
     */
    private fun configureJsonOptionsLenient(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
