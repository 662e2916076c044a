/*
 * Checks that a vote survives serializing into Bundle extras and back, equal to the original.
 * Extras missing the is_accepting_candidate key, or an empty Bundle, deserialize to null instead
 * of throwing.
 */
package voting

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VotingMessageSerializerTest {

    @Test
    fun voteTravelsThroughTheBroadcastExtrasAndABrokenOneIsDropped() {
        val serializer = VotingMessageSerializer()
        val vote = VotingMessage.Vote(ActorId("group", "node-1"), "node-2", isAccepting = true)

        val extras = serializer.serialize(vote)
        assertEquals(vote, serializer.deserialize(extras))

        // With one required key gone, the serializer rejects the whole vote instead of filling in
        // a default.
        extras.remove("is_accepting_candidate")
        assertNull(serializer.deserialize(extras))
        assertNull(serializer.deserialize(Bundle()))
    }
}
