package com.lanvivan.core.data.remote.store

/** The serials' remote store (episodes and variants), under the name its users import. */
typealias CacheTransaction = BookVariantsRemote
