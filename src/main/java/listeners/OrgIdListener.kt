package listeners

/**
 * Told each value a subscription delivers. Written from its callers (ListenableFlow.subscribe and
 * subscribeIn, UserInfoFlowUseCase, GetPersonalInfoUseCase, MentionSuggestViewHolder): they call
 * only accept.
 */
fun interface OrgIdListener<T> {
    fun accept(value: T)
}
