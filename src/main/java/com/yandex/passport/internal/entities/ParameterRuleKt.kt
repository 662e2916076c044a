/*
 * Translates parameter rules between the data-model ParameterRule and the public
 * PassportParameterRule in both directions. The value is kept as is, and each sign maps to the
 * sign of the same name.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.PassportParameterRule
import com.yandex.passport.data.models.ParameterRule

/**
 * Both when expressions must be exhaustive, so a new sign in either enum stops compilation until a
 * branch is added here.
 */
internal fun ParameterRule.toPassportParameterRule() = when (this.sign) {
    ParameterRule.Sign.INCLUDE -> PassportParameterRule(
        PassportParameterRule.Sign.INCLUDE,
        value
    )
    ParameterRule.Sign.EXCLUDE -> PassportParameterRule(
        PassportParameterRule.Sign.EXCLUDE,
        value
    )
}

internal fun PassportParameterRule.toParameterRule() = when (sign) {
    PassportParameterRule.Sign.INCLUDE -> ParameterRule(
        ParameterRule.Sign.INCLUDE,
        value
    )
    PassportParameterRule.Sign.EXCLUDE -> ParameterRule(
        ParameterRule.Sign.EXCLUDE,
        value
    )
}
