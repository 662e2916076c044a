/*
 * Hands the reading DAO to the base store and adds nothing of its own.
 */
package com.lanvivan.core.data.local.store

import quote.dao.ReadingDaoBase

class ReadingLocalStore(
    private val readingDao: ReadingDaoBase
) : BaseStore<Any?>(readingDao,"ReadingStoreLocal")
