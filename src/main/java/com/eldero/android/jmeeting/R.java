package com.eldero.android.jmeeting;

public final class R {
    private R() {}

    public static final class anim {
        // aapt can't pin the anim type at this R's type number (0x7f01 is attr there), so the
        // names take the ids the resources are linked under
        public static int fragment_in = com.eldero.android.product.R.anim.fragment_in;
        public static int fragment_out = com.eldero.android.product.R.anim.fragment_out;
        private anim() {}
    }

    public static final class attr {
        public static int fet_bottom_strokeWidth = 2130969104;
        public static int fet_cornerRadius = 2130969105;
        public static int fet_delete_height = 2130969106;
        public static int fet_delete_icon = 2130969107;
        public static int fet_delete_width = 2130969108;
        public static int fet_hasDelete = 2130969109;
        public static int fet_left_height = 2130969110;
        public static int fet_left_icon = 2130969111;
        public static int fet_left_strokeWidth = 2130969112;
        public static int fet_left_width = 2130969113;
        public static int fet_lineColor = 2130969114;
        public static int fet_lineWidth = 2130969115;
        public static int fet_right_strokeWidth = 2130969116;
        public static int fet_strokeColor = 2130969117;
        public static int fet_strokeWidth = 2130969118;
        public static int fet_top_strokeWidth = 2130969119;
        public static int indicatorColor = 2130969231;
        public static int indicatorName = 2130969235;
        public static int loading_view_size = 2130969447;
        public static int maxHeight = 2130969526;
        public static int maxWidth = 2130969530;
        public static int minHeight = 2130969541;
        public static int minWidth = 2130969545;
        public static int sv_bottomLeftRadius = 2130970118;
        public static int sv_bottomRightRadius = 2130970119;
        public static int sv_openSelector = 2130970120;
        public static int sv_radius = 2130970121;
        public static int sv_selectorState = 2130970122;
        public static int sv_shape = 2130970123;
        public static int sv_solidColor = 2130970124;
        public static int sv_solidSelectColor = 2130970125;
        public static int sv_strokeColor = 2130970126;
        public static int sv_strokeSelectColor = 2130970127;
        public static int sv_strokeWidth = 2130970128;
        public static int sv_textNormalColor = 2130970129;
        public static int sv_textSelectColor = 2130970130;
        public static int sv_topLeftRadius = 2130970131;
        public static int sv_topRightRadius = 2130970132;
        private attr() {}
    }

