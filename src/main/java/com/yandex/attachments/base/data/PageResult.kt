package com.yandex.attachments.base.data

/**
 * Describes which direction the page was loaded
 */
enum class PageResult {
    /**
     * INITIAL is the first page; BEFORE and AFTER extend it in either direction.
     */
    INITIAL, BEFORE, AFTER
}
