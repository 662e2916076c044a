package com.lanvivan.core.data.remote.store

/**
 * Open for subclasses; the mapping function takes and returns untyped values.
 */
open class RemoteParams(val resourceName: String, val resultClass: Class<*>, val mapResultToSyncableModelFunc: (Any?) -> Any?)
