package com.fenvano.baseads;

public final class R {

    public static final class color {
        public static int adBadgeBackground = 2131099675;
        public static int adBadgeTextColor = 2131099676;

        private color() {
        }
    }

    public static final class id {
        public static int adNativeContainer = 2131361868;
        public static int adViewContainer = 2131361869;
        public static int ad_advertiser = 2131361870;
        public static int ad_app_icon = 2131361871;
        public static int ad_badge = 2131361872;
        public static int ad_body = 2131361873;
        public static int ad_call_to_action = 2131361874;
        public static int ad_headline = 2131361875;
        public static int ad_media = 2131361876;
        public static int ad_price = 2131361877;
        public static int ad_stars = 2131361878;
        public static int ad_unit_content = 2131361879;
        public static int banner_ad = 2131361906;
        public static int loading_ads_progress = 2131362148;
        public static int loading_dialog_tv = 2131362149;
        public static int native_ad_view = 2131362212;
        public static int shimmerViewContainer = 2131362325;
        public static int shimmer_view_container = 2131362326;
        public static int view_d = 2131362452;

        private id() {
        }
    }

    public static final class layout {
        public static int collapsible_banner_ads = 2131558444;
        public static int dialog_loading_ads = 2131558464;
        public static int full_ir_native_ads = 2131558480;
        public static int full_native_ads = 2131558481;
        public static int tmp_layout = 2131558583;
        public static int waterfall_banner_ads = 2131558584;

        private layout() {
        }
    }

    public static final class string {
        public static int loading_ads = 2131886215;
        public static int loading_content = 2131886216;
        public static int sponsored_content = 2131886349;

        private string() {
        }
    }

    public static final class style {
        public static int BaseAdsButton = 2131951846;
        public static int CTAButton = 2131951849;

        private style() {
        }
    }

    public static final class xml {
        public static int remote_config_defaults = 2132082694;

        private xml() {
        }
    }

    private R() {
    }
}
