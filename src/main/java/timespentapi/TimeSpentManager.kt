package timespentapi

/**
 * Counts the time a user actively spends in one part of the app ([tag]: reader, synthesis...);
 * tracking pauses and resumes nest.
 */
interface TimeSpentManager {

    var tag: String

    fun resumeTracking()

    fun pauseTracking()

    /** The time counted since the last call, which starts a new count. */
    fun getAndReset(): Long
}
