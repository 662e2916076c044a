/*
 * Converts a FullPersonFragment between JSON and Kotlin. This is a person record with sixteen
 * named fields plus an embedded subscription fragment. Reading walks the object once and stores
 * each recognised field by its index in RESPONSE_NAMES. It then rewinds so SubscriptionAdapter can
 * read the same object, and builds the fragment, asserting the required fields. Writing emits the
 * sixteen fields in RESPONSE_NAMES order and then lets SubscriptionAdapter add its fields to the
 * same object.
 */
package app.books2

import app.graphql.adapter.GenderAdapter
import app.graphql.adapter.RoleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.Gender
import com.lanvivan.graphql.schema.type.Role
import json.JsonWriter2

/**
 * @see [FullPersonFragment]
 */
object PersonAdapter : Adapter<FullPersonFragment> {
    /**
     * The position of each name is the case number in the when below; for example, uuid is index
     * 12 and lands in case 12, so inserting a name shifts every later case.
     */
    private val RESPONSE_NAMES = listOf("__typename", "author", "avatar", "bornAt", "diedAt", "gender", "name", "about", "hidden", "narrator", "roles", "translator", "uuid", "worksCount", "externalLinks", "featuredWork")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment {
        // Every field starts as null so that a field missing from the JSON can be detected:
        // required ones fail at the !! in the constructor call, and optional ones stay null.
        var __typename: String? = null
        var author: FullPersonFragment.Author? = null
        var avatar: FullPersonFragment.Avatar? = null
        var bornAt: FullPersonFragment.BornAt? = null
        var diedAt: FullPersonFragment.DiedAt? = null
        var gender: Gender? = null
        var name: String? = null
        var about: String? = null
        var hidden: Boolean? = null
        var narrator: FullPersonFragment.Narrator? = null
        var roles: List<Role?>? = null
        var translator: FullPersonFragment.Translator? = null
        var uuid: String? = null
        var worksCount: Int? = null
        var externalLinks: List<FullPersonFragment.ExternalLink?>? = null
        var featuredWork: FullPersonFragment.FeaturedWork? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Nullable fields are wrapped in IntAdapter, so a JSON null stays null here; the
                // non-wrapped ones are asserted with !! when the fragment is built.
                1 -> author = TotalBookAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Unlike bornAt and diedAt, avatar has no nullable() wrapper, and it is asserted
                // non-null when the fragment is built.
                2 -> avatar = TypenameParentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                3 -> bornAt = TypenameChildAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                4 -> diedAt = TextSerialSnippetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                5 -> gender = GenderAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> about = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> hidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> narrator = NarratorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The list itself is required, but its entries may be null: a roles array
                // containing a null becomes a list with a null element.
                10 -> roles = RoleAdapter.nullable().list().fromJson(reader, customScalarAdapters)
                11 -> translator = TotalBookAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                12 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // Plain IntAdapter, not nullable, so worksCount must be a number.
                13 -> worksCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // Same shape as roles: the list is required, while each link object is buffered
                // and may be null.
                14 -> externalLinks = ComicBookSnippetAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                15 -> featuredWork = BookUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The subscription fragment is read from the same object again
        reader.rewind()
        // Must come after reader.rewind(), or the subscription adapter would start where the field loop
        // stopped and see no fields.
        val subscriptionPersonFragment = SubscriptionAdapter.fromJson(reader, customScalarAdapters)

        // Nine fields are asserted with !! (__typename, avatar, name, about, hidden, roles, uuid,
        // worksCount, externalLinks), and any of them being absent throws NullPointerException;
        // the other seven may be null.
        return FullPersonFragment(
            __typename = __typename!!,
            author = author,
            avatar = avatar!!,
            bornAt = bornAt,
            diedAt = diedAt,
            gender = gender,
            name = name!!,
            about = about!!,
            hidden = hidden!!,
            narrator = narrator,
            roles = roles!!,
            translator = translator,
            uuid = uuid!!,
            worksCount = worksCount!!,
            externalLinks = externalLinks!!,
            featuredWork = featuredWork,
            subscriptionPersonFragment = subscriptionPersonFragment
        )
    }

    /**
     * Writes the keys in RESPONSE_NAMES order with the same adapter chains used for reading, and
     * nullable chains write JSON null, so all sixteen keys always appear.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("author")
        TotalBookAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.author)
        writer.name("avatar")
        TypenameParentAdapter.obj(true).toJson(writer, customScalarAdapters, value.avatar)
        writer.name("bornAt")
        TypenameChildAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.bornAt)
        writer.name("diedAt")
        TextSerialSnippetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.diedAt)
        writer.name("gender")
        GenderAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("about")
        StringAdapter.toJson(writer, customScalarAdapters, value.about)
        writer.name("hidden")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hidden)
        writer.name("narrator")
        NarratorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.narrator)
        writer.name("roles")
        RoleAdapter.nullable().list().toJson(writer, customScalarAdapters, value.roles)
        writer.name("translator")
        TotalBookAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.translator)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("worksCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.worksCount)
        writer.name("externalLinks")
        ComicBookSnippetAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.externalLinks)
        writer.name("featuredWork")
        BookUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.featuredWork)
        // No name() is written first because the subscription fragment's fields are merged into
        // this object rather than nested under a key.
        SubscriptionAdapter.toJson(writer, customScalarAdapters, value.subscriptionPersonFragment)
    }
}
