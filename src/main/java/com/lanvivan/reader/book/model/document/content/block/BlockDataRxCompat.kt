/*
 * Adapts the suspending BlockProvider calls to RxJava types for callers that work with Single and
 * Observable. Each public method hands off to a private helper that runs the provider call inside
 * runBlocking. Because of fromCallable and defer, that work starts only on subscription and blocks
 * the subscribing thread until the provider returns. Exceptions thrown by the provider reach
 * subscribers as onError.
 */
package com.lanvivan.reader.book.model.document.content.block

import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.Document
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import app.layout.model.Item2
import kotlinx.coroutines.runBlocking

object BlockDataRxCompat {

    /**
     * Nothing is loaded when this returns; every subscription runs a fresh provider call on
     * whichever thread subscribes.
     */
    fun getBlocksBackward(
        blockProvider: BlockProvider,
        block: Block,
        charsCount: Int
    ): Single<List<Block>> = Single.fromCallable { blockingBlocksBackward(blockProvider, block, charsCount) }

    fun getBlocksForward(
        blockProvider: BlockProvider,
        block: Block,
        charsCount: Int
    ): Single<List<Block>> = Single.fromCallable { blockingBlocksForward(blockProvider, block, charsCount) }

    fun getBlocksFromCfi(
        blockProvider: BlockProvider,
        itemId: String,
        relativeCfi: String,
        options: Document.LoadingCharactersOptions
    ): Single<List<Block>> = Single.fromCallable {
        blockingBlocksFromCfi(blockProvider, itemId, relativeCfi, options)
    }

    fun getBlocksFromChapter(
        blockProvider: BlockProvider,
        itemId: String,
        chapterTag: String?,
        options: Document.LoadingCharactersOptions
    ): Single<BlockProvider.BlocksFromChapterResult> = Single.fromCallable {
        // Routes to getBlocksFromChapter2 and passes its result through unchanged, including the
        // blocksContainChapter flag.
        blockingBlocksFromChapter(blockProvider, itemId, chapterTag, options)
    }

    fun getBlocksFromProgress(
        blockProvider: BlockProvider,
        progress: Double,
        options: Document.LoadingCharactersOptions
    ): Single<Pair<List<Block>, Double>> = Single.fromCallable {
        blockingBlocksFromProgress(blockProvider, progress, options)
    }

    /**
     * defer re-invokes the provider on each subscription, so two subscribers cause two separate
     * getBookItemsWithBlocks calls.
     */
    fun getBookItemsWithBlocks(
        blockProvider: BlockProvider
    ): Observable<Pair<Item2, List<Block>>> = Observable.defer { blockingBookItemsWithBlocks(blockProvider) }

    /**
     * runBlocking suspends nothing here; it holds the current thread until the suspend call
     * completes and rethrows any failure it raises.
     */
    private fun blockingBlocksBackward(
        blockProvider: BlockProvider,
        block: Block,
        charsCount: Int
    ): List<Block> = runBlocking { blockProvider.getBlocksBackward(block, charsCount) }

    private fun blockingBlocksForward(
        blockProvider: BlockProvider,
        block: Block,
        charsCount: Int
    ): List<Block> = runBlocking { blockProvider.getBlocksForward(block, charsCount) }

    private fun blockingBlocksFromCfi(
        blockProvider: BlockProvider,
        itemId: String,
        relativeCfi: String,
        options: Document.LoadingCharactersOptions
    ): List<Block> = runBlocking {
        blockProvider.getBlocksFromCfi(itemId, relativeCfi, options)
    }

    private fun blockingBlocksFromChapter(
        blockProvider: BlockProvider,
        itemId: String,
        chapterTag: String?,
        options: Document.LoadingCharactersOptions
    ): BlockProvider.BlocksFromChapterResult = runBlocking {
        blockProvider.getBlocksFromChapter2(itemId, chapterTag, options)
    }

    private fun blockingBlocksFromProgress(
        blockProvider: BlockProvider,
        progress: Double,
        options: Document.LoadingCharactersOptions
    ): Pair<List<Block>, Double> = runBlocking {
        blockProvider.getBlocksFromProgress(progress, options)
    }

    private fun blockingBookItemsWithBlocks(
        blockProvider: BlockProvider
    ): ObservableSource<Pair<Item2, List<Block>>> = runBlocking {
        // A null from the provider is turned into a stream that fails immediately with
        // NotImplementedError, so subscribers see onError instead of an empty stream.
        blockProvider.getBookItemsWithBlocks()
            ?: Observable.error(NotImplementedError("Getting multiple items is not supported."))
    }
}
