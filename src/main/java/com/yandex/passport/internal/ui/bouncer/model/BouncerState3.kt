package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

/**
 * One reported step of the bouncer: its stage's name, the result reached so far, the loaded
 * parameters, an error text and the login request.
 */
internal data class BouncerState3(
    val stage: String,
    val result: BouncerResult2?,
    val parameters: BouncerState?,
    val error: String?,
    val login: LoginProperties?,
)
