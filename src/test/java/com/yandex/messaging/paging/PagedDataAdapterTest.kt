/*
 * Connects a PagedLoader to a PagedDataAdapter subclass and checks that the adapter exposes the
 * loader's first page in order. `Votes` serves one fixed page from loadInitial and empty results
 * before and after it. Its keys are the items themselves. `Names` compares items by equality and
 * never has to create views, because no RecyclerView is attached. The loader reports through a
 * main-looper Handler, so the test idles that looper after `refresh` before reading the adapter.
 */
package com.yandex.messaging.paging

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A paged list (the poll voters' list) shows the first page its loader fetched, in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PagedDataAdapterTest {

    private class Votes(private val page: List<String>) : DataSource2 {
        override fun loadInitial(callback: DataSource2.LoadCallback) =
            callback.onResult(DataSource2.Result(page, false, false))
        override fun loadAfter(position: Any, pageSize: Int, callback: DataSource2.LoadCallback) =
            callback.onResult(DataSource2.Result.empty())
        override fun loadBefore(position: Any, pageSize: Int, callback: DataSource2.LoadCallback) =
            callback.onResult(DataSource2.Result.empty())
        /**
         * Items serve as their own keys, so the strings in a page are expected to be distinct.
         */
        override fun getKey(item: Any): Any = item
        override fun cancel() = Unit
    }

    private class Names(loader: PagedLoader) : PagedDataAdapter<String, RecyclerView.ViewHolder>(
        loader,
        object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    ) {
        // No RecyclerView is attached to this adapter, so it is never asked to create a view
        // holder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            throw UnsupportedOperationException()
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun showsTheLoadedPage() {
        val loader = PagedLoader(Votes(listOf("alice", "bob", "carol")), Handler(Looper.getMainLooper()), 100, 50)
        val adapter = Names(loader)

        // refresh asks the data source for its initial page. Idling the main looper then runs
        // whatever the loader posted to its handler before the adapter is read.
        loader.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        // The count is the size of the loaded page, three.
        assertEquals(3, adapter.itemCount)
        assertEquals(listOf("alice", "bob", "carol"), (0 until adapter.itemCount).map { adapter.getItem(it) })
    }
}
