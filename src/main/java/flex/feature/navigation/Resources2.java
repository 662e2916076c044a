/*
 * Integer resource identifiers for navigation, grouped by resource type: slide animators, a
 * bottom-sheet background drawable, an animation-duration integer, and document bottom-sheet and
 * dialog styles. Each nested class has a private constructor, so only its constants are used.
 * Shared names carry the same values as in the document fragment package's Resources2.
 */
package flex.feature.navigation;

public final class Resources2 {

	private Resources2() {}

	public static final class animator {

		private animator() {}

		public static final int slide_from_bottom = 2130837552;

		public static final int slide_in_left = 2130837553;

		public static final int slide_in_right = 2130837554;

		public static final int slide_out_to_left = 2130837555;

		public static final int slide_out_to_right = 2130837556;

		public static final int slide_to_bottom = 2130837557;

	}

	public static final class drawable {

		private drawable() {}

		public static final int background_document_bottom_sheet = 2131231638;

	}

	public static final class integer {

		private integer() {}

		/**
		 * An id for an integer resource, not the duration itself. Read it through Resources to get
		 * the value.
		 */
		public static final int fragments_anim_duration = 2131492918;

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
