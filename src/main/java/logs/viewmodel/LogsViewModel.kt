/*
 * Holds the log viewer state and rebuilds the visible list from state.logs on each emission,
 * applying the detail and level filters and then search highlights. It exposes one StateFlow that
 * combines the logs, the selected log index, the match flag and the dialog. allLogs keeps the
 * formatted entries without search highlighting, and filteredLogs is what is shown, with
 * highlights layered on top. Search produces match ranges over filteredLogs indices, and
 * currentMatch together with selection tracks the current match, which moves cyclically. Changing
 * detail or level options rebuilds the list and resets search.
 */
package logs.viewmodel

import app.logs2.LogWriter
import app.support.launchCollectWithReceiver
import app.ui.models.LogDisplayModel
import debug.panel.LogsContract.LogsState
import com.yandex.plus.core.debug.panel.internal.presentation.model.log.LogOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logs.mapper.LogsMapper
import logs.state.LogsEvent
import logs.state.LogsUiState
import logs.state.MatchRange
import logs.state.SelectionRange
import plus.debug.logs.LogsPresenter

internal class LogsViewModel(
    private val state: LogsState,
    private val viewModelScope: CoroutineScope,
    private val logsFormatter: LogsPresenter,
    private val logsFilter: LogDetailsFilter,
    private val logsMapper: LogsMapper,
    private val logsFileManager: LogWriter,
    private val onClearLogsClicked: () -> Unit
) {
    /**
     * Formatted entries without search highlighting. Highlighting and clearSearch start from this
     * list.
     */
    private val allLogs = mutableListOf<LogDisplayModel>()
    private val filteredLogs = MutableStateFlow<List<LogDisplayModel>>(emptyList())

    private val searchMatches = MutableStateFlow<List<MatchRange>>(emptyList())

    private val hasMatches = searchMatches.map { it.isNotEmpty() }

    private val selection = MutableStateFlow<SelectionRange?>(null)
    /**
     * Index into searchMatches of the current match. The value -1 means no match is selected yet.
     */
    private var currentMatch = -1

    private val levelOptions = MutableStateFlow(LogOption.defaultLevels())
    private val detailsOptions = MutableStateFlow(LogOption.defaultDetails())
    private val dialog = MutableStateFlow<LogsEvent?>(null)

    private val uiState: StateFlow<LogsUiState> = combine(
        filteredLogs, hasMatches, dialog
    ) { logs, hasMatches, dialog ->
        val target = selection.value?.current?.logIndex?.coerceIn(0, (allLogs.size - 1).coerceAtLeast(0)) ?: 0
        LogsUiState(logs, target, hasMatches, dialog)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LogsUiState.empty())

    init {
        observeState()
    }

    private fun observeState() {
        state.logs.launchCollectWithReceiver(viewModelScope) {
            refresh()
        }
    }

    private fun refresh() {
        // The order matters: the rebuild puts plain entries into filteredLogs, then the current
        // match ranges are applied on top.
        rebuildFilteredLogs()
        applyMatchHighlights()
    }

    private fun applySearch(query: String) {
        searchLogs(query)
        moveSelection(targetIndex = 0)
    }

    private fun searchLogs(query: String) {
        // The query is escaped so it matches literally and ignores case. For example, "a.b"
        // matches "A.B" but not "axb".
        val regex = Regex(Regex.escape(query), RegexOption.IGNORE_CASE)

        val matches = filteredLogs.value.flatMapIndexed { index, item ->
            regex.findAll(item.content).map {
                // The end is exclusive: a match covering characters 4..6 becomes MatchRange(index,
                // 4, 7).
                MatchRange(index, it.range.first, it.range.last + 1)
            }
        }

        searchMatches.value = matches
        applyMatchHighlights()
    }

    private fun moveSelection(targetIndex: Int) {
        val matchedLogs = searchMatches.value

        selection.update {
            if (matchedLogs.isNotEmpty()) {
                // When currentMatch is -1 or out of range, the previous match falls back to the
                // first match. So right after a search, previous and current are both match 0.
                val prevMatch = matchedLogs.getOrElse(currentMatch) { matchedLogs.first() }
                currentMatch = targetIndex
                SelectionRange(prevMatch, matchedLogs[targetIndex])
            } else {
                null
            }
        }

        updateHighlights()
    }

    private fun updateHighlights() {
        val data = filteredLogs.value.toMutableList()

        val start = selection.value ?: return
        val end = start.previous ?: return
        val next = selection.value?.current ?: return

        // The previous match is redrawn as not current (false) and the new one as current (true).
        // When both are in the same log, the second highlight is applied to the first result so
        // neither is lost.
        var first: LogDisplayModel = data[end.logIndex]
        first = logsFormatter.highlightMatch(first, end, false)

        var second: LogDisplayModel = if (end.logIndex != next.logIndex) data[next.logIndex] else first
        second = logsFormatter.highlightMatch(second, next, true)

        if (end.logIndex != next.logIndex) {
            data[end.logIndex] = first
        }

        data[next.logIndex] = second
        filteredLogs.value = data
    }

    private fun applyMatchHighlights() {
        val matched = searchMatches.value

        val logs = if (matched.isNotEmpty()) {
            allLogs.mapIndexed { index, item ->
                val filterForIndex = matched.filter { it.logIndex == index}
                if (filterForIndex.isNotEmpty()) {logsFormatter.highlightMatches(filterForIndex, item)} else item
            }
        } else allLogs

        // An empty result is replaced by a single emptyLog placeholder.
        filteredLogs.update { logs.ifEmpty { listOf(logsFormatter.emptyLog) } }
    }

    private fun exportLogs() {
        // Exports whatever filteredLogs currently holds, joined by the formatter.
        logsFileManager.write(logsFormatter.joinLogs(filteredLogs.value))
    }

    private fun rebuildFilteredLogs() {
        allLogs.clear()

        val map = state.logs.value.map(logsMapper::map)

        val result = map.mapNotNull { details ->
            val filteredDetails = logsFilter.filterDetails(details.logDetails, detailsOptions.value + levelOptions.value)
            // An entry whose filtered details are empty is left out instead of being shown blank.
            if (filteredDetails.isEmpty()) null else logsFormatter.formatLog(details.id, filteredDetails)
        }

        allLogs += result
        filteredLogs.value = result
    }

    fun getUiState() = uiState

    /**
     * Очистить логи
     */
    fun onClearLogs() {
        // Clearing the source is delegated; the list itself is rebuilt only when state.logs emits.
        onClearLogsClicked.invoke()
        clearSearch()
    }

    /**
     * Очистить поиск
     */
    fun clearSearch() {
        filteredLogs.value = allLogs.toList()
        searchMatches.value = emptyList()

        selection.value = null
        currentMatch = -1
    }

    /**
     * Скрыть диалог
     */
    fun dismissDialog() {
        dialog.value = null
    }

    /**
     * Показать диалог с деталями (таймстемп, уровень, таг)
     */
    fun showDetailsOptions() {
        dialog.value = LogsEvent.Back(detailsOptions.value)
    }

    /**
     * Установить детали по индексу
     */
    fun setDetailsChecked(checkedItems: List<Boolean>) {
        // checkedItems is matched to the options by position, so it needs at least as many entries
        // as there are options.
        detailsOptions.update { options ->
            options.mapIndexed { index, previous ->
                previous.copy(enabled = checkedItems[index])
            }
        }

        dialog.value = null
        // The list is rebuilt first, then search state is dropped rather than reapplied to the new
        // list.
        rebuildFilteredLogs()
        clearSearch()
    }

    /**
     * Показать выбор уровней логов
     */
    fun showLevelOptions() {
        dialog.value = LogsEvent.ToastMessage(levelOptions.value)
    }

    /**
     * Установить уровни по индексу
     */
    fun setLevelsChecked(checkedItems: List<Boolean>) {
        // Matched by position, the same as in setDetailsChecked.
        levelOptions.update { options ->
            options.mapIndexed { index, previous ->
                previous.copy(enabled = checkedItems[index])
            }
        }

        dialog.value = null
        rebuildFilteredLogs()
        clearSearch()
    }

    /**
     * Выбрать следующий матч (по кругу)
     */
    fun selectNextMatch() {
        // Wraps around: with 3 matches and currentMatch 2, the next target is 0.
        moveSelection(targetIndex = (currentMatch + 1) % searchMatches.value.size)
    }

    /**
     * Выбрать предыдущий матч (по кругу)
     */
    fun selectPreviousMatch() {
        val size = searchMatches.value.size
        // Adding size keeps the result non-negative: with 3 matches, moving back from 0 gives 2,
        // and from -1 gives 1.
        moveSelection(targetIndex = (currentMatch - 1 + size) % size)
    }

    /**
     * Выбрать все детали
     */
    fun selectAllDetails() {
        // Rebuilds without clearing search state, unlike setDetailsChecked.
        detailsOptions.update { options -> options.map { it.copy(enabled = true) } }
        rebuildFilteredLogs()
    }

    /**
     * Выбрать все уровни
     */
    fun selectAllLevels() {
        levelOptions.update { options -> options.map { it.copy(enabled = true) } }
        rebuildFilteredLogs()
    }

    /**
     * Применить поиск
     */
    fun updateQuery(query: String) {
        // A blank or whitespace-only query resets search. Any other query is trimmed before
        // searching.
        if (query.isBlank()) {
            clearSearch()
            return
        }

        applySearch(query.trim())
    }

    /**
     * Экспортировать логи
     */
    fun onExportClicked() {
        exportLogs()
    }
}
