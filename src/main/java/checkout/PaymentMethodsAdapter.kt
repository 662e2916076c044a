/*
 * Shows payment method groups through a ListAdapter, which diffs each submitted list with
 * PaymentGroupDiffCallback. Rows are matched by title and rebound when the groups differ by
 * equality. Each holder wraps its view in one PaymentMethodsController and pushes a group's title,
 * methods and promos into it on bind. Click callbacks from the controller are unwrapped to the
 * method's paymentMethod and the promo's cardPromo before reaching the adapter's lambdas.
 */
package checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.pay.ui.core.mobile.view.payment.methods.BelveRenPaymentMethodsView
import com.yandex.plus.pay.ui.core.selrelia.mobile.R
import com.yandex.plus.ui.core.theme.PlusTheme
import image.loader2.ImageLoader
import paymentmethods.PaymentMethodContent
import paymentmethods.PaymentMethodsController
import promo.PaymentPromoContent
import viewutils.BindViewDelegate
import viewutils.BindViewException

internal class PaymentMethodsAdapter(
    private val theme: PlusTheme,
    private val imageLoader: ImageLoader,
    private val onPaymentMethodClick: (ImagePaymentMethodContent) -> Unit,
    private val onPaymentPromoCardClick: (CardPromoContent) -> Unit,
) : ListAdapter<CheckoutContent.PaymentMethodsGroup, PaymentMethodsAdapter.PaymentMethodsViewHolder>(
    PaymentGroupDiffCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodsViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_sdk_item_payment_methods_group, parent, false)
        // The holder is a nested, not inner, class, so theme, loader and callbacks are passed in
        // explicitly.
        return PaymentMethodsViewHolder(
            itemView = root,
            theme = theme,
            imageLoader = imageLoader,
            onPaymentMethodClick = onPaymentMethodClick,
            onPaymentPromoCardClick = onPaymentPromoCardClick,
        )
    }

    override fun onBindViewHolder(holder: PaymentMethodsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class PaymentMethodsViewHolder(
        itemView: View,
        theme: PlusTheme,
        imageLoader: ImageLoader,
        onPaymentMethodClick: (ImagePaymentMethodContent) -> Unit,
        onPaymentPromoCardClick: (CardPromoContent) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        private val paymentMethodsView: BelveRenPaymentMethodsView by BindViewDelegate { property ->
            try {
                itemView.findViewById<View>(R.id.payment_methods_view) as BelveRenPaymentMethodsView
            } catch (e: ClassCastException) {
                throw BindViewException(property, e)
            }
        }

        /**
         * Built once when the holder is constructed and reused for every group later bound to it,
         * so paymentMethodsView is resolved at holder creation.
         */
        private val controller = PaymentMethodsController(
            theme = theme,
            paymentMethodsView = paymentMethodsView,
            imageLoader = imageLoader,
            onPaymentMethodClick = { method: PaymentMethodContent -> onPaymentMethodClick(method.paymentMethod) },
            onPaymentPromoCardClick = { promo: PaymentPromoContent -> onPaymentPromoCardClick(promo.cardPromo) },
        )

        /**
         * All three parts are pushed on every bind because a recycled holder may still show
         * another group.
         */
        fun bind(item: CheckoutContent.PaymentMethodsGroup) {
            controller.setTitle(item.title)
            controller.setPaymentMethods(item.paymentMethods)
            controller.setPaymentPromos(item.paymentPromos)
        }
    }

    private object PaymentGroupDiffCallback : DiffUtil.ItemCallback<CheckoutContent.PaymentMethodsGroup>() {

        override fun areContentsTheSame(
            oldItem: CheckoutContent.PaymentMethodsGroup,
            newItem: CheckoutContent.PaymentMethodsGroup,
        ): Boolean {
            // Decides whether a matched row must be rebound, using the group's own equality.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: CheckoutContent.PaymentMethodsGroup,
            newItem: CheckoutContent.PaymentMethodsGroup,
        ): Boolean {
            // Title is the row identity: a group named "Cards" whose methods change counts as the
            // same row with new content and is rebound in place. Two groups with equal titles are
            // indistinguishable here.
            return oldItem.title == newItem.title
        }
    }
}
