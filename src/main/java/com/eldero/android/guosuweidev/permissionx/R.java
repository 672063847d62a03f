package com.eldero.android.guosuweidev.permissionx;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int permissionx_default_dialog_bg = 2131100403;
        public static int permissionx_split_line = 2131100404;
        public static int permissionx_text_color = 2131100405;
        public static int permissionx_tint_color = 2131100406;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int permissionx_default_dialog_bg = 2131231542;
        public static int permissionx_ic_alert = 2131231543;
        public static int permissionx_ic_install = 2131231544;
        public static int permissionx_ic_notification = 2131231545;
        public static int permissionx_ic_setting = 2131231546;
    }

    public static final class id {
        private id() {
        }

        public static int messageText = 2131297140;
        public static int negativeBtn = 2131297205;
        public static int negativeLayout = 2131297206;
        public static int permissionIcon = 2131297256;
        public static int permissionText = 2131297257;
        public static int permissionsLayout = 2131297258;
        public static int positiveBtn = 2131297281;
        public static int positiveLayout = 2131297282;
    }

    public static final class layout {
        private layout() {
        }

        public static int permissionx_default_dialog_layout = 2131493245;
        public static int permissionx_permission_item = 2131493246;
    }

    public static final class string {
        private string() {
        }

        public static int permissionx_access_background_location = 2131886784;
        public static int permissionx_body_sensor_background = 2131886785;
        public static int permissionx_manage_external_storage = 2131886786;
        public static int permissionx_post_notification = 2131886787;
        public static int permissionx_request_install_packages = 2131886788;
        public static int permissionx_system_alert_window = 2131886789;
        public static int permissionx_write_settings = 2131886790;
    }

    public static final class style {
        private style() {
        }

        public static int PermissionXDefaultDialog = 2131951946;
    }
}
