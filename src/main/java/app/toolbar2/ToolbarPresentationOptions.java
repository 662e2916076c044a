/*
 * Immutable value describing which toolbar parts to show: the toolbar itself, a dash, a cross and
 * an arrow. The boxed constructor lets callers pass null for any flag, fills in a default, then
 * delegates to the primitive constructor. Equality, hashing and the text form all cover the same
 * four flags, so equal options always hash alike.
 */
package app.toolbar2;

public final class ToolbarPresentationOptions {
    private final boolean showArrow;
    private final boolean showCross;
    private final boolean showDash;
    private final boolean showToolbar;

    public ToolbarPresentationOptions(boolean showToolbar, boolean showDash, boolean showCross, boolean showArrow) {
        this.showToolbar = showToolbar;
        this.showDash = showDash;
        this.showCross = showCross;
        this.showArrow = showArrow;
    }

    /**
     * Null defaults: toolbar, cross and arrow become true, dash becomes false. For example (null,
     * null, false, null) yields showToolbar=true, showDash=false, showCross=false, showArrow=true.
     */
    public ToolbarPresentationOptions(Boolean showToolbar, Boolean showDash, Boolean showCross, Boolean showArrow) {
        this(showToolbar != null ? showToolbar.booleanValue() : true, showDash != null ? showDash.booleanValue() : false, showCross != null ? showCross.booleanValue() : true, showArrow != null ? showArrow.booleanValue() : true);
    }

    public final boolean getShowArrow() {
        return this.showArrow;
    }

    public final boolean getShowCross() {
        return this.showCross;
    }

    public final boolean getShowDash() {
        return this.showDash;
    }

    public final boolean getShowToolbar() {
        return this.showToolbar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolbarPresentationOptions)) {
            return false;
        }
        ToolbarPresentationOptions toolbarPresentationOptions = (ToolbarPresentationOptions) obj;
        return this.showToolbar == toolbarPresentationOptions.showToolbar && this.showDash == toolbarPresentationOptions.showDash && this.showCross == toolbarPresentationOptions.showCross && this.showArrow == toolbarPresentationOptions.showArrow;
    }

    @Override
    public int hashCode() {
        // Folds the four flags in field order with a multiplier of 31; Boolean.hashCode gives 1231
        // for true and 1237 for false.
        return (((((Boolean.hashCode(this.showToolbar) * 31) + Boolean.hashCode(this.showDash)) * 31) + Boolean.hashCode(this.showCross)) * 31) + Boolean.hashCode(this.showArrow);
    }

    @Override
    public String toString() {
        return "ToolbarPresentationOptions(showToolbar=" + this.showToolbar + ", showDash=" + this.showDash + ", showCross=" + this.showCross + ", showArrow=" + this.showArrow + ")";
    }
}
