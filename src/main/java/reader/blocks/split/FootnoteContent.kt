/*
 * Pairs one footnote's element id with its inner HTML.
 */
package reader.blocks.split

class FootnoteContent(
    val tag: kotlin.String,
    val content: kotlin.String
) {
}
