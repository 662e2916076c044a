/*
 * Four named consistency modes; the constants carry no data or behaviour here.
 */
package com.yandex.eye.core.params

enum class ConsistencyMode {
    SYNCHRONOUS,

    DEFAULT_SYNCHRONOUS_WHEN_TRACKING,

    ASYNCHRONOUS_INCONSISTENT,

    ASYNCHRONOUS_CONSISTENT

}
