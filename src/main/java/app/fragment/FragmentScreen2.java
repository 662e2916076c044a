package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.screen.Screen2;

/**
 * A screen backed by a fragment, with its title taken from Screen2. It is the router's fragment screen too, so the
 * activities' navigator opens it.
 */
public interface FragmentScreen2 extends Screen2, com.github.terrakok.cicerone.androidx.FragmentScreen {

    @Override
    public String getTitle();

    public Fragment getFragment();

    @Override
    default boolean getClearContainer() {
        return true;
    }

    @Override
    default Fragment createFragment(FragmentFactory factory) {
        return getFragment();
    }
}
