/*
 * Describes a span of message positions running from end up to start, where start is never below
 * end, together with the direction in which loading moves. The factories build the common shapes,
 * and anchor picks the edge that loading grows from.
 */
package com.yandex.messaging.internal.storage

import debug.Assertions

class MessagesRange internal constructor(
    val start: Long,
    val end: Long,
    val loadingType: LoadingType
) {
    init {
        // The check runs only when assertions are enabled; construction itself never rejects a
        // start below end.
        if (!Assertions.isDisabled() && start < end) {
            Assertions.fail("Broken timeline")
        }
    }

    /**
     * Both edges are included: a range of 10..5 contains 5, 7 and 10 but not 11.
     */
    fun contains(position: Long): Boolean {
        return position <= start && end <= position
    }

    /**
     * FromOldest grows from the low edge, end; the other two types grow from the high edge, start.
     */
    val anchor: Long
        get() = when (loadingType) {
            LoadingType.FromOldest -> end
            LoadingType.FromNewest, LoadingType.AroundNewest -> start
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesRange) return false
        val that = other
        return if (start != that.start) false else end == that.end && loadingType == that.loadingType
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + loadingType.hashCode()
        return result
    }

    override fun toString(): String {
        return "${loadingType.name}($end - $start)"
    }

    companion object {
        fun fromOldest(start: Long): MessagesRange {
            return MessagesRange(start, start, LoadingType.FromOldest)
        }

        fun aroundNewest(newest: Long): MessagesRange {
            // An end of 0 leaves the range open down to position 0.
            return MessagesRange(newest, 0, LoadingType.AroundNewest)
        }

        fun fromNewest(newest: Long): MessagesRange {
            return MessagesRange(newest, 0, LoadingType.FromNewest)
        }

        fun newestSingle(single: Long): MessagesRange {
            return MessagesRange(single, single, LoadingType.FromNewest)
        }

        fun create(start: Long, end: Long, type: LoadingType): MessagesRange {
            return MessagesRange(start, end, type)
        }
    }

    enum class LoadingType {
        FromOldest,
        FromNewest,
        AroundNewest
    }
}
