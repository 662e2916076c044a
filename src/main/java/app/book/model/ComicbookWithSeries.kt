/*
 * Builds a Section2 from a comic's text fields and keeps its series list private.
 */
package app.book.model

class ComicbookWithSeries(
    uuid: String,
    title: String?,
    subtitle: String?,
    annotation: String?,
    language: String?,
    private val series: List<Series>,
) : Section2(uuid, title, subtitle, annotation, language, null)
