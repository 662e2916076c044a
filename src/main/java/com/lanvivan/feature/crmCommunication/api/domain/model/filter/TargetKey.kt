/*
 * Lists the target keys, each with a string value; DomainCondition parcels the constant name
 * instead.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.filter

enum class TargetKey(val value: String) {
    TITLE("book_uuid"),
    BOOKSHELF("shelf_uuid"),
    SHOWCASE("showcase_uuid"),
    LOW_BATTERY("low_mob_battery"),
}
