package com.yandex.alicekit.core.artist;

public class PathDataArtist extends TrimPathArtist {
    /**
     * Replaces the path and recomputes its square bounds; the transform is rebuilt on the next
     * draw.
     */
    public void setSegments(PathData.PathSegment[] segments) {
        sourcePath.reset();
        PathData.PathSegment.toPath(segments, sourcePath);
        computeBounds();
        // need to clear trim path cache
        needsUpdate = true;
    }
}
