package com.lanvivan.feature.crmCommunication.api.domain.model.template

/**
 * Template of the low-battery mini banner in the reader's player.
 */
public data object BeriZaryadBannerTemplate : ConsumerTemplate {
    override val templateId: String = "bm_reader_player_minibanner_bz"
}
