/*
 * Keeps an OfferDtoMapper in a private field and exposes nothing.
 */
package app.offers2

import offers.OfferDtoMapper

class OfferDtoMapperHolder(
    private val offerDtoMapper: OfferDtoMapper
)
