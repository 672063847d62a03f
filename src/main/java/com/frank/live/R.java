package com.frank.live;

public final class R {

    public static final class id {
        public static int beauty_type_selctor = 2131296410;
        public static int button_mute = 2131296468;
        public static int gl_surfaceview = 2131296755;
        public static int img_photo = 2131296825;

        private id() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099755;
        public static int colorPrimary = 2131099756;
        public static int colorPrimaryDark = 2131099757;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_camera_switch = 2131230972;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_push = 2131492943;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689474;
        public static int ic_launcher_round = 2131689476;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int amaro = 2131820544;
        public static int antique = 2131820545;
        public static int beauty = 2131820546;
        public static int blackcat = 2131820548;
        public static int brannan = 2131820549;
        public static int brightness = 2131820550;
        public static int brooklyn = 2131820551;
        public static int calm = 2131820552;
        public static int constrast = 2131820553;
        public static int cool = 2131820554;
        public static int crayon = 2131820555;
        public static int earlybird = 2131820556;
        public static int emerald = 2131820557;
        public static int evergreen = 2131820558;
        public static int exposure = 2131820559;
        public static int fragment = 2131820560;
        public static int freud = 2131820561;
        public static int healthy = 2131820562;
        public static int hefe = 2131820563;
        public static int hudson = 2131820564;
        public static int hue = 2131820565;
        public static int inkwell = 2131820567;
        public static int kevin_new = 2131820569;
        public static int latte = 2131820570;
        public static int lomo = 2131820571;
        public static int lookup = 2131820572;
        public static int n1977 = 2131820573;
        public static int nashville = 2131820574;
        public static int nostalgia = 2131820575;
        public static int pixar = 2131820579;
        public static int rise = 2131820580;
        public static int romance = 2131820581;
        public static int sakura = 2131820582;
        public static int saturation = 2131820583;
        public static int sharpen = 2131820584;
        public static int sierra = 2131820585;
        public static int sketch = 2131820587;
        public static int skinwhiten = 2131820588;
        public static int suger_tablets = 2131820590;
        public static int sunrise = 2131820591;
        public static int sunset = 2131820592;
        public static int sutro = 2131820593;
        public static int sweets = 2131820594;
        public static int tender = 2131820596;
        public static int toaster2_filter_shader = 2131820597;
        public static int valencia = 2131820598;
        public static int vertex = 2131820599;
        public static int vertex_sharpen = 2131820600;
        public static int walden = 2131820601;
        public static int warm = 2131820602;
        public static int whitecat = 2131820603;
        public static int xproii_filter_shader = 2131820604;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886175;
        public static int effect_beauty = 2131886362;
        public static int effect_cool = 2131886363;
        public static int effect_raw = 2131886364;
        public static int effect_romantic = 2131886365;
        public static int effect_sketch = 2131886366;
        public static int effect_sunrise = 2131886367;
        public static int effect_white = 2131886368;
        public static int error_audio_encode = 2131886379;
        public static int error_audio_encoder = 2131886380;
        public static int error_rtmp_connect = 2131886387;
        public static int error_rtmp_connect_strem = 2131886388;
        public static int error_rtmp_send_packet = 2131886389;
        public static int error_video_encode = 2131886390;
        public static int error_video_encoder = 2131886391;
        public static int mute = 2131886713;
        public static int sound = 2131886999;
        public static int start = 2131887020;
        public static int stop = 2131887055;
        public static int swap = 2131887058;
        public static int voice = 2131887147;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951629;

        private style() {
        }
    }

    private R() {
    }
}
