/*
 * Exposes a payment button group as a paywall section, taking its title from the group and both
 * item lists from the caller.
 */
package app.conversion

import pay.content.PaywallContent

internal class SectionModel2(
    group: PaymentButtonGroupDto,
    private val headerItems: List<ItemModel>,
    private val footerItems: List<ItemModel>
) : PaywallContent.PaywallSection {

    override val title: String = group.title
    override fun getItems(): List<ItemModel> {
        return footerItems
    }

    override fun getLinks(): List<ItemModel> {
        return headerItems
    }
}
