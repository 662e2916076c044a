/*
 * Holds one event's type, name, optional idempotency key and parameters.
 */
package plus.actions

data class LanmeTroEvent(
    val idempotencyKey: String?,
    val type: String,
    val name: String,
    val params: List<*>?,
)
