/*
 * Replaces the path's contents with parsed path commands and recomputes its squared bounds. It
 * then marks the transform stale so the next draw rescales the new shape into the viewport.
 */
package com.evraro.artists;

import androidx.core.graphics.PathParser;

public class CommandPathArtist extends PathArtist {

  public void setPathCommands(PathParser.PathDataNode[] commands) {
    path.reset();
    PathParser.PathDataNode.nodesToPath(commands, path);

    updateBounds();
    transformDirty = true;
  }
}
