/*
 * Holds a document's size and symbol-count maps alongside three parsed XML documents and renders
 * them all as one readable debug string. The maps are passed through pretty-printing Gson, and
 * each Document is passed through the indenting XML writer defined below.
 */
package app.book.model

import com.google.gson.GsonBuilder
import org.w3c.dom.Document
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

data class RawBookMetadata(
    val documentUuid: String,
    val sizes: Map<String, Int>,
    val previewSizes: Map<String, Int>?,
    val totalSymbols: Map<String, Int>,
    val container: Document,
    val opf: Document,
    val ncx: Document,
) {

    fun toDebugString(): String {
        val gson = GsonBuilder().setPrettyPrinting().create()
        // Each line starts with a pipe so that trimMargin can strip the source indentation, and a
        // null previewSizes is printed as the text null by Gson.
        val debugString = """
           |RawBookMetadata:
           |documentUuid: $documentUuid
           |
           |sizes:
           |
           |${gson.toJson(sizes)}
           |
           |previewSizes:
           |
           |${gson.toJson(previewSizes)}
           |
           |totalSymbols:
           |
           |${gson.toJson(totalSymbols)}
           |
           |container:
           |
           |${container.toXmlString()}
           |
           |opf:
           |
           |${opf.toXmlString()}
           |
           |ncx:
           |
           |${ncx.toXmlString()}
        """
        return debugString.trimMargin()
    }
}

/** The document written out as indented XML text. */
private fun Document.toXmlString(): String {
    val writer = StringWriter()
    // An identity transformer copies the DOM unchanged into the writer, and the INDENT property
    // adds line breaks and indentation to the output.
    val transformer = TransformerFactory.newInstance().newTransformer()
    transformer.setOutputProperty(OutputKeys.INDENT, "yes")
    transformer.transform(DOMSource(this), StreamResult(writer))
    return writer.toString()
}
