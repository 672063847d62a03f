package com.eldero.android.weex;

public final class R {
    private R(){}
    public static final class color{
        public static int jssdk_layout_top = 2131099859;
        public static int jssdk_top_back = 2131099860;
        public static int jssdk_top_title = 2131099861;
        public static int d5 = 2131099788;
        public static int e5 = 2131099836;
        public static int white = 2131100557;
        public static int transparent = 2131100521;

        private color(){}
    }
    public static final class drawable{
        public static int backbutton_txt = 2131230853;
        public static int ic_back_blue = 2131230959;
        public static int ic_close = 2131230985;
        public static int ic_refresh = 2131231162;
        public static int ic_share = 2131231186;
        public static int ic_logo = 2131231074;
        public static int ic_addapp = 2131230951;
        public static int ic_more = 2131231129;
        public static int bg_loading = 2131230872;
        public static int jhmp_option_bg = 2131231380;
        public static int jhmp_close_bg = 2131231378;
        public static int jhmp_loading_bg = 2131231379;

        private drawable(){}
    }
    public static final class id{
        public static int topbar = 2131297683;
        public static int scrapped_view = 2131297426;
        public static int image0 = 2131296807;
        public static int image1 = 2131296808;
        public static int image2 = 2131296809;
        public static int image3 = 2131296810;
        public static int wxpage = 2131298045;
        public static int quit = 2131297298;
        public static int gridview = 2131296762;
        public static int image_loading = 2131296814;
        public static int auto_focus = 2131296395;
        public static int restart_preview = 2131297329;
        public static int return_scan_result = 2131297332;
        public static int search_book_contents_failed = 2131297438;
        public static int launch_product_query = 2131296974;
        public static int search_book_contents_succeeded = 2131297439;
        public static int dialog_cancel_btn = 2131296613;
        public static int dialog_tilte_iv = 2131296624;
        public static int dialog_tilte_tv = 2131296625;
        public static int status_view = 2131297561;
        public static int about_version_code = 2131296278;
        public static int split = 2131297525;
        public static int jhmp_loading_iv = 2131296954;
        public static int jhmp_loading_tv = 2131296955;
        public static int jhpm_addapp_ll = 2131296956;
        public static int jhpm_close_tv = 2131296957;
        public static int jhpm_more_tv = 2131296958;
        public static int jhpm_share_ll = 2131296959;
        public static int webview = 2131298024;
        public static int container = 2131296553;

        private id(){}
    }
    public static final class layout{
        public static int fragment_wxpage = 2131493014;
        public static int activity_wxpage = 2131492956;
        public static int dialog_jhmp_option = 2131492986;
        public static int layout_jhmp_loading = 2131493144;
        public static int activity_jhmp_page = 2131492923;
        public static int view_jhmp_loading = 2131493322;

        private layout(){}
    }
    public static final class string{
        public static int expection_no_networke = 2131886394;
        public static int online = 2131886750;
        public static int addtomyapp = 2131886159;
        public static int sharemyapp = 2131886983;
        public static int expection_empty = 2131886392;
        public static int expection_setnetworke = 2131886396;
        public static int expection_refresh = 2131886395;
        public static int cancel = 2131886239;
        public static int expection_limit = 2131886393;
        public static int jhmp_share_text = 2131886559;
        public static int mis_error_image_not_exist = 2131886629;

        private string(){}
    }
}
