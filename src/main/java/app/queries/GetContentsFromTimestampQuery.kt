package app.queries

import app.books2.AudioBookSyncItem
import app.books2.ComicBookSyncItem
import app.books2.TextBookSyncItem
import app.books2.TextSerialSyncItem
import app.graphql.adapters.ContentsQueryAdapter
import app.graphql.adapters.QueryAdapter2
import app.graphql.input.SyncParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 *
 *   query GetContentsFromTimestamp($query: SyncParamsInput!) {
 *     contentsFromTimestamp(query: $query) {
 *       cursor
 *       lastSyncServerTimestamp
 *       page {
 *         __typename
 *         ...AudioBookSyncItem
 *         ...TextBookSyncItem
 *         ...TextSerialSyncItem
 *         ...ComicBookSyncItem
 *       }
 *     }
 *   }
 *
 *   fragment AudioDocumentPosition on AudioDocumentPosition {
 *     listenedAt
 *     seconds
 *     trackNumber
 *   }
 *
 *   fragment progressFragment on Progress {
 *     finished
 *     inLibrary
 *     progress
 *     isPublic
 *   }
 *
 *   fragment AudioBookSyncItem on AudioBook {
 *     book {
 *       uuid
 *       initUuid
 *     }
 *     document {
 *       uuid
 *       currentPosition {
 *         __typename
 *         ...AudioDocumentPosition
 *       }
 *     }
 *     progress {
 *       __typename
 *       ...progressFragment
 *     }
 *   }
 *
 *   fragment cfiFragment on Cfi {
 *     start
 *     end
 *   }
 *
 *   fragment TextDocumentPosition on TextDocumentPosition {
 *     cfi {
 *       __typename
 *       ...cfiFragment
 *     }
 *     readAt
 *   }
 *
 *   fragment TextBookSyncItem on TextBook {
 *     book {
 *       uuid
 *       initUuid
 *     }
 *     document {
 *       uuid
 *       currentPosition {
 *         __typename
 *         ...TextDocumentPosition
 *       }
 *     }
 *     progress {
 *       __typename
 *       ...progressFragment
 *     }
 *   }
 *
 *   fragment TextSerialSyncItem on TextSerial {
 *     book {
 *       uuid
 *       initUuid
 *     }
 *     currentEpisode {
 *       uuid
 *       document {
 *         uuid
 *         currentPosition {
 *           __typename
 *           ...TextDocumentPosition
 *         }
 *       }
 *       position
 *     }
 *     progress {
 *       __typename
 *       ...progressFragment
 *     }
 *   }
 *
 *   fragment ComicDocumentPosition on ComicDocumentPosition {
 *     pageNumber
 *     viewedAt
 *   }
 *
 *   fragment ComicBookSyncItem on ComicBook {
 *     book {
 *       uuid
 *       initUuid
 *     }
 *     document {
 *       uuid
 *       currentPosition {
 *         __typename
 *         ...ComicDocumentPosition
 *       }
 *     }
 *     progress {
 *       __typename
 *       ...progressFragment
 *     }
 *   }
 */
data class GetContentsFromTimestampQuery(
  val query: SyncParamsInput,
) : Query<GetContentsFromTimestampQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Hash of the full document below, fragments included; editing any fragment changes it.
   */
  override fun id(): String = "a6609217c1c47bc4fd0c830c2fd5c951d98ef32c46f01463352dc6ae24482456"

  override fun document(): String = document

  override fun name(): String = "GetContentsFromTimestamp"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the SyncParamsInput as the single query variable.
    QueryAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ContentsQueryAdapter.obj()

  data class Data(val contentsFromTimestamp: ContentsFromTimestamp) : Query.Data

  /**
   * cursor and lastSyncServerTimestamp are non-null, so a sync step can always resume from them;
   * page may be empty when nothing changed since the timestamp.
   */
  data class ContentsFromTimestamp(
    val cursor: String,
    val lastSyncServerTimestamp: ZonedDate,
    val page: List<Page>,
  )

  /**
   * __typename decides which field is set: audioBookSyncItem for AudioBook, textBookSyncItem for
   * TextBook, textSerialSyncItem for TextSerial, comicBookSyncItem for ComicBook. For any other
   * type all four stay null, so callers must tolerate such items and skip them.
   */
  data class Page(
    val __typename: String,
    val audioBookSyncItem: AudioBookSyncItem?,
    val textBookSyncItem: TextBookSyncItem?,
    val textSerialSyncItem: TextSerialSyncItem?,
    val comicBookSyncItem: ComicBookSyncItem?,
  )

  companion object {
    /**
     * Operation first, then every fragment it uses, including nested ones such as progressFragment
     * and cfiFragment; a fragment spread without its definition fails server validation. The text
     * has to match what id() hashes and what the adapter reads.
     */
    val document =
      "query GetContentsFromTimestamp(\$query: SyncParamsInput!) { contentsFromTimestamp(query: \$query) { cursor lastSyncServerTimestamp page { __typename ...AudioBookSyncItem ...TextBookSyncItem ...TextSerialSyncItem ...ComicBookSyncItem } } }  fragment AudioDocumentPosition on AudioDocumentPosition { listenedAt seconds trackNumber }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment AudioBookSyncItem on AudioBook { book { uuid initUuid } document { uuid currentPosition { __typename ...AudioDocumentPosition } } progress { __typename ...progressFragment } }  fragment cfiFragment on Cfi { start end }  fragment TextDocumentPosition on TextDocumentPosition { cfi { __typename ...cfiFragment } readAt }  fragment TextBookSyncItem on TextBook { book { uuid initUuid } document { uuid currentPosition { __typename ...TextDocumentPosition } } progress { __typename ...progressFragment } }  fragment TextSerialSyncItem on TextSerial { book { uuid initUuid } currentEpisode { uuid document { uuid currentPosition { __typename ...TextDocumentPosition } } position } progress { __typename ...progressFragment } }  fragment ComicDocumentPosition on ComicDocumentPosition { pageNumber viewedAt }  fragment ComicBookSyncItem on ComicBook { book { uuid initUuid } document { uuid currentPosition { __typename ...ComicDocumentPosition } } progress { __typename ...progressFragment } }"
  }
}
