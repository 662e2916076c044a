package app.sync6

import transaction.TransactionRunner
import app.image.ImageCacherContract
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.store.ComicCardStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ViewingStore
import com.lanvivan.core.data.mapper.ComicCardMapper.toEntity
import com.lanvivan.core.data.mapper.toComicbook
import com.lanvivan.core.data.mapper.toComicbookEntity
import com.lanvivan.core.data.mapper.toDto
import com.lanvivan.core.data.remote.model.ComicCardModel
import com.lanvivan.core.data.remote.results.ComicCardsResult
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore
import com.lanvivan.core.data.remote.store.RemoteParams
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Diff-based sync for comic cards, with init UUID migration handled by the comic book migration.
 */
class ComicCardSynchronizer @Inject constructor(
    private val cardLocalStore: ComicCardStoreLocal,
    private val remoteStore: ComicCardRemoteStore,
    private val comicbookLocalStore: ComicbookStoreLocal,
    private val viewingLocalStore: ViewingStore,
    private val booksRemovedHandler: BooksRemovedHandlerContract,
    private val transactionRunner: TransactionRunner,
    private val imageCacher: ImageCacherContract,
    private val addComicBookInitUuidMigration: AddComicBookInitUuidMigration,
) : DiffSynchronizer<ComicCardModel, ComicCardEntity>(
    transactionRunner,
    cardLocalStore,
    RemoteParams("comic_cards", ComicCardsResult::class.java) { it.comicCards.orEmpty() },
    { model, entity ->
        if (model.progress > entity.progress ?: 0) {
            // When the remote progress is ahead of the local one, the local card is replaced; a
            // null local progress counts as 0.
            cardLocalStore.removeOne(model.toEntity())
        }

        comicbookLocalStore.saveComicbook(model.comicbookWithCard.toComicbookEntity())
    }
), CardSynchronizer {
    override fun runInitUuidMigration(oldVersion: Int, newVersion: Int): Boolean {
        return addComicBookInitUuidMigration.runInitUuidMigration(oldVersion, newVersion)
    }

    override fun needsLocalMigration(oldVersion: Int, newVersion: Int): Boolean {
        return addComicBookInitUuidMigration.needsLocalMigration(oldVersion, newVersion)
    }

    override fun migrateRemote(
        remote: List<ComicCardModel>,
        oldVersion: Int,
        newVersion: Int,
    ): Boolean {
        return addComicBookInitUuidMigration.migrateRemote(remote, oldVersion, newVersion)
    }

    override fun prepare() = cardLocalStore.clearComicCards()
    override fun mapEntities(uuids: List<String>) = cardLocalStore.allComicCards
    override fun getVersion() = cardLocalStore.countComicCards()
    // Migrated cards are deleted locally first, then any with a stored comicbook are handed on as
    // removed books.
    override fun onMigrated(models: List<ComicCardModel>) {
        cardLocalStore.apply {
            deleteComicCards(models.map(ComicCardModel::uuid))

            models.mapNotNull { migratedModel ->
                comicbookLocalStore.getComicbookByUuid(migratedModel.uuid)?.let { comicbook ->
                    comicbook.toComicbook(migratedModel.toEntity())
                }
            }.let(booksRemovedHandler::onBooksRemoved)
        }
    }

    // Comicbooks are saved before their cards, and covers are preloaded only after both.
    override fun onRemoteSaved(models: List<ComicCardModel>) {
        models.forEach { comicbookLocalStore.saveComicbook(it.comicbookWithCard.toComicbookEntity()) }
        cardLocalStore.saveListBlocking(models.map { it.toEntity() })
        models.forEach { imageCacher.preload(it.comicbookWithCard.cover?.large) }
    }

    override fun onFinished() {
        // Branch order matters: a changed removed card is matched before a plain changed card, and
        // unchanged cards split on whether they are removed.
        cardLocalStore.allComicCards
            .forEach { localStoredCard ->
                when {
                    localStoredCard.changesCount != 0L && localStoredCard.state == "removed" -> {
                        d(TAG) { "remove comic card: $localStoredCard" }

                        // A 404 from the remote counts as success, so a card already gone remotely
                        // is still marked done locally.
                        remoteStore.remove(localStoredCard.uuid)
                            .doOnError { error ->
                                error.e(TAG)
                                { "remoteStore.removeComicbook(): removeComicbook.uuid=${localStoredCard.uuid}: " }
                            }
                            .onErrorComplete { throwable -> (throwable as? HttpException)?.code() == 404 }
                            .doOnCompleted {
                                // Stored as "updated" after the remote delete succeeds; the second
                                // onErrorComplete swallows any other error so the card stays
                                // pending.
                                cardLocalStore.removeOne(
                                    localStoredCard.copy(
                                        state = "updated"
                                    )
                                )
                            }
                            .onErrorComplete()
                            .subscribe()
                    }
                    localStoredCard.changesCount != 0L -> {
                        d(TAG) { "update comic card: $localStoredCard" }
                        remoteStore
                            .update(localStoredCard.uuid, localStoredCard.toDto())
                            .subscribe { saved ->
                                transactionRunner.runInTransaction {
                                    // The save runs in a transaction so the merge cannot be seen
                                    // half-done.
                                    mergeAndSaveRemoteEntity(
                                        localStoredCard,
                                        saved.toEntity()
                                    )
                                }
                            }
                    }
                    localStoredCard.state != "removed" -> {
                        d(TAG) { "add new comic card: $localStoredCard" }
                        // A new card is sent only together with its comicbook; a card with no
                        // comicbook is deleted locally instead.
                        comicbookLocalStore.getComicbookByUuid(localStoredCard.uuid)
                            ?.let { comicbook ->
                                remoteStore
                                    .add(
                                        comicbook.uuid,
                                        localStoredCard.toDto(),
                                        comicbook.fromBookshelfUuid
                                    )
                                    .subscribe { saved ->
                                        val entity = saved.toEntity()

                                        transactionRunner.runInTransaction {
                                            mergeAndSaveRemoteEntity(
                                                localStoredCard,
                                                entity,
                                                true
                                            )

                                            comicbookLocalStore.saveComicbook(saved.comicbookWithCard.toComicbookEntity())
                                        }

                                        // The server may give the card a new UUID, so viewings
                                        // move to the saved entity's UUID after the transaction.
                                        viewingLocalStore.replaceUuid(
                                            localStoredCard.uuid,
                                            entity.uuid
                                        )
                                    }
                            }
                            ?: W(TAG) { "no comicbook for card $localStoredCard -> remove it" }
                                .also { cardLocalStore.deleteValue(localStoredCard) }
                    }
                    // A card removed locally that was never changed is only cleaned up locally,
                    // along with its comicbook if present.
                    localStoredCard.state == "removed" -> {
                        d(TAG) { "delete unsynced card that already with STATE_REMOVED: $localStoredCard" }

                        cardLocalStore.deleteValue(localStoredCard)

                        comicbookLocalStore.getComicbookByUuid(localStoredCard.uuid)
                            ?.let { comicbook -> comicbookLocalStore.deleteValue(comicbook) }
                            ?: W(TAG) { "no comicbook for already removed card $localStoredCard" }
                    }
                }
            }
    }

    companion object {
        private const val TAG = "ComicCardSynchronizer"
    }
}