    public static final class drawable {
        public static int backbutton_txt = 2131230853;
        public static int fwidget_tip_done_icon = 2131230936;
        public static int fwidget_tip_error_icon = 2131230937;
        public static int fwidget_tip_info_icon = 2131230938;
        public static int hold_meeting_camera_selector = 2131230944;
        public static int hold_meeting_mute_black_selector = 2131230945;
        public static int hold_meeting_mute_selector = 2131230946;
        public static int ic_add_member_close = 2131230950;
        public static int ic_camera_off = 2131230970;
        public static int ic_camera_on = 2131230971;
        public static int ic_camera_unuseful = 2131230973;
        public static int ic_create_live = 2131230993;
        public static int ic_default_avatar = 2131230995;
        public static int ic_default_oval_avatar = 2131230996;
        public static int ic_hold_meeting_camera_off = 2131231047;
        public static int ic_hold_meeting_camera_on = 2131231048;
        public static int ic_hold_meeting_camera_unuseful = 2131231049;
        public static int ic_initiate_meeting = 2131231052;
        public static int ic_initiate_meeting_arrow = 2131231053;
        public static int ic_meeting_attended = 2131231079;
        public static int ic_meeting_back = 2131231080;
        public static int ic_meeting_bluetooth = 2131231081;
        public static int ic_meeting_call_invite = 2131231082;
        public static int ic_meeting_chat_invite = 2131231083;
        public static int ic_meeting_create_close = 2131231084;
        public static int ic_meeting_earpiece = 2131231085;
        public static int ic_meeting_link_invite = 2131231086;
        public static int ic_meeting_living = 2131231087;
        public static int ic_meeting_members = 2131231088;
        public static int ic_meeting_minimize_windows = 2131231089;
        public static int ic_meeting_not_attend = 2131231090;
        public static int ic_meeting_notice_answer = 2131231092;
        public static int ic_meeting_notice_answer_with_camera = 2131231093;
        public static int ic_meeting_notice_refuse = 2131231094;
        public static int ic_meeting_progress = 2131231095;
        public static int ic_meeting_radio_checked = 2131231096;
        public static int ic_meeting_radio_normal = 2131231097;
        public static int ic_meeting_scan_invite = 2131231099;
        public static int ic_meeting_screen_rotation = 2131231100;
        public static int ic_meeting_seeting = 2131231101;
        public static int ic_meeting_setting_radio_checked = 2131231102;
        public static int ic_meeting_setting_radio_normal = 2131231103;
        public static int ic_meeting_share = 2131231104;
        public static int ic_meeting_speaker = 2131231105;
        public static int ic_meeting_switch_camera = 2131231106;
        public static int ic_mute = 2131231140;
        public static int ic_mute_black = 2131231141;
        public static int ic_share_screen = 2131231187;
        public static int ic_toggle_facing = 2131231213;
        public static int ic_un_mute = 2131231214;
        public static int ic_un_mute_black = 2131231215;
        public static int ic_voice_off = 2131231223;
        public static int ic_voice_on = 2131231224;
        public static int invite_popup_arrow = 2131231376;
        public static int jm_tip_dialog_bg = 2131231391;
        public static int meeting_dotted_line = 2131231479;
        public static int meeting_radio_selector = 2131231480;
        public static int meeting_setting_radio_selector = 2131231481;
        public static int turn_on_camera_selector = 2131231724;
        public static int turn_on_voice_selector = 2131231725;
        private drawable() {}
    }

