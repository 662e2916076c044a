package com.yandex.passport.internal.report.diary

import com.yandex.passport.internal.report.DottedKey
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.reporters.BaseReporter
import javax.inject.Inject

/**
 * Written from its callers (DiaryRecorder, DiarySync, their factories): reports a failed operation of
 * the method diary as the event "diary.error", with the operation ("from") and the throwable, and an
 * upload as "diary.upload": each method's count under `method.<name>`, each parameter value's under
 * `parameter.<method>.<name>.<value>`.
 */
internal class DiaryLoader @Inject constructor(
    eventReporter: EventReporter,
) : BaseReporter(eventReporter) {

    fun reportError(throwable: Throwable, method: MethodDiary) =
        report(DiaryErrorEvent, FromParam(method.from), ThrowableParam(throwable))

    fun reportUpload(methods: List<DiaryMethodStats>, parameters: List<DiaryParameterStats>) =
        reportAll(
            DiaryUploadEvent,
            methods.map { ReportParam("method.${it.name}", it.count.toString()) } +
                parameters.map { ReportParam("parameter.${it.methodName}.${it.name}.${it.value}", it.count.toString()) }
        )

    private object DiaryEvent : DottedKey(null, "diary")

    private object DiaryErrorEvent : DottedKey(DiaryEvent, "error")

    private object DiaryUploadEvent : DottedKey(DiaryEvent, "upload")
}
