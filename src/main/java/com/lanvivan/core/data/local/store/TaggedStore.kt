package com.lanvivan.core.data.local.store

import basedao.QuoteStore

/**
 * Adds no members; it only fixes the constructor to a DAO and a log tag.
 */
abstract class TaggedStore(baseDao: QuoteStore, tag: String) : BaseStore(baseDao, tag)
