/*
 * Registry component holding a parsed Document, with no getter exposed.
 */
package flex.parser;

import flex.core.model.Document;

public final class ParsedDocument extends ParserRegistry.ParserComponent {
	private final Document document;
	
	public ParsedDocument(Document document) {
		this.document = document;
	}
}
