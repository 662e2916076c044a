/*
 * Integer resource identifiers for slide animators and for document bottom-sheet and dialog
 * styles, grouped in nested classes by resource type. Values match the same-named constants in
 * flex.feature.navigation.Resources2, so a change to one should be matched in the other.
 */
package flex.feature.document.fragment;

public final class Resources2 {

	private Resources2() {}

	public static final class animator {

		private animator() {}

		public static final int slide_from_bottom = 2130837552;

		public static final int slide_to_bottom = 2130837557;

	}

	public static final class style {

		private style() {}

		public static final int DocumentBottomSheet = 2132083145;

		public static final int DocumentBottomSheet_Dimmed = 2132083146;

		public static final int DocumentBottomSheet_Transparent = 2132083147;

		public static final int DocumentDialog = 2132083148;

		public static final int DocumentDialog_Fullscreen = 2132083149;

		public static final int DocumentDialog_SlideBottomAnimation = 2132083150;

	}

}
