package emoji;

/**
 * The emoji of the "objects" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiObjects {
    static final String[] sequences = {
            "\uD83D\uDCF1",
            "\uD83D\uDCBB",
            "\uD83D\uDCF7",
            "\uD83D\uDCDA",
            "\u270F\uFE0F",
            "\uD83D\uDCCE",
            "\uD83D\uDD11",
            "\uD83D\uDCA1",
            "\uD83C\uDF81",
            "\u23F0"
    };

    static final String[] keywords = {
            "mobile phone",
            "laptop computer",
            "camera photo",
            "books",
            "pencil",
            "paperclip",
            "key",
            "light bulb idea",
            "wrapped gift present",
            "alarm clock"
    };

    private EmojiObjects() {
    }
}
