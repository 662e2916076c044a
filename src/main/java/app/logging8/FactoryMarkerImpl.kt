/*
 * Implements FactoryMarker around a held Logger2, with an empty private companion.
 */
package app.logging8

import app.logging.level.Logger2
import factory.FactoryMarker

class FactoryMarkerImpl(
    private val logger: Logger2,
) : FactoryMarker {

    private companion object
}
