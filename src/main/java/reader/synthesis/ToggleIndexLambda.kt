/*
 * Returns the given playlist index when synthesis was on, and 0 otherwise.
 */
package reader.synthesis

class ToggleIndexLambda {
    suspend fun invokeWith(indexInPlaylist: Int, wasSynthesisOn: Boolean): Int {
        return if (!wasSynthesisOn) 0 else indexInPlaylist
    }
}
