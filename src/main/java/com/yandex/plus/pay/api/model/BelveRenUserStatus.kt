package com.yandex.plus.pay.api.model

/**
 * A user's status with the pay service: who they are, their family role and the features they
 * hold.
 */
public data class BelveRenUserStatus(
    val uid: Long,
    val login: String?,
    val familyRole: FamilyRole,
    val features: List<Feature>,
) {

    /**
     * True when one of the user's features is basic Plus.
     */
    public fun hasPlus(): Boolean = features.any { it.feature == Features.FEATURE_PLUS }
}
