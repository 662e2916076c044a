package app.books2

import app.graphql.adapter.GenderAdapter
import app.graphql.adapter.RoleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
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
     * Order matters: selectName returns the index into this list, and the when branches below key
     * on those indexes, so inserting or reordering a name shifts every branch after it.
     */
    private val RESPONSE_NAMES = listOf("__typename", "author", "avatar", "bornAt", "diedAt", "gender", "name", "about", "hidden", "narrator", "roles", "translator", "uuid", "worksCount", "externalLinks", "featuredWork")
    /**
     * Reads the person object field by field, then rewinds and reads the same object again for the
     * subscription fragment. Fields may arrive in any order; unknown or exhausted names end the
     * loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment {
        var __typename: String? = null
        var author: FullPersonFragment.Author? = null
        var avatar: FullPersonFragment.Avatar2? = null
        var bornAt: FullPersonFragment.BornAt? = null
        var diedAt: FullPersonFragment.DiedAt? = null
        var gender: Gender? = null
        var name: String? = null
        var about: String? = null
        var hidden: Boolean? = null
        var narrator: FullPersonFragment.Narrator? = null
        var roles: List<Role>? = null
        var translator: FullPersonFragment.Translator? = null
        var uuid: String? = null
        var worksCount: Int? = null
        var externalLinks: List<ExternalLink>? = null
        var featuredWork: FullPersonFragment.FeaturedWork? = null
        // The loop ends when selectName returns an index outside 0..15, which ends the field scan
        // for this object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                // Nullable fields are wrapped in Adapters.b, so a JSON null stays null here; the
                // non-wrapped ones are asserted with !! when the fragment is built.
                1 -> author = Adapters.b(Adapters.c(TotalBookAdapter, false)).fromJson(reader, customScalarAdapters)
                2 -> avatar = Adapters.c(TypenameParentAdapter, true).fromJson(reader, customScalarAdapters)
                3 -> bornAt = Adapters.b(Adapters.c(TypenameChildAdapter, true)).fromJson(reader, customScalarAdapters)
                4 -> diedAt = Adapters.b(Adapters.c(TextSerialSnippetAdapter, true)).fromJson(reader, customScalarAdapters)
                5 -> gender = Adapters.b(GenderAdapter).fromJson(reader, customScalarAdapters)
                6 -> name = Adapters.a.fromJson(reader, customScalarAdapters)
                7 -> about = Adapters.a.fromJson(reader, customScalarAdapters)
                8 -> hidden = Adapters.f.fromJson(reader, customScalarAdapters)
                9 -> narrator = Adapters.b(Adapters.c(NarratorAdapter, false)).fromJson(reader, customScalarAdapters)
                10 -> roles = Adapters.a(RoleAdapter).fromJson(reader, customScalarAdapters)
                11 -> translator = Adapters.b(Adapters.c(TotalBookAdapter2, false)).fromJson(reader, customScalarAdapters)
                12 -> uuid = Adapters.a.fromJson(reader, customScalarAdapters)
                13 -> worksCount = Adapters.b.fromJson(reader, customScalarAdapters)
                14 -> externalLinks = Adapters.a(Adapters.c(ComicBookSnippetAdapter, true)).fromJson(reader, customScalarAdapters)
                // featuredWork is the last listed name, so index 15 is the highest branch; index
                // 16 or more falls to break.
                15 -> featuredWork = Adapters.b(Adapters.c(BookUnionAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The subscription fragment is read from the same object again
        reader.h()
        // Must come after reader.h(), or the subscription adapter would start where the field loop
        // stopped and see no fields.
        val subscriptionPersonFragment = SubscriptionAdapter.fromJson(reader, customScalarAdapters)

        // Each !! throws a NullPointerException if that field was absent or null in the response,
        // so a missing typename, avatar, name, about, hidden, roles, uuid, worksCount or
        // externalLinks fails the whole parse.
        return FullPersonFragment(
            typename = __typename!!,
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
     * Writes fields in the same order as RESPONSE_NAMES, then lets the subscription adapter add
     * its own fields to the same object, mirroring the two-pass read.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment) {
        writer.r2("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.typename)
        writer.r2("author")
        Adapters.b(Adapters.c(TotalBookAdapter, false)).toJson(writer, customScalarAdapters, value.author)
        writer.r2("avatar")
        Adapters.c(TypenameParentAdapter, true).toJson(writer, customScalarAdapters, value.avatar)
        writer.r2("bornAt")
        Adapters.b(Adapters.c(TypenameChildAdapter, true)).toJson(writer, customScalarAdapters, value.bornAt)
        writer.r2("diedAt")
        Adapters.b(Adapters.c(TextSerialSnippetAdapter, true)).toJson(writer, customScalarAdapters, value.diedAt)
        writer.r2("gender")
        Adapters.b(GenderAdapter).toJson(writer, customScalarAdapters, value.gender)
        writer.r2("name")
        Adapters.a.toJson(writer, customScalarAdapters, value.name)
        writer.r2("about")
        Adapters.a.toJson(writer, customScalarAdapters, value.about)
        writer.r2("hidden")
        Adapters.f.toJson(writer, customScalarAdapters, value.hidden)
        writer.r2("narrator")
        Adapters.b(Adapters.c(NarratorAdapter, false)).toJson(writer, customScalarAdapters, value.narrator)
        writer.r2("roles")
        Adapters.a(RoleAdapter).toJson(writer, customScalarAdapters, value.roles)
        writer.r2("translator")
        Adapters.b(Adapters.c(TotalBookAdapter2, false)).toJson(writer, customScalarAdapters, value.translator)
        writer.r2("uuid")
        Adapters.a.toJson(writer, customScalarAdapters, value.uuid)
        writer.r2("worksCount")
        Adapters.b.toJson(writer, customScalarAdapters, value.worksCount)
        writer.r2("externalLinks")
        Adapters.a(Adapters.c(ComicBookSnippetAdapter, true)).toJson(writer, customScalarAdapters, value.externalLinks)
        writer.r2("featuredWork")
        Adapters.b(Adapters.c(BookUnionAdapter, true)).toJson(writer, customScalarAdapters, value.featuredWork)
        // No name is written first because the subscription fields are merged into this object
        // rather than nested under a key.
        SubscriptionAdapter.toJson(writer, customScalarAdapters, value.subscriptionPersonFragment)
    }
}
