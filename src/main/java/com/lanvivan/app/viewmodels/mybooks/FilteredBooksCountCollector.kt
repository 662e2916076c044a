/*
 * Each upstream Unit triggers a fresh load of all books and emits how many of them are fully
 * downloaded.
 */
package com.lanvivan.app.viewmodels.mybooks

import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import rxutils.SingleUtils

private class FilteredBooksCountCollector(
    val downstream: FlowCollector<Int>,
    val model: MyBooksViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val books = SingleUtils.asSingle(model.searchBookUsecase.getBooks(MixedBooksRepository.Subset.ALL)).await()
        // With 5 books of which 3 are fully downloaded, 3 is emitted; if the load fails, await
        // rethrows the error instead.
        val count = books.count {
            model.isFullyDownloadedUsecase.execute(it)
        }
        downstream.emit(count)
    }
}
