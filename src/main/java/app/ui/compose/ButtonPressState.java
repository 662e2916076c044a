/*
 * Immutable value pairing a pressed flag with a scale factor, with value equality over both
 * fields.
 */
package app.ui.compose;

public final class ButtonPressState {
    private final boolean isPressed;
    private final float scale;

    public ButtonPressState(boolean isPressed, float scale) {
        this.isPressed = isPressed;
        this.scale = scale;
    }

    public final float getScale() {
        return scale;
    }

    public final boolean isPressed() {
        return isPressed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ButtonPressState)) return false;

        ButtonPressState buttonPressState = (ButtonPressState) o;

        if (isPressed != buttonPressState.isPressed) return false;
        // Float.compare is used instead of ==, so NaN scales equal each other and 0.0f differs
        // from -0.0f, which keeps equals consistent with Float.hashCode.
        return Float.compare(scale, buttonPressState.scale) == 0;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(isPressed);
        result = 31 * result + Float.hashCode(scale);
        return result;
    }

    @Override
    public String toString() {
        return "ButtonPressState(isPressed=" + isPressed + ", scale=" + scale + ")";
    }
}
