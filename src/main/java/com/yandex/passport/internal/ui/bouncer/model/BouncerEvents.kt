package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.report.ReportBuffer
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The bouncer's inner wishes: what its middlewares learn outside the action flow (the phone number a
 * sign-in bound, ...) is sent here, and the store takes these along with the screen's wishes. Each one
 * is noted in the screen's report buffer; a stored phone number is kept in the [LoginHolder].
 */
internal class BouncerEvents @Inject constructor(
    private val loginHolder: LoginHolder,
    private val reportBuffer: ReportBuffer,
) {
    private val mutableEvents = MutableSharedFlow<BouncerEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<BouncerEvent> = mutableEvents.asSharedFlow()

    suspend fun send(event: BouncerEvent) {
        reportBuffer.report(event.javaClass.simpleName)
        if (event is BouncerEvent.StorePhoneNumber) {
            loginHolder.login = event.number
        }
        mutableEvents.emit(event)
    }
}
