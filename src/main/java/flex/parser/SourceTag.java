/*
 * Registry component naming the source, which JsonDecoder copies into each result.
 */
package flex.parser;

public final class SourceTag extends ParserRegistry.ParserComponent {
	private final String name;
	
	public SourceTag(String name) {
		this.name = name;
	}
	
	public final String getName() {
		return this.name;
	}
}
