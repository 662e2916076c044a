/*
 * Collects layers and styled views, and releases them as a group.
 */
package blend;

public interface DrawableGroup {
    void add(BlendLayer drawableLayer);

    void add(StyledFrameLayout styledView);

    void release();
}
