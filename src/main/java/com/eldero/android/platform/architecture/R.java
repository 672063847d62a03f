package com.eldero.android.platform.architecture;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int architecture_g_dialog_bg = 2131230843;


    private drawable() {}
  }

  public static final class style {
    public static int AppBottomSheet = 2131951627;


    public static int AppBottomSheetStyle = 2131951628;


    public static int DialogFragmentStyle = 2131951911;


    private style() {}
  }
}
