/*
 * Describes the profile strings as Compose Multiplatform StringResource values. Each value has an
 * id, a key and a set of ResourceItem entries, and each entry locates a byte range inside one
 * strings.commonMain.cvr file per locale. Every private init_ builder constructs its resource from
 * literals, and its public wrapper calls the builder again on each call, so no state is shared
 * between calls. No text is read here: when a resource is resolved, the library picks the entry
 * whose qualifiers fit the current language and region, or else the unqualified one, and reads
 * that range. The closing extensions on ProfileStringScope only pass through what
 * ProfileStringHolder returns.
 */
package profile.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Builds the resource for profile_banner_calendar_first_title, with the id formed as the key plus
 * a "string:" prefix. Items holds sixteen language-qualified entries and one entry with an empty
 * qualifier set, which the library falls back to when no listed language matches. Each entry names
 * a file and a byte range in it. The default entry, at offset 151 with size 67, covers bytes 151
 * through 217, and the key before it in that file ends at byte 149, so ranges sit one byte apart.
 * The ar entry starts at 199, which shows that offsets belong to one file only.
 */
private fun init_bannerCalendarFirstTitle(): StringResource = StringResource(
    id = "string:profile_banner_calendar_first_title",
    key = "profile_banner_calendar_first_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 199L,
        size = 71L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 151L,
        size = 71L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 213L,
        size = 83L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 151L,
        size = 67L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 151L,
        size = 67L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 197L,
        size = 67L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 215L,
        size = 79L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 183L,
        size = 83L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 243L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 195L,
        size = 91L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 221L,
        size = 91L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 169L,
        size = 67L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 221L,
        size = 83L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 169L,
        size = 71L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 221L,
        size = 83L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 159L,
        size = 71L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 151L,
        size = 67L,
      )
    ),
  )

/**
 * Returns a new StringResource on each call, because it calls the builder instead of keeping the
 * result. Two calls therefore give two distinct objects, each with its own seventeen ResourceItem
 * instances. The object does not depend on the locale: it carries every language's entry, and the
 * choice among them is made only when the text is resolved through the library, for example with
 * stringResource in a composable or getString in a coroutine.
 */
public fun bannerCalendarFirstTitle(): StringResource = init_bannerCalendarFirstTitle()

/**
 * Builds the resource for profile_banner_calendar_first_description. In every file listed here,
 * this key has the lowest offset of the sixteen keys in this document, but that offset differs by
 * file: 81 in the default file, 117 for ar and ka, and 93 for hy and kk. Offsets from one language
 * therefore cannot be reused for another. For hy, offset 93 plus size 121 ends at byte 213, and
 * the hy calendar title entry starts at 215, leaving the same one-byte gap. A longer hy text here
 * would push every later hy offset.
 */
private fun init_bannerCalendarFirstDescription(): StringResource = StringResource(
    id = "string:profile_banner_calendar_first_description",
    key = "profile_banner_calendar_first_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 117L,
        size = 81L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 81L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 119L,
        size = 93L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 81L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 81L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 119L,
        size = 77L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 93L,
        size = 121L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 101L,
        size = 81L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 117L,
        size = 125L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 93L,
        size = 101L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 111L,
        size = 109L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 95L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 119L,
        size = 101L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 95L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 123L,
        size = 97L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 81L,
        size = 77L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 81L,
        size = 69L,
      )
    ),
  )

/**
 * Hands out a newly built resource, with no parameters and no caching. Building it touches no
 * file. The path, offset and size values are read only when the library resolves the text, so a
 * wrong byte range here still compiles and constructs, and the error appears only at resolution.
 * Because the result does not depend on the current locale, it can be created outside composition
 * and resolved later.
 */
public fun bannerCalendarFirstDescription(): StringResource =
    init_bannerCalendarFirstDescription()

/**
 * Builds the resource for profile_banner_disk_first_title. Entry sizes differ widely by language,
 * from 75 bytes for uz to 143 for ka, because each size is the length of that locale's stored
 * entry. In every listed file this key directly follows profile_banner_disk_first_description. For
 * uz, the description spans 231 through 299 (231 + 69 − 1) and this title starts at 301. In the
 * default file, the description ends at 279 and this title, at offset 281 with size 91, runs
 * through 371.
 */
