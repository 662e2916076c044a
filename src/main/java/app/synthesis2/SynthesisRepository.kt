/*
 * Loads synthesis audio segments and voice lists for a book through Apollo GraphQL queries. Each
 * method runs one query and takes dataAssertNoErrors, so GraphQL errors or missing data surface as
 * exceptions rather than nulls. The results are then mapped to model types with
 * toSynthesisSegments or toSynthesisVoices, and the only state the methods share is the injected
 * client.
 */
package app.synthesis2

import app.mapper.toSynthesisSegments
import app.mapper.toSynthesisVoices
import app.queries.SynthesisAudioQuery
import app.queries.SynthesisVoicesQuery
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.toSpanLocator
import javax.inject.Inject

class SynthesisRepository @Inject constructor(
    private val apollo: ApolloClient,
) {

    /**
     * Queries around the given segment's span with argument 2 and keeps only the element at index
     * 1, so a result with fewer than two segments gives null.
     */
    suspend fun fetchSegment(uuid: String, voiceId: String, segment: SynthesisSegment): SynthesisSegment? =
        apollo
            .query(SynthesisAudioQuery(uuid, voiceId, segment.cfi.cfiRange.toSpanLocator(), 2))
            .execute()
            .dataAssertNoErrors
            .toSynthesisSegments()
            .getOrNull(1)

    /**
     * Identical to fetchSegment except the query argument is -2; again only index 1 is returned,
     * or null.
     */
    suspend fun fetchFallbackSegment(uuid: String, voiceId: String, segment: SynthesisSegment): SynthesisSegment? =
        apollo
            .query(SynthesisAudioQuery(uuid, voiceId, segment.cfi.cfiRange.toSpanLocator(), -2))
            .execute()
            .dataAssertNoErrors
            .toSynthesisSegments()
            .getOrNull(1)

    suspend fun findSegment(uuid: String, voiceId: String, cfi: Cfi): SynthesisSegment? {
        val data = apollo
            .query(SynthesisAudioQuery(uuid, voiceId, cfi.cfiRange.toSpanLocator(), 2))
            .execute()
            .dataAssertNoErrors

        val segments = data.toSynthesisSegments()
        // This picks the first segment whose end lies after cfi.start: if the first segment ends
        // at or before the start and the second ends after it, the second is picked. If none
        // qualifies, it falls back to the first segment, and an empty list gives null.
        return segments.firstOrNull { cfi.start.compareTo(it.cfi.end) < 0 } ?: segments.firstOrNull()
    }

    suspend fun fetchBookInfo(uuid: String) =
        apollo
            .query(SynthesisVoicesQuery(uuid))
            .execute()
            .dataAssertNoErrors
            .toSynthesisVoices()
}
