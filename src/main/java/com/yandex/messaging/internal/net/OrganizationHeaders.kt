/*
 * Adds the organization id header, as decimal text, to a request builder.
 */
package com.yandex.messaging.internal.net

import okhttp3.Request

fun Request.Builder.withOrganizationId(value: Long): Request.Builder = header("X-Ya-Organization-Id", value.toString())
