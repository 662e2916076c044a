/*
 * Outcome of one decode. Success holds the decoded value, and Failure holds a ParseError and its
 * Throwable. Both carry a source tag and the errors collected during the pass.
 */
package flex.parser;

import java.util.List;

public interface DecodeResult {
	
	public static final class Failure implements DecodeResult {
		private final ParseError error;
		private final Throwable cause;
		private final String tag;
		/**
		 * Collected error items. The list can also be non-empty in a Success.
		 */
		private final List items;
		
		public Failure(ParseError error, Throwable cause, String tag, List items) {
			this.error = error;
			this.cause = cause;
			this.tag = tag;
			this.items = items;
		}
		
		public final Throwable getCause() {
			return this.cause;
		}
	}
	
	public static final class Success implements DecodeResult {
		private final Object value;
		private final String tag;
		private final List items;
		
		public Success(Object value, String tag, List items) {
			this.value = value;
			this.tag = tag;
			this.items = items;
		}
		
		public final Object getValue() {
			return this.value;
		}
	}
}
