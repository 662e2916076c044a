package com.lanvivan.core.ui.dialogs

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import app.book.model.Book2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.ui.R

/**
 * The sheet shown when the user asks for a book they have no access to (to download it, say): it
 * names the book and offers to choose a tariff.
 */
object PaymentDialogs {

    /**
     * Shows the sheet in [themeRes] over [activity]; choosing a tariff closes it and calls
     * [chooseTariffListener]. Nothing is bought here. The sheet is the same for every
     * [paymentPlace] the request comes from.
     */
    fun showPaymentDialog(
        activity: Activity,
        book: Book2,
        paymentPlace: PaymentPlace,
        @StyleRes themeRes: Int,
        chooseTariffListener: () -> Unit,
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(activity, themeRes)
        val padding = activity.resources.getDimensionPixelSize(R.dimen.payment_dialog_padding)
        val content = LinearLayout(dialog.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = book.title })
            addView(TextView(context).apply { setText(R.string.payment_dialog_message) })
            addView(Button(context).apply {
                setText(R.string.payment_dialog_choose_tariff)
                setOnClickListener {
                    dialog.dismiss()
                    chooseTariffListener()
                }
            })
        }
        dialog.setContentView(content)
        dialog.show()
        return dialog
    }
}
