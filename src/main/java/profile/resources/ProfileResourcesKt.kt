/*
 * Declares the plural string used for profile storage byte counts as a Compose Multiplatform
 * resource. Each variant points into a compiled per-locale .cvr strings file, and the library
 * picks the variant whose qualifiers best match the current locale. An extension accessor on
 * ResourceReceiver hands a plural resource to callers.
 */
package profile.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem

/**
 * Returns the plural member of the shared ComposeResources instance and does not call
 * getProfileStorageBytes below.
 */
public fun ResourceReceiver<ComposeResources>.profileStorageBytesFor(): PluralStringResource = ComposeResources.INSTANCE.plural

/**
 * Builds a new resource on each call, under the id "plurals:profile_storage_bytes". In each item
 * the two numbers give, as ResourceItem's offset and size, the slice of that .cvr file to read.
 * The es entry with region LA is more specific than plain es, so a Latin American Spanish locale
 * matches it first. The item with an empty qualifier set is the fallback used when no language
 * matches.
 */
internal fun getProfileStorageBytes(): PluralStringResource =
    PluralStringResource("plurals:profile_storage_bytes", "profile_storage_bytes", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 10L, 106L),
            ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 10L, 70L),
            ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 10L, 108L),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 10L, 70L),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 10L, 70L),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 10L, 108L),
            ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 10L, 82L),
            ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 10L, 90L),
            ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 10L, 106L),
            ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 10L, 82L),
            ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 10L, 100L),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 10L, 84L),
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 10L, 108L),
            ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 10L, 84L),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 10L, 112L),
            ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 10L, 70L),
            ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 10L, 70L),
        )
    )
