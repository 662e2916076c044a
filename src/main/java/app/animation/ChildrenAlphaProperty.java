/*
 * Animates the alpha of every child of a ViewGroup as one float value. The group has no such
 * property of its own, so the last value set is kept in a view tag. Reads come from that tag, and
 * writes update the tag and push the alpha to each child.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    /**
     * A single shared instance, meant to be passed to animators as the property to animate.
     */
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(final String name) {
        super(Float.class, name);
    }

    public Float getChildrenAlpha(final ViewGroup object) {
        // If the tag was never set, it is null and the result is 1.0 (fully opaque).
        Float tag = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        return tag != null ? tag : Float.valueOf(1.0F);
    }

    public void setChildrenAlpha(final ViewGroup viewGroup, final Float value) {
        float alpha = value.floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        // Only the children present at this moment get the alpha; children added later keep their
        // own alpha until the next set.
        for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; i += 1) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }

    @Override
    public Float get(final ViewGroup object) {
        return getChildrenAlpha(object);
    }

    @Override
    public void set(final ViewGroup object, final Float value) {
        setChildrenAlpha(object, value);
    }
}
