package com.yandex.plus.core.graphql.utils

import com.apollographql.apollo3.api.Optional

/**
 * The value as an Optional input: present when not null, absent when null.
 */
fun <T> T.toOptional(): Optional<T> = Optional.presentIfNotNull(this)
