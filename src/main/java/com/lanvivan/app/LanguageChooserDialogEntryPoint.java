/*
 * Declares the entry point that injects LanguageChooserDialog's members from the activity
 * component rather than a fragment component.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = LanguageChooserDialog.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LanguageChooserDialogEntryPoint {
	/**
	 * Because it is installed in ActivityComponent, the dialog receives bindings scoped to its
	 * activity.
	 */
	void injectLanguageChooserDialog(LanguageChooserDialog dialog);
}
