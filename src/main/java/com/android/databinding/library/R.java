package com.android.databinding.library;

public final class R {
    private R() {}
    public static final class styleable {
        private styleable() {}

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamily = {
            2130968869, 2130968870, 2130968871, 2130968872, 
            2130968873, 2130968874
        };
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.android.databinding.library:font
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.android.databinding.library:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * <p>This symbol is the offset where the fontVariationSettings
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.android.databinding.library:fontVariationSettings
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.android.databinding.library:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * <p>This symbol is the offset where the ttcIndex
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.android.databinding.library:ttcIndex
         */
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.android.databinding.library:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.android.databinding.library:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.android.databinding.library:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.android.databinding.library:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.android.databinding.library:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the {@link com.android.databinding.library.R.attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.android.databinding.library:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130968867, 2130968875, 2130968876,
            2130968877, 2130969188
        };
    };
    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 2131755281;
        public static final int TextAppearance_Compat_Notification_Info = 2131755282;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755284;
        public static final int TextAppearance_Compat_Notification_Time = 2131755287;
        public static final int TextAppearance_Compat_Notification_Title = 2131755289;
        public static final int Widget_Compat_NotificationActionContainer = 2131755412;
        public static final int Widget_Compat_NotificationActionText = 2131755413;
    };
    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 2131689648;
    };
    public static final class layout {
        private layout() {}

        public static final int notification_action = 2131427623;
        public static final int notification_action_tombstone = 2131427624;
        public static final int notification_template_custom_big = 2131427631;
        public static final int notification_template_icon_group = 2131427632;
        public static final int notification_template_part_chronometer = 2131427636;
        public static final int notification_template_part_time = 2131427637;
    };
    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 2131361802;
    };
    public static final class id {
        private id() {}

        public static final int action_container = 2131296300;
        public static final int action_divider = 2131296302;
        public static final int action_image = 2131296305;
        public static final int action_text = 2131296311;
        public static final int actions = 2131296314;
        public static final int async = 2131296354;
        public static final int blocking = 2131296371;
        public static final int chronometer = 2131296416;
        public static final int dataBinding = 2131296479;
        public static final int forever = 2131296572;
        public static final int icon = 2131296613;
        public static final int icon_group = 2131296614;
        public static final int info = 2131296639;
        public static final int italic = 2131296652;
        public static final int line1 = 2131296666;
        public static final int line3 = 2131296667;
        public static final int normal = 2131296759;
        public static final int notification_background = 2131296760;
        public static final int notification_main_column = 2131296761;
        public static final int notification_main_column_container = 2131296762;
        public static final int right_icon = 2131296866;
        public static final int right_side = 2131296867;
        public static final int text = 2131297096;
        public static final int text2 = 2131297108;
        public static final int time = 2131297230;
        public static final int title = 2131297236;
    };
    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131231015;
        public static final int notification_bg = 2131231016;
        public static final int notification_bg_low = 2131231017;
        public static final int notification_bg_low_normal = 2131231018;
        public static final int notification_bg_low_pressed = 2131231019;
        public static final int notification_bg_normal = 2131231020;
        public static final int notification_bg_normal_pressed = 2131231021;
        public static final int notification_icon_background = 2131231022;
        public static final int notification_template_icon_bg = 2131231023;
        public static final int notification_template_icon_low_bg = 2131231024;
        public static final int notification_tile_bg = 2131231025;
        public static final int notify_panel_notification_icon_bg = 2131231026;
    };
    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int notification_action_icon_size = 2131165364;
        public static final int notification_action_text_size = 2131165365;
        public static final int notification_big_circle_margin = 2131165366;
        public static final int notification_content_margin_start = 2131165367;
        public static final int notification_large_icon_height = 2131165368;
        public static final int notification_large_icon_width = 2131165369;
        public static final int notification_main_column_padding_top = 2131165370;
        public static final int notification_media_narrow_margin = 2131165371;
        public static final int notification_right_icon_size = 2131165372;
        public static final int notification_right_side_padding_top = 2131165373;
        public static final int notification_small_icon_background_padding = 2131165374;
        public static final int notification_small_icon_size_as_large = 2131165375;
        public static final int notification_subtext_size = 2131165376;
        public static final int notification_top_pad = 2131165377;
        public static final int notification_top_pad_large_text = 2131165378;
    };
    public static final class color {
        private color() {}

        // The color of the icon in an action in a notification
        public static final int notification_action_color_filter = 2131099821;
        // the default color for the icon background as an ARGB hex value
        public static final int notification_icon_bg_color = 2131099822;
        public static final int ripple_material_light = 2131099846;
        public static final int secondary_text_default_material_light = 2131099852;
    };
    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    };
    public static final class attr {
        private attr() {}

        /**
         * <p>May be a reference to another resource, in the form "<code>
         * &#64;[<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
         *
         * @attr name com.android.databinding.library:font
         */
        public static final int font = 2130968867;
        /**
         * <p>The authority of the Font Provider to be used for the request.
         *
         * <p>May be a reference to another resource, in the form "<code>
         * &#64;[<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
         *
         * @attr name com.android.databinding.library:fontProviderAuthority
         */
        public static final int fontProviderAuthority = 2130968869;
        /**
         * <p>The sets of hashes for the certificates to take into account when checking host
         * applications. This is an array of sets of base64 encoded SHA256 hashes.
         *
         * @attr name com.android.databinding.library:fontProviderCerts
         */
        public static final int fontProviderCerts = 2130968870;
        /**
         * <p>The strategy to be used for fetching the fonts lazily, blocking or async.
         *
         * <p>Must be one of the following constant values.
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><var>blocking</var></td><td>0</td><td></td></tr>
         * <tr><td><var>async</var></td><td>1</td><td></td></tr>
         * </table>
         *
         * @attr name com.android.databinding.library:fontProviderFetchStrategy
         */
        public static final int fontProviderFetchStrategy = 2130968871;
        /**
         * <p>The maximum amount of time (ms) until which the UI thread can be blocked while waiting for
         * the fonts to be fetched and async strategy is used (in this case after the time period
         * fallback font is used). For blocking strategy, this timeout will be ignored.
         *
         * @attr name com.android.databinding.library:fontProviderFetchTimeout
         */
        public static final int fontProviderFetchTimeout = 2130968872;
        /**
         * <p>The package of the Font Provider to be used for the request.
         *
         * <p>May be a reference to another resource, in the form "<code>
         * &#64;[<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
         *
         * @attr name com.android.databinding.library:fontProviderPackage
         */
        public static final int fontProviderPackage = 2130968873;
        /**
         * <p>A id for identify the font in the provider.
         *
         * <p>May be a reference to another resource, in the form "<code>
         * &#64;[<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
         *
         * @attr name com.android.databinding.library:fontProviderQuery
         */
        public static final int fontProviderQuery = 2130968874;
        /**
         * <p>The italic status of the specified font.
         *
         * <p>Must be one of the following constant values.
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><var>normal</var></td><td>0</td><td></td></tr>
         * <tr><td><var>italic</var></td><td>1</td><td></td></tr>
         * </table>
         *
         * @attr name com.android.databinding.library:fontStyle
         */
        public static final int fontStyle = 2130968875;
        /**
         * <p>May be a reference to another resource, in the form "<code>
         * &#64;[<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
         *
         * @attr name com.android.databinding.library:fontWeight
         */
        public static final int fontWeight = 2130968877;
    }
}
