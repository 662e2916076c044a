/*
 * Converts account uids between the design-system and profile models, copying the value and
 * mapping each environment to the constant of the same name.
 */
package com.yx360.profile.ui.mapper

import com.yx360.design.compose.atoms.profileSelector.model.DsPassportEnv
import com.yx360.profile.api.model.PassportEnv
import account.Uid
import app.account4.DsAccountUid

fun DsAccountUid.toPassportEnvModel(): Uid =
    Uid(
        value = this.value,
        env = when (this.env) {
            // Each when lists every constant and has no else branch, so adding an environment to
            // either enum stops compilation until both functions map it.
            DsPassportEnv.TEAM_PRODUCTION -> PassportEnv.TEAM_PRODUCTION
            DsPassportEnv.PRODUCTION -> PassportEnv.PRODUCTION
            DsPassportEnv.TESTING -> PassportEnv.TESTING
            DsPassportEnv.TEAM_TESTING -> PassportEnv.TEAM_TESTING
            DsPassportEnv.RC -> PassportEnv.RC
        }
    )

fun Uid.toDsPassportEnvModel(): DsAccountUid =
    DsAccountUid(
        value = this.value,
        env = when (this.env) {
            PassportEnv.PRODUCTION -> DsPassportEnv.PRODUCTION
            PassportEnv.TEAM_PRODUCTION -> DsPassportEnv.TEAM_PRODUCTION
            PassportEnv.TESTING -> DsPassportEnv.TESTING
            PassportEnv.TEAM_TESTING -> DsPassportEnv.TEAM_TESTING
            PassportEnv.RC -> DsPassportEnv.RC
        }
    )
