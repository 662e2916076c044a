package com.yandex.messaging.core.net.entities

/**
 * The answer to search.
 */
class SearchData