    public static final class id {
        public static int audience_row = 2131296390;
        public static int btn_add_pepole = 2131296446;
        public static int btn_all_mute = 2131296447;
        public static int btn_download = 2131296454;
        public static int btn_invite = 2131296456;
        public static int contentWrap = 2131296556;
        public static int cover_view = 2131296577;
        public static int dialog_cancel_btn = 2131296613;
        public static int divider = 2131296645;
        public static int dotted_line = 2131296648;
        public static int download_view = 2131296655;
        public static int et_meeting_title = 2131296699;
        public static int first_divider = 2131296724;
        public static int fl_add_fragment = 2131296732;
        public static int group_subtitle = 2131296769;
        public static int identity_text = 2131296800;
        public static int iv_answer = 2131296864;
        public static int iv_answer_with_camera = 2131296865;
        public static int iv_anwser_mode = 2131296866;
        public static int iv_arrow_up = 2131296868;
        public static int iv_close = 2131296897;
        public static int iv_inviter_avator = 2131296911;
        public static int iv_link_invitation = 2131296914;
        public static int iv_meeting_code = 2131296919;
        public static int iv_meeting_state = 2131296921;
        public static int iv_member_avatar = 2131296922;
        public static int iv_member_avator = 2131296923;
        public static int iv_mini_audio = 2131296924;
        public static int iv_minimize_windows = 2131296925;
        public static int iv_refuse = 2131296933;
        public static int iv_screen_rotation = 2131296937;
        public static int iv_switch_camera = 2131296944;
        public static int iv_toggle_facing = 2131296946;
        public static int iv_turn_camera_on_off = 2131296948;
        public static int iv_turn_voice_on_off = 2131296949;
        public static int line = 2131296995;
        public static int line_left = 2131296998;
        public static int line_link_invitation = 2131296999;
        public static int line_right = 2131297000;
        public static int line_scan_invitation = 2131297001;
        public static int ll_btns = 2131297013;
        public static int ll_end_time = 2131297043;
        public static int ll_member_info = 2131297057;
        public static int ll_mini_toggle_audio = 2131297058;
        public static int ll_start_time = 2131297080;
        public static int ll_today_no_meeting = 2131297086;
        public static int mini_view = 2131297146;
        public static int mute_indicator = 2131297187;
        public static int oval = 2131297239;
        public static int previewview = 2131297290;
        public static int rb_all = 2131297305;
        public static int rb_internal = 2131297307;
        public static int rb_video_meeting = 2131297310;
        public static int rb_voice_meeting = 2131297311;
        public static int rectangle = 2131297315;
        public static int refresh_layout = 2131297318;
        public static int renderer = 2131297324;
        public static int rg_meeting_type = 2131297335;
        public static int rg_scope = 2131297337;
        public static int ring = 2131297348;
        public static int room_topbar = 2131297364;
        public static int root = 2131297365;
        public static int rv_history_meeting = 2131297382;
        public static int rv_join = 2131297383;
        public static int rv_member = 2131297385;
        public static int rv_members_list = 2131297386;
        public static int rv_today_meeting = 2131297393;
        public static int speaker_view = 2131297514;
        public static int state_checked = 2131297547;
        public static int state_pressed = 2131297548;
        public static int state_selected = 2131297551;
        public static int tabs_group = 2131297603;
        public static int top_toolbar = 2131297681;
        public static int topbar_left_iv = 2131297684;
        public static int topbar_right_iv = 2131297685;
        public static int topbar_title_tv = 2131297687;
        public static int tv_anchor = 2131297713;
        public static int tv_audio_open = 2131297714;
        public static int tv_call_invitation = 2131297723;
        public static int tv_camera = 2131297724;
        public static int tv_chat_invitation = 2131297726;
        public static int tv_close = 2131297747;
        public static int tv_create_live = 2131297754;
        public static int tv_create_meeting = 2131297755;
        public static int tv_creator = 2131297756;
        public static int tv_end_date = 2131297771;
        public static int tv_end_time = 2131297772;
        public static int tv_enter_meeting = 2131297773;
        public static int tv_exit = 2131297774;
        public static int tv_history_meeting_title = 2131297800;
        public static int tv_invite = 2131297804;
        public static int tv_invite_content = 2131297805;
        public static int tv_inviter_name = 2131297806;
        public static int tv_join_num = 2131297812;
        public static int tv_level = 2131297813;
        public static int tv_link_invitation = 2131297814;
        public static int tv_meeting_creator = 2131297821;
        public static int tv_meeting_divider = 2131297822;
        public static int tv_meeting_duration = 2131297823;
        public static int tv_meeting_end_time = 2131297824;
        public static int tv_meeting_info = 2131297825;
        public static int tv_meeting_name = 2131297826;
        public static int tv_meeting_num = 2131297828;
        public static int tv_meeting_sponsor_name = 2131297829;
        public static int tv_meeting_start_time = 2131297830;
        public static int tv_meeting_time = 2131297831;
        public static int tv_meeting_title = 2131297832;
        public static int tv_member = 2131297833;
        public static int tv_member_initials = 2131297834;
        public static int tv_member_name = 2131297835;
        public static int tv_members_num = 2131297836;
        public static int tv_mini_audio = 2131297838;
        public static int tv_mute = 2131297843;
        public static int tv_scan_invitation = 2131297865;
        public static int tv_scope = 2131297874;
        public static int tv_setting = 2131297880;
        public static int tv_start_date = 2131297883;
        public static int tv_start_time = 2131297885;
        public static int tv_state = 2131297886;
        public static int tv_time_duration = 2131297894;
        public static int tv_today_meeting_title = 2131297927;
        public static int tv_top_title = 2131297928;
        public static int video_rl = 2131297989;
        private id() {}
    }

