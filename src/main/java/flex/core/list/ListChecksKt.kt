/*
 * True when no list item is an Avatar; an empty list also yields true.
 */
package flex.core.list

import app.account4.AccountSliderItem

fun List<AccountSliderItem>.containsNoFailures() =
    this.isEmpty() || none { it is AccountSliderItem.Avatar }
