package mentions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the "@guid" mentions of a message text, in text order. A mention is an '@' at the text
 * start or after whitespace, followed by letters, digits, '-' or '_'.
 */
public final class MentionParser {
    private static final Pattern MENTION = Pattern.compile("(?<=^|\\s)@([\\w-]+)");

    private MentionParser() {
    }

    public static List<Mention> parse(String text) {
        List<Mention> mentions = new ArrayList<>();
        if (text == null) {
            return mentions;
        }
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            mentions.add(new Mention(matcher.group(1), matcher.start(), matcher.end()));
        }
        return mentions;
    }
}
