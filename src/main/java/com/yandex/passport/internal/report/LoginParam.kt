package com.yandex.passport.internal.report

import com.yandex.passport.internal.properties.LoginProperties

/**
 * Parameter "login_properties" (or "login_properties_changed" when the bouncer's login changed
 * since its last report): the request's settings, without the login hint, uid or extras.
 */
internal class LoginParam(properties: LoginProperties?, changed: Boolean = false) : ReportParameter {
    override val name = if (changed) "login_properties_changed" else "login_properties"
    override val value = properties?.run {
        "source=$source, theme=$theme, isWhiteLabelEnabled=$isWhiteLabelEnabled, " +
            "isShowBackButton=$isShowBackButton, isAllowRegistration=$isAllowRegistration, " +
            "hasLoginHint=${loginHint != null}"
    }.toString()
}
