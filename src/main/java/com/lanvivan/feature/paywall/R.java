package com.lanvivan.feature.paywall;

public final class R {
    private R() {}

    public static final class id {
        public static final int bookCoverView = 2131427632;

        public static final int button_hacks = 2131427784;

        public static final int buyPlusButton = 2131427816;

        public static final int imageViewClose = 2131428961;

        public static final int layoutBookCoverWithShimmer = 2131429159;

        public static final int layoutBottom = 2131429160;

        public static final int layoutBottomShimmer = 2131429161;

        public static final int layoutCenter = 2131429166;

        public static final int layoutContent = 2131429167;

        public static final int layoutShimmer = 2131429179;

        public static final int layoutTop = 2131429182;

        public static final int monthOfferContent = 2131429505;

        public static final int paywallRootLayout = 2131429905;

        public static final int recyclerViewCovers = 2131430327;

        public static final int textViewBenefits = 2131430787;

        public static final int textViewBottom = 2131430791;

        public static final int textViewError = 2131430803;

        public static final int textViewIntro = 2131430805;

        public static final int textViewMoreAboutPlus = 2131430811;

        public static final int textViewPriceAfterIntro = 2131430815;

        public static final int textViewTitle = 2131430825;

        public static final int yearOfferContent = 2131431200;

        public static final int yearPaywallProgress = 2131431201;

        private id() {}
    }

    public static final class layout {
        public static final int activity_plus_paywall = 2131624004;

        private layout() {}
    }
}
