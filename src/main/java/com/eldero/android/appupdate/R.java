package com.eldero.android.appupdate;

public final class R {
    private R() {
    }

    public static final class id {

        public static int dialog_button_ll = 0x7f090164;

        public static int dialog_horizontal_divier_view = 0x7f090168;

        public static int dialog_negative_btn = 0x7f09016c;

        public static int dialog_positive_btn = 0x7f09016d;

        public static int dialog_tilte_tv = 0x7f090171;

        public static int dialog_top = 0x7f090172;

        public static int progress_bar = 0x7f09040b;

        public static int root_view = 0x7f090458;

        public static int rv_message = 0x7f09046b;

        public static int tv_content = 0x7f0905d8;

        public static int tv_progress = 0x7f09063d;

        public static int tv_subtitle = 0x7f090660;

        public static int tv_update_progress = 0x7f090698;

        private id() {
        }
    }

    public static final class color {

        public static int ic_launcher_background = 0x7f0600c7;

        private color() {
        }
    }

    public static final class drawable {

        public static int bar_background = 0x7f080088;

        public static int bar_progress = 0x7f080089;

        public static int ic_launcher_background = 0x7f080152;

        public static int ic_launcher_foreground = 0x7f080153;

        public static int progress_drawable = 0x7f08039b;

        public static int weex_update_dialog_top = 0x7f08040e;

        private drawable() {
        }
    }

    public static final class layout {

        public static int message_item = 0x7f0c0144;

        public static int update_dialog = 0x7f0c01c4;

        public static int weex_update_dialog = 0x7f0c01cf;

        private layout() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 0x7f0f0002;

        public static int ic_launcher_foreground = 0x7f0f0003;

        public static int ic_launcher_round = 0x7f0f0004;

        private mipmap() {
        }
    }

    public static final class string {

        public static int apk_name = 0x7f12005c;

        public static int app_name = 0x7f12005f;

        public static int check_version_mostnew_app = 0x7f1200b9;

        public static int notity_id = 0x7f120295;

        private string() {
        }
    }

    public static final class style {

        public static int BottomSheet = 0x7f130122;

        private style() {
        }
    }
}
