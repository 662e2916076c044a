/*
 * Reads a page entry of the profile subscriptions query in two passes. The first pass finds
 * __typename. If that type matches Person, the reader rewinds and AuthorAdapter and
 * SubscriptionAdapter each parse the same object into their own fragment. For any other type both
 * fragments stay null and only the typename is kept. Writing reverses this: it emits __typename,
 * then the fields of whichever fragments are present, all into the same object.
 */
package app.graphql.adapters

import app.books2.AuthorAdapter
import app.books2.PersonFragment
import app.books2.SubscriptionAdapter
import app.books2.SubscriptionPersonFragment
import app.queries.ProfileSubscriptionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object PersonAdapter2 : Adapter<ProfileSubscriptionsQuery.Page> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSubscriptionsQuery.Page {
        var typename: String? = null
        while (true) {
            // Only __typename is looked for. The loop stops once selectName reports no further
            // match.
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a typename the fragments cannot be chosen, so the read fails with
        // IllegalStateException.
        check(typename != null) { "__typename was not found" }
        var personFragment: PersonFragment? = null

        // evaluate decides whether typename falls within the possible types, which are just
        // "Person". "Person" passes; any other name fails and leaves personFragment null.
        if (possibleTypes("Person").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            // The typename scan has already consumed part of this object. Rewinding returns the
            // reader to the object's start so the fragment adapter sees every field. This needs a
            // reader that can rewind, such as a buffered one.
            reader.rewind()
            personFragment = AuthorAdapter.fromJson(reader, customScalarAdapters)
        }

        var subscriptionPersonFragment: SubscriptionPersonFragment? = null

        // This is the same condition as above, so the two fragments are either both parsed or both
        // left null.
        if (possibleTypes("Person").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            // The reader is rewound again because AuthorAdapter has just read to the end of the
            // object.
            reader.rewind()
            subscriptionPersonFragment = SubscriptionAdapter.fromJson(reader, customScalarAdapters)
        }

        return ProfileSubscriptionsQuery.Page(
            __typename = typename,
            personFragment = personFragment,
            subscriptionPersonFragment = subscriptionPersonFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSubscriptionsQuery.Page) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragment fields are written flat into the current object after __typename, which matches
        // how fromJson read both fragments from one object.
        if (value.personFragment != null) {
            AuthorAdapter.toJson(writer, customScalarAdapters, value.personFragment)
        }
        if ((value.subscriptionPersonFragment) != null) {
            SubscriptionAdapter.toJson(writer, customScalarAdapters, value.subscriptionPersonFragment)
        }
    }

    private val TYPENAME_KEYS = listOf("__typename")
}
