/*
 * Fragment factory that DI can build through its injected no-argument constructor; createFragment
 * returns whatever ConductorContainerFragment.Companion.newInstance builds from the given params.
 */
package com.lanvivan.conductor.impl.presentation.fragment;

import androidx.fragment.app.Fragment;

import app.characters.ui.CharactersFragmentFactory;

import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams;

import javax.inject.Inject;

public final class LansaLixFragmentFactory implements CharactersFragmentFactory {
	@Inject
	public LansaLixFragmentFactory () { /* no-op*/ }

	@Override
	public Fragment createFragment (LansaLixParams params) {
		Fragment fragment = ConductorContainerFragment.Companion.newInstance(params);
		return fragment;
	}
}
