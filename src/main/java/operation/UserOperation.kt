/*
 * Describes the Apollo query for one user. IdInputAdapter2 writes $id, UserWrapperAdapter reads
 * the answer, and Data nests the user, then its avatar, then the passportAvatar fragment's fields.
 * Being a data class, two queries for the same id are equal.
 */
package operation

import app.graphql.adapter2.IdInputAdapter2
import app.graphql.adapter2.UserWrapperAdapter
import app.graphql.adapters2.ChatSyncIfAllowedAction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * A user by id with the user's passport avatar; user is null when there is no such user.
 */
data class UserOperation(
    val id: String,
) : Query<UserOperation.Data> {

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        IdInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UserWrapperAdapter.obj()

    /**
     * Only user is nullable; its avatar and the avatar's fields are not.
     */
    data class Data(
        val user: User?,
    ) : Query.Data

    data class User(
        val id: String,
        val avatar: Avatar,
    )

    /**
     * typename takes the avatar's __typename; passportAvatar holds the fragment's empty and
     * passportAvatarId fields, read into ChatSyncIfAllowedAction.
     */
    data class Avatar(
        val typename: String,
        val passportAvatar: ChatSyncIfAllowedAction,
    )

    companion object {
        const val OPERATION_ID: String = "7679d769d8b0ec4bfc53ecef788b8571b6cdb8dbfa0464a18e98e1e851b86c15"

        /**
         * The passportAvatar fragment follows the query in the same string, as its spread
         * requires.
         */
        val OPERATION_DOCUMENT: String
            get() = "query User(${'$'}id: String!) { user(id: ${'$'}id) { id avatar { __typename ...passportAvatar } } }  fragment passportAvatar on PassportAvatar { empty passportAvatarId }"

        const val OPERATION_NAME: String = "User"
    }
}
