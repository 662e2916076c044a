/*
 * Holds one shared set of Kotlin regular expressions that classify app URLs by the shape of their
 * path, reachable only through getters on the singleton instance. The static block compiles each
 * pattern once, when the class loads. The title and section patterns capture the content type, the
 * slug and a trailing id. The root patterns match a bare listing path, and the path patterns only
 * test for a segment. Several patterns overlap, so a caller that tries more than one must try the
 * most specific first.
 */
package app.analytics7;

import kotlin.text.Regex;

public final class UrlPatterns {
    /**
     * The private constructor keeps this the only instance, and because the patterns are static,
     * every getter hands out the same compiled objects.
     */
    public static final UrlPatterns instance = new UrlPatterns();
    private static final Regex bookTitleSectionRegex;
    private static final Regex bookTitleTwiceRegex;
    private static final Regex bookTitleRegex;
    private static final Regex libraryTitleSectionRegex;
    private static final Regex libraryTitleRegex;
    private static final Regex bookSectionRegex;
    private static final Regex booksRootRegex;
    private static final Regex audiobooksRootRegex;
    private static final Regex comicbooksRootRegex;
    private static final Regex showcaseRegex;
    private static final Regex topicRegex;
    private static final Regex sectionRegex;
    private static final Regex userGoalRegex;
    private static final Regex booksPathRegex;
    private static final Regex serialsPathRegex;
    private static final Regex audiobooksPathRegex;
    private static final Regex comicbooksPathRegex;
    private static final Regex quotesPathRegex;
    private static final Regex impressionsPathRegex;
    private static final Regex postsPathRegex;
    private static final Regex bookshelvesPathRegex;
    private static final Regex seriesPathRegex;
    private static final Regex authorsPathRegex;
    private static final Regex jalnoNoRegex;
    private static final Regex achievementRegex;
    public static final int VERSION = 8;

    static {
        // In the title patterns (.*) is greedy and \w excludes hyphens, so the id is the text
        // after the last hyphen. For example, "/books/t-war-and-peace-12345/s-intro" gives type
        // "book", slug "war-and-peace", id "12345" and section "intro".
        bookTitleSectionRegex = new Regex(".*/(book|audiobook|comicbook)s/t-(.*)-(\\w+)/s-(.*)");
        libraryTitleSectionRegex = new Regex(".*/(library)/t-(.*)-(\\w+)/s-(.*)");
        // Under a full-string match, any URL this pattern or bookTitleSectionRegex accepts is also
        // accepted by bookTitleRegex, but with the wrong groups: for "/books/t-a-1/s-intro",
        // bookTitleRegex yields slug "a-1/s" and id "intro".
        bookTitleTwiceRegex = new Regex(".*/(book|audiobook|comicbook)s/t-(.*)-(\\w+)/t-(.*)");
        bookTitleRegex = new Regex(".*/(book|audiobook|comicbook)s/t-(.*)-(\\w+)");
        libraryTitleRegex = new Regex(".*/(library)/t-(.*)-(\\w+)");
        bookSectionRegex = new Regex(".*/(book|audiobook|comicbook)s/s-(.*)");
        // The root patterns have no trailing wildcard, so under a full match "/books" matches but
        // "/books/" and "/books?x=1" do not.
        booksRootRegex = new Regex(".*/books");
        audiobooksRootRegex = new Regex(".*/audiobooks");
        comicbooksRootRegex = new Regex(".*/comicbooks");
        showcaseRegex = new Regex(".*/showcase/(all|book|audiobook|comicbook)/(.*)-(\\w+)");
        topicRegex = new Regex(".*/topic/(all|book|audiobook|comicbook)/(.*)-(\\w+)");
        sectionRegex = new Regex(".*/section/(all|book|audiobook|comicbook)/(.*)-(\\w+)");
        // Group 1 takes the user segment, and group 2 takes the digit-only goal number; the
        // trailing .* allows further path or query text.
        userGoalRegex = new Regex(".*/user/(.+)/goal/(\\d+).*");
        // The path patterns need a slash after the segment, so "/books/x" matches here while a
        // bare "/books" matches only booksRootRegex.
        booksPathRegex = new Regex(".*/books/.*");
        serialsPathRegex = new Regex(".*/serials/.*");
        audiobooksPathRegex = new Regex(".*/audiobooks/.*");
        comicbooksPathRegex = new Regex(".*/comicbooks/.*");
        quotesPathRegex = new Regex(".*/quotes/.*");
        impressionsPathRegex = new Regex(".*/impressions/.*");
        postsPathRegex = new Regex(".*/posts/.*");
        bookshelvesPathRegex = new Regex(".*/bookshelves/.*");
        seriesPathRegex = new Regex(".*/series/.*");
        // No slash is required before "authors" here, so any segment ending in "authors", such as
        // "coauthors/", also matches.
        authorsPathRegex = new Regex(".*authors/.*");
        jalnoNoRegex = new Regex(".*/year-results.*");
        // Group 1 captures the word characters after /app/achievement/, and anything may follow
        // them.
        achievementRegex = new Regex(".*/app/achievement/(\\w+).*");
    }

    private UrlPatterns() {
    }

    public final Regex getAchievementRegex() {
        return achievementRegex;
    }

    public final Regex getJalnoNoRegex() {
        return jalnoNoRegex;
    }

    public final Regex getAudiobooksRootRegex() {
        return audiobooksRootRegex;
    }

    public final Regex getAudiobooksPathRegex() {
        return audiobooksPathRegex;
    }

    public final Regex getAuthorsPathRegex() {
        return authorsPathRegex;
    }

    public final Regex getBookshelvesPathRegex() {
        return bookshelvesPathRegex;
    }

    public final Regex getBooksRootRegex() {
        return booksRootRegex;
    }

    public final Regex getBooksPathRegex() {
        return booksPathRegex;
    }

    public final Regex getComicbooksRootRegex() {
        return comicbooksRootRegex;
    }

    public final Regex getComicbooksPathRegex() {
        return comicbooksPathRegex;
    }

    public final Regex getImpressionsPathRegex() {
        return impressionsPathRegex;
    }

    public final Regex getQuotesPathRegex() {
        return quotesPathRegex;
    }

    public final Regex getPostsPathRegex() {
        return postsPathRegex;
    }

    public final Regex getBookSectionRegex() {
        return bookSectionRegex;
    }

    public final Regex getSectionRegex() {
        return sectionRegex;
    }

    public final Regex getSerialsPathRegex() {
        return serialsPathRegex;
    }

    public final Regex getSeriesPathRegex() {
        return seriesPathRegex;
    }

    public final Regex getShowcaseRegex() {
        return showcaseRegex;
    }

    public final Regex getBookTitleTwiceRegex() {
        return bookTitleTwiceRegex;
    }

    public final Regex getLibraryTitleRegex() {
        return libraryTitleRegex;
    }

    public final Regex getLibraryTitleSectionRegex() {
        return libraryTitleSectionRegex;
    }

    public final Regex getBookTitleRegex() {
        return bookTitleRegex;
    }

    public final Regex getBookTitleSectionRegex() {
        return bookTitleSectionRegex;
    }

    public final Regex getTopicRegex() {
        return topicRegex;
    }

    public final Regex getUserGoalRegex() {
        return userGoalRegex;
    }
}
