package com.eldero.android.platform.network;

public final class R {
  private R() {
  }

  public static final class string {
    public static int g_net_connect_error = 2131886447;


    public static int g_net_connect_timeout_error = 2131886448;


    public static int g_net_dialog_msg = 2131886449;


    public static int g_net_download_error = 2131886450;


    public static int g_net_error = 2131886451;


    public static int g_net_host_error = 2131886452;


    public static int g_net_no_cache_error = 2131886453;


    public static int g_net_no_error_message = 2131886454;


    public static int g_net_null_error = 2131886455;


    public static int g_net_other_error = 2131886456;


    public static int g_net_parse_error = 2131886457;


    public static int g_net_request_error = 2131886458;


    public static int g_net_request_failure = 2131886459;


    public static int g_net_server_error = 2131886460;


    public static int g_net_url_error = 2131886461;


    private string() {}
  }

  public static final class xml {
    public static int network_security_config = 2132082693;


    private xml() {}
  }
}
