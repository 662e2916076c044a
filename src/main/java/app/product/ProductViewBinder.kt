/*
 * Fills the product texts, sets the expand label through the strings resolver and attaches a click
 * listener throttled by the content's debounce interval.
 */
package app.product

import acquisition.ui.AcquisitionTextBinder
import app.support.setThrottledClickListener
import texts.getExpandTextRadio

fun ExpandableProductView.bind(content: ExpandableProductView.Content) {
    AcquisitionTextBinder.bindContent(productTexts, content.productTextsContent)
    expandTextView.text = getExpandTextRadio(view.context, content.stringsResolver)
    expandTextView.setThrottledClickListener(content.debounceTimeMs, content.onClickListener)
}
