/*
 * Builds the text-field color set for this app's theme as a Compose function with explicit
 * composer and change-flag parameters. Each color argument whose bit is set in $default is
 * replaced by a theme color or by s0_2.b.e(). Every color is then passed, together with packed
 * change flags, to W0_2.a.d, and its V0_2 result is returned. The work sits between $composer.t
 * and $composer.q, with optional trace events around it.
 */
package app.ui.textfield;

import androidx.compose.material3.V0_2;
import androidx.compose.material3.W0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.s0_2;

import app.theme.Theme;

public final class TextFieldColorsDefaults {
    /**
     * Stateless singleton; the private constructor keeps INSTANCE as the only instance.
     */
    public final static TextFieldColorsDefaults INSTANCE = new TextFieldColorsDefaults();

    private TextFieldColorsDefaults() {
    }

    /**
     * $default has one bit per color parameter, in declaration order: bit value 1 is textColor and
     * 2097152 is disabledPlaceholderColor, twenty-two bits in all. A set bit means the passed
     * value is ignored and replaced. For example, $default = 5 (1 plus 4) replaces only textColor
     * and containerColor.
     */
    public final V0_2 textFieldColors(
            long textColor,
            long disabledTextColor,
            long containerColor,
            long cursorColor,
            long errorCursorColor,
            long focusedIndicatorColor,
            long unfocusedIndicatorColor,
            long disabledIndicatorColor,
            long errorContainerColor,
            long errorIndicatorColor,
            long focusedLeadingIconColor,
            long disabledLeadingIconColor,
            long errorLeadingIconColor,
            long focusedTrailingIconColor,
            long disabledTrailingIconColor,
            long errorTrailingIconColor,
            long focusedLabelColor,
            long unfocusedLabelColor,
            long disabledLabelColor,
            long errorLabelColor,
            long placeholderColor,
            long disabledPlaceholderColor,
            Composer $composer,
            int $changed,
            int $changed1,
            int $changed2,
            int $default
    ) {
        // Uses the same integer key that traceEventStart receives below.
        $composer.t(-1082404985);
        if (($default & 1) != 0) {
            // Every theme default calls Theme.getColors again with the flag 6 rather than reading
            // a cached value, so each omitted argument does its own lookup.
            textColor = Theme.INSTANCE.getColors($composer, 6).getTextPrimary();
        }
        if (($default & 2) != 0) {
            disabledTextColor = Theme.INSTANCE.getColors($composer, 6).getTextDisabled();
        }
        if (($default & 4) != 0) {
            containerColor = Theme.INSTANCE.getColors($composer, 6).getFieldBackground();
        }
        if (($default & 8) != 0) {
            // Both the normal and the error cursor default to the primary text color, so an error
            // state changes the cursor only when the caller passes errorCursorColor.
            cursorColor = Theme.INSTANCE.getColors($composer, 6).getTextPrimary();
        }
        if (($default & 16) != 0) {
            errorCursorColor = Theme.INSTANCE.getColors($composer, 6).getTextPrimary();
        }
        if (($default & 32) != 0) {
            // All four indicator defaults use the same s0_2.b.e() call, so omitted indicators
            // share one value.
            focusedIndicatorColor = s0_2.b.e();
        }
        if (($default & 64) != 0) {
            unfocusedIndicatorColor = s0_2.b.e();
        }
        if (($default & 128) != 0) {
            disabledIndicatorColor = s0_2.b.e();
        }
        if (($default & 256) != 0) {
            errorContainerColor = Theme.INSTANCE.getColors($composer, 6).getFieldBackground();
        }
        if (($default & 512) != 0) {
            errorIndicatorColor = s0_2.b.e();
        }
        if (($default & 1024) != 0) {
            focusedLeadingIconColor = Theme.INSTANCE.getColors($composer, 6).getIconPrimary();
        }
        if (($default & 2048) != 0) {
            disabledLeadingIconColor = Theme.INSTANCE.getColors($composer, 6).getIconSecondary();
        }
        if (($default & 4096) != 0) {
            // Error icon colors default to the primary text color, and errorLabelColor below
            // defaults to the secondary icon color.
            errorLeadingIconColor = Theme.INSTANCE.getColors($composer, 6).getTextPrimary();
        }
        if (($default & 8192) != 0) {
            focusedTrailingIconColor = Theme.INSTANCE.getColors($composer, 6).getIconPrimary();
        }
        if (($default & 16384) != 0) {
            disabledTrailingIconColor = Theme.INSTANCE.getColors($composer, 6).getIconSecondary();
        }
        if (($default & 32768) != 0) {
            errorTrailingIconColor = Theme.INSTANCE.getColors($composer, 6).getTextPrimary();
        }
        if (($default & 65536) != 0) {
            focusedLabelColor = Theme.INSTANCE.getColors($composer, 6).getTextPrimary();
        }
        if (($default & 131072) != 0) {
            unfocusedLabelColor = Theme.INSTANCE.getColors($composer, 6).getTextPrimary();
        }
        if (($default & 262144) != 0) {
            disabledLabelColor = Theme.INSTANCE.getColors($composer, 6).getTextDisabled();
        }
        if (($default & 524288) != 0) {
            errorLabelColor = Theme.INSTANCE.getColors($composer, 6).getIconSecondary();
        }
        if (($default & 1048576) != 0) {
            placeholderColor = Theme.INSTANCE.getColors($composer, 6).getTextHint();
        }
        if (($default & 2097152) != 0) {
            disabledPlaceholderColor = Theme.INSTANCE.getColors($composer, 6).getTextHint();
        }
        // The trace start is recorded only while tracing is in progress; the end check below tests
        // the same condition, so start and end stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1082404985, $changed, $changed1, "com.lanvivan.core.ui.compose.components.fields.TextFieldColorsDefaults.textFieldColors (TextField.kt:243)");
        }

