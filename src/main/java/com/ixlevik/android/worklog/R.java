package com.ixlevik.android.worklog;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static int allMonthSixLine = 0x7f04002c;

        public static int animationDuration = 0x7f040035;

        public static int calendarBackground = 0x7f0400c3;

        public static int calendarHeight = 0x7f0400c4;

        public static int defaultCalendar = 0x7f04018e;

        public static int defaultCheckedBackground = 0x7f04018f;

        public static int defaultCheckedHoliday = 0x7f040190;

        public static int defaultCheckedHolidayTextColor = 0x7f040191;

        public static int defaultCheckedLunarTextColor = 0x7f040192;

        public static int defaultCheckedPoint = 0x7f040193;

        public static int defaultCheckedSolarTextColor = 0x7f040194;

        public static int defaultCheckedWorkday = 0x7f040195;

        public static int defaultCheckedWorkdayTextColor = 0x7f040196;

        public static int defaultUnCheckedHoliday = 0x7f04019c;

        public static int defaultUnCheckedHolidayTextColor = 0x7f04019d;

        public static int defaultUnCheckedLunarTextColor = 0x7f04019e;

        public static int defaultUnCheckedPoint = 0x7f04019f;

        public static int defaultUnCheckedSolarTextColor = 0x7f0401a0;

        public static int defaultUnCheckedWorkday = 0x7f0401a1;

        public static int defaultUnCheckedWorkdayTextColor = 0x7f0401a2;

        public static int disabledAlphaColor = 0x7f0401a9;

        public static int disabledColor = 0x7f0401aa;

        public static int disabledString = 0x7f0401ab;

        public static int firstDayOfWeek = 0x7f040222;

        public static int holidayText = 0x7f04026b;

        public static int holidayWorkdayDistance = 0x7f04026c;

        public static int holidayWorkdayLocation = 0x7f04026d;

        public static int holidayWorkdayTextBold = 0x7f04026e;

        public static int holidayWorkdayTextSize = 0x7f04026f;

        public static int lastNextMonthClickEnable = 0x7f0402ff;

        public static int lastNextMothAlphaColor = 0x7f040300;

        public static int lunarDistance = 0x7f04037e;

        public static int lunarTextBold = 0x7f04037f;

        public static int lunarTextSize = 0x7f040380;

        public static int numberBackgroundAlphaColor = 0x7f04040a;

        public static int numberBackgroundTextColor = 0x7f04040b;

        public static int numberBackgroundTextSize = 0x7f04040c;

        public static int pointDistance = 0x7f040455;

        public static int pointLocation = 0x7f040456;

        public static int pointSize = 0x7f040457;

        public static int showHoliday = 0x7f040574;

        public static int showLunar = 0x7f040575;

        public static int showNumberBackground = 0x7f040577;

        public static int solarTextBold = 0x7f04058c;

        public static int solarTextSize = 0x7f04058d;

        public static int stretchCalendarEnable = 0x7f0405ee;

        public static int stretchCalendarHeight = 0x7f0405ef;

        public static int stretchTextBold = 0x7f0405f0;

        public static int stretchTextColor = 0x7f0405f1;

        public static int stretchTextDistance = 0x7f0405f2;

        public static int stretchTextSize = 0x7f0405f3;

        public static int todayCheckedBackground = 0x7f0406a3;

        public static int todayCheckedHoliday = 0x7f0406a4;

        public static int todayCheckedHolidayTextColor = 0x7f0406a5;

        public static int todayCheckedLunarTextColor = 0x7f0406a6;

        public static int todayCheckedPoint = 0x7f0406a7;

        public static int todayCheckedSolarTextColor = 0x7f0406a8;

        public static int todayCheckedWorkday = 0x7f0406a9;

        public static int todayCheckedWorkdayTextColor = 0x7f0406aa;

        public static int todayUnCheckedHoliday = 0x7f0406ab;

        public static int todayUnCheckedHolidayTextColor = 0x7f0406ac;

        public static int todayUnCheckedLunarTextColor = 0x7f0406ad;

        public static int todayUnCheckedPoint = 0x7f0406ae;

        public static int todayUnCheckedSolarTextColor = 0x7f0406af;

        public static int todayUnCheckedWorkday = 0x7f0406b0;

        public static int todayUnCheckedWorkdayTextColor = 0x7f0406b1;

        public static int workdayText = 0x7f040714;

    }

    public static final class bool {

        private bool() {
        }

        public static int WorkLogCalendar_allMonthSixLine = 0x7f050000;

        public static int WorkLogCalendar_lastNextMonthClickEnable = 0x7f050001;

        public static int WorkLogCalendar_showHolidayWorkday = 0x7f050002;

        public static int WorkLogCalendar_showLunar = 0x7f050003;

        public static int WorkLogCalendar_showNumberBackground = 0x7f050004;

        public static int WorkLogCalendar_stretchCalendarEnable = 0x7f050005;

        public static int WorkLogCalendar_textBold = 0x7f050006;

    }

    public static final class color {

        private color() {
        }

        public static int WorkLogCalendar_background = 0x7f06000a;

        public static int WorkLogCalendar_defaultLunarTextColor = 0x7f06000b;

        public static int WorkLogCalendar_defaultSolarTextColor = 0x7f06000c;

        public static int WorkLogCalendar_holidayTextColor = 0x7f06000d;

        public static int WorkLogCalendar_hollowCircleColor = 0x7f06000e;

        public static int WorkLogCalendar_pointColor = 0x7f06000f;

        public static int WorkLogCalendar_solidCircleColor = 0x7f060010;

        public static int WorkLogCalendar_stretchTextColor = 0x7f060011;

        public static int WorkLogCalendar_todayCheckedColor = 0x7f060012;

        public static int WorkLogCalendar_todaySolarUnCheckedTextColor = 0x7f060013;

        public static int WorkLogCalendar_white = 0x7f060014;

        public static int WorkLogCalendar_workdayTextColor = 0x7f060015;

        public static int color_00000000 = 0x7f06006e;

        public static int color_1677FF = 0x7f06006f;

        public static int color_2A2F3C = 0x7f060070;

        public static int color_333333 = 0x7f060071;

        public static int color_60006B14 = 0x7f060072;

        public static int color_666666 = 0x7f060073;

        public static int color_8B91A0 = 0x7f060074;

        public static int color_999999 = 0x7f060075;

        public static int color_A0006B14 = 0x7f060076;

        public static int color_A01677FF = 0x7f060077;

        public static int color_A09BC5FF = 0x7f060078;

        public static int color_AFAFAF = 0x7f060079;

        public static int color_BCC1CD = 0x7f06007a;

        public static int color_CCCCCC = 0x7f06007b;

        public static int color_DCE0E8 = 0x7f06007c;

        public static int color_E5E5E5 = 0x7f06007d;

        public static int color_E8EAEF = 0x7f06007e;

        public static int color_EEEEEE = 0x7f06007f;

        public static int color_F2F3F4 = 0x7f060080;

        public static int color_F3F8FF = 0x7f060081;

        public static int color_F55656 = 0x7f060082;

        public static int color_F6F7F8 = 0x7f060083;

        public static int color_F7F7F7 = 0x7f060084;

        public static int color_FFFFFF = 0x7f060085;

        public static int divide_line = 0x7f0600bb;

    }

    public static final class dimen {

        private dimen() {
        }

        public static int WorkLogCalendar_calendarHeight = 0x7f070000;

        public static int WorkLogCalendar_checkedCircleRadius = 0x7f070001;

        public static int WorkLogCalendar_checkedHollowCircleStroke = 0x7f070002;

        public static int WorkLogCalendar_holidayWorkdayDistance = 0x7f070003;

        public static int WorkLogCalendar_holidayWorkdayTextSize = 0x7f070004;

        public static int WorkLogCalendar_lunarDistance = 0x7f070005;

        public static int WorkLogCalendar_lunarTextSize = 0x7f070006;

        public static int WorkLogCalendar_numberBackgroundTextSize = 0x7f070007;

        public static int WorkLogCalendar_pointDistance = 0x7f070008;

        public static int WorkLogCalendar_pointSize = 0x7f070009;

        public static int WorkLogCalendar_solarTextSize = 0x7f07000a;

        public static int WorkLogCalendar_stretchCalendarHeight = 0x7f07000b;

        public static int WorkLogCalendar_stretchTextDistance = 0x7f07000c;

        public static int WorkLogCalendar_stretchTextSize = 0x7f07000d;

        public static int pickerview_topbar_btn_textsize = 0x7f070354;

        public static int pickerview_topbar_height = 0x7f070355;

        public static int pickerview_topbar_padding = 0x7f070356;

    }

    public static final class drawable {

        private drawable() {
        }

        public static int bg_corner = 0x7f080092;

        public static int bg_et_remarks = 0x7f080095;

        public static int bg_list_edit_work_log = 0x7f080097;

        public static int bg_pickerview_topbar = 0x7f08009d;

        public static int bg_work_choice_bottom_radius = 0x7f0800aa;

        public static int bg_work_choice_top_radius = 0x7f0800ab;

        public static int bg_work_log_calendar_checked_default = 0x7f0800ac;

        public static int bg_work_log_calendar_checked_today = 0x7f0800ad;

        public static int bg_work_log_edit = 0x7f0800ae;

        public static int bg_work_log_item_future = 0x7f0800af;

        public static int bg_work_log_item_future_left = 0x7f0800b0;

        public static int bg_work_log_item_now = 0x7f0800b1;

        public static int bg_work_log_item_now_left = 0x7f0800b2;

        public static int bg_work_log_item_past = 0x7f0800b3;

        public static int bg_work_log_item_past_left = 0x7f0800b4;

        public static int bg_work_log_point_current_time = 0x7f0800b5;

        public static int bg_work_log_point_edit = 0x7f0800b6;

        public static int btn_save_work_log_normal = 0x7f0800c2;

        public static int btn_save_work_log_pressed = 0x7f0800c3;

        public static int btn_save_work_log_selector = 0x7f0800c4;

        public static int divider_work_log_rv = 0x7f0800d5;

        public static int ic_back = 0x7f0800ee;

        public static int ic_chevron_right = 0x7f080101;

        public static int ic_delete = 0x7f080115;

        public static int ic_down = 0x7f08011e;

        public static int ic_edit = 0x7f080120;

        public static int ic_rectangle = 0x7f0801b9;

        public static int ic_search = 0x7f0801c2;

        public static int ic_task_select = 0x7f0801e7;

        public static int ic_unfold_calendar = 0x7f0801f0;

        public static int ic_work_log_day = 0x7f080202;

        public static int ic_work_log_list = 0x7f080203;

        public static int point_work_log_calendar_checked_default = 0x7f080395;

        public static int point_work_log_calendar_checked_today = 0x7f080396;

        public static int point_work_log_calendar_unchecked_default = 0x7f080397;

        public static int point_work_log_calendar_unchecked_today = 0x7f080398;

        public static int shape_color_search = 0x7f0803d1;

    }

    public static final class id {

        private id() {
        }

        public static int WorkLogCalendar_monthCalendar = 0x7f090014;

        public static int WorkLogCalendar_weekCalendar = 0x7f090015;

        public static int blank_view = 0x7f0900a3;

        public static int bottom_left = 0x7f0900a9;

        public static int bottom_right = 0x7f0900ad;

        public static int bottom_touch = 0x7f0900b1;

        public static int btnCancel = 0x7f0900b8;

        public static int btnSubmit = 0x7f0900bd;

        public static int btn_save = 0x7f0900cd;

        public static int day = 0x7f090150;

        public static int divide_line = 0x7f090184;

        public static int down = 0x7f090189;

        public static int edit_touch = 0x7f0901a5;

        public static int et_remarks = 0x7f0901bd;

        public static int hour = 0x7f090217;

        public static int img_left_back = 0x7f090238;

        public static int img_right_more = 0x7f09023a;

        public static int item_work_choice_iv = 0x7f090254;

        public static int item_work_choice_ll = 0x7f090255;

        public static int item_work_choice_subtext = 0x7f090256;

        public static int item_work_choice_title = 0x7f090257;

        public static int iv_choose_action = 0x7f09026c;

        public static int iv_choose_after_sale_task_type = 0x7f09026d;

        public static int iv_choose_beyond_contact = 0x7f09026e;

        public static int iv_choose_beyond_customer = 0x7f09026f;

        public static int iv_choose_date = 0x7f090270;

        public static int iv_choose_end_time = 0x7f090271;

        public static int iv_choose_iteration = 0x7f090272;

        public static int iv_choose_percent = 0x7f090273;

        public static int iv_choose_plan = 0x7f090274;

        public static int iv_choose_related_service = 0x7f090275;

        public static int iv_choose_role_type = 0x7f090276;

        public static int iv_choose_sale_task_type = 0x7f090277;

        public static int iv_choose_service_name = 0x7f090278;

        public static int iv_choose_start_time = 0x7f090279;

        public static int iv_choose_task = 0x7f09027a;

        public static int iv_choose_task_type = 0x7f09027b;

        public static int iv_choose_transact_name = 0x7f09027c;

        public static int iv_choose_weekly_task = 0x7f09027d;

        public static int iv_choose_within_contact = 0x7f09027e;

        public static int iv_choose_within_customer = 0x7f09027f;

        public static int iv_choose_work_type = 0x7f090280;

        public static int iv_delete = 0x7f090283;

        public static int iv_edit = 0x7f090288;

        public static int iv_meeting_icon = 0x7f090298;

        public static int iv_unfold_calendar = 0x7f0902b6;

        public static int ll_after_sale_work_log = 0x7f0902f3;

        public static int ll_choose_action = 0x7f0902f7;

        public static int ll_choose_after_sale_task_type = 0x7f0902f8;

        public static int ll_choose_beyond_contact = 0x7f0902f9;

        public static int ll_choose_beyond_customer = 0x7f0902fa;

        public static int ll_choose_beyond_train_no = 0x7f0902fb;

        public static int ll_choose_date = 0x7f0902fc;

        public static int ll_choose_end_time = 0x7f0902fd;

        public static int ll_choose_iteration = 0x7f0902fe;

        public static int ll_choose_percent = 0x7f0902ff;

        public static int ll_choose_plan = 0x7f090300;

        public static int ll_choose_role_type = 0x7f090301;

        public static int ll_choose_sale_task_type = 0x7f090302;

        public static int ll_choose_service_name = 0x7f090303;

        public static int ll_choose_start_time = 0x7f090304;

        public static int ll_choose_task = 0x7f090305;

        public static int ll_choose_task_type = 0x7f090306;

        public static int ll_choose_weekly_task = 0x7f090307;

        public static int ll_choose_within_contact = 0x7f090308;

        public static int ll_choose_within_customer = 0x7f090309;

        public static int ll_choose_work_type = 0x7f09030a;

        public static int ll_contract_name = 0x7f09030c;

        public static int ll_customer_name = 0x7f09030e;

        public static int ll_dms_work_log = 0x7f090310;

        public static int ll_full_content = 0x7f09031a;

        public static int ll_j_to_do_work_log = 0x7f09031c;

        public static int ll_j_to_flow_work_log = 0x7f09031d;

        public static int ll_meeting = 0x7f090320;

        public static int ll_normal_work_log = 0x7f090324;

        public static int ll_opportunity = 0x7f090328;

        public static int ll_pms_work_log = 0x7f09032a;

        public static int ll_project_name = 0x7f09032b;

        public static int ll_related_service = 0x7f09032d;

        public static int ll_related_service_tip = 0x7f09032e;

        public static int ll_remarks = 0x7f09032f;

        public static int ll_sale_work_log = 0x7f090333;

        public static int ll_start_early_name = 0x7f090337;

        public static int ll_task_name = 0x7f090339;

        public static int ll_task_type = 0x7f09033a;

        public static int ll_title_remarks = 0x7f09033c;

        public static int ll_to_do_name = 0x7f09033d;

        public static int ll_transact_name = 0x7f090343;

        public static int ll_work_flow_name = 0x7f090348;

        public static int min = 0x7f090378;

        public static int monday = 0x7f09037b;

        public static int month = 0x7f09037c;

        public static int rl_top = 0x7f090452;

        public static int rv_topbar = 0x7f090472;

        public static int rv_work_choice = 0x7f090473;

        public static int rv_work_log_content = 0x7f090474;

        public static int sale_beyond_plan = 0x7f09047d;

        public static int sale_within_plan = 0x7f09047e;

        public static int schedule_tbd_bg = 0x7f090490;

        public static int search_edit = 0x7f0904a3;

        public static int search_rl = 0x7f0904a9;

        public static int search_txt_title = 0x7f0904ad;

        public static int search_txt_type = 0x7f0904ae;

        public static int search_type = 0x7f0904af;

        public static int search_type_ll = 0x7f0904b0;

        public static int second = 0x7f0904c0;

        public static int status_view = 0x7f090519;

        public static int sunday = 0x7f090534;

        public static int timepicker = 0x7f090570;

        public static int top_left = 0x7f090584;

        public static int top_right = 0x7f090589;

        public static int top_touch = 0x7f090592;

        public static int tvTitle = 0x7f0905aa;

        public static int tv_choose_action = 0x7f0905c0;

        public static int tv_choose_after_sale_task_type = 0x7f0905c1;

        public static int tv_choose_beyond_contact = 0x7f0905c2;

        public static int tv_choose_beyond_customer = 0x7f0905c3;

        public static int tv_choose_date = 0x7f0905c4;

        public static int tv_choose_end_time = 0x7f0905c5;

        public static int tv_choose_iteration = 0x7f0905c6;

        public static int tv_choose_percent = 0x7f0905c7;

        public static int tv_choose_plan = 0x7f0905c8;

        public static int tv_choose_role_type = 0x7f0905c9;

        public static int tv_choose_sale_task_type = 0x7f0905ca;

        public static int tv_choose_service_name = 0x7f0905cb;

        public static int tv_choose_start_time = 0x7f0905cc;

        public static int tv_choose_task_type = 0x7f0905cd;

        public static int tv_choose_weekly_task = 0x7f0905ce;

        public static int tv_choose_within_contact = 0x7f0905cf;

        public static int tv_choose_within_customer = 0x7f0905d0;

        public static int tv_choose_work_type = 0x7f0905d1;

        public static int tv_content = 0x7f0905d8;

        public static int tv_contract_name = 0x7f0905d9;

        public static int tv_current_time = 0x7f0905de;

        public static int tv_customer_name = 0x7f0905df;

        public static int tv_end_time = 0x7f0905ec;

        public static int tv_meeting_name = 0x7f090622;

        public static int tv_opportunity = 0x7f09063a;

        public static int tv_project_name = 0x7f09063e;

        public static int tv_related_service_name = 0x7f090641;

        public static int tv_related_service_tip = 0x7f090642;

        public static int tv_simple_content = 0x7f09065a;

        public static int tv_start_early_name = 0x7f09065c;

        public static int tv_start_time = 0x7f09065d;

        public static int tv_task_name = 0x7f090662;

        public static int tv_task_type = 0x7f090663;

        public static int tv_title = 0x7f090668;

        public static int tv_title_action = 0x7f090669;

        public static int tv_title_after_sale_task_type = 0x7f09066a;

        public static int tv_title_beyond_contact = 0x7f09066b;

        public static int tv_title_beyond_customer = 0x7f09066c;

        public static int tv_title_contract_name = 0x7f09066d;

        public static int tv_title_customer_name = 0x7f09066e;

        public static int tv_title_date = 0x7f09066f;

        public static int tv_title_end_time = 0x7f090670;

        public static int tv_title_iteration = 0x7f090671;

        public static int tv_title_percent = 0x7f090672;

        public static int tv_title_plan = 0x7f090673;

        public static int tv_title_project_name = 0x7f090674;

        public static int tv_title_related_service = 0x7f090675;

        public static int tv_title_remarks = 0x7f090676;

        public static int tv_title_role_type = 0x7f090677;

        public static int tv_title_sale_task_type = 0x7f090678;

        public static int tv_title_service_name = 0x7f090679;

        public static int tv_title_start_early_name = 0x7f09067a;

        public static int tv_title_start_time = 0x7f09067b;

        public static int tv_title_task = 0x7f09067c;

        public static int tv_title_task_name = 0x7f09067d;

        public static int tv_title_task_type = 0x7f09067e;

        public static int tv_title_to_do_name = 0x7f09067f;

        public static int tv_title_transact_name = 0x7f090680;

        public static int tv_title_weekly_task = 0x7f090681;

        public static int tv_title_within_contact = 0x7f090682;

        public static int tv_title_within_customer = 0x7f090683;

        public static int tv_title_work_flow_name = 0x7f090684;

        public static int tv_title_work_type = 0x7f090685;

        public static int tv_to_do_name = 0x7f090686;

        public static int tv_transact_name = 0x7f090697;

        public static int tv_work_duration = 0x7f09069b;

        public static int tv_work_flow_name = 0x7f09069c;

        public static int tv_work_name = 0x7f09069d;

        public static int tv_work_type = 0x7f09069e;

        public static int txt_title = 0x7f09069f;

        public static int up = 0x7f0906ac;

        public static int v_line_related_service_tip = 0x7f0906b6;

        public static int week = 0x7f0906ea;

        public static int workLogCalendar = 0x7f0906f0;

        public static int workLogWeekBar = 0x7f0906f1;

        public static int workLog_view = 0x7f0906f2;

        public static int year = 0x7f090700;

    }

    public static final class integer {

        private integer() {
        }

        public static int WorkLogCalendar_animationDuration = 0x7f0a0000;

        public static int WorkLogCalendar_disabledAlphaColor = 0x7f0a0001;

        public static int WorkLogCalendar_lastNextMothAlphaColor = 0x7f0a0002;

        public static int WorkLogCalendar_numberBackgroundAlphaColor = 0x7f0a0003;

    }

    public static final class layout {

        private layout() {
        }

        public static int activity_edit_work_log_activity = 0x7f0c0029;

        public static int activity_work_choice = 0x7f0c0058;

        public static int activity_work_log = 0x7f0c0059;

        public static int activity_work_log_content = 0x7f0c005a;

        public static int include_pickerview_topbar_custom = 0x7f0c00a5;

        public static int item_work_choice = 0x7f0c00f6;

        public static int item_work_log_content = 0x7f0c00f7;

        public static int layout_work_log_current_time = 0x7f0c011f;

        public static int layout_work_log_item = 0x7f0c0120;

        public static int layout_work_log_item_edit = 0x7f0c0121;

        public static int list_after_sale_work_log = 0x7f0c0122;

        public static int list_dms_work_log = 0x7f0c0123;

        public static int list_j_to_do_work_log = 0x7f0c0124;

        public static int list_j_to_flow_work_log = 0x7f0c0125;

        public static int list_normal_work_log = 0x7f0c0126;

        public static int list_pms_work_log = 0x7f0c0127;

        public static int list_sale_beyond_plan_log = 0x7f0c0128;

        public static int list_sale_within_plan_log = 0x7f0c0129;

        public static int list_sale_work_log = 0x7f0c012a;

        public static int pickerview_custom_time = 0x7f0c0181;

    }

    public static final class string {

        private string() {
        }

        public static int WorkLogCalendar_calendarState_illegal = 0x7f120004;

        public static int WorkLogCalendar_calendar_background_illegal = 0x7f120005;

        public static int WorkLogCalendar_child_num = 0x7f120006;

        public static int WorkLogCalendar_date_format_illegal = 0x7f120007;

        public static int WorkLogCalendar_date_format_jump = 0x7f120008;

        public static int WorkLogCalendar_disabledString = 0x7f120009;

        public static int WorkLogCalendar_end_after_20991231 = 0x7f12000a;

        public static int WorkLogCalendar_factual_scroll_view = 0x7f12000b;

        public static int WorkLogCalendar_holidayText = 0x7f12000c;

        public static int WorkLogCalendar_initialize_date_illegal = 0x7f12000d;

        public static int WorkLogCalendar_set_calendar_background_illegal = 0x7f12000e;

        public static int WorkLogCalendar_set_checked_dates_count_illegal = 0x7f12000f;

        public static int WorkLogCalendar_set_checked_dates_illegal = 0x7f120010;

        public static int WorkLogCalendar_start_after_end = 0x7f120011;

        public static int WorkLogCalendar_start_before_19010101 = 0x7f120012;

        public static int WorkLogCalendar_stretch_month_height = 0x7f120013;

        public static int WorkLogCalendar_workdayText = 0x7f120014;

        public static int opinion_content_input_error = 0x7f1202ac;

        public static int search = 0x7f12036b;

    }

    public static final class style {

        private style() {
        }

        public static int dialog_style = 0x7f13047f;

    }

    public static final class styleable {

        private styleable() {
        }

        public static int[] WorkLogCalendar = {0x7f04002c, 0x7f040035, 0x7f0400c3, 0x7f0400c4, 0x7f04018e, 0x7f04018f,
                0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040195, 0x7f040196, 0x7f04019c,
                0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401a1, 0x7f0401a2, 0x7f0401a9, 0x7f0401aa,
                0x7f0401ab, 0x7f040222, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f0402ff,
                0x7f040300, 0x7f04037e, 0x7f04037f, 0x7f040380, 0x7f04040a, 0x7f04040b, 0x7f04040c, 0x7f040455,
                0x7f040456, 0x7f040457, 0x7f040574, 0x7f040575, 0x7f040577, 0x7f04058c, 0x7f04058d, 0x7f0405ee,
                0x7f0405ef, 0x7f0405f0, 0x7f0405f1, 0x7f0405f2, 0x7f0405f3, 0x7f0406a3, 0x7f0406a4, 0x7f0406a5,
                0x7f0406a6, 0x7f0406a7, 0x7f0406a8, 0x7f0406a9, 0x7f0406aa, 0x7f0406ab, 0x7f0406ac, 0x7f0406ad,
                0x7f0406ae, 0x7f0406af, 0x7f0406b0, 0x7f0406b1, 0x7f040714

        };

        public static int WorkLogCalendar_allMonthSixLine = 0;

        public static int WorkLogCalendar_animationDuration = 1;

        public static int WorkLogCalendar_calendarBackground = 2;

        public static int WorkLogCalendar_calendarHeight = 3;

        public static int WorkLogCalendar_defaultCalendar = 4;

        public static int WorkLogCalendar_defaultCheckedBackground = 5;

        public static int WorkLogCalendar_defaultCheckedHoliday = 6;

        public static int WorkLogCalendar_defaultCheckedHolidayTextColor = 7;

        public static int WorkLogCalendar_defaultCheckedLunarTextColor = 8;

        public static int WorkLogCalendar_defaultCheckedPoint = 9;

        public static int WorkLogCalendar_defaultCheckedSolarTextColor = 10;

        public static int WorkLogCalendar_defaultCheckedWorkday = 11;

        public static int WorkLogCalendar_defaultCheckedWorkdayTextColor = 12;

        public static int WorkLogCalendar_defaultUnCheckedHoliday = 13;

        public static int WorkLogCalendar_defaultUnCheckedHolidayTextColor = 14;

        public static int WorkLogCalendar_defaultUnCheckedLunarTextColor = 15;

        public static int WorkLogCalendar_defaultUnCheckedPoint = 16;

        public static int WorkLogCalendar_defaultUnCheckedSolarTextColor = 17;

        public static int WorkLogCalendar_defaultUnCheckedWorkday = 18;

        public static int WorkLogCalendar_defaultUnCheckedWorkdayTextColor = 19;

        public static int WorkLogCalendar_disabledAlphaColor = 20;

        public static int WorkLogCalendar_disabledColor = 21;

        public static int WorkLogCalendar_disabledString = 22;

        public static int WorkLogCalendar_firstDayOfWeek = 23;

        public static int WorkLogCalendar_holidayText = 24;

        public static int WorkLogCalendar_holidayWorkdayDistance = 25;

        public static int WorkLogCalendar_holidayWorkdayLocation = 26;

        public static int WorkLogCalendar_holidayWorkdayTextBold = 27;

        public static int WorkLogCalendar_holidayWorkdayTextSize = 28;

        public static int WorkLogCalendar_lastNextMonthClickEnable = 29;

        public static int WorkLogCalendar_lastNextMothAlphaColor = 30;

        public static int WorkLogCalendar_lunarDistance = 31;

        public static int WorkLogCalendar_lunarTextBold = 32;

        public static int WorkLogCalendar_lunarTextSize = 33;

        public static int WorkLogCalendar_numberBackgroundAlphaColor = 34;

        public static int WorkLogCalendar_numberBackgroundTextColor = 35;

        public static int WorkLogCalendar_numberBackgroundTextSize = 36;

        public static int WorkLogCalendar_pointDistance = 37;

        public static int WorkLogCalendar_pointLocation = 38;

        public static int WorkLogCalendar_pointSize = 39;

        public static int WorkLogCalendar_showHoliday = 40;

        public static int WorkLogCalendar_showLunar = 41;

        public static int WorkLogCalendar_showNumberBackground = 42;

        public static int WorkLogCalendar_solarTextBold = 43;

        public static int WorkLogCalendar_solarTextSize = 44;

        public static int WorkLogCalendar_stretchCalendarEnable = 45;

        public static int WorkLogCalendar_stretchCalendarHeight = 46;

        public static int WorkLogCalendar_stretchTextBold = 47;

        public static int WorkLogCalendar_stretchTextColor = 48;

        public static int WorkLogCalendar_stretchTextDistance = 49;

        public static int WorkLogCalendar_stretchTextSize = 50;

        public static int WorkLogCalendar_todayCheckedBackground = 51;

        public static int WorkLogCalendar_todayCheckedHoliday = 52;

        public static int WorkLogCalendar_todayCheckedHolidayTextColor = 53;

        public static int WorkLogCalendar_todayCheckedLunarTextColor = 54;

        public static int WorkLogCalendar_todayCheckedPoint = 55;

        public static int WorkLogCalendar_todayCheckedSolarTextColor = 56;

        public static int WorkLogCalendar_todayCheckedWorkday = 57;

        public static int WorkLogCalendar_todayCheckedWorkdayTextColor = 58;

        public static int WorkLogCalendar_todayUnCheckedHoliday = 59;

        public static int WorkLogCalendar_todayUnCheckedHolidayTextColor = 60;

        public static int WorkLogCalendar_todayUnCheckedLunarTextColor = 61;

        public static int WorkLogCalendar_todayUnCheckedPoint = 62;

        public static int WorkLogCalendar_todayUnCheckedSolarTextColor = 63;

        public static int WorkLogCalendar_todayUnCheckedWorkday = 64;

        public static int WorkLogCalendar_todayUnCheckedWorkdayTextColor = 65;

        public static int WorkLogCalendar_workdayText = 66;

    }

}
