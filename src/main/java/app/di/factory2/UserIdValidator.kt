package app.di.factory2

import app.platform2.UuidUtils
import javax.inject.Inject

class UserIdValidator @Inject constructor() {
    /**
     * Both checks must pass; a well-formed UUID without the marker is rejected.
     */
    fun isValidBetaUser(userId: String): Boolean =
        UuidUtils.isValidUuid(userId) && userId.hasBetaSuffix()

    // The third dash-separated group of the id starts with "b".
    private fun String.hasBetaSuffix() =
        this.split("-")
            .getOrNull(2)
            ?.startsWith("b", ignoreCase = true) ?: false

    companion object
}
