/*
 * Identifies an account by its numeric value together with its passport environment.
 */
package app.account4

import com.yx360.design.compose.atoms.profileSelector.model.DsPassportEnv

public data class DsAccountUid(
    public val value: Long,
    public val env: DsPassportEnv,
)
