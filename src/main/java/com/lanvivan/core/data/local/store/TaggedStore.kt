/*
 * Adds nothing to BaseStore; it only passes the dao and log tag through.
 */
package com.lanvivan.core.data.local.store

import store.QuoteStore

abstract class TaggedStore<T>(baseDao: QuoteStore<T>, tag: String) : BaseStore<T>(baseDao, tag)
