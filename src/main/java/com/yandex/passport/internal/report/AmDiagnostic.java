/*
 * Builds a flat tree of singleton report keys for diagnostic events. The root is created with a
 * null parent, and every nested key passes AmDiagnostic.INSTANCE as its parent along with its own
 * segment. Most keys come in error and success pairs for one operation, so a caller picks the
 * member of the pair that matches the outcome. SourceUrlFormation is the exception, since it
 * stands beside its error key rather than forming a success and error pair.
 */
package com.yandex.passport.internal.report;

public final class AmDiagnostic extends DottedKey {

    public static final AmDiagnostic INSTANCE = new AmDiagnostic();

    private AmDiagnostic() {
        // The null parent makes this the root; its segment heads every key below it.
        super(null, "am_diagnostic");
    }

    public static final class OnInitError extends DottedKey {

        public static final OnInitError INSTANCE = new OnInitError();

        private OnInitError() {
            // Pairs with OnInitSuccess, and callers report exactly one of the pair per outcome.
            super(AmDiagnostic.INSTANCE, "on_init_error");
        }
    }

    public static final class OnInitSuccess extends DottedKey {

        public static final OnInitSuccess INSTANCE = new OnInitSuccess();

        private OnInitSuccess() {
            super(AmDiagnostic.INSTANCE, "on_init_success");
        }
    }

    public static final class OnPassportPropInitError extends DottedKey {

        public static final OnPassportPropInitError INSTANCE = new OnPassportPropInitError();

        private OnPassportPropInitError() {
            // Same error and success pattern as OnInitError, for a separate operation.
            super(AmDiagnostic.INSTANCE, "on_passport_prop_init_error");
        }
    }

    public static final class OnPassportPropInitSuccess extends DottedKey {

        public static final OnPassportPropInitSuccess INSTANCE = new OnPassportPropInitSuccess();

        private OnPassportPropInitSuccess() {
            super(AmDiagnostic.INSTANCE, "on_passport_prop_init_success");
        }
    }

    public static final class SourceUrlFormation extends DottedKey {

        public static final SourceUrlFormation INSTANCE = new SourceUrlFormation();

        private SourceUrlFormation() {
            // A sibling of SourceUrlFormationError, not its parent, so the error key does not nest
            // under this one.
            super(AmDiagnostic.INSTANCE, "source_url_formation");
        }
    }

    public static final class SourceUrlFormationError extends DottedKey {

        public static final SourceUrlFormationError INSTANCE = new SourceUrlFormationError();

        private SourceUrlFormationError() {
            super(AmDiagnostic.INSTANCE, "source_url_formation_error");
        }
    }

    public static final class OnPropUpdateError extends DottedKey {

        public static final OnPropUpdateError INSTANCE = new OnPropUpdateError();

        private OnPropUpdateError() {
            // Pairs with OnPropUpdateSuccess, both direct children of the root.
            super(AmDiagnostic.INSTANCE, "on_prop_update_error");
        }
    }

    public static final class OnPropUpdateSuccess extends DottedKey {

        public static final OnPropUpdateSuccess INSTANCE = new OnPropUpdateSuccess();

        private OnPropUpdateSuccess() {
            super(AmDiagnostic.INSTANCE, "on_prop_update_success");
        }
    }
}
