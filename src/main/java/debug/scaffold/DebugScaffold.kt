package debug.scaffold

import kotlinx.serialization.Serializable
import scaffold.Scaffold

/**
 * Debug information attached to a scaffold.
 */
@Serializable
data class DebugScaffold(
    /**
     * The type of this debug information.
     */
    val type: String?,
    /**
     * Debug message string.
     */
    val message: String,
    /**
     * Debug details.
     */
    val details: String?,
) : Scaffold()
