/*
 * Describes a fragment to show: a factory that creates it, a tag, whether it joins the back stack,
 * and its animation style. A null factory marks a pop-back request, which isPopBack detects.
 */
package com.yandex.passport.internal.ui.base;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public class ShowFragmentInfo {

    private final boolean addToBackStack;
    private final String tag;
    private final Callable<Fragment> fragmentFactory;
    private final AnimationType animationType;
    private ShowFragmentInfo parent;

    public ShowFragmentInfo(Callable<Fragment> fragmentFactory, String tag, boolean addToBackStack, AnimationType animationType) {
        this.fragmentFactory = fragmentFactory;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
        this.animationType = animationType;
    }

    public ShowFragmentInfo(Callable<Fragment> fragmentFactory, String tag, boolean addToBackStack) {
        // Defaults the animation to SLIDE.
        this(fragmentFactory, tag, addToBackStack, ShowFragmentInfo.AnimationType.SLIDE);
    }

    public static ShowFragmentInfo popBack() {
        // Has no factory, so calling createFragment on this instance would fail; callers should
        // check isPopBack first.
        return new ShowFragmentInfo(null, "pop_back", false);
    }

    public Fragment createFragment() {
        try {
            // Checked exceptions from the factory are wrapped in IllegalStateException so callers
            // need no throws clause.
            return fragmentFactory.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public ShowFragmentInfo getParent() {
        return parent;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    public boolean isPopBack() {
        return fragmentFactory == null;
    }

    public enum AnimationType {
        SLIDE,
        DIALOG,
        NONE
    }
}
