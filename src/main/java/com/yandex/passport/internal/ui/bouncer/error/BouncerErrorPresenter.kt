/*
 * Binds an error state to the error slab. It wires the back button to a Cancel wish and fills the
 * details block with the app id, device id, error tag and description, and the current time.
 * Tapping the details copies those same values, read back from the views, to the clipboard.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.widget.Toast
import com.evraro.slab.BindableSlab
import com.yandex.passport.AppResources
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.internal.clipboard.ClipboardCopier
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import views.onClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

internal class BouncerErrorPresenter @Inject constructor(
    override val ui: ErrorSlabLayout,
    private val wishSource: BouncerWishProcessor,
    private val applicationDetailsProvider: AppInfo2,
    private val analyticalIdentifiersProvider: AppMetricaIdentifiersLoader,
    private val clipboardController: ClipboardCopier,
    private val properties: PassportPropertiesImpl,
) : BindableSlab<ErrorSlabLayout, BouncerState4.Error>() {

    override suspend fun performBind(state: BouncerState4.Error) {
        // Back sends a Cancel wish to the shared wish processor and does nothing else here.
        ui.messageLayout.buttonBack.onClick { wishSource.sendWish(BouncerEvent.Cancel) }

        ui.detailsLayout.apply {
            // White-label builds show an empty app id instead of the real one.
            appIdTextView.text = if (!properties.isWhiteLabel) {
                applicationDetailsProvider.getAppId()
            } else {
                ""
            }
            // Falls back to an empty string when no device id is available.
            deviceIdTextView.text =
                analyticalIdentifiersProvider.getIdentifiers().deviceId?.value ?: ""
            errorDetailsTextView.text = "Error(${state.tag}, ${state.description})"
            dateTimeTextView.text = currentTimeText()
        }

        // Copies the shown error details to the clipboard and confirms with a toast.
        ui.detailsView.onClick {
            clipboardController.copyToClipboard(
                "errorInfo",
                collectErrorInfo()
            )
            val text = getErrorToastText()
            Toast.makeText(ui.ctx, text ?: "null", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the values back from the text views, so it reflects what performBind last set. The
     * lines run in this order: time, app id, error details, device id.
     */
    private fun collectErrorInfo(): String {
        return ui.detailsLayout.run {
            "${dateTimeTextView.text}\n${appIdTextView.text}\n${errorDetailsTextView.text}\n${deviceIdTextView.text}"
        }
    }

    /**
     * Formats the current moment as hours:minutes, then the short time zone name in parentheses,
     * then day.month.year, using the device's default locale.
     */
    private fun currentTimeText(): String =
        SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault())
            .format(Calendar.getInstance().time)
            .toString()

    private fun getErrorToastText(): String =
        ui.ctx.getString(AppResources.string.passport_error_slab_toast_text)
}
