/*
 * Lists the passport environments an account uid can belong to.
 */
package com.yx360.profile.api.model

enum class PassportEnv {
    PRODUCTION,
    TEAM_PRODUCTION,
    TESTING,
    TEAM_TESTING,
    RC,
}
