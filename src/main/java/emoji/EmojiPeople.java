package emoji;

/**
 * The emoji of the "people" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiPeople {
    static final String[] sequences = {
            "\uD83D\uDE00",
            "\uD83D\uDE02",
            "\uD83D\uDE0A",
            "\uD83D\uDE0D",
            "\uD83D\uDE09",
            "\uD83D\uDE22",
            "\uD83D\uDE21",
            "\uD83D\uDE2E",
            "\uD83E\uDD14",
            "\uD83D\uDC4D",
            "\uD83D\uDC4E",
            "\uD83D\uDC4F",
            "\uD83D\uDE4F",
            "\uD83D\uDC4B"
    };

    static final String[] keywords = {
            "grinning face smile happy",
            "face with tears of joy laugh",
            "smiling face blush",
            "heart eyes love",
            "winking face wink",
            "crying face sad tear",
            "angry face rage",
            "open mouth surprised",
            "thinking face",
            "thumbs up like yes",
            "thumbs down dislike no",
            "clapping hands applause",
            "folded hands please thanks",
            "waving hand hello bye"
    };

    private EmojiPeople() {
    }
}
