package com.yandex.passport.internal.analytics

/**
 * An outcome a sign-in screen reports as its success; the reporter sends its text (toString) as
 * the event's "message".
 */
interface ScreenSuccessMessage
