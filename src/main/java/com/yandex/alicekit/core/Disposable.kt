package com.yandex.alicekit.core

import java.io.Closeable

/**
 * A subscription (or other hold on a resource) that ends when it is closed; held by
 * CloseableDelegate properties, so it is the Closeable itself.
 */
typealias Disposable = Closeable
