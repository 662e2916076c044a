/*
 * Declares an empty interface used as the config type that MediaSessionFactory takes.
 */
package rtc.media;

public interface MediaSessionConfig { }