    public static final class layout {
        public static int activity_meeting_code = 2131492932;
        public static int activity_meeting_create = 2131492933;
        public static int activity_meeting_detail = 2131492934;
        public static int activity_meeting_main = 2131492935;
        public static int activity_meeting_member = 2131492936;
        public static int activity_meeting_room_kit = 2131492937;
        public static int adapter_history_item = 2131492958;
        public static int adapter_meeting_members_item = 2131492959;
        public static int adapter_more_member_item = 2131492960;
        public static int adapter_today_item = 2131492963;
        public static int dialog_meeting_close = 2131492988;
        public static int fragment_add_member = 2131492996;
        public static int fragment_change_mode = 2131492998;
        public static int fwidget_tip_dialog_layout = 2131493015;
        public static int invite_popup_window = 2131493033;
        public static int meeting_notice_dialog = 2131493186;
        public static int mini_view = 2131493189;
        public static int participant_item = 2131493243;
        public static int remoteview = 2131493281;
        public static int speaker_view = 2131493302;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_jmeeting_logo = 2131689473;
        private mipmap() {}
    }

    public static final class raw {
        public static int incoming = 2131820566;
        public static int silence = 2131820586;
        private raw() {}
    }

    public static final class style {
        public static int AVLoadingIndicatorView = 2131951616;
        public static int BottomSheet = 2131951906;
        public static int MeetingNoticeDialog = 2131951940;
        public static int TipDialog = 2131952385;
        public static int TranslucentAct = 2131952387;
        private style() {}
    }

