/*
 * Marathon stages; ordinal order follows declaration, from INITIAL through FINISHED.
 */
package com.lanvivan.feature.loyalty.api.domain.model

enum class MarathonState {
    INITIAL,
    ACCEPTED,
    PREPARING_RESULTS,
    FINISHED
}
