/*
 * Reports the Plus device-management screen (start, device removed, closed) and the add-device
 * flow (started, finished, failed) to EventReporter. Every event passes the gate on the devices
 * report flag. Each carries the uid as a string, the service and the brand. The add-device events
 * also carry the origin, and add a success flag with a request id or a throwable.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BrandParam
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.PlusDevicesManagingEvent
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.RequestIdParam
import com.yandex.passport.internal.report.Service2
import com.yandex.passport.internal.report.SuccessParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class DeviceReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    /**
     * Re-read on each report, so turning the flag off silences all six events at once.
     */
    override val isEnabled: Boolean
        get() = feature.isDevicesReportEnabled

    /**
     * The management-screen events accept a null uid, service or brand and pass the nulls to the
     * parameter wrappers; the add-device events require all three.
     */
    fun reportManagingClosed(service: String?, brand: String?, uid: Uid?, error: String? = null) {
        val params = mutableListOf<ReportParameter?>(
            UidStringParam(uid?.value),
            Service2(service),
            BrandParam(brand),
        )
        // The error entry is only added when present, so a normal close sends three parameters and
        // a close with an error sends four.
        if (error != null) {
            params.add(ErrorEntry(error))
        }
        reportAll(PlusDevicesManagingEvent.PlusDevicesShowManaging.PlusDevicesShowManagingClosed.INSTANCE, params)
    }

    /**
     * Failure sends the throwable itself; it has no success flag or request id.
     */
    fun reportAddingFailed(service: String, brand: String, uid: Uid, throwable: Throwable, from: String) {
        report(
            PlusDevicesManagingEvent.PlusDevicesAddingEvent.PlusDevicesAddingFailed.INSTANCE,
            UidStringParam(uid.value),
            Service2(service),
            BrandParam(brand),
            FromParam(from),
            ThrowableParam(throwable),
        )
    }

    /**
     * success is logged explicitly, so a completed but unsuccessful attempt ends up here rather
     * than in reportAddingFailed.
     */
    fun reportAddingFinished(service: String, brand: String, uid: Uid, success: Boolean, from: String, requestId: String) {
        report(
            PlusDevicesManagingEvent.PlusDevicesAddingEvent.PlusDevicesAddingFinished.INSTANCE,
            UidStringParam(uid.value),
            Service2(service),
            BrandParam(brand),
            SuccessParam(success),
            FromParam(from),
            RequestIdParam(requestId),
        )
    }

    /**
     * deviceId is the only parameter that cannot be null in this event.
     */
    fun reportRemovedDevice(service: String?, brand: String?, uid: Uid?, deviceId: String) {
        report(
            PlusDevicesManagingEvent.PlusDevicesShowManaging.PlusDevicesShowManagingRemovedDevice.INSTANCE,
            UidStringParam(uid?.value),
            DeviceIdParam(deviceId),
            Service2(service),
            BrandParam(brand),
        )
    }

    /**
     * This is the first event of the add flow; it has the same fields as the failed and finished
     * events except for their outcome data.
     */
    fun reportAddingStarted(service: String, brand: String, uid: Uid, from: String) {
        report(
            PlusDevicesManagingEvent.PlusDevicesAddingEvent.PlusDevicesAddingStarted.INSTANCE,
            UidStringParam(uid.value),
            Service2(service),
            BrandParam(brand),
            FromParam(from),
        )
    }

    /**
     * Opens the management sequence that reportRemovedDevice and reportManagingClosed follow.
     */
    fun reportManagingStarted(service: String?, brand: String?, uid: Uid?) {
        report(
            PlusDevicesManagingEvent.PlusDevicesShowManaging.PlusDevicesShowManagingStarted.INSTANCE,
            UidStringParam(uid?.value),
            Service2(service),
            BrandParam(brand),
        )
    }
}
