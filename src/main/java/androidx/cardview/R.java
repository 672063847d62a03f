package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class attr {

        public static int cardBackgroundColor;
        public static int cardCornerRadius;
        public static int cardElevation;
        public static int cardMaxElevation;
        public static int cardPreventCornerOverlap;
        public static int cardUseCompatPadding;
        public static int cardViewStyle;
        public static int contentPadding;
        public static int contentPaddingBottom;
        public static int contentPaddingLeft;
        public static int contentPaddingRight;
        public static int contentPaddingTop;

        static {
            attr.cardBackgroundColor = 0x7f0400c5;
            attr.cardCornerRadius = 0x7f0400c6;
            attr.cardElevation = 0x7f0400c7;
            attr.cardMaxElevation = 0x7f0400c9;
            attr.cardPreventCornerOverlap = 0x7f0400ca;
            attr.cardUseCompatPadding = 0x7f0400cb;
            attr.cardViewStyle = 0x7f0400cc;
            attr.contentPadding = 0x7f04015f;
            attr.contentPaddingBottom = 0x7f040160;
            attr.contentPaddingLeft = 0x7f040162;
            attr.contentPaddingRight = 0x7f040163;
            attr.contentPaddingTop = 0x7f040165;
        }

        private attr() {
        }
    }

    public static final class color {

        public static int cardview_dark_background;
        public static int cardview_light_background;
        public static int cardview_shadow_end_color;
        public static int cardview_shadow_start_color;

        static {
            color.cardview_dark_background = 0x7f060055;
            color.cardview_light_background = 0x7f060056;
            color.cardview_shadow_end_color = 0x7f060057;
            color.cardview_shadow_start_color = 0x7f060058;
        }

        private color() {
        }
    }

    public static final class dimen {

        public static int cardview_compat_inset_shadow;
        public static int cardview_default_elevation;
        public static int cardview_default_radius;

        static {
            dimen.cardview_compat_inset_shadow = 0x7f07006e;
            dimen.cardview_default_elevation = 0x7f07006f;
            dimen.cardview_default_radius = 0x7f070070;
        }

        private dimen() {
        }
    }

    public static final class style {

        public static int Base_CardView;
        public static int CardView;
        public static int CardView_Dark;
        public static int CardView_Light;

        static {
            style.Base_CardView = 0x7f130014;
            style.CardView = 0x7f130123;
            style.CardView_Dark = 0x7f130124;
            style.CardView_Light = 0x7f130125;
        }

        private style() {
        }
    }

    public static final class styleable {

        public static int[] CardView;
        public static int CardView_android_minHeight;
        public static int CardView_android_minWidth;
        public static int CardView_cardBackgroundColor;
        public static int CardView_cardCornerRadius;
        public static int CardView_cardElevation;
        public static int CardView_cardMaxElevation;
        public static int CardView_cardPreventCornerOverlap;
        public static int CardView_cardUseCompatPadding;
        public static int CardView_contentPadding;
        public static int CardView_contentPaddingBottom;
        public static int CardView_contentPaddingLeft;
        public static int CardView_contentPaddingRight;
        public static int CardView_contentPaddingTop;

        static {
            CardView = new int[]{0x101013F, 0x1010140, 0x7F0400C5, 0x7F0400C6, 0x7F0400C7, 0x7F0400C9, 0x7F0400CA, 0x7F0400CB, 0x7F04015F, 0x7F040160, 0x7F040162, 0x7F040163, 0x7F040165};
            styleable.CardView_android_minWidth = 0;
            styleable.CardView_android_minHeight = 1;
            styleable.CardView_cardBackgroundColor = 2;
            styleable.CardView_cardCornerRadius = 3;
            styleable.CardView_cardElevation = 4;
            styleable.CardView_cardMaxElevation = 5;
            styleable.CardView_cardPreventCornerOverlap = 6;
            styleable.CardView_cardUseCompatPadding = 7;
            styleable.CardView_contentPadding = 8;
            styleable.CardView_contentPaddingBottom = 9;
            styleable.CardView_contentPaddingLeft = 10;
            styleable.CardView_contentPaddingRight = 11;
            styleable.CardView_contentPaddingTop = 12;
        }

        private styleable() {
        }
    }

}
