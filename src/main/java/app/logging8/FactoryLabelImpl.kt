/*
 * Implements FactoryLabel around a held Logger2, with an empty private companion.
 */
package app.logging8

import app.logging.level.Logger2
import factory.FactoryLabel

class FactoryLabelImpl(
    private val logger: Logger2,
) :FactoryLabel {

    private companion object
}
