package android.support.compat;

public final class R {

    public static final class color {

        public static final int notification_action_color_filter = 2131034292;
        public static final int notification_icon_bg_color = 2131034293;
        public static final int ripple_material_light = 2131034326;
        public static final int secondary_text_default_material_light = 2131034328;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131099730;
        public static final int compat_button_inset_vertical_material = 2131099731;
        public static final int compat_button_padding_horizontal_material = 2131099732;
        public static final int compat_button_padding_vertical_material = 2131099733;
        public static final int compat_control_corner_material = 2131099734;
        public static final int notification_action_icon_size = 2131099813;
        public static final int notification_action_text_size = 2131099814;
        public static final int notification_big_circle_margin = 2131099815;
        public static final int notification_content_margin_start = 2131099816;
        public static final int notification_large_icon_height = 2131099817;
        public static final int notification_large_icon_width = 2131099818;
        public static final int notification_main_column_padding_top = 2131099819;
        public static final int notification_media_narrow_margin = 2131099820;
        public static final int notification_right_icon_size = 2131099821;
        public static final int notification_right_side_padding_top = 2131099822;
        public static final int notification_small_icon_background_padding = 2131099823;
        public static final int notification_small_icon_size_as_large = 2131099824;
        public static final int notification_subtext_size = 2131099825;
        public static final int notification_top_pad = 2131099826;
        public static final int notification_top_pad_large_text = 2131099827;
    }

    public static final class drawable {

        public static final int notification_action_background = 2131165443;
        public static final int notification_bg = 2131165444;
        public static final int notification_bg_low = 2131165445;
        public static final int notification_bg_low_normal = 2131165446;
        public static final int notification_bg_low_pressed = 2131165447;
        public static final int notification_bg_normal = 2131165448;
        public static final int notification_bg_normal_pressed = 2131165449;
        public static final int notification_icon_background = 2131165450;
        public static final int notification_template_icon_bg = 2131165451;
        public static final int notification_template_icon_low_bg = 2131165452;
        public static final int notification_tile_bg = 2131165453;
        public static final int notify_panel_notification_icon_bg = 2131165454;
    }

    public static final class id {

        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230760;
        public static final int blocking = 2131230765;
        public static final int chronometer = 2131230838;
        public static final int icon_group = 2131230981;
        public static final int info = 2131230996;
        public static final int forever = 2131230925;
        public static final int icon = 2131230980;
        public static final int italic = 2131230997;
        public static final int line1 = 2131231032;
        public static final int line3 = 2131231033;
        public static final int normal = 2131231073;
        public static final int notification_background = 2131231074;
        public static final int notification_main_column = 2131231075;
        public static final int notification_main_column_container = 2131231076;
        public static final int right_icon = 2131231119;
        public static final int right_side = 2131231120;
        public static final int tag_transition_group = 2131231173;
        public static final int text = 2131231176;
        public static final int text2 = 2131231177;
        public static final int time = 2131231185;
        public static final int title = 2131231186;
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131296265;
    }

    public static final class layout {

        public static final int notification_action = 2131361923;
        public static final int notification_action_tombstone = 2131361924;
        public static final int notification_template_custom_big = 2131361931;
        public static final int notification_template_icon_group = 2131361932;
        public static final int notification_template_part_chronometer = 2131361936;
        public static final int notification_template_part_time = 2131361937;
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 2131558714;
    }

    public static final class styleable {

        public static final int[] FontFamily = {2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130903189, 2130903197, 2130903198};
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
