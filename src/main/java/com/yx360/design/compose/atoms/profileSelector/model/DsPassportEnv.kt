package com.yx360.design.compose.atoms.profileSelector.model

/**
 * Declaration order fixes each constant's ordinal, so reordering changes any ordinal-based value.
 */
enum class DsPassportEnv {
    PRODUCTION,          // Production
    TEAM_PRODUCTION,     // Team Production
    TESTING,             // Testing
    TEAM_TESTING,        // Team Testing
    RC                   // RC
}
