package app.agerestriction

/**
 * Tells the network layer whether requests carry the user's age restriction header, and its value.
 */
interface AgeRestrictionHeaderManager {

    fun isActive(): Boolean

    /** The age sent in the header. */
    fun ageRestriction(): Int
}
