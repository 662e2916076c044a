/*
 * ViewModel-scoped Hilt component type, which supplies the view-model factories
 * HiltViewModelFactory looks up.
 */
package com.lanvivan.app;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class LanvivanViewModelComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