private fun init_bannerDiskFirstTitle(): StringResource = StringResource(
    id = "string:profile_banner_disk_first_title",
    key = "profile_banner_disk_first_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 353L,
        size = 123L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 297L,
        size = 115L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 391L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 285L,
        size = 87L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 285L,
        size = 87L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 351L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 369L,
        size = 111L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 345L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 469L,
        size = 143L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 393L,
        size = 119L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 395L,
        size = 119L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 303L,
        size = 87L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 395L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 327L,
        size = 107L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 395L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 301L,
        size = 75L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 281L,
        size = 91L,
      )
    ),
  )

/**
 * Gives the disk banner title its Kotlin name, which is camelCase and drops the profile_ prefix of
 * the key. Renaming this function changes only its call sites, because the stored text is located
 * through the path, offset and size values in the items, not through the function name. Each call
 * rebuilds the full set of entries, so a caller that needs the resource several times in one scope
 * can keep the returned value instead of calling again.
 */
public fun bannerDiskFirstTitle(): StringResource = init_bannerDiskFirstTitle()

/**
 * Builds the resource for profile_banner_disk_first_description and shows how regional entries are
 * chosen. The es-rLA entry carries both a language and a region qualifier, while the plain es
 * entry carries only the language. Here both point at offset 219 with size 65, but in different
 * files. With language es and region LA, the library prefers the two-qualifier entry. With es and
 * any other region, it takes the plain es entry. With a language that has no entry, it uses the
 * unqualified default, which covers bytes 219 through 279.
 */
private fun init_bannerDiskFirstDescription(): StringResource = StringResource(
    id = "string:profile_banner_disk_first_description",
    key = "profile_banner_disk_first_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 271L,
        size = 81L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 223L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 297L,
        size = 93L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 219L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 219L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 265L,
        size = 85L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 295L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 267L,
        size = 77L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 343L,
        size = 125L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 287L,
        size = 105L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 313L,
        size = 81L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 237L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 305L,
        size = 89L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 241L,
        size = 85L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 305L,
        size = 89L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 231L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 219L,
        size = 61L,
      )
    ),
  )

/**
 * Exposes the disk banner description resource as a StringResource, not as text, so displaying it
 * needs a resolving call from the library. A second call never returns the same object as the
 * first. Any code that compares these resources by reference must therefore keep one returned
 * instance rather than call this accessor again.
 */
public fun bannerDiskFirstDescription(): StringResource = init_bannerDiskFirstDescription()

/**
 * Builds the resource for profile_banner_mail_first_title, the key where the es and es-rLA files
 * part ways. Both entries start at 491, but the es entry is 91 bytes and the es-rLA entry is 79,
 * so every later es key sits 12 bytes further on. For example, profile_sign_out is at 583 in es
 * and at 571 in es-rLA. Before this key the two files share every offset and size, but from here
 * on neither set of values fits the other file.
 */
private fun init_bannerMailFirstTitle(): StringResource = StringResource(
    id = "string:profile_banner_mail_first_title",
    key = "profile_banner_mail_first_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 675L,
        size = 103L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 503L,
        size = 75L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 617L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 491L,
        size = 79L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 491L,
        size = 91L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 561L,
        size = 83L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 623L,
        size = 111L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 591L,
        size = 95L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 811L,
        size = 155L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 643L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 669L,
        size = 107L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 513L,
        size = 95L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 621L,
        size = 95L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 541L,
        size = 95L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 621L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 475L,
        size = 75L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 487L,
        size = 63L,
      )
    ),
  )

/**
 * Exposes the mail banner title resource. Entries in one file sit end to end with one byte between
 * them, so making this key's text longer or shorter in one language moves the offset of every key
 * after it in that file. If a size here were changed without shifting those later offsets, the
 * later keys would read bytes that belong to their neighbours.
 */
public fun bannerMailFirstTitle(): StringResource = init_bannerMailFirstTitle()

