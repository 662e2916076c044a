package com.evraro.artists;

/**
 * Path artist whose geometry is rebuilt from a command list rather than parsed path data.
 */
public class CommandPathArtist extends PathArtist {

  public void setPathCommands(BottomProgressPanelManager.PathCommand[] commands) {
    path.reset();
    BottomProgressPanelManager.PathCommand.toPath(commands, path);

    // Bounds must be recomputed before the transform is rebuilt on the next draw, which maps these
    // bounds onto the viewport.
    updateBounds();
    transformDirty = true;
  }
}
