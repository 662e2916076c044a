/*
 * Read-only media item view: boxed duration and progress, titles, ids, entity, a raw extra map and
 * play/pause flags.
 */
package device;

import java.util.Map;

public interface MediaInfo {

    public Double getDuration();
    public Double getProgress();

    public String getTitle();
    public String getSubtitle();

    public String getId();
    public EntityInfo getEntityInfo();

    public Map getExtra();

    public boolean hasPlay();
    public boolean hasPause();
}
