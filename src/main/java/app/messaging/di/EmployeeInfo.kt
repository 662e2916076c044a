package app.messaging.di

/**
 * A user's membership in the current organization as the messenger's use cases read it: a guest or
 * an employee, and whether the membership was deleted. Written from its callers
 * (MemberRightsProvider, ParticipantsUseCase, ChatUserInfoFlowUseCase).
 */
data class EmployeeInfo(
    val isGuest: Boolean,
    private val deleted: Boolean,
    val organizationId: Long? = null,
    val organizationName: String? = null,
    val departmentName: String? = null,
    val position: String? = null,
) {
    fun isEmployee(): Boolean = !isGuest

    fun isDeleted(): Boolean = deleted

    /** The user list's subtitle in organization mode: position and department, or null when neither is known. */
    fun getOrganizationInfo(): String? =
        listOfNotNull(position, departmentName).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }
}
