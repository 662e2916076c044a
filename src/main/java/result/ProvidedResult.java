package result;

/**
 * What an SDK cookie provider (app.wrappers.ResultProvider) gives; written from its callers, who
 * read no member of it (the empty provider gives null).
 */
public interface ProvidedResult {
}
