package com.eldero.android.schedule;

public final class R {
    private R() {
    }

    public static final class color {
        public static int color_F55656 = 2131099778;

        private color() {
        }
    }

    public static final class drawable {
        public static int divider_eee_shape = 2131230931;
        public static int ic_has_conflict = 2131231046;
        public static int ic_no_conflict = 2131231147;
        public static int icon_search = 2131231353;
        public static int schedule_add_icon = 2131231670;
        public static int schedule_conflict_icon = 2131231671;
        public static int schedule_green_shape = 2131231672;
        public static int schedule_left_arrow = 2131231673;
        public static int schedule_main_top_search = 2131231674;
        public static int schedule_meeting_green = 2131231675;
        public static int schedule_meeting_grey = 2131231676;
        public static int schedule_notice_place_icon = 2131231677;
        public static int schedule_notice_time_icon = 2131231678;
        public static int schedule_notice_title_icon = 2131231679;
        public static int schedule_right_arrow = 2131231680;
        public static int schedule_tbd_bg = 2131231681;
        public static int unfold_calendar_shape = 2131231748;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottom_touch = 2131296433;
        public static int btn_create = 2131296453;
        public static int cl_content = 2131296513;
        public static int divide_line = 2131296644;
        public static int divider = 2131296645;
        public static int edit_touch = 2131296677;
        public static int img_left_back = 2131296824;
        public static int iv_add_schedule = 2131296863;
        public static int iv_back = 2131296871;
        public static int iv_left_arrow = 2131296913;
        public static int iv_point = 2131296931;
        public static int iv_right_arrow = 2131296936;
        public static int iv_search = 2131296938;
        public static int iv_unfold_calendar = 2131296950;
        public static int list_refresh = 2131297007;
        public static int ll_full_content = 2131297050;
        public static int ll_time_container = 2131297083;
        public static int ll_top_bar = 2131297088;
        public static int ll_user_container = 2131297092;
        public static int ll_users = 2131297093;
        public static int rl_choose_date = 2131297351;
        public static int rl_create_schedule = 2131297355;
        public static int rl_top = 2131297362;
        public static int rv_list = 2131297384;
        public static int schedule_view = 2131297425;
        public static int search_edit = 2131297443;
        public static int status_view = 2131297561;
        public static int sv_bottom = 2131297593;
        public static int sv_top = 2131297594;
        public static int sv_worklog = 2131297595;
        public static int top_touch = 2131297682;
        public static int tv_accept = 2131297710;
        public static int tv_add_pepole = 2131297711;
        public static int tv_cancel = 2131297725;
        public static int tv_current_time = 2131297758;
        public static int tv_date = 2131297760;
        public static int tv_date_picker = 2131297761;
        public static int tv_end_time = 2131297772;
        public static int tv_inviter_title = 2131297807;
        public static int tv_is_conflict = 2131297808;
        public static int tv_no_allow = 2131297845;
        public static int tv_participant_name = 2131297852;
        public static int tv_reject = 2131297856;
        public static int tv_schedule_place = 2131297868;
        public static int tv_schedule_time = 2131297871;
        public static int tv_schedule_title = 2131297872;
        public static int tv_schedule_type = 2131297873;
        public static int tv_start_time = 2131297885;
        public static int tv_table_title_left = 2131297889;
        public static int tv_tbd = 2131297892;
        public static int tv_time = 2131297893;
        public static int tv_time_interval = 2131297895;
        public static int tv_title = 2131297896;
        public static int tv_top_title = 2131297928;
        public static int txt_title = 2131297951;
        public static int workLogCalendar = 2131298032;
        public static int workLogWeekBar = 2131298033;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_schedule_conflicts = 2131492944;
        public static int activity_schedule_main = 2131492945;
        public static int activity_schedule_search = 2131492946;
        public static int adapter_search_item = 2131492962;
        public static int current_time_scale_item = 2131492968;
        public static int layout_conflicts_current_time = 2131493139;
        public static int layout_conflicts_item = 2131493140;
        public static int layout_conflicts_item_edit = 2131493141;
        public static int participants_item = 2131493244;
        public static int schedule_notice_dialog = 2131493288;
        public static int time_scale_item = 2131493306;

        private layout() {
        }
    }

    public static final class style {
        public static int ScheduleNoticeDialog = 2131951986;

        private style() {
        }
    }
}
