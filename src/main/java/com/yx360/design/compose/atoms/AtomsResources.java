/*
 * Android resource constants for the atoms views: attribute ids, view ids, and styleable arrays
 * with their index constants. Each styleable array lists attr ids in a fixed order, and the
 * matching Name_attr constant is that attr's position in the array. That pairing is what lets
 * typed attributes read with one of these arrays be fetched by index.
 */
package com.yx360.design.compose.atoms;

final public class AtomsResources {

    private AtomsResources() {
    }

    /**
     * Attribute resource ids; the styleable arrays below reference them by name, so these values
     * decide the contents of those arrays.
     */
    public static final class attr {
        public static final int brandTheme = 2130968840; // 0x7f040108
        public static final int darkTheme = 2130969204; // 0x7f040274
        public static final int durationMillis = 2130969306; // 0x7f0402da
        public static final int enableEdgeToEdge = 2130969322; // 0x7f0402ea
        public static final int initialPage = 2130969591; // 0x7f0403f7
        public static final int title = 2130971002; // 0x7f04097a

        private attr() {
        }
    }

    /**
     * View id resources, one per named entry; they are plain int constants with no arrays
     * depending on them.
     */
    public static final class Ids {
        public static final int calendar = 2131427823; // 0x7f0b01ef
        public static final int concept = 2131428217; // 0x7f0b0379
        public static final int disk = 2131428423; // 0x7f0b0447
        public static final int docs = 2131428460; // 0x7f0b046c
        public static final int magic = 2131429291; // 0x7f0b07ab
        public static final int mail = 2131429292; // 0x7f0b07ac
        public static final int messenger = 2131429464; // 0x7f0b0858
        public static final int pres = 2131430192; // 0x7f0b0b30
        public static final int tables = 2131430730; // 0x7f0b0d4a
        public static final int veltevan = 2131430760; // 0x7f0b0d68
        public static final int yangoPhoto = 2131431196; // 0x7f0b0f1c

        private Ids() {
        }
    }

    /**
     * Index constants are positions in the arrays below. For example, DsCarouselView_initialPage =
     * 3 picks DsCarouselView[3], which is attr.initialPage. DsSnackbarView_title = 3 picks
     * DsSnackbarView[3], which is attr.title.
     */
    public static final class styleable {
        public static final int DsCarouselView_brandTheme = 0;
        public static final int DsCarouselView_darkTheme = 1;
        public static final int DsCarouselView_enableEdgeToEdge = 2;
        public static final int DsCarouselView_initialPage = 3;
        public static final int DsComposeView_brandTheme = 0;
        public static final int DsComposeView_darkTheme = 1;
        public static final int DsSnackbarView_brandTheme = 0;
        public static final int DsSnackbarView_darkTheme = 1;
        public static final int DsSnackbarView_durationMillis = 2;
        public static final int DsSnackbarView_title = 3;

        /**
         * Order must stay brandTheme, darkTheme, enableEdgeToEdge, initialPage, matching indexes 0
         * to 3 above; reordering one side alone makes an index read the wrong attribute.
         */
        public static final int[] DsCarouselView = new int[]{attr.brandTheme, attr.darkTheme, attr.enableEdgeToEdge, attr.initialPage};

        /**
         * Only two entries, so DsComposeView_brandTheme and DsComposeView_darkTheme (0 and 1) are
         * its only valid indexes.
         */
        public static final int[] DsComposeView = new int[]{attr.brandTheme, attr.darkTheme};

        public static final int[] DsSnackbarView = new int[]{attr.brandTheme, attr.darkTheme, attr.durationMillis, attr.title};

        private styleable() {
        }
    }
}
