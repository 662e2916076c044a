package com.yandex.xplat.xflags

import com.yandex.xplat.common.WrappedRuntimeException

/** A version value whose parts are not numbers. */
class InvalidVersionException(variable: FlagValue) :
    WrappedRuntimeException("Invalid version: \"${variable.description()}\"")
