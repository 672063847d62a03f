package com.eldero.android.suspend;

public final class R {
	private R() {}

	public static final class color {
		public static int chart_color = 2131099738;

		public static int contrast_color = 2131099786;

		public static int upload_bg = 2131100550;

		private color() {}
	}

	public static final class drawable {
		public static int icon_change = 2131231251;

		public static int icon_seekbar = 2131231354;

		public static int seek_progress_bg = 2131231685;

		public static int thumb_bar = 2131231718;

		private drawable() {}
	}

	public static final class id {
		public static int change_ll = 2131296499;

		public static int iv_load = 2131296916;

		public static int seek_bar = 2131297473;

		public static int tv_alpha = 2131297712;

		public static int tv_cancel = 2131297725;

		public static int tv_remove = 2131297859;

		public static int tv_upload = 2131297945;

		private id() {}
	}

	public static final class layout {
		public static int upload_dialog = 2131493317;

		private layout() {}
	}

	public static final class style {
		public static int dialog_style = 2131952767;

		private style() {}
	}
}
