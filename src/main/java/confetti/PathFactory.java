package confetti;

import android.graphics.Path;

/**
 * Interface for creating and returning a [Path]
 */
public interface PathFactory {

  /**
   * Builds a path that fits inside a square of side layerSize.
   */
  public Path createPath(int layerSize);
}