/**
 * Builds the resource for profile_banner_mail_first_description, which has the longest entries of
 * any key here: 197 bytes for both ar and ka. For ar, offset 477 plus 197 ends at byte 673, and
 * the ar mail title entry begins at 675. In the default file this range runs from 373 through 485.
 * It sits after profile_banner_disk_first_title and before profile_banner_mail_first_title, which
 * matches the alphabetical key order that holds across the whole default file.
 */
private fun init_bannerMailFirstDescription(): StringResource = StringResource(
    id = "string:profile_banner_mail_first_description",
    key = "profile_banner_mail_first_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 477L,
        size = 197L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 413L,
        size = 89L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 491L,
        size = 125L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 373L,
        size = 117L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 373L,
        size = 117L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 451L,
        size = 109L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 481L,
        size = 141L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 445L,
        size = 145L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 613L,
        size = 197L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 513L,
        size = 129L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 515L,
        size = 153L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 391L,
        size = 121L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 495L,
        size = 125L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 435L,
        size = 105L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 495L,
        size = 125L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 377L,
        size = 97L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 373L,
        size = 113L,
      )
    ),
  )

/**
 * Exposes the mail banner description resource. Every path it carries is a plain string starting
 * with composeResources/ and naming a values folder. Nothing at this point checks that these files
 * exist or that the byte ranges lie inside them. A packaging change that renames a values folder
 * therefore shows up only when that locale's text is resolved.
 */
public fun bannerMailFirstDescription(): StringResource = init_bannerMailFirstDescription()

/**
 * Builds the resource for profile_tariff_disk_pro_title. In every listed file it directly follows
 * profile_storage_used_capacity. For az, the used-capacity entry covers 807 through 875, and this
 * entry starts at 877 with size 57. In the default file it covers 833 through 897, and thirteen of
 * this document's keys come before it. Its offsets run much higher than those of the banner keys,
 * up to 1453 for ka.
 */
private fun init_tariffDiskProTitle(): StringResource = StringResource(
    id = "string:profile_tariff_disk_pro_title",
    key = "profile_tariff_disk_pro_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 1209L,
        size = 93L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 877L,
        size = 57L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 1055L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 873L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 885L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 935L,
        size = 57L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 1057L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 1005L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1453L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 1065L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 1135L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 915L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 1051L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 923L,
        size = 61L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 1059L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 837L,
        size = 57L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 833L,
        size = 65L,
      )
    ),
  )

/**
 * Exposes the disk tariff title resource and is the only public route to its builder, which is
 * private to this file. Adding a locale for this key means adding an entry inside the builder,
 * with its own file path and byte range; the accessor itself needs no change. A language that has
 * no entry resolves through the default entry.
 */
public fun tariffDiskProTitle(): StringResource = init_tariffDiskProTitle()

/**
 * Builds the tariff title resource whose key sorts last of all keys here. In every listed file its
 * entry therefore has the highest offset shown: 960 in the default file, 1380 for ar and 1636 for
 * ka. Its sizes take only two values: 62 for be, kk, ky, ru and uk, and 54 for every other entry.
 * In the default file the range runs from 960 through 1013, one byte after the tariff description
 * ends at 958.
 */
private fun init_tariffYandex360Title(): StringResource = StringResource(
    id = "string:profile_tariff_yandex360_title",
    key = "profile_tariff_yandex360_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 1380L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 1012L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 1210L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 1004L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 1020L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 1062L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 1220L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 1152L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1636L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 1216L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 1282L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 1042L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 1210L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 1050L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 1214L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 964L,
        size = 54L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 960L,
        size = 54L,
      )
    ),
  )

/**
 * Exposes the tariff title resource. The id and key strings in the builder are plain literals, so
 * nothing ties them to this function's name at compile time. Changing the function name and
 * changing those strings are separate edits, and only the strings and byte ranges affect which
 * text is read.
 */
public fun tariffYandex360Title(): StringResource = init_tariffYandex360Title()

/**
 * Builds the tariff description resource, where the es and es-rLA offsets move further apart. The
 * es entry starts at 951, 12 bytes after the es-rLA entry at 939, and it is 68 bytes long against
 * 64. The next key therefore lands at 1020 in es but at 1004 in es-rLA, a gap of 16. In the
 * default file this range covers 899 through 958.
 */
