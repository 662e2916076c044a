/*
 * Holds everything the about screen displays. version is the only field without a default, so
 * every instance has to be given one; buildYear is recomputed on each construction.
 */
package about

import java.util.Calendar

data class AboutUiState(
    val showHiddenOptions: Boolean = false,
    val uuid: String = "",
    val deviceId: String = "",
    // Year taken from the fixed build timestamp.
    val buildYear: String = Calendar.getInstance()
        .apply { timeInMillis = 1767436206746L }
        .get(Calendar.YEAR)
        .toString(),
    val version: String
)
