/*
 * Runtime exception whose message quotes the operation name, e.g. Unknown operation 'foo'.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.WrappedRuntimeException

class UnknownOperationError(
    private val operation: String
) : WrappedRuntimeException("Unknown operation '${operation}'")