private fun init_tariffYandex360Description(): StringResource = StringResource(
    id = "string:profile_tariff_yandex360_description",
    key = "profile_tariff_yandex360_description",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 1303L,
        size = 76L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 935L,
        size = 76L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 1121L,
        size = 88L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 939L,
        size = 64L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 951L,
        size = 68L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 993L,
        size = 68L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 1127L,
        size = 92L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 1079L,
        size = 72L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1527L,
        size = 108L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 1131L,
        size = 84L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 1201L,
        size = 80L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 981L,
        size = 60L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 1117L,
        size = 92L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 985L,
        size = 64L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 1125L,
        size = 88L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 895L,
        size = 68L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 899L,
        size = 60L,
      )
    ),
  )

/**
 * Exposes the tariff description resource through an expression body with a declared return type.
 * If the builder ever returned another type, this line would fail to compile rather than convert
 * the value. The wrapper adds no logic of its own, so whatever entries the builder lists are
 * exactly what callers receive.
 */
public fun tariffYandex360Description(): StringResource = init_tariffYandex360Description()

/**
 * Builds the resource for profile_storage_used_capacity. In the default file it comes after
 * profile_storage_tb, which covers bytes 740 through 769, and starts at 771; with size 61 it runs
 * through 831. Most locales use 61 to 81 bytes, while ky uses 97 and ka uses 109. The 12-byte es
 * lead that began at the mail title still holds here: the es entry is at 819 and the es-rLA entry
 * at 807.
 */
private fun init_storageUsedCapacity(): StringResource = StringResource(
    id = "string:profile_storage_used_capacity",
    key = "profile_storage_used_capacity",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 1127L,
        size = 81L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 807L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 981L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 807L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 819L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 869L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 983L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 923L,
        size = 81L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1343L,
        size = 109L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 991L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 1037L,
        size = 97L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 849L,
        size = 65L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 977L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 861L,
        size = 61L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 981L,
        size = 77L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 775L,
        size = 61L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 771L,
        size = 61L,
      )
    ),
  )

/**
 * Exposes the used-capacity resource. It takes no arguments, so any values that the resolved text
 * needs have to be passed to the library's resolving call, such as stringResource or getString
 * with format arguments, not to this accessor.
 */
public fun storageUsedCapacity(): StringResource = init_storageUsedCapacity()

/**
 * Builds the resource for profile_storage_kb, which sits among short neighbouring entries. In the
 * default file it covers 678 through 707, and profile_storage_mb starts at 709. Alphabetical key
 * order sets this layout, which is why profile_storage_gb (588) and profile_storage_increase_space
 * (619) come before it. Sizes are 30 for most locales, 34 for be, hy, kk, ky, ru and uk, 50 for ar
 * and 62 for ka.
 */
private fun init_storageKb(): StringResource = StringResource(
    id = "string:profile_storage_kb",
    key = "profile_storage_kb",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 974L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 714L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 876L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 714L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 726L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 776L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 878L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 830L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1154L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 886L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 932L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 756L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 872L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 768L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 876L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 682L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 678L,
        size = 30L,
      )
    ),
  )

/**
 * Exposes the kb resource. Each call allocates seventeen ResourceItem objects, their qualifier
 * sets, the items set and the StringResource itself. Calling it inside a composable that
 * recomposes often repeats this work each time, unless the caller keeps the result, for example
 * with remember.
 */
public fun storageKb(): StringResource = init_storageKb()

/**
 * Builds the resource for profile_storage_mb. Its sizes equal those of profile_storage_kb in every
 * locale, but equal sizes say nothing about equal bytes, and the ranges are distinct. For ka, kb
 * covers 1154 through 1215 and this entry starts at 1217. For ar, this entry covers 1025 through
 * 1074, and profile_storage_tb starts at 1076.
 */
