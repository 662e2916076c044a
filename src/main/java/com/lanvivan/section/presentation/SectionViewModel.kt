/*
 * Drives a paged, filterable section screen. UI events arrive through sendAction, are queued in a
 * shared flow and are handled one at a time by a collector started in init. Every result is
 * published as a ScreenState through the read-only state flow. First-page and next-page loads both
 * call the injected handler with SectionParams built from the current state, then turn the
 * returned items into a loading, loaded or error state. A shared generation counter ties each
 * request to the section load or filter choice that started it, so results that arrive after a
 * newer one are discarded.
 */
package com.lanvivan.section.presentation

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.binding3.ItemBinder
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.compose.components.snippets.list.ItemActions
import com.lanvivan.section.presentation.SectionViewModel.ScreenState.ErrorState
import com.lanvivan.section.presentation.SectionViewModel.ScreenState.LoadedState
import com.lanvivan.section.presentation.SectionViewModel.ScreenState.LoadingState
import app.book.model.Audiobook
import content.Book
import app.book.model.Comicbook
import content.Identifiable
import app.book.model.Searchable
import app.book.model.Series
import com.lanvivan.core.model.uuid as resolveUuid
import com.lanvivan.core.model.uuid
import coroutines.launchSafe
import coroutines.launchSafeWith
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.ErrorDestinations
import app.download.ui.DownloadState
import graph.BookshelfGraph
import graph.IBookGraph
import graph.SeriesGraph
import coroutines.handlers.SuspendingHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import app.navigation5.goBack
import app.navigation5.openScreen
import sync.progress2.Cursor2 as Cursor
import routing.Router
import app.section.ContentFilter
import app.section.ContentFilters
import app.section.RatingSectionItems
import app.section.SectionItems
import app.section.SectionParamsInput as SectionParams
import app.section.SeriesSectionItems
import app.section.ShelvesSectionItems
import app.section.SimpleSectionItems

