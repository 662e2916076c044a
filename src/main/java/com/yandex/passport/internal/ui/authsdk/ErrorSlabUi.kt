/*
 * Shows an already built error slab layout inside a full-size container and fills it with details
 * about a failure. createView wraps the slab's root and attaches the container when the parent can
 * take it. showError then writes the app id, device id, error message and current time into the
 * details views. It also wires the message view to the caller's cancel action and the details view
 * to copying. The copy reads the views' text when it runs, so it sees whatever showError last
 * wrote.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ViewAttacher
import app.views.launch
import app.views.wrapContext
import com.evraro.visum.layouts.LayoutContainer
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.internal.clipboard.ClipboardCopier
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class ErrorSlabUi @Inject constructor(
    activity: Activity,
    private val errorSlabUi: ErrorSlabLayout,
    private val applicationDetailsProvider: AppInfo2,
    private val analyticalIdentifiersProvider: AppMetricaIdentifiersLoader,
    private val clipboardController: ClipboardCopier,
) : BaseLayout(activity) {

    private val detailsLayout get() = errorSlabUi.detailsLayout

    /**
     * Joins the four detail texts, one per line, in the order date, app id, details, device id, as
     * they read at call time.
     */
    private fun buildErrorText(): String =
        with(detailsLayout) {
            "${dateTimeTextView.text}\n${appIdTextView.text}\n${detailsTextView.text}\n${deviceIdTextView.text}"
        }

    /**
     * Current time in the default locale: hours:minutes, the zone in parentheses, then
     * day.month.year.
     */
    private fun formatTimestamp() =
        SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault()).format(Calendar.getInstance().time)

    private fun getToastText(): String = errorSlabUi.ctx.getString(R.string.passport_error_slab_toast_text)

    override fun createView(parent: HasContext): FrameLayout {
        val container = LayoutContainer(wrapContext(parent.ctx, 0), 0, 0)
        // Only a parent that can attach receives the container here; otherwise the container is
        // returned unattached.
        if (parent is ViewAttacher) {
            parent.attach(container)
        }
        // The slab view already exists, so the factory just hands back its root.
        val rootFactory = { _: Context, _: Int, _: Int -> errorSlabUi.root }
        container.attach(rootFactory(wrapContext(container.ctx, 0), 0, 0))
        container.visibility = View.VISIBLE
        val params: ViewGroup.LayoutParams = errorSlabUi.generateLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The cast throws if the slab's generated params are not ConstraintLayout ones.
        val slabParams: ViewGroup.MarginLayoutParams = params as ConstraintLayout.LayoutParams
        slabParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        slabParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        container.layoutParams = params
        // Whatever was set before, the container finishes with frame params that fill its parent.
        container.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = -1
        }
        return container
    }

    fun showError(
        throwable: Throwable,
        onCancel: () -> Unit
    ) {
        errorSlabUi.messageLayout.root.launch {
            onCancel()
        }

        with(detailsLayout) {
            appIdTextView.text = applicationDetailsProvider.applicationId
            // A missing device id shows as empty text.
            deviceIdTextView.text = analyticalIdentifiersProvider.identifiers.deviceId ?: ""
            // A null message prints as Error(null).
            detailsTextView.text = "Error(${throwable.message})"
            dateTimeTextView.text = formatTimestamp()
        }

        errorSlabUi.detailsView.launch {
            clipboardController.copyToClipboard("errorInfo", buildErrorText())
            Toast.makeText(errorSlabUi.ctx, getToastText(), Toast.LENGTH_SHORT).show()
        }
    }
}