private fun init_storageMb(): StringResource = StringResource(
    id = "string:profile_storage_mb",
    key = "profile_storage_mb",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 1025L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 745L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 911L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 745L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 757L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 807L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 913L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 861L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1217L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 921L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 967L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 787L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 907L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 799L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 911L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 713L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 709L,
        size = 30L,
      )
    ),
  )

/**
 * Exposes the mb resource as a public top-level function in package profile.resources. Code
 * outside this file can call it, while the builder it calls stays private to the file.
 */
public fun storageMb(): StringResource = init_storageMb()

/**
 * Builds the resource for profile_storage_gb. It directly follows profile_sign_out. For ar, the
 * sign-out entry covers 779 through 834 and this entry starts at 836. In the default file this
 * entry covers 588 through 617. Unlike its neighbours profile_storage_kb, profile_storage_mb and
 * profile_storage_tb, which are 62 bytes for ka, this key's ka entry is 34 bytes. Sizes must
 * therefore be taken per key and per locale, not copied from a similar key.
 */
private fun init_storageGb(): StringResource = StringResource(
    id = "string:profile_storage_gb",
    key = "profile_storage_gb",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 836L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 616L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 758L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 616L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 628L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 682L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 768L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 728L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1024L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 780L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 818L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 658L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 758L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 674L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 762L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 588L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 588L,
        size = 30L,
      )
    ),
  )

/**
 * Exposes the gb resource. If a locale entry were removed from the builder, this accessor would
 * still return a resource, and that language would then resolve through the unqualified default
 * entry instead of failing.
 */
public fun storageGb(): StringResource = init_storageGb()

/**
 * Builds the resource for profile_storage_tb. Its sizes match profile_storage_kb and
 * profile_storage_mb in every locale. In the default file it covers 740 through 769, right before
 * profile_storage_used_capacity at 771. For ka it runs from 1280 through 1341, one byte before
 * ka's used-capacity entry at 1343. For uz it covers 744 through 773, and the next uz entry is at
 * 775.
 */
private fun init_storageTb(): StringResource = StringResource(
    id = "string:profile_storage_tb",
    key = "profile_storage_tb",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 1076L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 776L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 946L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 776L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 788L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 838L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 948L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 892L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1280L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 956L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 1002L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 818L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 942L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 830L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 946L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 744L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 740L,
        size = 30L,
      )
    ),
  )

/**
 * Exposes the tb resource. The full list of locales for this key is data in the builder, and the
 * accessor always returns all of them. Which one is used is left entirely to the library at
 * resolution time.
 */
public fun storageTb(): StringResource = init_storageTb()

/**
 * Builds the resource for profile_storage_increase_space. In the default file it sits between
 * profile_storage_gb, which ends at 617, and profile_storage_kb, which starts at 678. Its own
 * range is 619 through 676. Sizes run from 58 in the default file to 94 for ka. The es entry at
 * 659 is 12 bytes past the es-rLA entry at 647, the same drift that began at the mail title.
 */
private fun init_storageIncreaseSpace(): StringResource = StringResource(
    id = "string:profile_storage_increase_space",
    key = "profile_storage_increase_space",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 887L,
        size = 86L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 647L,
        size = 66L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 793L,
        size = 82L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 647L,
        size = 66L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 659L,
        size = 66L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 713L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 803L,
        size = 74L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 759L,
        size = 70L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 1059L,
        size = 94L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 815L,
        size = 70L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 853L,
        size = 78L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 689L,
        size = 66L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 793L,
        size = 78L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 705L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 797L,
        size = 78L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 619L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 619L,
        size = 58L,
      )
    ),
  )

/**
 * Exposes the increase-space resource. Like every accessor above, it reads the builder's result
 * fresh on each call, so a change to the builder's entries takes effect for every caller without
 * any change here.
 */
public fun storageIncreaseSpace(): StringResource = init_storageIncreaseSpace()

/**
 * Builds the resource for profile_sign_out. In the default file it follows
 * profile_banner_mail_first_title, which covers 487 through 549, and it covers 551 through 586
 * itself, ending one byte before profile_storage_gb at 588. Its sizes are small, from 32 for hy to
 * 56 for ar and ka. The gap between es (583) and es-rLA (571) is the 12 bytes that began at the
 * mail title.
 */
