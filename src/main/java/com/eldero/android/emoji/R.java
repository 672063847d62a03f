package com.eldero.android.emoji;

public final class R {
    private R(){}

    public static final class attr{
        private attr(){}

        public static int atmsgColor = 2130968637;
        public static int emojiconAlignment = 2130969043;
        public static int emojiconGridViewStyle = 2130969044;
        public static int emojiconSize = 2130969045;
        public static int emojiconUseSystemDefault = 2130969046;
    }

    public static final class drawable{
        private drawable(){}

        public static int ic_weidu = 2131231227;
        public static int ic_yidu = 2131231243;

        public static int icon_emoji_6 = 2131231253;
        public static int icon_emoji_666 = 2131231254;
        public static int icon_emoji_aoye = 2131231255;
        public static int icon_emoji_baiyan = 2131231256;
        public static int icon_emoji_baoquan = 2131231257;
        public static int icon_emoji_bishi = 2131231258;
        public static int icon_emoji_bixin = 2131231259;
        public static int icon_emoji_bizui = 2131231260;
        public static int icon_emoji_bushuang = 2131231261;
        public static int icon_emoji_chan = 2131231262;
        public static int icon_emoji_chigua = 2131231263;
        public static int icon_emoji_ciya = 2131231264;
        public static int icon_emoji_dahaqian = 2131231265;
        public static int icon_emoji_dai = 2131231266;
        public static int icon_emoji_dalian = 2131231267;
        public static int icon_emoji_daxiao = 2131231268;
        public static int icon_emoji_duibuqi = 2131231269;
        public static int icon_emoji_emm = 2131231270;
        public static int icon_emoji_fennu = 2131231271;
        public static int icon_emoji_ganxie = 2131231272;
        public static int icon_emoji_gaoxing = 2131231273;
        public static int icon_emoji_guzhang = 2131231274;
        public static int icon_emoji_guzhanghuanhu = 2131231275;
        public static int icon_emoji_haixiu = 2131231276;
        public static int icon_emoji_han = 2131231277;
        public static int icon_emoji_haode = 2131231278;
        public static int icon_emoji_heiha = 2131231279;
        public static int icon_emoji_heixian = 2131231280;
        public static int icon_emoji_heiyanquan = 2131231281;
        public static int icon_emoji_huaji = 2131231282;
        public static int icon_emoji_jiandaoshou = 2131231283;
        public static int icon_emoji_jiayi = 2131231284;
        public static int icon_emoji_jiayou = 2131231285;
        public static int icon_emoji_jingkong = 2131231286;
        public static int icon_emoji_jingya = 2131231287;
        public static int icon_emoji_jizhi = 2131231288;
        public static int icon_emoji_jujue = 2131231289;
        public static int icon_emoji_kaixin = 2131231290;
        public static int icon_emoji_kelian = 2131231291;
        public static int icon_emoji_koubi = 2131231292;
        public static int icon_emoji_kouzhao = 2131231293;
        public static int icon_emoji_ku = 2131231294;
        public static int icon_emoji_kuaikule = 2131231295;
        public static int icon_emoji_kun = 2131231296;
        public static int icon_emoji_laiya = 2131231297;
        public static int icon_emoji_lenxiao = 2131231298;
        public static int icon_emoji_liekai = 2131231299;
        public static int icon_emoji_liubixue = 2131231300;
        public static int icon_emoji_liulei = 2131231301;
        public static int icon_emoji_ma = 2131231302;
        public static int icon_emoji_miantian = 2131231303;
        public static int icon_emoji_nanguo = 2131231304;
        public static int icon_emoji_niezhu = 2131231305;
        public static int icon_emoji_ok = 2131231306;
        public static int icon_emoji_piezui = 2131231307;
        public static int icon_emoji_qiaotou = 2131231308;
        public static int icon_emoji_qidai = 2131231309;
        public static int icon_emoji_qin = 2131231310;
        public static int icon_emoji_ruo = 2131231311;
        public static int icon_emoji_se = 2131231312;
        public static int icon_emoji_shehui = 2131231313;
        public static int icon_emoji_shiwang = 2131231314;
        public static int icon_emoji_shuai = 2131231315;
        public static int icon_emoji_shuashuai = 2131231316;
        public static int icon_emoji_sikao = 2131231317;
        public static int icon_emoji_tanqi = 2131231318;
        public static int icon_emoji_tiaopi = 2131231319;
        public static int icon_emoji_toukan = 2131231320;
        public static int icon_emoji_touxiao = 2131231321;
        public static int icon_emoji_tu = 2131231322;
        public static int icon_emoji_tuiyanjing = 2131231323;
        public static int icon_emoji_tushe = 2131231324;
        public static int icon_emoji_wa = 2131231325;
        public static int icon_emoji_weiqu = 2131231326;
        public static int icon_emoji_weixiao = 2131231327;
        public static int icon_emoji_woquan = 2131231328;
        public static int icon_emoji_woshou = 2131231329;
        public static int icon_emoji_wulianku = 2131231330;
        public static int icon_emoji_wunai = 2131231331;
        public static int icon_emoji_wuyan = 2131231332;
        public static int icon_emoji_xiangshang = 2131231333;
        public static int icon_emoji_xiangxia = 2131231334;
        public static int icon_emoji_xiangyou = 2131231335;
        public static int icon_emoji_xiangzuo = 2131231336;
        public static int icon_emoji_xiaohua = 2131231337;
        public static int icon_emoji_xiaoku = 2131231338;
        public static int icon_emoji_xiaomuzhi = 2131231339;
        public static int icon_emoji_xingxing = 2131231340;
        public static int icon_emoji_xu = 2131231341;
        public static int icon_emoji_ye = 2131231342;
        public static int icon_emoji_yinxian = 2131231343;
        public static int icon_emoji_yiwen = 2131231344;
        public static int icon_emoji_youhengheng = 2131231345;
        public static int icon_emoji_yun = 2131231346;
        public static int icon_emoji_zaijian = 2131231347;
        public static int icon_emoji_zan = 2131231348;
        public static int icon_emoji_zhuakuang = 2131231349;
    }

    public static final class id{
        private id(){}

        public static int baseline = 2131296407;
        public static int bottom = 2131296423;
    }

    public static final class styleable{
        private styleable(){}

        public static int[] Emojicon = {
                2130968637,
                2130969043,
                2130969045,
                2130969046
        };
        public static int Emojicon_atmsgColor = 0;
        public static int Emojicon_emojiconAlignment = 1;
        public static int Emojicon_emojiconSize = 2;
        public static int Emojicon_emojiconUseSystemDefault = 3;
        public static int[] EmojiconStyle = {
                2130969044
        };
        public static int EmojiconStyle_emojiconGridViewStyle = 0;
    }
}
