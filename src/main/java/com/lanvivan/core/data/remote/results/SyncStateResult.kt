/*
 * Wraps a single sync state model in a type extending Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.SyncStateModel

class SyncStateResult(
    val syncState: SyncStateModel,
) : Result()
