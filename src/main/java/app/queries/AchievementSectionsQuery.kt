/*
 * Describes the AchievementSections GraphQL query, which fetches up to three achievement sections
 * of the current user's loyalty data in one request: challenge, received and not received. The
 * constructor fields are the query variables. serializeVariables hands the whole query to
 * ChallengeInputAdapter to write them. adapter() uses UserWrapperAdapter to read the response into
 * the nested Data, User, Loyalty and Achievements classes. Each section is requested only when its
 * include flag is true. Each page entry carries its __typename and an AchievementFragment holding
 * the shared fragment fields.
 */
package app.queries

import app.graphql.adapters.ChallengeInputAdapter
import app.graphql.adapters.UserWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.books2.AchievementFragment
import json.JsonWriter2
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * As a data class, two queries with the same variable values are equal. The one cursor is passed
 * to all three items selections, while each section takes its own page size from its step
 * variable. requestTime becomes the currentTime argument of loyalty.
 */
data class AchievementSectionsQuery(
    val requestTime: ZonedDate,
    val challengeStep: Int,
    val receivedStep: Int,
    val notReceivedStep: Int,
    val includeChallenge: Boolean,
    val includeReceived: Boolean,
    val includeNotReceived: Boolean,
    val cursor: String,
) : Query<AchievementSectionsQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String = OPERATION_ID
    override fun document(): String = DOCUMENT
    override fun name(): String = OPERATION_NAME

    /**
     * Delegates entirely to ChallengeInputAdapter, passing this query as the source of the
     * variable values.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        ChallengeInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UserWrapperAdapter.obj()

    data class Data(
        val user: User,
    ) : Query.Data

    data class User(
        val loyalty: Loyalty,
    )

    data class Loyalty(
        val achievements: Achievements,
    )

    data class Achievements(
        val challengeAchievements: ChallengeAchievements?,
        val receivedAchievements: ReceivedAchievements?,
        val notReceivedAchievements: NotReceivedAchievements?,
    )

    data class ChallengeAchievements(
        val title: String,
        val total: Int,
        val items: ChallengeItems,
    )

    data class ChallengeItems(
        val cursor: String,
        val page: List<ChallengePage>,
    ) {
        /**
         * The printed label is Items, not the class name. The received and not-received variants
         * print Items1/Page1 and Items2/Page2, so log output does not show the class names.
         */
        override fun toString(): String = "Items(cursor=$cursor, page=$page)"
    }

    data class ChallengePage(
        val __typename: String,
        val achievementFragment: AchievementFragment,
    ) {
        override fun toString(): String = "Page(__typename=$__typename, achievementFragment=$achievementFragment)"
    }

    data class ReceivedAchievements(
        val title: String,
        val total: Int,
        val items: ReceivedItems,
    )

    data class ReceivedItems(
        val cursor: String,
        val page: List<ReceivedPage>,
    ) {
        override fun toString(): String = "Items1(cursor=$cursor, page=$page)"
    }

    data class ReceivedPage(
        val __typename: String,
        val achievementFragment: AchievementFragment,
    ) {
        override fun toString(): String = "Page1(__typename=$__typename, achievementFragment=$achievementFragment)"
    }

    data class NotReceivedAchievements(
        val title: String,
        val total: Int,
        val items: NotReceivedItems,
    )

    data class NotReceivedItems(
        val cursor: String,
        val page: List<NotReceivedPage>,
    ) {
        override fun toString(): String = "Items2(cursor=$cursor, page=$page)"
    }

    data class NotReceivedPage(
        val __typename: String,
        val achievementFragment: AchievementFragment,
    ) {
        override fun toString(): String = "Page2(__typename=$__typename, achievementFragment=$achievementFragment)"
    }

    companion object {
        const val OPERATION_NAME = "AchievementSections"
        const val OPERATION_ID = "8d0eb847358057623f19aef7d3cf0114384cfafdc8cd77221cec819f75658934"

        /**
         * The getter rebuilds this on each read, but the text never changes. The \$ escapes stop
         * Kotlin from treating the variable names as string templates. The two fragment
         * definitions at the end supply the fields that ...achievementFragment and
         * ...mdsImageFragment expand to.
         */
        val DOCUMENT: String
            get() = "query AchievementSections(\$requestTime: DateTime!, \$challengeStep: Int!, \$receivedStep: Int!, \$notReceivedStep: Int!, \$includeChallenge: Boolean!, \$includeReceived: Boolean!, \$includeNotReceived: Boolean!, \$cursor: String!) { user(login: null) { loyalty(currentTime: \$requestTime) { achievements { challengeAchievements @include(if: \$includeChallenge) { title total items(cursor: \$cursor, step: \$challengeStep) { cursor page { __typename ...achievementFragment } } } receivedAchievements @include(if: \$includeReceived) { title total items(cursor: \$cursor, step: \$receivedStep) { cursor page { __typename ...achievementFragment } } } notReceivedAchievements @include(if: \$includeNotReceived) { title total items(cursor: \$cursor, step: \$notReceivedStep) { cursor page { __typename ...achievementFragment } } } } } } }  fragment mdsImageFragment on MdsImage { groupId imageName namespace }  fragment achievementFragment on Achievement { uuid title image { __typename ...mdsImageFragment } progress progressText backgroundColor }"
    }
}