private fun init_signOut(): StringResource = StringResource(
    id = "string:profile_sign_out",
    key = "profile_sign_out",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ar")),
        path = "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr",
        offset = 779L,
        size = 56L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "az")),
        path = "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr",
        offset = 579L,
        size = 36L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "be")),
        path = "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr",
        offset = 717L,
        size = 40L,
      ),
      ResourceItem(
        qualifiers = setOf(
          LanguageQualifier(language = "es"),
          RegionQualifier(region = "LA"),
        ),
        path = "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr",
        offset = 571L,
        size = 44L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "es")),
        path = "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr",
        offset = 583L,
        size = 44L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "fr")),
        path = "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr",
        offset = 645L,
        size = 36L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "hy")),
        path = "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr",
        offset = 735L,
        size = 32L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "iw")),
        path = "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr",
        offset = 687L,
        size = 40L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ka")),
        path = "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr",
        offset = 967L,
        size = 56L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "kk")),
        path = "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr",
        offset = 743L,
        size = 36L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ky")),
        path = "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr",
        offset = 777L,
        size = 40L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "pt")),
        path = "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr",
        offset = 609L,
        size = 48L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "ru")),
        path = "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr",
        offset = 717L,
        size = 40L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "tr")),
        path = "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr",
        offset = 637L,
        size = 36L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uk")),
        path = "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr",
        offset = 721L,
        size = 40L,
      ),
      ResourceItem(
        qualifiers = setOf(LanguageQualifier(language = "uz")),
        path = "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr",
        offset = 551L,
        size = 36L,
      ),
      ResourceItem(
        qualifiers = emptySet(),
        path = "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr",
        offset = 551L,
        size = 36L,
      )
    ),
  )

/**
 * Exposes the sign-out resource, the last of the accessors that build their resource in this file.
 * The functions below do not construct anything; they return what ProfileStringHolder gives them.
 */
public fun signOut(): StringResource = init_signOut()

// Extension accessors that hand out the instances kept by ProfileStringHolder.
public fun ProfileStringScope.firstSharedString(): StringResource =
    ProfileStringHolder.firstSharedString()

/**
 * Does not use its ProfileStringScope receiver: this is never referenced in the body. The receiver
 * only limits where the call compiles, which is where a ProfileStringScope is in scope, such as
 * inside a lambda with that receiver or through with or apply.
 */
public fun ProfileStringScope.secondSharedString(): StringResource =
    ProfileStringHolder.secondSharedString()

/**
 * Forwards no arguments and does not construct a StringResource, unlike the top-level accessors
 * above. Whatever ProfileStringHolder.thirdSharedString returns is passed through unchanged, and
 * any exception it throws reaches the caller.
 */
public fun ProfileStringScope.thirdSharedString(): StringResource =
    ProfileStringHolder.thirdSharedString()

/**
 * Adds no locale logic of its own. Choosing an entry for the current language and region still
 * happens in the library when the returned resource is resolved, the same as for the resources
 * built in this file.
 */
public fun ProfileStringScope.fourthSharedString(): StringResource =
    ProfileStringHolder.fourthSharedString()

/**
 * Is resolved statically as an extension. If ProfileStringScope declared a member function
 * fifthSharedString with the same signature, calls on a scope would pick the member, and this
 * extension would be shadowed.
 */
public fun ProfileStringScope.fifthSharedString(): StringResource =
    ProfileStringHolder.fifthSharedString()

/**
 * Uses an expression body with a declared StringResource return type. If the holder's member
 * returned a different type, this line would stop compiling instead of converting the value.
 */
public fun ProfileStringScope.sixthSharedString(): StringResource =
    ProfileStringHolder.sixthSharedString()

/**
 * Has a non-null ProfileStringScope receiver, so a caller holding a nullable scope must use a safe
 * call or a null check before calling it. The body then delegates to
 * ProfileStringHolder.seventhSharedString, as the extensions above do for their own members.
 */
public fun ProfileStringScope.seventhSharedString(): StringResource =
    ProfileStringHolder.seventhSharedString()
