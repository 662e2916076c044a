package account

import com.yx360.profile.api.model.PassportEnv

/**
 * An account's id in the profile library: the numeric uid and the passport environment it
 * belongs to.
 */
data class Uid(
    val value: Long,
    val env: PassportEnv = PassportEnv.PRODUCTION,
)
