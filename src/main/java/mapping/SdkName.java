/*
 * Names an SDK through one getter. Each of the two singleton implementations returns its own
 * constant string, and its private constructor makes INSTANCE the only object of that type.
 */
package mapping;

public interface SdkName {
    String getName();

    final class PlusSdk implements SdkName {

        public static final PlusSdk INSTANCE = new PlusSdk();
        private static final String NAME = "PlusSDK";

        private PlusSdk() {
        }

        @Override
        public String getName() {
            return NAME;
        }
    }

    final class BelveRenSdk implements SdkName {

        public static final BelveRenSdk INSTANCE = new BelveRenSdk();
        private static final String NAME = "BelveRenSDK";

        private BelveRenSdk() {
        }

        @Override
        public String getName() {
            return NAME;
        }
    }
}
