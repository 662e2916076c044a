/*
 * Defines a cursor-paged source: pages load initially or around a key from getKey, and each answer
 * arrives through LoadCallback as a Result or an error code.
 */
package com.yandex.messaging.paging

/**
 * Currently supports only cursor pagination
 */
interface DataSource2 {
    fun loadInitial(callback: LoadCallback)
    fun loadAfter(position: Any, pageSize: Int, callback: LoadCallback)
    fun loadBefore(position: Any, pageSize: Int, callback: LoadCallback)
    fun getKey(item: Any): Any
    fun cancel()

    interface LoadCallback {
        fun onResult(result: Result)
        fun onError(code: Int)
    }

    /**
     * hasPrev and hasNext say whether more pages exist before and after this page.
     */
    data class Result(val page: List<Any>, val hasPrev: Boolean, val hasNext: Boolean) {
        companion object EMPTY_FACTORY {
            fun empty() = Result(listOf(), false, false)
            fun single(item: Any) = Result(listOf(item), false, false)
        }
    }
}