        // Shifted copies of the change masks are computed once and reused in several packed flag
        // expressions.
        int changedShift15 = $changed << 15;
        int changed1Shift18 = $changed1 << 18;
        int changed2Shift24 = $changed2 << 24;
        // Some colors fill more than one slot: containerColor two, placeholderColor three and
        // cursorColor three. The slots with no matching parameter here get 0L, and one gets null.
        // The four packed int expressions move bits of $changed, $changed1 and $changed2 to the
        // positions of the matching arguments, so reordering, adding or removing an argument means
        // changing the masks and shifts too.
        V0_2 result = W0_2.a.d(
            textColor,
            0L,
            disabledTextColor,
            0L,
            containerColor,
            containerColor,
            0L,
            errorContainerColor,
            cursorColor,
            errorCursorColor,
            null,
            focusedIndicatorColor,
            unfocusedIndicatorColor,
            disabledIndicatorColor,
            errorIndicatorColor,
            focusedLeadingIconColor,
            0L,
            disabledLeadingIconColor,
            errorLeadingIconColor,
            focusedTrailingIconColor,
            0L,
            disabledTrailingIconColor,
            errorTrailingIconColor,
            focusedLabelColor,
            unfocusedLabelColor,
            disabledLabelColor,
            errorLabelColor,
            placeholderColor,
            placeholderColor,
            disabledPlaceholderColor,
            placeholderColor,
            cursorColor,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            cursorColor,
            0L,
            0L,
            0L,
            $composer,
            $changed & 0xe | $changed << 3 & 0x380 | $changed << 6 & 0xe000 | $changed << 9 & 0x70000
                | $changed >> 3 & 0x1c00000 | changedShift15 & 0xe000000 | changedShift15 & 0x70000000,
            $changed >> 12 & 0x1ff0 | $changed >> 15 & 0xe000 | $changed1 << 15 & 0x70000
                | changed1Shift18 & 0x1c00000 | changed1Shift18 & 0xe000000 | changed1Shift18 & 0x70000000,
            $changed1 >> 9 & 0x3ffff0 | $changed2 << 21 & 0x1c00000 | changed2Shift24 & 0xe000000
                | changed2Shift24 & 0x70000000,
            $changed2 & 0xe | $changed >> 6 & 0x70 | $changed << 18 & 0x70000000,
            3072,
            1115210,
            3838
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // The method has no early return, so this call runs on every path after $composer.t at the
        // top.
        $composer.q();

        return result;
    }
}