@HiltViewModel
class SectionViewModel @Inject constructor(
    private val sectionRepository: SuspendingHandler,
    private val snippetController: ItemActions,
    private val router: Router,
    private val destinations: ErrorDestinations,
    private val seriesGraph: SeriesGraph,
    private val iBookGraph: IBookGraph,
    private val bookshelfGraph: BookshelfGraph,
    val analyticsHelper: ItemBinder,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Every event the screen can send. The collector in init maps each subtype to one private
     * handler, so a new subtype needs a matching branch in that when.
     */
    sealed class SectionAction {
        // Загрузить контент (первый раз или дозагрузить по фильтру)
        data object LoadInitSection : SectionAction()

        // Подгрузить следующую страницу
        data object LoadMorePage : SectionAction()

        // Сохранить загруженное собрание в стейт
        data class SetPageState(val pageState: ScreenState) : SectionAction()

        // Выбор нового фильтра
        data class LoadFilteredContent(val selectedFilter: ContentFilter) : SectionAction()

        // Изменение видимости диалога с фильтрами
        data class ChangeFilterDialogVisibility(val isShown: Boolean) : SectionAction()
        // Действия с элементом секции
        sealed class ItemAction : SectionAction() {
            /**
             * Carries the Android Context and the download state so the snippet controller can act
             * on the item; index is the item's position in the list and is passed on unchanged to
             * the analytics binding.
             */
            data class OnItemActionClick(
                val context: Context,
                val sectionItems: SectionItems,
                val item: Identifiable,
                val index: Int,
                val state: DownloadState
            ) : ItemAction()
        }

        // Закрыть экран
        data object CloseScreen : SectionAction()
        /**
         * Navigation requests; each becomes a router or navigation-graph call and leaves the
         * screen state untouched.
         */
        sealed class ContentAction : SectionAction() {
            // Открыть контент (книга, аудиокнига, комикс, серия, полка)
            data class ContentScreen(val item: Identifiable) : ContentAction()

            // Открыть плашку со скачанным контентом
            data object OfflineBooks : ContentAction()

            // Открыть чат с саппортом
            data object SupportChat : ContentAction()
        }
    }

    /**
     * Every state carries filters, uuid and name, so loadSection and onFilterSelected can build
     * the next request from whatever state is current. LoadedState derives uuid and name from its
     * items. Its error marks a failed or empty next page while the items already loaded stay
     * visible.
     */
    sealed class ScreenState(
        open val filters: ContentFilters?,
        open val uuid: String,
        open val name: String
    ) {

        // Запускается ничем (изначально)
        data class LoadingState(
            override val filters: ContentFilters?,
            override val uuid: String,
            override val name: String
        ) : ScreenState(filters, uuid, name)

        // Секция успешно загрузилась
        data class LoadedState(
            override val filters: ContentFilters?,
            val allButtonSectionItems: SectionItems,
            val error: Throwable? = null,
            val isFiltersDialogShown: Boolean = false
        ) : ScreenState(filters, allButtonSectionItems.uuid, allButtonSectionItems.name)

        // Произошла ошибка
        data class ErrorState(
            override val filters: ContentFilters?,
            override val uuid: String,
            override val name: String,
            val isLoading: Boolean = false,
            val error: Throwable
        ) : ScreenState(filters, uuid, name)
    }

    /**
     * Keys under which the screen arguments are read from SavedStateHandle.
     */
    companion object {
        private const val KEY_SECTION_UUID = "section_uuid_extra"
        private const val KEY_FILTERS_PARAM = "filters_extra"
        private const val KEY_SECTION_NAME = "section_name_extra"
    }

    // UUID секции из аргументов экрана, ленивая инициализация
    private val sectionUuid: String by lazy {
        // A missing uuid throws here. Because the stateFlow initializer reads this property, the
        // exception surfaces while the view model is being constructed, not at some later first
        // use.
        savedStateHandle.get<String>(KEY_SECTION_UUID) ?: throw IllegalStateException("no section uuid")
    }

    // Фильтры, которые пришли в интенте для отображения дефолтного фильтра в экране
    private val filters: ContentFilters? by lazy {
        // May be null; then the initial state has no filters, and onFilterSelected cannot record a
        // choice because it copies the filters through a safe call.
        savedStateHandle.get<ContentFilters>(KEY_FILTERS_PARAM)
    }

    // Имя секции из аргументов экрана, ленивая инициализация
    private val sectionName: String by lazy {
        savedStateHandle.get<String>(KEY_SECTION_NAME) ?: ""
    }

    /**
     * Property initializers run top to bottom, so the three lazy delegates above must stay
     * declared before this property; otherwise this initializer would read a delegate that is not
     * yet set.
     */
    private val stateFlow = MutableStateFlow<ScreenState>(
            LoadingState(
                filters = filters,
                uuid = sectionUuid,
                name = sectionName
            )
        )

    /**
     * Read-only view for observers; every write goes through updateState.
     */
    val state = stateFlow.asStateFlow()

    // Растёт при каждой смене фильтра и загрузке секции; результаты старых запросов отбрасываются
    private var loadGeneration = 0

    /**
     * With replay 0, an action emitted before the collector in init subscribes is not delivered
     * later. extraBufferCapacity lets up to 10 actions wait without suspending emit while the
     * collector is still handling an earlier one.
     */
    private val actionChannel = MutableSharedFlow<SectionAction>(replay = 0, extraBufferCapacity = 10)

    init {
        viewModelScope.launchSafe {
            // Actions are handled strictly in sequence. Handlers that do network work launch their
            // own coroutine, so a slow request does not hold up later actions such as closing the
            // screen.
            actionChannel.collect { action ->
                when (action) {
                    SectionAction.CloseScreen -> closeScreen()

                    is SectionAction.ItemAction.OnItemActionClick ->
                        processItemAction(
                            action.context,
                            action.sectionItems,
                            action.item,
                            action.index,
                            action.state
                        )

                    SectionAction.LoadInitSection -> loadSection()
                    SectionAction.LoadMorePage -> loadMorePage()
                    is SectionAction.LoadFilteredContent -> onFilterSelected(action)

                    is SectionAction.ContentAction.ContentScreen -> openItemScreen(action.item)
                    SectionAction.ContentAction.OfflineBooks -> openCart()
                    SectionAction.ContentAction.SupportChat -> openSupportChatScreen()

                    is SectionAction.ChangeFilterDialogVisibility -> setFiltersDialogShown(action.isShown)
                    is SectionAction.SetPageState -> updateState(action.pageState)
                }
            }
        }
    }

    private fun setFiltersDialogShown(isShown: Boolean) {
        val pageState = stateFlow.value
        // Dialog visibility exists only on LoadedState, so the request is ignored while loading or
        // in error. A finished page load or page error builds a fresh LoadedState with the default
        // false, which also hides the dialog.
        if (pageState !is LoadedState) return

        updateState(pageState.copy(isFiltersDialogShown = isShown))
    }

    /**
     * Закрыть экран
     */
    private fun closeScreen() {
        goBack()
    }

    /**
     * Создаем ViewModel State. Если секция пустая, то рисуем ошибку
     */
    private fun createLoadedState(
        loadedSectionItems: SectionItems,
        filters: ContentFilters?
    ): ScreenState {
        // An empty first page becomes an ErrorState rather than an empty list. For example, a
        // handler returning zero items for section "abc" yields ErrorState carrying
        // EmptySectionException("abc"). When the request carried no filters, the filters returned
        // by the handler are used instead.
        return if (loadedSectionItems.items.isEmpty()) {
            // The subscriber is attached on each path that ends a load without new items: here, on
            // an empty later page, and in both error handlers.
            analyticsHelper.attachSubscriber(loadedSectionItems.uuid, filters?.selectedFilter)

            ErrorState(
                filters = filters ?: loadedSectionItems.filters,
                uuid = loadedSectionItems.uuid,
                name = loadedSectionItems.name,
                error = EmptySectionException(loadedSectionItems.uuid)
            )
        } else {
            LoadedState(
                filters = filters ?: loadedSectionItems.filters,
                allButtonSectionItems = loadedSectionItems
            )
        }
    }

    /**
     * Подгрузка страниц. Если пришла пустая секция,
     * то пробрасываем ошибку
     */
    private fun mergeLoadedState(
        loadedSectionItems: SectionItems,
        allButtonSectionItems: SectionItems,
        filters: ContentFilters?
    ): ScreenState {
        // Unlike createLoadedState, an empty later page keeps the items already shown and only
        // sets error, and the cursor stays as it was. Filters are taken as passed, with no
        // fallback to the ones in the response.
        return if (loadedSectionItems.items.isEmpty()) {
            analyticsHelper.attachSubscriber(allButtonSectionItems.uuid, filters?.selectedFilter)

            LoadedState(
                filters = filters,
                allButtonSectionItems = allButtonSectionItems,
                error = EmptySectionException(allButtonSectionItems.uuid)
            )
        } else {
            val loadedSectionBook = mergeItems(
                allButtonSectionItems = allButtonSectionItems,
                loadedSectionItems = loadedSectionItems.items,
                updatedCursor = loadedSectionItems.cursor
            )

            LoadedState(
                filters = filters,
                allButtonSectionItems = loadedSectionBook
            )
        }
    }

    /**
     * Обновление контентного стейта происходит, благодаря тому, что
     * в зависимости от типа секции обновляется её content,
     * переданный в секцию
     */
    private fun mergeItems(
        allButtonSectionItems: SectionItems,
        loadedSectionItems: List<Any>,
        updatedCursor: Cursor
    ) = when (allButtonSectionItems) {
        is SeriesSectionItems -> {
            // The copy keeps name and uuid and appends only the response elements of the subtype's
            // element type. Its cursor is replaced by the one from the response, so the next
            // loadMorePage continues after this page. A subtype not listed here falls to else,
            // which returns the old items and the old cursor unchanged.
            allButtonSectionItems.copy(
                name = allButtonSectionItems.name,
                uuid = allButtonSectionItems.uuid,
                items = allButtonSectionItems.items + loadedSectionItems.filterIsInstance<Series>(),
                cursor = updatedCursor
            )
        }
        is ShelvesSectionItems -> {
            // Same pattern as above; only Bookshelf elements of the response are kept.
            allButtonSectionItems.copy(
                name = allButtonSectionItems.name,
                uuid = allButtonSectionItems.uuid,
                items = allButtonSectionItems.items + loadedSectionItems.filterIsInstance<Bookshelf>(),
                cursor = updatedCursor
            )
        }
        is SimpleSectionItems -> {
            // Same pattern; any Identifiable element is kept, and other elements are dropped by
            // filterIsInstance.
            allButtonSectionItems.copy(
                name = allButtonSectionItems.name,
                uuid = allButtonSectionItems.uuid,
                items = allButtonSectionItems.items + loadedSectionItems.filterIsInstance<Identifiable>(),
                cursor = updatedCursor
            )
        }
        is RatingSectionItems -> {
            // Same as the simple section, applied to rating sections.
            allButtonSectionItems.copy(
                name = allButtonSectionItems.name,
                uuid = allButtonSectionItems.uuid,
                items = allButtonSectionItems.items + loadedSectionItems.filterIsInstance<Identifiable>(),
                cursor = updatedCursor
            )
        }
        else -> allButtonSectionItems
    }

    /**
     * Выбрали фильтр в фильтровой диалоге
     *  Сбросится пагинация
     *  Очистится аналитика
     */
    private fun onFilterSelected(action: SectionAction.LoadFilteredContent) {
        // The state is read without a type check, so a filter can be chosen from loading, loaded
        // or error state alike.
        val loadedState = stateFlow.value

        // Only the selected filter changes, while uuid and name carry over. No request starts
        // here: the new LoadingState waits for a LoadInitSection action, which reads these
        // filters.
        updateState(
            LoadingState(
                filters = loadedState.filters?.copy(
                    selectedFilter = action.selectedFilter
                ),
                uuid = loadedState.uuid,
                name = loadedState.name
            )
        )

        analyticsHelper.clear()
        // Bumping the generation makes any section or page request still running compare unequal
        // on return, so both its result and its failure are ignored. Example: loadSection runs at
        // generation 1, a filter is chosen (generation 2), and the old response arrives with 1 ≠ 2
        // and is dropped.
        loadGeneration++
    }

    /**
     * Загрузка секции, отправляя в репо [stateFlow] (старый стейт) для заполнения контентом
     */
    private fun loadSection() {
        // The state is captured before launching, so the request uses the filters, uuid and name
        // in effect when the action was handled.
        val loadedState = stateFlow.value
        // Incremented before launching, so this load supersedes every earlier request, including a
        // previous loadSection still in flight.
        val generation = ++loadGeneration

        // Cursor.Start always restarts paging from the beginning, whatever cursor the current
        // state held.
        viewModelScope.launchSafeWith(
            action = {
                val sectionParams = SectionParams(
                    contentFilters = loadedState.filters,
                    sectionItemsCursor = Cursor.Start,
                    uuid = loadedState.uuid,
                    name = loadedState.name
                )

                val loadedSectionItems = sectionRepository.handle(sectionParams)

                if (generation != loadGeneration) return@launchSafeWith
                updateState(createLoadedState(loadedSectionItems, loadedState.filters))
            },
            onFailure = { error -> if (generation == loadGeneration) onLoadSectionError(loadedState, error) }
        )
    }

    /**
     * Replaces the whole screen with ErrorState and keeps filters, uuid and name from the
     * snapshot. A later LoadInitSection can therefore rebuild the same request.
     */
    private fun onLoadSectionError(
        loadedState: ScreenState,
        error: Throwable
    ) {
        updateState(
            ErrorState(
                filters = loadedState.filters,
                uuid = loadedState.uuid,
                name = loadedState.name,
                error = error
            )
        )
        analyticsHelper.attachSubscriber(loadedState.uuid, loadedState.filters?.selectedFilter)
    }

    private fun loadMorePage() {
        // Только, если успешно загрузились
        val loadedState = stateFlow.value as? LoadedState ?: return

        // Очищаем ошибку при загрузке очередной страницы
        updateState(loadedState.copy(error = null))

        // The items and filters are captured now; the merge appends to this copy. If a filter
        // change or a section load happens while the request runs, the result is dropped; other
        // state writes are replaced when the merge result is stored.
        val allButtonSectionItems = loadedState.allButtonSectionItems
        val filters = loadedState.filters
        // Read without incrementing: page loads never invalidate each other; only loadSection and
        // onFilterSelected do.
        val generation = loadGeneration

        // The request continues from the cursor stored in the captured items, with uuid and name
        // from the same snapshot.
        viewModelScope.launchSafeWith(
            action = {
                val allButtonSectionItemsParams = SectionParams(
                    contentFilters = filters,
                    sectionItemsCursor = allButtonSectionItems.cursor,
                    uuid = loadedState.uuid,
                    name = loadedState.name
                )

                val loadedAllButtonSectionItems = sectionRepository.handle(allButtonSectionItemsParams)

                val tag = TAG
                if (tag != null) {
                    val priority = Logger.Priority.DEBUG
                    // The priority is compared first, so the message string, including the whole
                    // response, is built only when debug output would actually be written.
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "loadedAllButtonSectionItems = $loadedAllButtonSectionItems", null)
                    }
                }

                if (generation != loadGeneration) return@launchSafeWith
                updateState(
                    mergeLoadedState(
                        loadedSectionItems = loadedAllButtonSectionItems,
                        allButtonSectionItems = allButtonSectionItems,
                        filters = filters
                    )
                )
            },
            onFailure = { error ->
                if (generation == loadGeneration) onLoadMorePageError(filters, allButtonSectionItems, error)
            }
        )
    }

    private fun onLoadMorePageError(
        filters: ContentFilters?,
        allButtonSectionItems: SectionItems,
        error: Throwable
    ) {
        // A failed page keeps the captured items on screen with the error attached, so the user
        // sees both the list and the failure.
        updateState(
            LoadedState(
                filters = filters,
                allButtonSectionItems = allButtonSectionItems,
                error = error,
                isFiltersDialogShown = false
            )
        )
        analyticsHelper.attachSubscriber(allButtonSectionItems.uuid, filters?.selectedFilter)
    }

    /**
     * Обработка действия по добавлению в коллекцию
     */
    private fun processItemAction(
        context: Context,
        sectionItems: SectionItems,
        item: Identifiable,
        index: Int,
        state: DownloadState
    ) {
        // Dispatch runs in its own coroutine. The trailing lambda is a callback handed to the
        // controller, which decides when it runs.
        launchSafe {
            snippetController.dispatch(
                context,
                item,
                state,
                PaymentPlace.SectionScreen,
                {
                    // The item is matched by uuid against the section's Identifiable elements. If
                    // it is no longer among them, the callback returns without binding analytics.
                    val newItem = sectionItems.items.filterIsInstance<Identifiable>().find {
                        it.uuid == item.resolveUuid
                    } ?: return@dispatch

                    analyticsHelper.bindItem(sectionItems, newItem, index)
                }
            )
        }
    }

    private fun openItemScreen(item: Identifiable) {
        // Branches are tested in order, so an item matching several types opens the first matching
        // screen. Any other Identifiable yields null, and nothing is opened.
        when (item) {
            is Book -> iBookGraph.bookScreen(item)
            is Audiobook -> iBookGraph.audiobookScreen(audiobook = item)
            is Comicbook -> iBookGraph.comicbookScreen(comicbook = item)
            is Series -> seriesGraph.seriesScreen(item)
            is Bookshelf -> bookshelfGraph.bookshelfScreen(bookshelf = item)
            else -> null
        }?.let { openScreen(it) }
    }

    /**
     * Открыть плашку со скачанным контентом
     */
    private fun openCart() {
        // The added-content destination is requested with the downloaded status, so only
        // downloaded content is listed there.
        router.navigateTo(destinations.addedContent(MixedBooksRepository.DownloadStatus.DOWNLOADED))
    }

    /**
     * Открыть плашку для открытия чата с поддержкой
     */
    private fun openSupportChatScreen() {
        router.navigateTo(destinations.supportChat())
    }

    /**
     * Обновление стейта, например, когда [LoadedState] и фильтр
     */
    private fun updateState(newScreenState: ScreenState) {
        // The only writer of stateFlow. It replaces the value outright with no merging, so callers
        // must pass a complete state.
        stateFlow.value = newScreenState
    }

    /**
     * Отправка [SectionAction] сюда же в [actionChannel]
     */
    fun sendAction(action: SectionAction) {
        // Each action is emitted from its own coroutine, so sendAction returns at once; emit
        // suspends only when the buffer of 10 is full.
        viewModelScope.launchSafe {
            actionChannel.emit(action)
        }
    }

    /**
     * Следим за изменениями в снеппете
     */
    fun observeItem(item: Identifiable) = snippetController.observeItemState(item)

    /**
     * Used as the error of ErrorState for an empty first page and of LoadedState for an empty
     * later page; the message names the section uuid.
     */
    class EmptySectionException(uuid: String) : Exception("Empty section with uuid $uuid")
}