    public static final class styleable {
        public static int AVLoadingIndicatorView_indicatorColor = 0;
        public static int AVLoadingIndicatorView_indicatorName = 1;
        public static int AVLoadingIndicatorView_maxHeight = 2;
        public static int AVLoadingIndicatorView_maxWidth = 3;
        public static int AVLoadingIndicatorView_minHeight = 4;
        public static int AVLoadingIndicatorView_minWidth = 5;
        public static int FEditText_android_background = 0;
        public static int FEditText_fet_bottom_strokeWidth = 1;
        public static int FEditText_fet_cornerRadius = 2;
        public static int FEditText_fet_delete_height = 3;
        public static int FEditText_fet_delete_icon = 4;
        public static int FEditText_fet_delete_width = 5;
        public static int FEditText_fet_hasDelete = 6;
        public static int FEditText_fet_left_height = 7;
        public static int FEditText_fet_left_icon = 8;
        public static int FEditText_fet_left_strokeWidth = 9;
        public static int FEditText_fet_left_width = 10;
        public static int FEditText_fet_lineColor = 11;
        public static int FEditText_fet_lineWidth = 12;
        public static int FEditText_fet_right_strokeWidth = 13;
        public static int FEditText_fet_strokeColor = 14;
        public static int FEditText_fet_strokeWidth = 15;
        public static int FEditText_fet_top_strokeWidth = 16;
        public static int FShapeButton_android_textColor = 0;
        public static int FShapeButton_sv_bottomLeftRadius = 1;
        public static int FShapeButton_sv_bottomRightRadius = 2;
        public static int FShapeButton_sv_openSelector = 3;
        public static int FShapeButton_sv_radius = 4;
        public static int FShapeButton_sv_selectorState = 5;
        public static int FShapeButton_sv_shape = 6;
        public static int FShapeButton_sv_solidColor = 7;
        public static int FShapeButton_sv_solidSelectColor = 8;
        public static int FShapeButton_sv_strokeColor = 9;
        public static int FShapeButton_sv_strokeSelectColor = 10;
        public static int FShapeButton_sv_strokeWidth = 11;
        public static int FShapeButton_sv_textNormalColor = 12;
        public static int FShapeButton_sv_textSelectColor = 13;
        public static int FShapeButton_sv_topLeftRadius = 14;
        public static int FShapeButton_sv_topRightRadius = 15;
        public static int FShapeConstraintLayout_android_textColor = 0;
        public static int FShapeConstraintLayout_sv_bottomLeftRadius = 1;
        public static int FShapeConstraintLayout_sv_bottomRightRadius = 2;
        public static int FShapeConstraintLayout_sv_radius = 3;
        public static int FShapeConstraintLayout_sv_shape = 4;
        public static int FShapeConstraintLayout_sv_solidColor = 5;
        public static int FShapeConstraintLayout_sv_strokeColor = 6;
        public static int FShapeConstraintLayout_sv_strokeWidth = 7;
        public static int FShapeConstraintLayout_sv_topLeftRadius = 8;
        public static int FShapeConstraintLayout_sv_topRightRadius = 9;
        public static int FShapeLinearLayout_android_textColor = 0;
        public static int FShapeLinearLayout_sv_bottomLeftRadius = 1;
        public static int FShapeLinearLayout_sv_bottomRightRadius = 2;
        public static int FShapeLinearLayout_sv_radius = 3;
        public static int FShapeLinearLayout_sv_shape = 4;
        public static int FShapeLinearLayout_sv_solidColor = 5;
        public static int FShapeLinearLayout_sv_strokeColor = 6;
        public static int FShapeLinearLayout_sv_strokeWidth = 7;
        public static int FShapeLinearLayout_sv_topLeftRadius = 8;
        public static int FShapeLinearLayout_sv_topRightRadius = 9;
        public static int FShapeRelativeLayout_android_textColor = 0;
        public static int FShapeRelativeLayout_sv_bottomLeftRadius = 1;
        public static int FShapeRelativeLayout_sv_bottomRightRadius = 2;
        public static int FShapeRelativeLayout_sv_radius = 3;
        public static int FShapeRelativeLayout_sv_shape = 4;
        public static int FShapeRelativeLayout_sv_solidColor = 5;
        public static int FShapeRelativeLayout_sv_strokeColor = 6;
        public static int FShapeRelativeLayout_sv_strokeWidth = 7;
        public static int FShapeRelativeLayout_sv_topLeftRadius = 8;
        public static int FShapeRelativeLayout_sv_topRightRadius = 9;
        public static int FShapeTextView_android_textColor = 0;
        public static int FShapeTextView_sv_bottomLeftRadius = 1;
        public static int FShapeTextView_sv_bottomRightRadius = 2;
        public static int FShapeTextView_sv_radius = 3;
        public static int FShapeTextView_sv_shape = 4;
        public static int FShapeTextView_sv_solidColor = 5;
        public static int FShapeTextView_sv_strokeColor = 6;
        public static int FShapeTextView_sv_strokeWidth = 7;
        public static int FShapeTextView_sv_topLeftRadius = 8;
        public static int FShapeTextView_sv_topRightRadius = 9;
        public static int JmLoadingView_android_color = 0;
        public static int JmLoadingView_loading_view_size = 1;
        public static int[] AVLoadingIndicatorView = new int[] {
            2130969231, 2130969235, 2130969526, 2130969530, 2130969541, 2130969545
        };
        public static int[] FEditText = new int[] {
            16842964, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119
        };
        public static int[] FShapeButton = new int[] {
            16842904, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132
        };
        public static int[] FShapeConstraintLayout = new int[] {
            16842904, 2130970118, 2130970119, 2130970121, 2130970123, 2130970124, 2130970126, 2130970128, 2130970131, 2130970132
        };
        public static int[] FShapeLinearLayout = new int[] {
            16842904, 2130970118, 2130970119, 2130970121, 2130970123, 2130970124, 2130970126, 2130970128, 2130970131, 2130970132
        };
        public static int[] FShapeRelativeLayout = new int[] {
            16842904, 2130970118, 2130970119, 2130970121, 2130970123, 2130970124, 2130970126, 2130970128, 2130970131, 2130970132
        };
        public static int[] FShapeTextView = new int[] {
            16842904, 2130970118, 2130970119, 2130970121, 2130970123, 2130970124, 2130970126, 2130970128, 2130970131, 2130970132
        };
        public static int[] JmLoadingView = new int[] {
            16843173, 2130969447
        };
        private styleable() {}
    }
}
