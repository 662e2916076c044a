package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.ErrorMessageFormatter

/**
 * The error table of the sign-in screens: turns failures into error codes and codes into messages.
 */
class DomikErrors : ErrorMessageFormatter()
