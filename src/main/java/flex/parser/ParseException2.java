/*
 * An IllegalArgumentException carrying a ParseError, taking its message and cause from that error.
 */
package flex.parser;

public final class ParseException2 extends IllegalArgumentException {
	private final ParseError error;
	
	public ParseException2(ParseError error) {
		super(error.getMessage(), error.getCause());
		this.error = error;
	}
	
	public final ParseError getError() {
		return this.error;
	}
}
