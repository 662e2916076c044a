/*
 * Each subclass holds the marker pair that wraps text in one markdown style.
 */
package app.input

sealed class MarkdownSyntax(open val opening: String, open val closing: String = opening) {

    object Bold : MarkdownSyntax("**")
    object Italic : MarkdownSyntax("__")
    object Strikethrough : MarkdownSyntax("~~")
    object Underline : MarkdownSyntax("++")
    object InlineCode : MarkdownSyntax("`")
    object CodeBlock : MarkdownSyntax("```")
    /**
     * Wraps text as [text](url).
     */
    class Link(private val url: String) : MarkdownSyntax("[", "]($url)")
}
