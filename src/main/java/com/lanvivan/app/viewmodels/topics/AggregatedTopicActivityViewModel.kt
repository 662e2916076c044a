/*
 * Loads one common topic by the UUID stored in the saved-state handle and, for a top-level topic,
 * fills its subtopics with the showcase for the stored navigation. The state is built from the
 * handle keys "navigation", "topic_title", "topic_uuid" and "is_subtopic". loadData marks the
 * state as loading, fetches the topic, then chains the showcase fetch and stores the combined
 * topic. On failure it emits an ErrorEvent unless the error is silent, and always records the
 * error. position is a plain field the caller reads and writes, kept apart from the state.
 */
package com.lanvivan.app.viewmodels.topics

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.android.isSilent
import com.lanvivan.common.plusAssign
import com.lanvivan.core.model.CommonTopic
import com.lanvivan.core.model.Navigation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import rx.Single
import usecases.GetCommonTopicsUsecase
import usecases.GetShowcaseUsecase

@HiltViewModel
class AggregatedTopicActivityViewModel @Inject constructor(
    private val getCommonTopicsUsecase: GetCommonTopicsUsecase,
    private val getShowcaseUsecase: GetShowcaseUsecase,
    private val savedStateHandle: SavedStateHandle
) : LoadableStateViewModel("AggregatedTopicActivityViewModel") {

    /**
     * Stays -1 until setPosition is called; it is not in ViewState or the saved-state handle.
     */
    private var position: Int = -1

    init {
        initialize()
    }

    private fun createStateFromHandle(): ViewState {
        return ViewState(
            navigation = savedStateHandle.get<Navigation>("navigation"),
            topicTitle = savedStateHandle.get<String>("topic_title"),
            topicUuid = savedStateHandle.get<String>("topic_uuid"),
            isSubtopic = savedStateHandle.get<Boolean>("is_subtopic")
                ?: false
        )
    }

    override fun loadData() {
        // topic_uuid must be in the saved-state handle, or the !! throws here before the request
        // is built.
        compositeSubscription() += getCommonTopicsUsecase.getCommonTopics(currentState.topicUuid!!)
            .doOnSubscribe { setLoading() }
            .flatMap { topic -> fetchTopics().map { topic.copy(subtopics = it) } }
            .subscribe({ topic ->
                update {
                    copy(isLoading = false, commonTopic = topic)
                }
            }, { handleError(it) })
    }

    private fun setLoading() = update {
        copy(isLoading = true)
    }

    private fun handleError(e: Throwable) {
        if (!e.isSilent) {
            emitEvent(ViewEvent.ErrorEvent(e))
        }
        // This runs for silent errors too, so loading always ends and any earlier topic is
        // cleared.
        update { copy(isLoading = false, error = e, commonTopic = null) }
    }

    private fun fetchTopics(): Single<List<CommonTopic>> {
        val state = currentState
        // There are three ways to get an empty list: the topic is a subtopic, navigation is
        // missing, or the use case returns null instead of a Single.
        if (state.isSubtopic) {
            return Single.just(emptyList())
        }
        return getShowcaseUsecase.getShowcase(
                state.navigation ?: return Single.just(emptyList())
            )
            ?: Single.just(emptyList())
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    // region State and events
    sealed class ViewEvent : ViewModelEvent {
        class ErrorEvent(
            val error: Throwable
        ) : ViewEvent()
    }

    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,
        val navigation: Navigation? = null,
        val commonTopic: CommonTopic? = null,
        val topicTitle: String? = null,
        val topicUuid: String? = null,
        val isSubtopic: Boolean = false,
        val subtopics: List<CommonTopic> = emptyList()
    ) : LoadableViewState

    /**
     * If is_subtopic is missing from the handle it becomes false, and the other missing keys stay
     * null.
     */
    override fun createViewState(): ViewState = createStateFromHandle()

    // endregion

    companion object
}
