/*
 * Lists the A/B experiments, each with its experiment name and the names of its default and
 * alternative groups.
 */
package com.lanvivan.core.domain.utils.ab

@Suppress("Unused")
enum class AbExperimentSignature(val experimentName: String, val defaultGroupName: String, val alterGroupName: String) {
    IronPaywallExperiment("iron_paywall", "control", "ironpaywall"),

    NewSearchExperiment("new_search", "control", "new_search"),

    ShowcaseShowTitleExperiment("showcase_show_titles", "default", "show"),

    PriceUnderButtonExperiment("title_plus_option", "control", "exp")

}
