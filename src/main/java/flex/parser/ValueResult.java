/*
 * Registry component wrapping a DocumentQuery value that callers read through getValue.
 */
package flex.parser;

import query.DocumentQuery;

public final class ValueResult extends ParserRegistry.ParserComponent {
	private final DocumentQuery value;
	
	public ValueResult(DocumentQuery value) {
		this.value = value;
	}
	
	public final DocumentQuery getValue() {
		return this.value;
	}
}
