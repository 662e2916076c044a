package app.messaging.di

/**
 * A user's membership in the current organization as the messenger's use cases read it: a guest or
 * an employee, and whether the membership was deleted. Written from its callers
 * (MemberRightsProvider, ParticipantsUseCase, ChatUserInfoFlowUseCase).
 */
data class EmployeeInfo(
    val isGuest: Boolean,
    private val deleted: Boolean,
) {
    fun isEmployee(): Boolean = !isGuest

    fun isDeleted(): Boolean = deleted
}
