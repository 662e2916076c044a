package parse;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

/**
 * Static helper for parsing HTML into a jsoup {@link Document}.
 */
public class HtmlParser {
    /** Not meant to be instantiated. */
    private HtmlParser() {}

    /**
     * Parses the given HTML with an empty base URI.
     */
    public static Document parse(String html) {
        return Parser.parse(html, "");
    }
}
