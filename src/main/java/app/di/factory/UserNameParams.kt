package app.di.factory

/**
 * Key for a name lookup; equal ids and outside names give equal params.
 */
data class UserNameParams(
    val userId: String,
    /**
     * Name known from outside; used only while the deleted users feature is off.
     */
    val nameOutside: String? = null,
)
