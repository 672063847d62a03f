package com.eldero.android.photobrowse;

public final class R {
  private R() {}

  public static final class attr {
    public static int darkTheme = 2130968969;
    public static int imagePadding = 2130969221;
    public static int leftImage = 2130969421;
    public static int leftImagePadding = 2130969422;
    public static int lineColor = 2130969427;
    public static int rightImage = 2130969742;
    public static int rightImagePadding = 2130969743;
    public static int tilteColor = 2130970256;
    public static int topTitle = 2130970301;

    private attr() {}
  }

  public static final class dimen {
    public static int top_left_image_padding = 2131166073;

    private dimen() {}
  }

  public static final class drawable {
    public static int article_point_pinglun = 2131230850;
    public static int backbutton_txt2 = 2131230854;
    public static int bg_top_icon = 2131230884;
    public static int bg_top_icon_round = 2131230885;
    public static int general_topbtn_dark_selector = 2131230940;
    public static int general_topbtn_selector = 2131230941;
    public static int ic_default_avatar = 2131230995;
    public static int mis_default_error = 2131231489;
    public static int photo_bg_footer = 2131231547;
    public static int photo_bg_header = 2131231548;
    public static int photo_browse_backbtn = 2131231549;
    public static int photo_collectbtn = 2131231550;
    public static int photo_collectbtn_press = 2131231551;
    public static int photo_commentbtn = 2131231552;
    public static int photo_down = 2131231553;
    public static int photo_sharebtn = 2131231554;

    private drawable() {}
  }

  public static final class id {
    public static int avatar_iv = 2131296398;
    public static int avatar_ll = 2131296399;
    public static int back = 2131296400;
    public static int back_tiny = 2131296402;
    public static int battery_level = 2131296408;
    public static int battery_time_layout = 2131296409;
    public static int bottom_progress = 2131296428;
    public static int bottom_seek_progress = 2131296430;
    public static int clarity = 2131296520;
    public static int current = 2131296584;
    public static int download_iv = 2131296652;
    public static int download_rl = 2131296654;
    public static int fullscreen = 2131296751;
    public static int jzvdStd = 2131296968;
    public static int layout_bottom = 2131296978;
    public static int layout_top = 2131296984;
    public static int loading = 2131297098;
    public static int longImg = 2131297102;
    public static int name_tv = 2131297197;
    public static int picture_bottom = 2131297261;
    public static int picture_count = 2131297262;
    public static int picture_text = 2131297267;
    public static int picture_title = 2131297268;
    public static int picture_viewPager = 2131297273;
    public static int poster = 2131297285;
    public static int preview_image = 2131297287;
    public static int replay_text = 2131297325;
    public static int retry_btn = 2131297330;
    public static int retry_layout = 2131297331;
    public static int start = 2131297541;
    public static int start_layout = 2131297545;
    public static int surface_container = 2131297592;
    public static int title = 2131297649;
    public static int top_left_iv = 2131297669;
    public static int top_line_view = 2131297671;
    public static int top_right_iv = 2131297674;
    public static int top_title_tv = 2131297680;
    public static int top_toolbar = 2131297681;
    public static int total = 2131297688;
    public static int video_current_time = 2131297981;

    private id() {}
  }

  public static final class layout {
    public static int item_photoview = 2131493083;
    public static int jz_layout_std = 2131493135;
    public static int photo_browser_activity = 2131493247;
    public static int photo_browser_activity_new = 2131493248;
    public static int top_toolbar = 2131493307;
    public static int void_browser_activity = 2131493325;

    private layout() {}
  }

  public static final class styleable {
    public static int[] TopToolBar;
    public static int TopToolBar_darkTheme;
    public static int TopToolBar_imagePadding = 1;
    public static int TopToolBar_leftImage = 2;
    public static int TopToolBar_leftImagePadding = 3;
    public static int TopToolBar_lineColor = 4;
    public static int TopToolBar_rightImage = 5;
    public static int TopToolBar_rightImagePadding = 6;
    public static int TopToolBar_tilteColor = 7;
    public static int TopToolBar_topTitle = 8;

    static {
      TopToolBar = new int[]{2130968969, 2130969221, 2130969421, 2130969422, 2130969427, 2130969742,
          2130969743, 2130970256, 2130970301};
    }

    private styleable() {}
  }
}
