/*
 * Sets the activated state on the card container and its indicator together, so both stay in step.
 */
package app.productcard

internal fun CheckableCardView.setCardActivated(isActivated: Boolean) {
    checkableContainer.isActivated = isActivated
    indicatorImageView.isActivated = isActivated
}
