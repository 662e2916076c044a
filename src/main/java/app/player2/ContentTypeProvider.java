/*
 * Declares one accessor that supplies an AudioContentType to callers.
 */
package app.player2;

import com.lanvivan.core.player.AudioContentType;

public interface ContentTypeProvider {

  AudioContentType getContentType();
}
