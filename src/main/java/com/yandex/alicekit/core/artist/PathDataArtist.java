/*
 * Replaces the source path from parsed path-data nodes, recomputes its square bounds and forces a
 * full rebuild on the next draw.
 */
package com.yandex.alicekit.core.artist;

import androidx.core.graphics.PathParser;

public class PathDataArtist extends TrimPathArtist {
    public void setSegments(PathParser.PathDataNode[] segments) {
        sourcePath.reset();
        PathParser.PathDataNode.nodesToPath(segments, sourcePath);
        computeBounds();
        // need to clear trim path cache
        needsUpdate = true;
    }
}
