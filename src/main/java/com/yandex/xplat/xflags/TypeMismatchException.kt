package com.yandex.xplat.xflags

import com.yandex.xplat.common.WrappedRuntimeException

/** An operation got values of types it cannot combine. */
class TypeMismatchException(first: VariableType?, second: VariableType?) :
    WrappedRuntimeException("Type mismatch: \"$first\" and \"$second\"")
