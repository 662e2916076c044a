/*
 * Decodes a JSON stream with kotlinx.serialization and folds every outcome into a DecodeResult
 * instead of throwing. Before decoding, it installs a fresh ErrorCollector and pushes a
 * ParserRegistry scope, and finally pops that scope on every path. Each result records the source
 * name from any SourceTag in the registry and the errors collected so far. Exceptions map by type:
 * a ParseException2 keeps its own ParseError, other IllegalArgumentExceptions become
 * CorruptedJson, IOExceptions become IOError and anything else becomes UndeclaredError.
 */
package flex.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JvmStreamsKt;

public final class JsonDecoder {
	private final Json schema;
	private final DeserializationStrategy reader;
	
	public JsonDecoder(Json schema, DeserializationStrategy reader) {
		this.schema = schema;
		this.reader = reader;
	}
	
	public final DecodeResult decode(InputStream stream) {
		ParserRegistry.Companion.install(new ErrorCollector());
		ParserRegistry.Companion.pushScope();
		// Read once, inside the new scope, before decoding starts.
		String source = this.currentSourceName();
		try {
			// the stream decoding can throw IOException without declaring it
			if (false) {
				throw (IOException) null;
			}
			return new DecodeResult.Success(JvmStreamsKt.decodeFromStream(this.schema, this.reader, stream), source, this.currentItems());
		} catch (ParseException2 e) {
			return new DecodeResult.Failure(e.getError(), e, source, this.currentItems());
		} catch (IllegalArgumentException e) {
			ParseError error = new ParseError("Decoder.CorruptedJson", "AbstractParser failed with " + e.getMessage(), "JsonParser.IllegalArgumentException", null, null, e);
			return new DecodeResult.Failure(error, e, source, this.currentItems());
		} catch (IOException e) {
			ParseError error = new ParseError("Decoder.IOError", "AbstractParser failed to read input stream", "JsonParser.IOException", null, null, e);
			return new DecodeResult.Failure(error, e, source, this.currentItems());
		} catch (Throwable e) {
			ParseError error = new ParseError("Decoder.UndeclaredError", "Undeclared parser error", "JsonParser.Throwable", null, null, e);
			return new DecodeResult.Failure(error, e, source, this.currentItems());
		} finally {
			ParserRegistry.Companion.popScope();
		}
	}
	
	private final String currentSourceName() {
		SourceTag tag = (SourceTag) ParserRegistry.Companion.resolve(Reflection.getOrCreateKotlinClass(SourceTag.class));
		return tag != null ? tag.getName() : null;
	}
	
	private final List currentItems() {
		ErrorCollector collector = ErrorCollector.Companion.getInstance();
		List errors = collector != null ? collector.getErrors() : null;
		// Falls back to an empty list when there is no collector or no error list.
		return errors != null ? errors : CollectionsKt.emptyList();
	}
	
	public static final class Envelope {

	    private final Json payload;

	    public Envelope(Json payload) {
	        this.payload = payload;
	    }

	    public final Json getPayload() {
	        return this.payload;
	    }
	}
}
