/*
 * Holds the poll editor's state and publishes it through two flows: footerState, the full adapter
 * item list, and draftState, the PollMessageDraft built from the question, answer texts and flags.
 * Answer edits change the private list and call refreshState to rebuild both flows. Question and
 * flag setters call only updateDraft. observeCanMarkAsImportant must run for the starred switch to
 * appear, and cancelScope stops that collection. finishWithDraft sends the current draft back
 * through CreatePollContract and closes the activity.
 */
package com.yandex.messaging.ui.createpoll

import android.app.Activity
import app.chat.usecase.ChatRightsConfigUseCase
import app.config.parsing.SendingMessagesSettingsExperiment
import app.factories.ScopeProvider
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.poll.PollMessageDraft
import dagger.Lazy
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CreatePollViewModel @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val getCanMarkAsImportantUseCase: ChatRightsConfigUseCase,
    private val sendingMessagesSettingsFeatureToggle: Lazy<SendingMessagesSettingsExperiment>,
    coroutineScopes: ScopeProvider
) {
    private val scope = coroutineScopes.createScope(true)

    /**
     * Pre-incremented, so the first two answers get ids 1 and 2, and ids are not reused after
     * removals.
     */
    private var idCounter: Int = 0
    private var canMarkAsImportant = false
    private var anonymous = false
    private var multiselect = false
    private var starred = false
    private var silent = false
    private var question: String = ""
    /**
     * Starts with two empty answers; adapter positions map to these indices through toIndex.
     */
    private val answers = mutableListOf(
        PollItem.Answer(nextOptionId()),
        PollItem.Answer(nextOptionId()),
    )

    /**
     * Declared after the fields above because initializers run in order and buildDraft reads them.
     */
    internal val draftState = MutableStateFlow(buildDraft())
    internal val footerState = MutableStateFlow(buildFooterItems())


    fun finishWithDraft() {
        val intent = CreatePollContract.createResultIntent(buildDraft())
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    fun moveAnswer(from: Int, to: Int) {
        Collections.swap(answers, toIndex(from), toIndex(to))
        refreshState()
    }

    fun addAnswer(text: String = ""): Boolean {
        // Returns false without changes once ten answers exist.
        return if (answers.size == MAX_ANSWERS_COUNT) {
            false
        } else {
            answers.add(PollItem.Answer(nextOptionId(), text))
            refreshState()
            true
        }
    }

    fun updateAnswer(index: Int, text: String) {
        // The same Answer object also sits in the published item list, so its text changes there
        // too before the new list is emitted.
        answers[toIndex(index)].text = text
        refreshState()
    }

    fun removeAnswer(index: Int) {
        answers.removeAt(toIndex(index))
        refreshState()
    }

    fun cancelScope() {
        scope.coroutineContext.cancel()
    }

    fun setQuestion(value: String) {
        // Only draftState is republished; footerState keeps the footer built at the last
        // refreshState.
        question = value
        updateDraft()
    }

    fun setStarred(value: Boolean) {
        starred = value
        updateDraft()
    }

    fun setSilent(value: Boolean) {
        silent = value
        updateDraft()
    }

    fun setAnonymous(value: Boolean) {
        anonymous = value
        updateDraft()
    }

    fun setMultiselect(value: Boolean) {
        multiselect = value
        updateDraft()
    }

    private fun buildFooterItems(): List<PollItem> = buildList {
        add(PollItem.PollHeaderItem)
        addAll(answers)
        // The add-answer row appears only while fewer than ten answers exist.
        if (answers.size < MAX_ANSWERS_COUNT) {
            add(PollItem.PollEndItem)
        }
        // For 7 answers this carries the plural text for 3 remaining; below 5 it carries null.
        add(PollItem.CountWarning(getAnswersLimitMessage(answers.size)))
        add(
            PollItem.Footer(
                isAnonymous = anonymous,
                isMultiselect = multiselect,
                isStarred = if (canMarkAsImportant) starred else null,
                isSilent = if (sendingMessagesSettingsFeatureToggle.get().isEnabled()) silent else null
            )
        )
    }

    private fun buildDraft(): PollMessageDraft {
        return PollMessageDraft(
            text = question,
            options = answers.map { it.text },
            anonymous = anonymous,
            multichoice = multiselect,
            important = starred,
            silent = silent,
        )
    }

    private fun nextOptionId(): Int {
        return ++idCounter
    }

    /**
     * Each emission stores the flag and rebuilds both flows; each call starts another collector in
     * scope.
     */
    fun observeCanMarkAsImportant() {
        getCanMarkAsImportantUseCase.observe(chatRequest)
            .onEach {
                canMarkAsImportant = it
                refreshState()
            }.launchIn(scope)
    }

    // The first adapter item is the question title, answers follow it.
    private fun toIndex(adapterPosition: Int): Int {
        return adapterPosition - 1
    }

    private fun refreshState() {
        footerState.value = buildFooterItems()
        updateDraft()
    }

    private fun updateDraft() {
        draftState.value = buildDraft()
    }

    private fun getAnswersLimitMessage(count: Int): String? {
        // 4 answers gives null, 7 gives the plural for 3, and 10 or more gives the exceeded text.
        return when {
            count < 5 -> {
                null
            }

            5 <= count && count < 10 -> {
                val availableCount = 10 - count
                activity.resources.getQuantityString(
                    com.yandex.messaging.AppResources.plurals.messenger_create_poll_max_answers_warn,
                    availableCount,
                    availableCount
                )
            }

            else -> {
                activity.resources.getString(
                    com.yandex.messaging.AppResources.string.messenger_create_poll_max_answers_exceeded
                )
            }
        }
    }

    companion object {
        /**
         * getAnswersLimitMessage uses the literal 10 for the same limit.
         */
        private const val MAX_ANSWERS_COUNT = 10
    }

}
