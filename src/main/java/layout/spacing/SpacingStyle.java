/*
 * Models two spacing choices as immutable value types. Default holds a single distance between
 * item centers. Stretch holds an item spacing and a cap on visible items.
 */
package layout.spacing;

public interface SpacingStyle {
	final class Default implements SpacingStyle {
		private final float spaceBetweenCenters;

		public Default(float spaceBetweenCenters) {
			this.spaceBetweenCenters = spaceBetweenCenters;
		}

		public final float getSpaceBetweenCenters() {
			return spaceBetweenCenters;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof SpacingStyle.Default)) {
				return false;
			}
			SpacingStyle.Default other = (SpacingStyle.Default) o;
			// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
			// keeps equals consistent with Float.hashCode.
			return Float.compare(spaceBetweenCenters, other.spaceBetweenCenters) == 0;
		}

		@Override
		public int hashCode() {
			return Float.hashCode(spaceBetweenCenters);
		}

		@Override
		public String toString() {
			return "Default(spaceBetweenCenters=" + spaceBetweenCenters + ")";
		}
	}

	final class Stretch implements SpacingStyle {
		private final float itemSpacing;
		private final int maxVisibleItems;

		public Stretch(float itemSpacing, int maxVisibleItems) {
			this.itemSpacing = itemSpacing;
			this.maxVisibleItems = maxVisibleItems;
		}

		public final float getItemSpacing() {
			return itemSpacing;
		}

		public final int getMaxVisibleItems() {
			return maxVisibleItems;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			// A Stretch and a Default never compare equal, even with matching numbers, because the
			// type check fails first.
			if (!(o instanceof SpacingStyle.Stretch)) {
				return false;
			}
			SpacingStyle.Stretch other = (SpacingStyle.Stretch) o;
			if (Float.compare(itemSpacing, other.itemSpacing) != 0) {
				return false;
			}
			return maxVisibleItems == other.maxVisibleItems;
		}

		@Override
		public int hashCode() {
			// Combines both fields as 31*h(itemSpacing)+maxVisibleItems. For example, itemSpacing
			// 0f and maxVisibleItems 3 give 0*31+3 = 3.
			return Float.hashCode(itemSpacing) * 31 + Integer.hashCode(maxVisibleItems);
		}

		@Override
		public String toString() {
			return "Stretch(itemSpacing=" + itemSpacing + ", maxVisibleItems=" + maxVisibleItems + ")";
		}
	}
}
