package android.support.a;

/**
 * Resource references of the support library.
 */
public final class R {
    /**
     * Attribute resource ids.
     */
    public static final class attr {

        /**
         * These are compile-time constants, so referencing classes inline them. Each value must
         * equal its entry in the arrays of styleable, e.g. alpha 2130903082 is ColorStateListItem[2].
         */
        public static final int alpha = 2130903082;

        public static final int font = 2130903258;

        public static final int fontProviderAuthority = 2130903260;

        public static final int fontProviderCerts = 2130903261;

        public static final int fontProviderFetchStrategy = 2130903262;

        public static final int fontProviderFetchTimeout = 2130903263;

        public static final int fontProviderPackage = 2130903264;

        public static final int fontProviderQuery = 2130903265;

        public static final int fontStyle = 2130903266;

        public static final int fontVariationSettings = 2130903267;

        public static final int fontWeight = 2130903268;

        public static final int ttcIndex = 2130903563;
    }

    /**
     * View resource ids.
     */
    public static final class id {

        /**
         * Compile-time constants inlined into callers. The values shown are distinct and
         * ascending, and two names sharing one value would make their lookups indistinguishable.
         */
        public static final int action_container = 2131296270;

        public static final int action_divider = 2131296272;

        public static final int action_image = 2131296273;

        public static final int action_text = 2131296281;

        public static final int actions = 2131296282;

        public static final int async = 2131296289;

        public static final int blocking = 2131296293;

        public static final int chronometer = 2131296302;

        public static final int forever = 2131296344;

        public static final int icon = 2131296351;

        public static final int icon_group = 2131296352;

        public static final int info = 2131296357;

        public static final int italic = 2131296359;

        public static final int line1 = 2131296366;

        public static final int line3 = 2131296367;

        public static final int normal = 2131296384;

        public static final int notification_background = 2131296390;

        public static final int notification_main_column = 2131296391;

        public static final int notification_main_column_container = 2131296392;

        public static final int right_icon = 2131296410;

        public static final int right_side = 2131296411;

        public static final int tag_transition_group = 2131296460;

        public static final int tag_unhandled_key_event_manager = 2131296461;

        public static final int tag_unhandled_key_listeners = 2131296462;

        public static final int text = 2131296468;

        public static final int text2 = 2131296469;

        public static final int time = 2131296481;

        public static final int title = 2131296483;
    }

    /**
     * Styleable attribute arrays and their indices.
     */
    public static final class styleable {

        /**
         * Entries are in ascending order and each index constant below names a position. Inserting
         * an entry shifts later positions, so ColorStateListItem_alpha = 2 would then miss
         * 2130903082.
         */
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130903082};

        public static final int ColorStateListItem_alpha = 2;

        public static final int ColorStateListItem_android_alpha = 1;

        public static final int ColorStateListItem_android_color = 0;

        /**
         * Positions 0 to 5 hold attr.fontProviderAuthority through fontProviderQuery, in that
         * order, matching the FontFamily_ index constants.
         */
        public static final int[] FontFamily = new int[]{2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265};

        /**
         * Indexes FontFamilyFont, declared on the next line, not FontFamily.
         */
        public static final int FontFamilyFont_android_font = 0;

        /**
         * Positions 5 to 9 equal attr.font, fontStyle, fontVariationSettings, fontWeight and
         * ttcIndex. The FontFamilyFont_ constants 5 to 9 point at them.
         */
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903258, 2130903266, 2130903267, 2130903268, 2130903563};

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * Twelve entries, so valid GradientColor_ indices run from 0 to 11. endY = 11 is the last
         * entry.
         */
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static final int[] GradientColorItem = new int[]{16843173, 16844052};

        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 1;

        public static final int GradientColor_android_centerColor = 7;

        public static final int GradientColor_android_centerX = 3;

        public static final int GradientColor_android_centerY = 4;

        public static final int GradientColor_android_endColor = 1;

        public static final int GradientColor_android_endX = 10;

        public static final int GradientColor_android_endY = 11;

        public static final int GradientColor_android_gradientRadius = 5;

        public static final int GradientColor_android_startColor = 0;

        public static final int GradientColor_android_startX = 8;

        public static final int GradientColor_android_startY = 9;

        public static final int GradientColor_android_tileMode = 6;

        public static final int GradientColor_android_type = 2;
    }
}
