package com.eldero.android.base;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bootom_view_enter = 2130771980;
        public static int bootom_view_exit = 2130771981;
        public static int home_bottom_down = 2130772001;
        public static int home_bottom_up = 2130772002;
        public static int top_view_enter = 2130772040;
        public static int top_view_exit = 2130772041;

        private anim() {
        }
    }

    public static final class color {
        public static int app_bg_color = 2131099700;
        public static int app_theme_color = 2131099701;
        public static int border_color = 2131099720;
        public static int col_title_color = 2131099742;
        public static int color1 = 2131099743;
        public static int color10 = 2131099744;
        public static int color11 = 2131099745;
        public static int color16 = 2131099746;
        public static int color2 = 2131099747;
        public static int color3 = 2131099748;
        public static int color4 = 2131099749;
        public static int color5 = 2131099750;
        public static int color6 = 2131099751;
        public static int color7 = 2131099752;
        public static int color8 = 2131099753;
        public static int color9 = 2131099754;
        public static int colum_tab_txt_color = 2131099782;
        public static int column_tab_indicatior_color = 2131099783;
        public static int dark = 2131099789;
        public static int index_column_line_color = 2131099857;
        public static int left_line_color = 2131099862;
        public static int list_audio_time_color = 2131099864;
        public static int list_line_color = 2131099865;
        public static int list_subtxt_color = 2131099866;
        public static int list_time_color = 2131099867;
        public static int list_title_article_color = 2131099868;
        public static int list_title_color = 2131099869;
        public static int list_title_isread = 2131099870;
        public static int top_bg_color = 2131100514;
        public static int top_line_color = 2131100515;
        public static int top_txt_color = 2131100516;

        private color() {
        }
    }

    public static final class dimen {
        public static int bottom_menu_height = 2131165282;
        public static int bottom_menu_image_height = 2131165283;
        public static int bottom_menu_image_width = 2131165284;
        public static int bottom_menu_title_size = 2131165285;
        public static int button_height = 2131165286;
        public static int button_radius = 2131165287;
        public static int button_small_height_mini = 2131165288;
        public static int button_small_height_normal = 2131165289;
        public static int button_small_left_spacing = 2131165290;
        public static int button_small_right_spacing = 2131165291;
        public static int button_small_text_size = 2131165292;
        public static int button_text_size = 2131165293;
        public static int column_grid_text_size = 2131165298;
        public static int column_level_bottom_padding = 2131165299;
        public static int column_level_image_height = 2131165300;
        public static int column_level_image_width = 2131165301;
        public static int column_level_left_padding = 2131165302;
        public static int column_level_right_padding = 2131165303;
        public static int column_level_text_size = 2131165304;
        public static int column_level_top_padding = 2131165305;
        public static int general_left_spacing = 2131165372;
        public static int general_left_spacing_s = 2131165373;
        public static int general_progressbar_height = 2131165374;
        public static int general_progressbar_width = 2131165375;
        public static int general_right_spacing = 2131165376;
        public static int general_right_spacing_s = 2131165377;
        public static int general_spacing = 2131165378;
        public static int general_status_text_size = 2131165379;
        public static int general_stroke_width = 2131165380;
        public static int infolist_bottom_spacing = 2131165394;
        public static int infolist_images_spacing = 2131165395;
        public static int infolist_left_image_height = 2131165396;
        public static int infolist_left_image_width = 2131165397;
        public static int infolist_left_spacing = 2131165398;
        public static int infolist_line_spacing_extra = 2131165399;
        public static int infolist_right_spacing = 2131165400;
        public static int infolist_time_size = 2131165401;
        public static int infolist_title_size = 2131165402;
        public static int infolist_top_spacing = 2131165403;
        public static int jm_general_spacing = 2131165413;
        public static int top_nav_btn_touch_height = 2131166075;
        public static int top_nav_btn_touch_width = 2131166076;
        public static int top_nav_height = 2131166077;
        public static int top_nav_title_size = 2131166078;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int backbutton_txt = 2131230853;
        public static int general_arrow = 2131230939;
        public static int splash_bg = 2131231712;
        public static int splash_defaule_bg = 2131231713;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886175;
        public static int comment_toast_one = 2131886282;
        public static int comment_toast_two = 2131886283;

        public static int notity_id = 2131886741;
        public static int parise_already = 2131886771;
        public static int parise_fail = 2131886772;

        private string() {
        }
    }

    public static final class style {
        public static int ColumnDialogAnimation = 2131951910;
        public static int GeneralDialogAnimation = 2131951914;
        public static int MyDialogStyle = 2131951943;

        private style() {
        }
    }
}
