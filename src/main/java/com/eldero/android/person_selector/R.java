package com.eldero.android.person_selector;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

    public static final class color {

        public static int bg_btn_selector_selected_confirm = 2131099707;
        public static int bg_cl_activity_person_selector = 2131099708;
        public static int bg_cl_item_normal_selector = 2131099709;
        public static int bg_cl_item_operation_selector = 2131099710;
        public static int bg_cl_item_single_selector = 2131099711;
        public static int bg_cl_item_with_identity_selector = 2131099712;
        public static int bg_cl_layout_normal_selector_top_toolbar = 2131099713;
        public static int bg_et_search_layout_search = 2131099714;
        public static int bg_rv_selector_bottom_sheet_selector = 2131099715;
        public static int bg_top_toolbar_multi_selector_top_toolbar = 2131099716;
        public static int colorAccent = 2131099755;
        public static int solid_bg_top_toolbar_bottom_sheet_selector_top_toolbar = 2131100485;
        public static int tc_btn_selector_selected_confirm = 2131100495;
        public static int tc_tv_back_layout_multi_selector_top_toolbar = 2131100496;
        public static int tc_tv_back_layout_normal_selector_top_toolbar = 2131100497;
        public static int tc_tv_check_layout_bottom_sheet_selector_top_toolbar = 2131100498;
        public static int tc_tv_check_layout_normal_selector_top_toolbar = 2131100499;
        public static int tc_tv_confirm_layout_bottom_sheet_selector_top_toolbar = 2131100500;
        public static int tc_tv_confirm_layout_multi_selector_top_toolbar = 2131100501;
        public static int tc_tv_identity_item_with_identity_selector = 2131100502;
        public static int tc_tv_name_item_normal_selector = 2131100503;
        public static int tc_tv_name_item_operation_selector = 2131100504;
        public static int tc_tv_name_item_single_selector = 2131100505;
        public static int tc_tv_name_item_with_identity_selector = 2131100506;
        public static int tc_tv_title_item_second_level_selector_entrance = 2131100507;
        public static int tc_tv_title_layout_bottom_sheet_selector_top_toolbar = 2131100508;
        public static int tc_tv_title_layout_multi_selector_top_toolbar = 2131100509;
        public static int tc_tv_title_layout_normal_selector_top_toolbar = 2131100510;
        public static int tch_et_search_layout_search = 2131100511;

        private color() {
        }

    }

    public static final class dimen {

        public static int dp_et_layout_search = 2131165366;
        public static int jcr_et_layout_search = 2131165408;
        public static int jlh_et_layout_search = 2131165409;
        public static int jlw_et_layout_search = 2131165410;
        public static int lh_btn_selector_selected_confirm_layout_selector_selected = 2131165416;
        public static int lh_cl_item_normal_selector = 2131165417;
        public static int lh_cl_item_operation_selector = 2131165418;
        public static int lh_cl_item_second_level_selector_entrance = 2131165419;
        public static int lh_cl_item_single_horizontal_selector = 2131165420;
        public static int lh_cl_item_single_selector = 2131165421;
        public static int lh_cl_item_with_identity_selector = 2131165422;
        public static int lh_cl_layout_bottom_sheet_selector_top_toolbar = 2131165423;
        public static int lh_cl_layout_multi_selector_top_toolbar = 2131165424;
        public static int lh_cl_layout_normal_selector_top_toolbar = 2131165425;
        public static int lh_cl_layout_selector_selected = 2131165426;
        public static int lh_et_layout_search = 2131165427;
        public static int lh_iv_arrow_item_second_level_selector_entrance = 2131165428;
        public static int lh_iv_avatar_item_normal_selector = 2131165429;
        public static int lh_iv_avatar_item_single_horizontal_selector = 2131165430;
        public static int lh_iv_avatar_item_single_selector = 2131165431;
        public static int lh_iv_avatar_item_with_identity_selector = 2131165432;
        public static int lh_iv_back_layout_multi_selector_top_toolbar = 2131165433;
        public static int lh_iv_back_layout_normal_selector_top_toolbar = 2131165434;
        public static int lh_iv_check_item_normal_selector = 2131165435;
        public static int lh_iv_check_item_operation_selector = 2131165436;
        public static int lh_iv_check_item_with_identity_selector = 2131165437;
        public static int lh_iv_close_layout_bottom_sheet_selector_top_toolbar = 2131165438;
        public static int lh_rv_selector_activity_normal_selector = 2131165439;
        public static int lh_rv_selector_bottom_sheet_selector = 2131165440;
        public static int lh_v_bottom_layout_selector_selected = 2131165441;
        public static int lme_tv_check_layout_normal_selector_top_toolbar = 2131165442;
        public static int lme_tv_confirm_layout_multi_selector_top_toolbar = 2131165443;
        public static int lms_iv_check_item_normal_selector = 2131165444;
        public static int lms_iv_check_item_operation_selector = 2131165445;
        public static int lms_iv_check_item_with_identity_selector = 2131165446;
        public static int lms_ll_back_layout_multi_selector_top_toolbar = 2131165447;
        public static int lms_ll_back_layout_normal_selector_top_toolbar = 2131165448;
        public static int lms_tv_back_layout_multi_selector_top_toolbar = 2131165449;
        public static int lms_tv_back_layout_normal_selector_top_toolbar = 2131165450;
        public static int lms_tv_identity_item_with_identity_selector = 2131165451;
        public static int lms_tv_name_item_normal_selector = 2131165452;
        public static int lms_tv_name_item_operation_selector = 2131165453;
        public static int lms_tv_name_item_single_selector = 2131165454;
        public static int lms_tv_name_item_with_identity_selector = 2131165455;
        public static int lmt_tv_name_item_single_horizontal_selector = 2131165456;
        public static int lw_btn_selector_selected_confirm_layout_selector_selected = 2131165457;
        public static int lw_isb_selector_bottom_sheet_selector = 2131165458;
        public static int lw_iv_arrow_item_second_level_selector_entrance = 2131165459;
        public static int lw_iv_avatar_item_normal_selector = 2131165460;
        public static int lw_iv_avatar_item_single_horizontal_selector = 2131165461;
        public static int lw_iv_avatar_item_single_selector = 2131165462;
        public static int lw_iv_avatar_item_with_identity_selector = 2131165463;
        public static int lw_iv_back_layout_multi_selector_top_toolbar = 2131165464;
        public static int lw_iv_back_layout_normal_selector_top_toolbar = 2131165465;
        public static int lw_iv_check_item_normal_selector = 2131165466;
        public static int lw_iv_check_item_operation_selector = 2131165467;
        public static int lw_iv_check_item_with_identity_selector = 2131165468;
        public static int lw_iv_close_layout_bottom_sheet_selector_top_toolbar = 2131165469;
        public static int lw_rv_selector_selected_layout_selector_selected = 2131165470;
        public static int lw_tv_name_item_normal_selector = 2131165471;
        public static int lw_tv_name_item_operation_selector = 2131165472;
        public static int lw_tv_name_item_single_selector = 2131165473;
        public static int lw_tv_name_item_with_identity_selector = 2131165474;
        public static int pd_cl_layout_bottom_sheet_selector_top_toolbar = 2131166020;
        public static int pd_cl_layout_multi_selector_top_toolbar = 2131166021;
        public static int pd_et_layout_search = 2131166022;
        public static int pdh_cl_item_normal_selector = 2131166023;
        public static int pdh_cl_item_operation_selector = 2131166024;
        public static int pdh_cl_item_second_level_selector_entrance = 2131166025;
        public static int pdh_cl_item_single_selector = 2131166026;
        public static int pdh_cl_item_with_identity_selector = 2131166027;
        public static int pdh_cl_layout_search = 2131166028;
        public static int pdh_cl_layout_selector_selected = 2131166029;
        public static int pdv_cl_layout_normal_selector_top_toolbar = 2131166030;
        public static int pdv_cl_layout_search = 2131166031;
        public static int pdv_cl_layout_selector_selected = 2131166032;
        public static int pe_iv_check_item_normal_selector = 2131166033;
        public static int pe_iv_check_item_with_identity_selector = 2131166034;
        public static int radius_bg_btn_selector_selected_confirm = 2131166040;
        public static int trr_bg_top_toolbar_bottom_sheet_selector_top_toolbar = 2131166079;
        public static int ts_btn_selector_selected_confirm = 2131166080;
        public static int ts_et_layout_search = 2131166081;
        public static int ts_tv_back_layout_multi_selector_top_toolbar = 2131166082;
        public static int ts_tv_back_layout_normal_selector_top_toolbar = 2131166083;
        public static int ts_tv_check_layout_bottom_sheet_selector_top_toolbar = 2131166084;
        public static int ts_tv_check_layout_normal_selector_top_toolbar = 2131166085;
        public static int ts_tv_confirm_layout_multi_selector_top_toolbar = 2131166086;
        public static int ts_tv_identity_item_with_identity_selector = 2131166087;
        public static int ts_tv_name_item_normal_selector = 2131166088;
        public static int ts_tv_name_item_operation_selector = 2131166089;
        public static int ts_tv_name_item_single_selector = 2131166090;
        public static int ts_tv_name_item_with_identity_selector = 2131166091;
        public static int ts_tv_title_item_second_level_selector_entrance = 2131166092;
        public static int ts_tv_title_layout_bottom_sheet_selector_top_toolbar = 2131166093;
        public static int ts_tv_title_layout_multi_selector_top_toolbar = 2131166094;
        public static int ts_tv_title_layout_normal_selector_top_toolbar = 2131166095;

        private dimen() {
        }

    }

    public static final class drawable {

        public static int bg_btn_selector_selected_confirm = 2131230863;
        public static int bg_top_toolbar_bottom_sheet_selector_top_toolbar = 2131230886;
        public static int ic_default_avatar = 2131230995;
        public static int ic_item_checked = 2131231054;
        public static int ic_item_unchecked = 2131231055;
        public static int ic_right_arrow = 2131231164;
        public static int ic_search_layout_search = 2131231173;
        public static int shape_color_edt_cursor = 2131231696;

        private drawable() {
        }

    }

    public static final class id {

        public static int btn_selector_selected_confirm = 2131296462;
        public static int et_search = 2131296702;
        public static int isb_selector = 2131296843;
        public static int iv_arrow = 2131296867;
        public static int iv_avatar = 2131296869;
        public static int iv_check = 2131296874;
        public static int iv_close = 2131296897;
        public static int layout_search = 2131296982;
        public static int layout_selector_selected = 2131296983;
        public static int ll_back = 2131297012;
        public static int rv_selector = 2131297390;
        public static int rv_selector_selected = 2131297391;
        public static int top_toolbar = 2131297681;
        public static int tv_back = 2131297719;
        public static int tv_check = 2131297727;
        public static int tv_confirm = 2131297749;
        public static int tv_identity = 2131297801;
        public static int tv_name = 2131297844;
        public static int tv_selector_selected_count = 2131297878;
        public static int tv_title = 2131297896;
        public static int v_bottom = 2131297972;

        private id() {
        }

    }

    public static final class layout {

        public static int activity_person_selector = 2131492942;
        public static int fragment_bottom_sheet_selector = 2131492997;
        public static int item_normal_selector = 2131493079;
        public static int item_operation_selector = 2131493081;
        public static int item_second_level_selector_entrance = 2131493087;
        public static int item_signle_horizontal_selector = 2131493089;
        public static int item_single_selector = 2131493090;
        public static int item_with_identity_selector = 2131493109;
        public static int layout_bottom_sheet_selector_top_toolbar = 2131493138;
        public static int layout_multi_selector_top_toolbar = 2131493145;
        public static int layout_normal_selector_top_toolbar = 2131493146;
        public static int layout_search = 2131493147;
        public static int layout_selector_selected = 2131493148;

        private layout() {
        }

    }

    public static final class string {

        public static int cd_iv_avatar_item_normal_selector = 2131886246;
        public static int cd_iv_avatar_item_single_selector = 2131886247;
        public static int cd_iv_avatar_item_with_identity_selector = 2131886248;
        public static int cd_iv_back_layout_bottom_sheet_selector_top_toolbar = 2131886249;
        public static int cd_iv_back_layout_multi_selector_top_toolbar = 2131886250;
        public static int cd_iv_close_layout_bottom_sheet_selector_top_toolbar = 2131886251;
        public static int hint_et_layout_search = 2131886476;

        private string() {
        }

    }

}
