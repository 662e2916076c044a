/*
 * Supplies the current Endpoint to callers through get.
 */
package com.lanvivan.core.data.utils

import com.lanvivan.common.android.Endpoint

interface EndpointProvider {

    fun get(): Endpoint
}
