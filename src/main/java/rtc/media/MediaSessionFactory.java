package rtc.media;

import android.os.Handler;

import com.yandex.rtc.media.MediaSession;

/**
 * Factory for creating [MediaSession] instances.
 */
public interface MediaSessionFactory {

  /**
   * Create new [MediaSession] with the given [config].
   */

  public MediaSession createSession(MediaSessionConfig config, Handler handler, String name);
}
