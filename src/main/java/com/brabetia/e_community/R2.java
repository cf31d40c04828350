/*
 * Holds more than two thousand fixed integer identifiers, grouped into fifteen static nested
 * holder classes so that other code can name each item instead of writing a raw number. Nothing is
 * computed at run time: every int field is a compile-time constant, and the only links between
 * members are in Styleable, whose int[] arrays repeat values from Attr and whose index constants
 * give positions inside those arrays. A static final int with a literal initializer is a constant
 * variable in Java, so its value is copied into every class that reads it. Changing a value here
 * therefore reaches a caller only after that caller is recompiled.
 */
package com.brabetia.e_community;

/**
 * Outer holder with no fields or methods of its own; every value lives in a nested class and is
 * reached as R2.Kind.name. The same simple name may appear in several nested classes with
 * different values, so the enclosing class is always part of what a reference means.
 */
public final class R2 {
    /**
     * Public no-arg constructor with an empty body; an R2 instance carries no state, so creating
     * one gains nothing over static access.
     */
    public R2() {}

    /**
     * Forty-five constants whose values rise by exactly one per field in declaration order, from
     * 2130968576 for alarm_clock to 2130968620 for zoom_exit. Declaration order here is also
     * alphabetical, so the value of any entry can be checked against its neighbours.
     */
    public static final class Anim {
        /**
         * Empty constructor; like every nested holder here, Anim has only static members, so an
         * instance holds nothing.
         */
        public Anim() {}

        /**
         * Anim.alarm_clock is 2130968576, while Drawable2.alarm_clock is 2130837516; code that
         * imports only the simple field name can silently pick the wrong one.
         */
        public static final int alarm_clock = 2130968576;
        public static final int anim_in = 2130968577;
        public static final int anim_out = 2130968578;
        public static final int fade_in = 2130968579;
        public static final int fade_out = 2130968580;
        public static final int h_progress_animation = 2130968581;
        public static final int head_in = 2130968582;
        public static final int head_out = 2130968583;
        public static final int in_from_bottom = 2130968584;
        public static final int in_from_center = 2130968585;
        public static final int in_from_left = 2130968586;
        public static final int in_from_left_200 = 2130968587;
        public static final int in_from_right = 2130968588;
        public static final int in_from_right_200 = 2130968589;
        public static final int in_from_top = 2130968590;
        public static final int loading_animation = 2130968591;
        public static final int my_alpha_action = 2130968592;
        public static final int my_scale_action = 2130968593;
        public static final int out_to_bottom = 2130968594;
        public static final int out_to_center = 2130968595;
        public static final int out_to_left = 2130968596;
        public static final int out_to_left_200 = 2130968597;
        /**
         * The field is spelled out_to_rigth, and any reference must use exactly that spelling,
         * since Java resolves fields by exact name.
         */
        public static final int out_to_rigth = 2130968598;
        public static final int out_to_rigth_200 = 2130968599;
        public static final int out_to_top = 2130968600;
        public static final int pocket_interpolator = 2130968601;
        public static final int push_top_menu_in = 2130968602;
        public static final int push_top_menu_out = 2130968603;
        public static final int scale_animation = 2130968604;
        public static final int scale_shop_cart = 2130968605;
        /**
         * The six shake_umeng_socialize_ entries run 2130968606 to 2130968611, directly followed
         * by the six umeng_socialize_ entries at 2130968612 to 2130968617, keeping the run of
         * consecutive values unbroken.
         */
        public static final int shake_umeng_socialize_cycle_5 = 2130968606;
        public static final int shake_umeng_socialize_dlg_alpha = 2130968607;
        public static final int shake_umeng_socialize_dlg_scale = 2130968608;
        public static final int shake_umeng_socialize_edit_anim = 2130968609;
        public static final int shake_umeng_socialize_imageview_rotate = 2130968610;
        public static final int shake_umeng_socialize_scrshot_dlg = 2130968611;
        public static final int umeng_socialize_fade_in = 2130968612;
        public static final int umeng_socialize_fade_out = 2130968613;
        public static final int umeng_socialize_shareboard_animation_in = 2130968614;
        public static final int umeng_socialize_shareboard_animation_out = 2130968615;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968616;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968617;
        /**
         * The last three entries, wave_scale, zoom_enter and zoom_exit, close the run at
         * 2130968618, 2130968619 and 2130968620.
         */
        public static final int wave_scale = 2130968618;
        public static final int zoom_enter = 2130968619;
        public static final int zoom_exit = 2130968620;
    }

    /**
     * Three constants whose numeric order does not match their name order: pocket_bar_colors holds
     * the lowest value, 2131361792, although it is declared second. Any code that sorts by name
     * and by value will get different sequences.
     */
    public static final class Array {
        public Array() {}

        /**
         * 2131361793 sits between pocket_bar_colors at 2131361792 and spinner_select_time at
         * 2131361794.
         */
        public static final int pocket_background_colors = 2131361793;
        public static final int pocket_bar_colors = 2131361792;
        public static final int spinner_select_time = 2131361794;
    }

    /**
     * Fifty-five constants covering every value from 2130771968 (isDropDownStyle) to 2130772022
     * (itemoffset). Each value appears again as a literal inside at least one Styleable array, and
     * the Styleable index constants point at it. Those arrays hold copies of the numbers, not
     * references to these fields, so any change here has to be made in the matching array as well,
     * or a lookup by index will return a stale number.
     */
    public static final class Attr {
        public Attr() {}

        /**
         * activeColor is the first element, index 0, of Styleable.CircleFlowIndicator.
         */
        public static final int activeColor = 2130771999;
        /**
         * activeRadius (2130772007) is used by two Styleable arrays at different positions: index
         * 8 in CircleFlowIndicator and index 2 in CirclePagerIndicator.
         */
        public static final int activeRadius = 2130772007;
        /**
         * activeType sits at index 6 of Styleable.CircleFlowIndicator, one place after
         * inactiveType; the array follows value order, not the name order used here.
         */
        public static final int activeType = 2130772005;
        /**
         * alphaFactor is element 1 of Styleable.RippleView, between rippleColor at 0 and hover at
         * 2.
         */
        public static final int alphaFactor = 2130771972;
        /**
         * The three border_ values 2130772016 to 2130772018 fill Styleable.roundedimageview in
         * numeric order, so border_thickness, the lowest, is at index 0 even though it is declared
         * last of the three.
         */
        public static final int border_inside_color = 2130772017;
        public static final int border_outside_color = 2130772018;
        public static final int border_thickness = 2130772016;
        /**
         * centered (2130772002) appears at index 3 in CircleFlowIndicator and at index 1 in
         * CirclePagerIndicator; the index constant must come from the same array that is being
         * read.
         */
        public static final int centered = 2130772002;
        /**
         * circleSeparation is element 7 of Styleable.CircleFlowIndicator.
         */
        public static final int circleSeparation = 2130772006;
        /**
         * The five dian_ values 2130771974 to 2130771978 make up Styleable.AnimDian in value
         * order: dian_count at 0, dian_color at 1, dian_bg_color at 2, dian_margin at 3, dian_size
         * at 4. Declaration order here is alphabetical and therefore differs from that index
         * order.
         */
        public static final int dian_bg_color = 2130771976;
        public static final int dian_color = 2130771975;
        public static final int dian_count = 2130771974;
        public static final int dian_margin = 2130771977;
        public static final int dian_size = 2130771978;
        /**
         * fadeOut is element 4 of Styleable.CircleFlowIndicator.
         */
        public static final int fadeOut = 2130772003;
        /**
         * Attr.header (2130771979) and Id.header (2131624855) share a name but not a value;
         * Attr.header is index 0 of Styleable.PullScrollView.
         */
        public static final int header = 2130771979;
        /**
         * headerHeight and headerVisibleHeight follow header directly, at 2130771980 and
         * 2130771981, and take indices 1 and 2 of Styleable.PullScrollView.
         */
        public static final int headerHeight = 2130771980;
        public static final int headerVisibleHeight = 2130771981;
        /**
         * hover is element 2, the last, of Styleable.RippleView.
         */
        public static final int hover = 2130771973;
        /**
         * inactiveColor is element 1 of Styleable.CircleFlowIndicator, right after activeColor.
         */
        public static final int inactiveColor = 2130772000;
        /**
         * inactiveType (2130772004) is one below activeType (2130772005); their array indices 5
         * and 6 keep that numeric order.
         */
        public static final int inactiveType = 2130772004;
        /**
         * isAutoLoadOnBottom is the highest of the three drop_down_list_attr values, so it takes
         * index 2 of that array.
         */
        public static final int isAutoLoadOnBottom = 2130771970;
        /**
         * isDropDownStyle holds the lowest Attr value, 2130771968, and is index 0 of
         * Styleable.drop_down_list_attr.
         */
        public static final int isDropDownStyle = 2130771968;
        /**
         * isOnBottomStyle is index 1 of Styleable.drop_down_list_attr.
         */
        public static final int isOnBottomStyle = 2130771969;
        /**
         * itemoffset holds the highest Attr value, 2130772022, and is index 1 of
         * Styleable.WheelView.
         */
        public static final int itemoffset = 2130772022;
        /**
         * max (2130772013) is element 5 of Styleable.RoundProgressBar; the name is an ordinary
         * field name here and is unrelated to Math.max or any bound check.
         */
        public static final int max = 2130772013;
        /**
         * radius (2130772001) appears twice in Styleable: index 2 of CircleFlowIndicator and index
         * 0 of CirclePagerIndicator.
         */
        public static final int radius = 2130772001;
        /**
         * rippleColor is the lowest of the three RippleView values and therefore index 0 of that
         * array.
         */
        public static final int rippleColor = 2130771971;
        /**
         * The roundColor, roundProgressColor and roundWidth values 2130772008 to 2130772010 open
         * Styleable.RoundProgressBar at indices 0, 1 and 2.
         */
        public static final int roundColor = 2130772008;
        public static final int roundProgressColor = 2130772009;
        public static final int roundWidth = 2130772010;
        /**
         * sidebuffer is the only element of Styleable.ViewFlow.
         */
        public static final int sidebuffer = 2130771998;
        /**
         * spbStyle (2130771982) starts an unbroken run of sixteen values up to spb_gradients
         * (2130771997). That run is exactly Styleable.SmoothProgressBar, in value order.
         */
        public static final int spbStyle = 2130771982;
        /**
         * spb_background is 2130771995, which puts it at index 13 of Styleable.SmoothProgressBar.
         */
        public static final int spb_background = 2130771995;
        public static final int spb_color = 2130771983;
        /**
         * spb_colors (2130771993) and spb_color (2130771983) differ by one letter and by ten in
         * value; their SmoothProgressBar indices are 11 and 1.
         */
        public static final int spb_colors = 2130771993;
        public static final int spb_generate_background_with_colors = 2130771996;
        public static final int spb_gradients = 2130771997;
        /**
         * spb_interpolator is index 8 of Styleable.SmoothProgressBar.
         */
        public static final int spb_interpolator = 2130771990;
        public static final int spb_mirror_mode = 2130771992;
        /**
         * spb_progressiveStart_activated is index 12, out of name order relative to the speed
         * entries at 6 and 7, because the array follows values.
         */
        public static final int spb_progressiveStart_activated = 2130771994;
        public static final int spb_progressiveStart_speed = 2130771988;
        public static final int spb_progressiveStop_speed = 2130771989;
        public static final int spb_reversed = 2130771991;
        /**
         * spb_sections_count is index 4 of Styleable.SmoothProgressBar.
         */
        public static final int spb_sections_count = 2130771986;
        public static final int spb_speed = 2130771987;
        public static final int spb_stroke_separator_length = 2130771985;
        /**
         * spb_stroke_width (2130771984) is index 2 and spb_stroke_separator_length (2130771985)
         * index 3, the reverse of their declaration order.
         */
        public static final int spb_stroke_width = 2130771984;
        /**
         * Attr.style is index 7, the last, of Styleable.RoundProgressBar. It has no link to the
         * Style holder class.
         */
        public static final int style = 2130772015;
        /**
         * textColor (2130772011) is index 3 of Styleable.RoundProgressBar.
         */
        public static final int textColor = 2130772011;
        /**
         * textIsDisplayable is index 6 of Styleable.RoundProgressBar.
         */
        public static final int textIsDisplayable = 2130772014;
        /**
         * textSize (2130772012) and textsize (2130772021) differ only in letter case but are
         * separate fields with separate values: textSize is index 4 of RoundProgressBar, textsize
         * index 0 of WheelView.
         */
        public static final int textSize = 2130772012;
        public static final int textsize = 2130772021;
        /**
         * x_radius and y_radius (2130772019, 2130772020) form Styleable.CropLinearLayout at
         * indices 0 and 1.
         */
        public static final int x_radius = 2130772019;
        public static final int y_radius = 2130772020;
    }

    /**
     * Three constants, with spb_default_reversed declared last but holding the lowest value,
     * 2131492864.
     */
    public static final class Bool {
        public Bool() {}

        public static final int spb_default_mirror_mode = 2131492865;
        public static final int spb_default_progressiveStart_activated = 2131492866;
        /**
         * spb_default_reversed shares its spb_ prefix with Attr.spb_reversed, but the two values
         * are unrelated numbers, 2131492864 and 2130771991.
         */
        public static final int spb_default_reversed = 2131492864;
    }

    /**
     * Roughly one hundred sixteen constants from 2131099648 (drop_down_list_header_font_color) to
     * 2131099763 (umeng_socialize_grid_divider_line). Declaration order is alphabetical, with
     * upper-case names first, and numeric order is not.
     */
    public static final class Color2 {
        public Color2() {}

        /**
         * TextColorBlack (2131099651) is declared before TextColorGray (2131099653) and
         * TextColorWhite (2131099652), so name order and value order already diverge in the first
         * three entries.
         */
        public static final int TextColorBlack = 2131099651;
        public static final int TextColorGray = 2131099653;
        public static final int TextColorWhite = 2131099652;
        public static final int ToastBgColor = 2131099654;
        public static final int bgColor = 2131099659;
        /**
         * Digits inside names are only part of the identifier: black10 is 2131099694 while
         * black120 is 2131099701 and black1 is 2131099703, so no value can be derived from the
         * suffix.
         */
        public static final int black = 2131099689;
        public static final int black1 = 2131099703;
        public static final int black10 = 2131099694;
        public static final int black120 = 2131099701;
        public static final int black144 = 2131099699;
        public static final int black20 = 2131099695;
        public static final int black3 = 2131099704;
        public static final int black40 = 2131099696;
        public static final int black60 = 2131099697;
        public static final int black90 = 2131099698;
        public static final int black_bottom = 2131099705;
        public static final int black_f7f7f7 = 2131099693;
        public static final int black_tint = 2131099692;
        /**
         * The black_top group does not follow its suffixes either: black_top50 (2131099671) is
         * lower than black_top40 (2131099672).
         */
        public static final int black_top = 2131099670;
        public static final int black_top40 = 2131099672;
        public static final int black_top50 = 2131099671;
        public static final int black_top90 = 2131099673;
        public static final int blackaa = 2131099700;
        public static final int blackdd = 2131099702;
        public static final int blue = 2131099706;
        public static final int blue2 = 2131099707;
        public static final int border_color = 2131099734;
        public static final int btn1_disable = 2131099721;
        public static final int btnColor = 2131099655;
        public static final int btn_down1 = 2131099724;
        public static final int btn_down2 = 2131099725;
        public static final int btn_down_gray = 2131099732;
        public static final int btn_down_green = 2131099730;
        public static final int btn_exit_down = 2131099728;
        public static final int btn_exit_nomal = 2131099727;
        /**
         * Field names with nomal are spelled as they stand; btn_nomal1, btn_nomal170 and
         * btn_nomal2 hold 2131099722, 2131099723 and 2131099726.
         */
        public static final int btn_nomal1 = 2131099722;
        public static final int btn_nomal170 = 2131099723;
        public static final int btn_nomal2 = 2131099726;
        public static final int btn_nomal_gray = 2131099731;
        public static final int btn_nomal_green = 2131099729;
        public static final int btn_red = 2131099738;
        public static final int btn_red_down = 2131099739;
        public static final int bule85 = 2131099737;
        public static final int cost_text_color = 2131099720;
        public static final int dark_slate_gray = 2131099741;
        public static final int dialog_tiltle_blue = 2131099665;
        public static final int downLoadBackFocus = 2131099663;
        public static final int downLoadBackNomal = 2131099662;
        public static final int downLoadBackPressed = 2131099664;
        public static final int downLoadTextNomal = 2131099660;
        public static final int downLoadTextPressed = 2131099661;
        public static final int drop_down_list_footer_font_color = 2131099650;
        /**
         * drop_down_list_header_font_color holds the lowest value in Color2, 2131099648, with the
         * second-font and footer colors at 2131099649 and 2131099650.
         */
        public static final int drop_down_list_header_font_color = 2131099648;
        public static final int drop_down_list_header_second_font_color = 2131099649;
        public static final int etheme_color = 2131099749;
        /**
         * Color2.game_bg (2131099748) and Drawable2.game_bg (2130837642) share a name but not a
         * value; the enclosing class decides which number is meant.
         */
        public static final int game_bg = 2131099748;
        public static final int gray = 2131099688;
        public static final int gray_1 = 2131099743;
        public static final int gray_2 = 2131099742;
        public static final int gray_bottom = 2131099740;
        public static final int green = 2131099713;
        public static final int green_low = 2131099715;
        public static final int green_time_username = 2131099716;
        public static final int grey = 2131099687;
        public static final int login_btn_text_color = 2131099717;
        public static final int main_color = 2131099667;
        public static final int main_color50 = 2131099668;
        public static final int main_color50_dowm = 2131099674;
        public static final int main_color_dowm = 2131099669;
        public static final int orange = 2131099690;
        public static final int orange_down = 2131099691;
        /**
         * pocket_color_1 to pocket_color_4 are consecutive, 2131099744 to 2131099747.
         */
        public static final int pocket_color_1 = 2131099744;
        public static final int pocket_color_2 = 2131099745;
        public static final int pocket_color_3 = 2131099746;
        public static final int pocket_color_4 = 2131099747;
        public static final int qing_green = 2131099714;
        public static final int red = 2131099708;
        public static final int red10 = 2131099711;
        public static final int red30 = 2131099712;
        public static final int red60 = 2131099710;
        public static final int red90 = 2131099709;
        public static final int secondbtntextColor = 2131099657;
        /**
         * spb_default_color sits with the other spb_default_ constants spread over Bool, Integer,
         * Dimen and Str; the shared prefix creates no link in code between those fields.
         */
        public static final int spb_default_color = 2131099750;
        public static final int textColorforCheckBox = 2131099658;
        public static final int textColorforItemTitle = 2131099656;
        public static final int text_color = 2131099718;
        public static final int text_color75 = 2131099719;
        /**
         * Color2.transparent (2131099675) and Drawable2.transparent (2130837807) are different
         * values; transparent10, transparent20 and transparent30 follow at 2131099676 to
         * 2131099678.
         */
        public static final int transparent = 2131099675;
        public static final int transparent10 = 2131099676;
        public static final int transparent20 = 2131099677;
        public static final int transparent30 = 2131099678;
        /**
         * The umeng_socialize_ colors occupy the top of the Color2 range, 2131099751 to
         * 2131099763, but are declared in name order, so comments_bg (2131099751) comes after
         * color_group (2131099752).
         */
        public static final int umeng_socialize_color_group = 2131099752;
        public static final int umeng_socialize_comments_bg = 2131099751;
        public static final int umeng_socialize_divider = 2131099755;
        public static final int umeng_socialize_edit_bg = 2131099762;
        public static final int umeng_socialize_grid_divider_line = 2131099763;
        public static final int umeng_socialize_list_item_bgcolor = 2131099754;
        public static final int umeng_socialize_list_item_textcolor = 2131099753;
        public static final int umeng_socialize_text_friends_list = 2131099758;
        public static final int umeng_socialize_text_share_content = 2131099759;
        public static final int umeng_socialize_text_time = 2131099756;
        public static final int umeng_socialize_text_title = 2131099757;
        public static final int umeng_socialize_text_ucenter = 2131099761;
        public static final int umeng_socialize_ucenter_bg = 2131099760;
        /**
         * white is 2131099679, and white48 (2131099680) sits below white40 (2131099681), so the
         * suffix gives no ordering.
         */
        public static final int white = 2131099679;
        public static final int white120 = 2131099683;
        public static final int white144 = 2131099684;
        public static final int white40 = 2131099681;
        public static final int white48 = 2131099680;
        public static final int white90 = 2131099682;
        public static final int white95 = 2131099685;
        public static final int white_backgroud_color = 2131099733;
        public static final int whitedd = 2131099686;
        public static final int window_bg = 2131099666;
        public static final int yellow = 2131099735;
        public static final int yellow_down = 2131099736;
    }

    /**
     * One hundred constants from 2131165184 (drop_down_list_header_padding_top) to 2131165283
     * (umeng_socialize_pad_window_width), declared alphabetically rather than by value.
     */
    public static final class Dimen {
        public Dimen() {}

        public static final int activity_horizontal_margin = 2131165196;
        public static final int activity_vertical_margin = 2131165197;
        public static final int alphabet_size = 2131165281;
        public static final int border = 2131165202;
        /**
         * btn_back_width1 to btn_back_width9 are consecutive, 2131165209 to 2131165217, in suffix
         * order.
         */
        public static final int btn_back_width1 = 2131165209;
        public static final int btn_back_width2 = 2131165210;
        public static final int btn_back_width3 = 2131165211;
        public static final int btn_back_width4 = 2131165212;
        public static final int btn_back_width5 = 2131165213;
        public static final int btn_back_width6 = 2131165214;
        public static final int btn_back_width7 = 2131165215;
        public static final int btn_back_width8 = 2131165216;
        public static final int btn_back_width9 = 2131165217;
        /**
         * btn_hight_1 to btn_hight_7 are consecutive, 2131165224 to 2131165230; hight is the
         * spelling the field names use and references must match it.
         */
        public static final int btn_hight_1 = 2131165224;
        public static final int btn_hight_2 = 2131165225;
        public static final int btn_hight_3 = 2131165226;
        public static final int btn_hight_4 = 2131165227;
        public static final int btn_hight_5 = 2131165228;
        public static final int btn_hight_6 = 2131165229;
        public static final int btn_hight_7 = 2131165230;
        public static final int btn_mune_ofen_hight = 2131165233;
        public static final int btn_ofen_hight = 2131165232;
        public static final int dialog_width = 2131165261;
        public static final int drop_down_list_footer_button_height = 2131165190;
        public static final int drop_down_list_footer_button_margin_left = 2131165189;
        public static final int drop_down_list_footer_progress_bar_height = 2131165188;
        public static final int drop_down_list_header_padding_bottom = 2131165185;
        /**
         * drop_down_list_header_padding_top holds the lowest Dimen value, 2131165184, and the
         * other drop_down_list_ dimensions follow up to 2131165190.
         */
        public static final int drop_down_list_header_padding_top = 2131165184;
        public static final int drop_down_list_header_progress_bar_height = 2131165187;
        public static final int drop_down_list_header_release_min_distance = 2131165186;
        public static final int fragment_btn_height = 2131165204;
        public static final int fragment_btn_width = 2131165203;
        public static final int hight_1 = 2131165231;
        public static final int home_image_width = 2131165279;
        public static final int image_alienation = 2131165234;
        /**
         * The image_hight_ values run 2131165235 for _0 to 2131165245 for _10, but alphabetical
         * declaration places _10 (2131165245) between _1 and _2.
         */
        public static final int image_hight_0 = 2131165235;
        public static final int image_hight_1 = 2131165236;
        public static final int image_hight_10 = 2131165245;
        public static final int image_hight_2 = 2131165237;
        public static final int image_hight_3 = 2131165238;
        public static final int image_hight_4 = 2131165239;
        public static final int image_hight_5 = 2131165240;
        public static final int image_hight_6 = 2131165241;
        public static final int image_hight_7 = 2131165242;
        public static final int image_hight_8 = 2131165243;
        public static final int image_hight_9 = 2131165244;
        public static final int list_view_image_height = 2131165278;
        public static final int list_view_image_width = 2131165277;
        public static final int list_view_item_hight1 = 2131165219;
        public static final int list_view_item_hight2 = 2131165220;
        public static final int list_view_item_hight3 = 2131165221;
        public static final int list_view_item_hight4 = 2131165222;
        public static final int list_view_item_hight5 = 2131165223;
        public static final int list_view_textsize1 = 2131165273;
        public static final int list_view_textsize2 = 2131165274;
        public static final int list_view_textsize3 = 2131165275;
        public static final int list_view_textsize4 = 2131165276;
        public static final int login_logo_height = 2131165199;
        public static final int login_logo_magin_top = 2131165200;
        public static final int login_logo_width = 2131165198;
        public static final int logo_btn_height = 2131165195;
        public static final int logo_btn_magin = 2131165193;
        public static final int logo_btn_wight = 2131165194;
        public static final int main_bottom_bar = 2131165208;
        public static final int main_image_icon_height = 2131165246;
        public static final int main_image_icon_height2 = 2131165247;
        public static final int main_tab_title_height = 2131165206;
        public static final int main_tab_title_size = 2131165207;
        public static final int main_team_info_height = 2131165218;
        /**
         * margin_padding0 to margin_padding10 run 2131165248 to 2131165258; as with the image
         * heights, _10 is declared third while holding the largest value.
         */
        public static final int margin_padding0 = 2131165248;
        public static final int margin_padding1 = 2131165249;
        public static final int margin_padding10 = 2131165258;
        public static final int margin_padding2 = 2131165250;
        public static final int margin_padding3 = 2131165251;
        public static final int margin_padding4 = 2131165252;
        public static final int margin_padding5 = 2131165253;
        public static final int margin_padding6 = 2131165254;
        public static final int margin_padding7 = 2131165255;
        public static final int margin_padding8 = 2131165256;
        public static final int margin_padding9 = 2131165257;
        public static final int margin_top = 2131165259;
        public static final int margin_top2 = 2131165260;
        public static final int member_card_height = 2131165205;
        public static final int member_card_height1 = 2131165280;
        /**
         * spb_default_stroke_separator_length and spb_default_stroke_width hold 2131165191 and
         * 2131165192; they are separate from the Attr spb_stroke_ values with similar names.
         */
        public static final int spb_default_stroke_separator_length = 2131165191;
        public static final int spb_default_stroke_width = 2131165192;
        /**
         * textsize1 to textsize10 run 2131165262 to 2131165271 with textsizemax at 2131165272;
         * these are unrelated to Attr.textsize and Attr.textSize.
         */
        public static final int textsize1 = 2131165262;
        public static final int textsize10 = 2131165271;
        public static final int textsize2 = 2131165263;
        public static final int textsize3 = 2131165264;
        public static final int textsize4 = 2131165265;
        public static final int textsize5 = 2131165266;
        public static final int textsize6 = 2131165267;
        public static final int textsize7 = 2131165268;
        public static final int textsize8 = 2131165269;
        public static final int textsize9 = 2131165270;
        public static final int textsizemax = 2131165272;
        public static final int top_image_hight = 2131165201;
        /**
         * The two umeng_socialize_pad_window_ values close the Dimen range at 2131165282 and
         * 2131165283.
         */
        public static final int umeng_socialize_pad_window_height = 2131165282;
        public static final int umeng_socialize_pad_window_width = 2131165283;
    }

    /**
     * Four hundred fifty-four constants whose values rise by one per field in declaration order,
     * from 2130837504 for a2 to 2130837957 for white_circle. Declaration order is alphabetical, so
     * each value can be checked against its neighbours.
     */
    public static final class Drawable2 {
        public Drawable2() {}

        /**
         * a2, a3 and a4 hold 2130837504 to 2130837506; a name with a digit shares no value with
         * the same letters elsewhere.
         */
        public static final int a2 = 2130837504;
        public static final int a3 = 2130837505;
        public static final int a4 = 2130837506;
        public static final int about = 2130837507;
        public static final int about_us = 2130837508;
        public static final int account = 2130837509;
        public static final int activity = 2130837510;
        public static final int add = 2130837511;
        public static final int add_contact = 2130837512;
        public static final int add_icon_normal = 2130837513;
        public static final int add_icon_press = 2130837514;
        public static final int admin = 2130837515;
        /**
         * Drawable2.alarm_clock (2130837516) differs from Anim.alarm_clock (2130968576), and
         * alarm_clock_big follows at 2130837517.
         */
        public static final int alarm_clock = 2130837516;
        public static final int alarm_clock_big = 2130837517;
        public static final int all_man_img = 2130837518;
        public static final int app_load = 2130837519;
        public static final int arrow_left = 2130837520;
        public static final int arrow_right = 2130837521;
        public static final int avatar_background = 2130837522;
        public static final int bazaar = 2130837523;
        public static final int bg_listitem = 2130837524;
        public static final int bianming = 2130837525;
        public static final int bj1 = 2130837526;
        public static final int blockbusters = 2130837527;
        public static final int bord_rect = 2130837528;
        public static final int bord_rect_white = 2130837529;
        /**
         * The bpush_ entries run 2130837530 to 2130837534, matching a prefix also used by five Id
         * fields and three Layout fields whose values are unrelated.
         */
        public static final int bpush_gray_logo = 2130837530;
        public static final int bpush_list_item_bg = 2130837531;
        public static final int bpush_message_prompt = 2130837532;
        public static final int bpush_return_btn = 2130837533;
        public static final int bpush_top_bg = 2130837534;
        public static final int btn_add_image = 2130837535;
        public static final int btn_bg_tran_bordle_green = 2130837536;
        public static final int btn_bg_tran_bordle_small_green = 2130837537;
        public static final int btn_black_bolder = 2130837538;
        public static final int btn_black_bolder_white_bg = 2130837539;
        public static final int btn_call = 2130837540;
        public static final int btn_click1 = 2130837541;
        public static final int btn_click2 = 2130837542;
        public static final int btn_click3 = 2130837543;
        public static final int btn_click_black_border_bg_white = 2130837544;
        public static final int btn_click_gary = 2130837545;
        public static final int btn_click_gary_radius = 2130837546;
        public static final int btn_click_goback = 2130837547;
        public static final int btn_click_green_no_bord = 2130837548;
        public static final int btn_click_orange = 2130837549;
        public static final int btn_click_purple = 2130837550;
        public static final int btn_click_red = 2130837551;
        public static final int btn_click_transparent = 2130837552;
        public static final int btn_click_white_border_bg_tran = 2130837553;
        public static final int btn_click_white_border_bg_white = 2130837554;
        public static final int btn_click_white_border_black_bg_balck20 = 2130837555;
        public static final int btn_click_yellow = 2130837556;
        public static final int btn_shoping_cart = 2130837557;
        public static final int btn_tag_maincolor_border_bg_tran = 2130837558;
        public static final int btn_tag_maincolor_border_bg_tran2 = 2130837559;
        public static final int but2048 = 2130837560;
        public static final int button_down = 2130837561;
        public static final int button_up = 2130837562;
        public static final int buy = 2130837563;
        public static final int call = 2130837564;
        public static final int call_icon = 2130837565;
        public static final int call_menu_downs = 2130837566;
        public static final int call_menu_up = 2130837567;
        public static final int catchcrazycat = 2130837568;
        public static final int cc = 2130837569;
        public static final int chang_icon = 2130837570;
        /**
         * The chatfrom_bg and chatto_bg families take four consecutive values each, 2130837571 to
         * 2130837574 and 2130837575 to 2130837578.
         */
        public static final int chatfrom_bg = 2130837571;
        public static final int chatfrom_bg_focused = 2130837572;
        public static final int chatfrom_bg_normal = 2130837573;
        public static final int chatfrom_bg_pressed = 2130837574;
        public static final int chatto_bg = 2130837575;
        public static final int chatto_bg_focused = 2130837576;
        public static final int chatto_bg_normal = 2130837577;
        public static final int chatto_bg_pressed = 2130837578;
        public static final int checked2_false = 2130837579;
        public static final int checked2_true = 2130837580;
        public static final int checked_false = 2130837581;
        public static final int checked_true = 2130837582;
        public static final int circle = 2130837583;
        public static final int circular_bead = 2130837584;
        public static final int clasp = 2130837585;
        public static final int condiment = 2130837586;
        public static final int contact_book = 2130837587;
        public static final int contact_us = 2130837588;
        public static final int convenience = 2130837589;
        public static final int convenience_light = 2130837590;
        public static final int costum_progress_bar = 2130837591;
        public static final int cr = 2130837592;
        public static final int cross = 2130837593;
        public static final int crowd1 = 2130837594;
        public static final int crowd2 = 2130837595;
        public static final int cry1 = 2130837596;
        public static final int cry2 = 2130837597;
        public static final int data = 2130837598;
        public static final int default_head_image = 2130837599;
        public static final int default_life = 2130837600;
        public static final int default_pic = 2130837601;
        /**
         * Drawable2.delete (2130837602) and Id.delete (2131624152) are different numbers under the
         * same name.
         */
        public static final int delete = 2130837602;
        public static final int delete_nomal = 2130837603;
        public static final int depressde2 = 2130837604;
        public static final int depressed1 = 2130837605;
        public static final int depressed3 = 2130837606;
        public static final int dialog_bg_click = 2130837607;
        public static final int dialog_bg_normal = 2130837608;
        public static final int dialog_button_colorlist = 2130837609;
        public static final int dialog_button_submit = 2130837610;
        public static final int dialog_cut_line = 2130837611;
        public static final int dialog_split_h = 2130837612;
        public static final int dialog_split_v = 2130837613;
        public static final int diaolan = 2130837614;
        public static final int direction_bottom = 2130837615;
        public static final int dot = 2130837616;
        public static final int drop_down_list_arrow = 2130837617;
        public static final int eby = 2130837618;
        public static final int edit = 2130837619;
        public static final int edit_bord = 2130837620;
        public static final int edit_nomal = 2130837621;
        public static final int edit_search = 2130837622;
        public static final int ellipse = 2130837623;
        public static final int ellipse_whith = 2130837624;
        public static final int error_hint = 2130837625;
        public static final int error_hint_yellow_bg = 2130837626;
        /**
         * The five etheme_textfield_ entries are consecutive, 2130837627 to 2130837631.
         */
        public static final int etheme_textfield_activated_holo_light = 2130837627;
        public static final int etheme_textfield_default_holo_light = 2130837628;
        public static final int etheme_textfield_disabled_focused_holo_light = 2130837629;
        public static final int etheme_textfield_disabled_holo_light = 2130837630;
        public static final int etheme_textfield_focused_holo_light = 2130837631;
        public static final int f4 = 2130837632;
        public static final int favorites_voice_icon = 2130837633;
        public static final int feedback = 2130837634;
        public static final int finish_kill_bg = 2130837635;
        public static final int flash_sale_oval = 2130837636;
        public static final int food_item = 2130837637;
        public static final int frame_backgroud = 2130837638;
        public static final int future_clock = 2130837639;
        public static final int future_kill_bg = 2130837640;
        public static final int game = 2130837641;
        public static final int game_bg = 2130837642;
        public static final int goback_left = 2130837643;
        public static final int guaguakatop = 2130837644;
        public static final int happy1 = 2130837645;
        public static final int happy2 = 2130837646;
        public static final int history_team_shopping = 2130837647;
        public static final int home = 2130837648;
        /**
         * home_bg_1 to home_bg_4 are consecutive, 2130837649 to 2130837652.
         */
        public static final int home_bg_1 = 2130837649;
        public static final int home_bg_2 = 2130837650;
        public static final int home_bg_3 = 2130837651;
        public static final int home_bg_4 = 2130837652;
        public static final int home_light = 2130837653;
        public static final int home_mine = 2130837654;
        public static final int home_mine_light = 2130837655;
        public static final int home_more = 2130837656;
        public static final int home_more_light = 2130837657;
        public static final int home_phone = 2130837658;
        public static final int home_shop = 2130837659;
        public static final int home_shop_light = 2130837660;
        public static final int hongbao = 2130837661;
        public static final int ic_alipay_plugin_enabled = 2130837662;
        public static final int ic_banklist_enabled = 2130837663;
        public static final int ic_calllog_outgoing_nomal = 2130837664;
        public static final int ic_launcher = 2130837665;
        public static final int ic_pulltorefresh_arrow = 2130837666;
        public static final int ic_tenpay_wap_enabled = 2130837667;
        public static final int ic_weixinpay_enabled = 2130837668;
        public static final int icon_left = 2130837669;
        public static final int icon_pl = 2130837670;
        public static final int icon_right = 2130837671;
        public static final int image_download_fail_icon = 2130837672;
        public static final int image_download_icon = 2130837673;
        public static final int img_load_wait = 2130837674;
        public static final int invite = 2130837675;
        public static final int jiaoyi = 2130837676;
        public static final int killsmall = 2130837677;
        public static final int killsmall2 = 2130837678;
        public static final int kuaidi = 2130837679;
        public static final int layout_border = 2130837680;
        public static final int life = 2130837681;
        public static final int life_light = 2130837682;
        public static final int lifehall = 2130837683;
        public static final int like = 2130837684;
        public static final int line = 2130837685;
        public static final int line_green_vertical = 2130837686;
        public static final int line_vertical = 2130837687;
        public static final int living_circle = 2130837688;
        public static final int loading = 2130837689;
        public static final int loading_animation_point = 2130837690;
        /**
         * Within alphabetical order, loading_big_10 (2130837692) and loading_big_13 (2130837693)
         * come before loading_big_7 (2130837694), so the suffixes do not rank the values.
         */
        public static final int loading_big_1 = 2130837691;
        public static final int loading_big_10 = 2130837692;
        public static final int loading_big_13 = 2130837693;
        public static final int loading_big_7 = 2130837694;
        public static final int loc = 2130837695;
        public static final int logo = 2130837696;
        public static final int lottery_draw = 2130837697;
        public static final int love = 2130837698;
        public static final int love_light = 2130837699;
        public static final int main_btn_click = 2130837700;
        public static final int main_lottery_draw = 2130837701;
        public static final int main_lottery_draw_light = 2130837702;
        /**
         * Drawable2.message is 2130837703, whereas Id.message is 2131624358.
         */
        public static final int message = 2130837703;
        public static final int money_item = 2130837704;
        public static final int more = 2130837705;
        public static final int more_game = 2130837706;
        public static final int more_hotel = 2130837707;
        public static final int more_lifefr = 2130837708;
        public static final int more_light = 2130837709;
        public static final int mune1 = 2130837710;
        public static final int mycard_contrary = 2130837711;
        public static final int mycard_front = 2130837712;
        public static final int naozhong_img = 2130837713;
        public static final int neighbour = 2130837714;
        public static final int new_dotted_line = 2130837715;
        public static final int new_dotted_line_2 = 2130837716;
        public static final int new_dotted_linev = 2130837717;
        public static final int new_rect_gray = 2130837718;
        public static final int new_rect_gray_2 = 2130837719;
        public static final int new_rect_gray_3 = 2130837720;
        public static final int new_rect_gray_4 = 2130837721;
        public static final int notice = 2130837722;
        public static final int now_arrow = 2130837723;
        public static final int now_arrows = 2130837724;
        public static final int now_clock = 2130837725;
        public static final int order = 2130837726;
        public static final int order_shop = 2130837727;
        public static final int order_title_1 = 2130837728;
        public static final int order_title_2 = 2130837729;
        public static final int order_title_3 = 2130837730;
        public static final int page = 2130837731;
        public static final int page_now = 2130837732;
        public static final int partner = 2130837733;
        public static final int password = 2130837734;
        public static final int people = 2130837735;
        public static final int phone = 2130837736;
        public static final int phone_call = 2130837737;
        public static final int phone_left = 2130837738;
        public static final int phone_light = 2130837739;
        public static final int phone_right = 2130837740;
        public static final int phoneing_left = 2130837741;
        public static final int phoneing_right = 2130837742;
        public static final int picture_select = 2130837743;
        public static final int pin_purple = 2130837744;
        public static final int point_green = 2130837745;
        public static final int popup_bg = 2130837746;
        public static final int progress = 2130837747;
        public static final int progress_horizontal = 2130837748;
        public static final int publishing = 2130837749;
        public static final int pulltorefresh_down_arrow = 2130837750;
        public static final int pulltorefresh_up_arrow = 2130837751;
        public static final int qiandao = 2130837752;
        public static final int qr_code = 2130837753;
        public static final int question_help = 2130837754;
        public static final int radio_button_btn = 2130837755;
        public static final int ratingbar = 2130837756;
        public static final int re = 2130837757;
        public static final int recharge = 2130837758;
        public static final int recharge_bg = 2130837759;
        public static final int reduce = 2130837760;
        public static final int refresh = 2130837761;
        public static final int refresh_button = 2130837762;
        public static final int refresh_ic = 2130837763;
        public static final int refresh_push = 2130837764;
        public static final int return_suggest = 2130837765;
        public static final int rob_animation_crowd = 2130837766;
        public static final int rob_animation_depressed = 2130837767;
        public static final int rob_animation_happy = 2130837768;
        public static final int rob_animation_side = 2130837769;
        public static final int rob_animation_walk = 2130837770;
        public static final int scratch = 2130837771;
        public static final int seal = 2130837772;
        public static final int search_btn = 2130837773;
        public static final int second_hand_info = 2130837774;
        public static final int secure = 2130837775;
        public static final int select_confirm = 2130837776;
        public static final int select_green = 2130837777;
        public static final int select_green_pressed = 2130837778;
        public static final int seller_pl = 2130837779;
        public static final int sellers = 2130837780;
        public static final int setting = 2130837781;
        /**
         * The shake_umeng_socialize_ drawables run 2130837782 to 2130837789 and are separate from
         * the Anim entries with the same prefix.
         */
        public static final int shake_umeng_socialize_close = 2130837782;
        public static final int shake_umeng_socialize_close_button_style = 2130837783;
        public static final int shake_umeng_socialize_close_pressed = 2130837784;
        public static final int shake_umeng_socialize_edittext_corner = 2130837785;
        public static final int shake_umeng_socialize_imgview_border = 2130837786;
        public static final int shake_umeng_socialize_preview_edit_corners_style = 2130837787;
        public static final int shake_umeng_socialize_shake_layout_corner = 2130837788;
        public static final int shake_umeng_socialize_share_btn_style = 2130837789;
        public static final int share = 2130837790;
        public static final int share_to_time_line_icon = 2130837791;
        public static final int shenjingmao = 2130837792;
        public static final int shop = 2130837793;
        public static final int shop_light = 2130837794;
        public static final int shop_new_tag3 = 2130837795;
        public static final int shopping_cart = 2130837796;
        public static final int sign_line = 2130837797;
        public static final int simple_notification_icon = 2130837798;
        public static final int skin_searchbar_icon = 2130837799;
        public static final int special_selling = 2130837800;
        public static final int tf_recommand_bottom_btn_bg = 2130837801;
        public static final int tick = 2130837802;
        public static final int time = 2130837803;
        /**
         * Drawable2.title (2130837804) and Id.title (2131624266) are different values under one
         * name.
         */
        public static final int title = 2130837804;
        public static final int title_background = 2130837805;
        public static final int topic = 2130837806;
        public static final int transparent = 2130837807;
        public static final int tri = 2130837808;
        public static final int triangle = 2130837809;
        public static final int triangle2 = 2130837810;
        /**
         * The umeng_socialize_ drawables fill 2130837811 to 2130837946 without gaps, in name
         * order, so the first and last entries bound the block.
         */
        public static final int umeng_socialize_action_back = 2130837811;
        public static final int umeng_socialize_action_back_normal = 2130837812;
        public static final int umeng_socialize_action_back_selected = 2130837813;
        public static final int umeng_socialize_action_like = 2130837814;
        public static final int umeng_socialize_action_personal_icon = 2130837815;
        public static final int umeng_socialize_action_personal_normal = 2130837816;
        public static final int umeng_socialize_action_personal_selected = 2130837817;
        public static final int umeng_socialize_action_share_icon = 2130837818;
        public static final int umeng_socialize_action_share_normal = 2130837819;
        public static final int umeng_socialize_action_share_selected = 2130837820;
        public static final int umeng_socialize_action_unlike = 2130837821;
        public static final int umeng_socialize_actionbar_bg = 2130837822;
        public static final int umeng_socialize_at_button = 2130837823;
        public static final int umeng_socialize_at_normal = 2130837824;
        public static final int umeng_socialize_at_selected = 2130837825;
        public static final int umeng_socialize_bind_bg = 2130837826;
        public static final int umeng_socialize_button_blue = 2130837827;
        public static final int umeng_socialize_button_grey = 2130837828;
        public static final int umeng_socialize_button_grey_blue = 2130837829;
        public static final int umeng_socialize_button_login = 2130837830;
        public static final int umeng_socialize_button_login_normal = 2130837831;
        public static final int umeng_socialize_button_login_pressed = 2130837832;
        public static final int umeng_socialize_button_red = 2130837833;
        public static final int umeng_socialize_button_red_blue = 2130837834;
        public static final int umeng_socialize_button_white = 2130837835;
        public static final int umeng_socialize_button_white_blue = 2130837836;
        public static final int umeng_socialize_checked = 2130837837;
        public static final int umeng_socialize_comment_bg = 2130837838;
        public static final int umeng_socialize_comment_icon = 2130837839;
        public static final int umeng_socialize_comment_item_bg_shape = 2130837840;
        public static final int umeng_socialize_comment_normal = 2130837841;
        public static final int umeng_socialize_comment_selected = 2130837842;
        public static final int umeng_socialize_commnet_header_bg = 2130837843;
        public static final int umeng_socialize_default_avatar = 2130837844;
        public static final int umeng_socialize_divider_line = 2130837845;
        public static final int umeng_socialize_douban_off = 2130837846;
        public static final int umeng_socialize_douban_on = 2130837847;
        public static final int umeng_socialize_evernote = 2130837848;
        public static final int umeng_socialize_evernote_gray = 2130837849;
        public static final int umeng_socialize_facebook = 2130837850;
        public static final int umeng_socialize_facebook_close = 2130837851;
        public static final int umeng_socialize_facebook_off = 2130837852;
        public static final int umeng_socialize_fetch_image = 2130837853;
        public static final int umeng_socialize_fetch_location_disabled = 2130837854;
        public static final int umeng_socialize_flickr = 2130837855;
        public static final int umeng_socialize_flickr_gray = 2130837856;
        public static final int umeng_socialize_follow_check = 2130837857;
        public static final int umeng_socialize_follow_off = 2130837858;
        public static final int umeng_socialize_follow_on = 2130837859;
        public static final int umeng_socialize_gmail_off = 2130837860;
        public static final int umeng_socialize_gmail_on = 2130837861;
        public static final int umeng_socialize_google = 2130837862;
        public static final int umeng_socialize_instagram_off = 2130837863;
        public static final int umeng_socialize_instagram_on = 2130837864;
        public static final int umeng_socialize_kakao = 2130837865;
        public static final int umeng_socialize_kakao_gray = 2130837866;
        public static final int umeng_socialize_laiwang = 2130837867;
        public static final int umeng_socialize_laiwang_dynamic = 2130837868;
        public static final int umeng_socialize_laiwang_dynamic_gray = 2130837869;
        public static final int umeng_socialize_laiwang_gray = 2130837870;
        public static final int umeng_socialize_light_bar_bg = 2130837871;
        public static final int umeng_socialize_light_bar_bg_pad = 2130837872;
        public static final int umeng_socialize_line = 2130837873;
        public static final int umeng_socialize_line_gray = 2130837874;
        public static final int umeng_socialize_linkedin = 2130837875;
        public static final int umeng_socialize_linkedin_gray = 2130837876;
        public static final int umeng_socialize_location_grey = 2130837877;
        public static final int umeng_socialize_location_ic = 2130837878;
        public static final int umeng_socialize_location_mark = 2130837879;
        public static final int umeng_socialize_location_off = 2130837880;
        public static final int umeng_socialize_location_on = 2130837881;
        public static final int umeng_socialize_nav_bar_bg = 2130837882;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130837883;
        public static final int umeng_socialize_oauth_check = 2130837884;
        public static final int umeng_socialize_oauth_check_off = 2130837885;
        public static final int umeng_socialize_oauth_check_on = 2130837886;
        public static final int umeng_socialize_pinterest = 2130837887;
        public static final int umeng_socialize_pinterest_gray = 2130837888;
        public static final int umeng_socialize_pocket = 2130837889;
        public static final int umeng_socialize_pocket_gray = 2130837890;
        public static final int umeng_socialize_pulltorefresh_arrow = 2130837891;
        public static final int umeng_socialize_pv = 2130837892;
        public static final int umeng_socialize_qq_off = 2130837893;
        public static final int umeng_socialize_qq_on = 2130837894;
        public static final int umeng_socialize_qzone_off = 2130837895;
        public static final int umeng_socialize_qzone_on = 2130837896;
        public static final int umeng_socialize_refersh = 2130837897;
        public static final int umeng_socialize_renren_off = 2130837898;
        public static final int umeng_socialize_renren_on = 2130837899;
        public static final int umeng_socialize_search_icon = 2130837900;
        public static final int umeng_socialize_shape_solid_black = 2130837901;
        public static final int umeng_socialize_shape_solid_grey = 2130837902;
        public static final int umeng_socialize_share_music = 2130837903;
        public static final int umeng_socialize_share_pic = 2130837904;
        public static final int umeng_socialize_share_to_button = 2130837905;
        public static final int umeng_socialize_share_transparent_corner = 2130837906;
        public static final int umeng_socialize_share_video = 2130837907;
        public static final int umeng_socialize_shareboard_item_background = 2130837908;
        public static final int umeng_socialize_sidebar_normal = 2130837909;
        public static final int umeng_socialize_sidebar_selected = 2130837910;
        public static final int umeng_socialize_sidebar_selector = 2130837911;
        public static final int umeng_socialize_sina_off = 2130837912;
        public static final int umeng_socialize_sina_on = 2130837913;
        public static final int umeng_socialize_sms_off = 2130837914;
        public static final int umeng_socialize_sms_on = 2130837915;
        public static final int umeng_socialize_title_back_bt = 2130837916;
        public static final int umeng_socialize_title_back_bt_normal = 2130837917;
        public static final int umeng_socialize_title_back_bt_selected = 2130837918;
        public static final int umeng_socialize_title_right_bt = 2130837919;
        public static final int umeng_socialize_title_right_bt_normal = 2130837920;
        public static final int umeng_socialize_title_right_bt_selected = 2130837921;
        public static final int umeng_socialize_title_tab_button_left = 2130837922;
        public static final int umeng_socialize_title_tab_button_right = 2130837923;
        public static final int umeng_socialize_title_tab_left_normal = 2130837924;
        public static final int umeng_socialize_title_tab_left_pressed = 2130837925;
        public static final int umeng_socialize_title_tab_right_normal = 2130837926;
        public static final int umeng_socialize_title_tab_right_pressed = 2130837927;
        public static final int umeng_socialize_tumblr = 2130837928;
        public static final int umeng_socialize_tumblr_gray = 2130837929;
        public static final int umeng_socialize_twitter = 2130837930;
        public static final int umeng_socialize_tx_off = 2130837931;
        public static final int umeng_socialize_tx_on = 2130837932;
        public static final int umeng_socialize_wechat = 2130837933;
        public static final int umeng_socialize_wechat_gray = 2130837934;
        public static final int umeng_socialize_whatsapp = 2130837935;
        public static final int umeng_socialize_whatsapp_gray = 2130837936;
        public static final int umeng_socialize_window_shadow_pad = 2130837937;
        public static final int umeng_socialize_wxcircle = 2130837938;
        public static final int umeng_socialize_wxcircle_gray = 2130837939;
        public static final int umeng_socialize_x_button = 2130837940;
        public static final int umeng_socialize_yixin = 2130837941;
        public static final int umeng_socialize_yixin_circle = 2130837942;
        public static final int umeng_socialize_yixin_circle_gray = 2130837943;
        public static final int umeng_socialize_yixin_gray = 2130837944;
        public static final int umeng_socialize_ynote = 2130837945;
        public static final int umeng_socialize_ynote_gray = 2130837946;
        /**
         * walk1 to walk8 are consecutive, 2130837947 to 2130837954, just before welcome at
         * 2130837955.
         */
        public static final int walk1 = 2130837947;
        public static final int walk2 = 2130837948;
        public static final int walk3 = 2130837949;
        public static final int walk4 = 2130837950;
        public static final int walk5 = 2130837951;
        public static final int walk6 = 2130837952;
        public static final int walk7 = 2130837953;
        public static final int walk8 = 2130837954;
        public static final int welcome = 2130837955;
        public static final int welcome1 = 2130837956;
        public static final int white_circle = 2130837957;
    }

    /**
     * The largest group, close to a thousand constants. Declaration order is alphabetical with
     * upper-case names first, and the values are not in that order. Many names repeat names in
     * other holders with different numbers, for example add, delete, message, title and text_view,
     * so the holder class is part of every reference.
     */
    public static final class Id {
        public Id() {}

        public static final int AdapterGridItemTwoImage = 2131624396;
        public static final int AlipayTitle = 2131624398;
        /**
         * FILL and STROKE (2131623942, 2131623943) are separate fields from the lower-case fill
         * and stroke (2131623940, 2131623941); Java names are case-sensitive, so the two spellings
         * never refer to the same value.
         */
        public static final int FILL = 2131623942;
        public static final int STROKE = 2131623943;
        public static final int account_tv = 2131624087;
        /**
         * Id.action_settings is 2131624919 while Str.action_settings is 2131230730.
         */
        public static final int action_settings = 2131624919;
        public static final int activity = 2131624669;
        public static final int activityimage = 2131624670;
        public static final int ad_iv = 2131624094;
        public static final int ad_tv = 2131624093;
        /**
         * Id.add (2131624013) and Drawable2.add (2130837511) are unrelated numbers.
         */
        public static final int add = 2131624013;
        public static final int addMore = 2131623946;
        public static final int addMorelist = 2131624646;
        public static final int add_ic = 2131624018;
        public static final int add_ll = 2131623997;
        public static final int add_shopping_cart = 2131624045;
        public static final int address_hint = 2131623969;
        public static final int alarm_clock_iv = 2131623950;
        public static final int alarm_delete = 2131624780;
        public static final int alarm_revert = 2131624779;
        public static final int alarm_save = 2131624778;
        public static final int alarm_time = 2131624339;
        public static final int animLayer = 2131624033;
        public static final int animationIV = 2131624520;
        public static final int app_recommend = 2131624710;
        public static final int area_tv = 2131624277;
        public static final int attention = 2131624120;
        public static final int attention_tv = 2131624119;
        public static final int attentionimage = 2131624035;
        public static final int baidumap = 2131623958;
        public static final int bank_select_iv = 2131624182;
        public static final int banklist_ic = 2131624183;
        public static final int base_all = 2131623959;
        public static final int base_mune = 2131623962;
        public static final int begain_num = 2131624536;
        public static final int begain_num_text = 2131624007;
        public static final int bigImage = 2131624341;
        public static final int bind_shg = 2131624210;
        public static final int bottom = 2131624286;
        public static final int bottom_line = 2131624108;
        public static final int bottom_ly = 2131624022;
        public static final int bottom_lys = 2131624042;
        /**
         * The bpush_ ids run 2131624400 to 2131624411 but not in name order;
         * bpush_download_progress is 2131624404 here and 2130903132 in Layout.
         */
        public static final int bpush_download_icon = 2131624400;
        public static final int bpush_download_progress = 2131624404;
        public static final int bpush_media_list_from_text = 2131624410;
        public static final int bpush_media_list_img = 2131624408;
        public static final int bpush_media_list_return_btn = 2131624405;
        public static final int bpush_media_list_time_text = 2131624411;
        public static final int bpush_media_list_title = 2131624409;
        public static final int bpush_media_none_layout = 2131624406;
        public static final int bpush_progress_percent = 2131624401;
        public static final int bpush_progress_text = 2131624403;
        public static final int bpush_progress_title = 2131624402;
        public static final int bpush_type_listview = 2131624407;
        /**
         * Digits in the btn names do not order the values: btn1, btn2 and btn3 are 2131623986,
         * 2131623987 and 2131623989, while btn0 is 2131624658 and btn6 to btn9 are 2131624653 to
         * 2131624656.
         */
        public static final int btn0 = 2131624658;
        public static final int btn1 = 2131623986;
        public static final int btn11 = 2131624657;
        public static final int btn12 = 2131624659;
        public static final int btn2 = 2131623987;
        public static final int btn3 = 2131623989;
        public static final int btn4 = 2131623991;
        public static final int btn5 = 2131623993;
        public static final int btn6 = 2131624653;
        public static final int btn7 = 2131624654;
        public static final int btn8 = 2131624655;
        public static final int btn9 = 2131624656;
        public static final int btnCancle = 2131624024;
        public static final int btnNewGame = 2131624030;
        public static final int btnOk = 2131624437;
        public static final int btn_add = 2131623998;
        public static final int btn_attention = 2131624124;
        public static final int btn_back = 2131623961;
        public static final int btn_call = 2131624273;
        public static final int btn_clear_select = 2131624768;
        public static final int btn_dialog_comfirm = 2131624729;
        public static final int btn_login = 2131624373;
        public static final int btn_pl = 2131624427;
        public static final int btn_refresh = 2131624399;
        public static final int btn_reg = 2131624069;
        public static final int btn_reg_back = 2131624193;
        public static final int btn_send_picture = 2131624770;
        public static final int btn_send_pl = 2131624082;
        public static final int btn_sl_back = 2131624274;
        public static final int btnlogin = 2131624068;
        public static final int button_in = 2131624393;
        public static final int buy = 2131624465;
        public static final int buy_ib = 2131624466;
        public static final int buy_number = 2131624493;
        public static final int buying_ib = 2131624454;
        public static final int buying_text = 2131624456;
        public static final int buying_text2 = 2131624457;
        public static final int buying_text3 = 2131624458;
        public static final int buying_wire = 2131624455;
        public static final int call_btn = 2131624547;
        public static final int call_iv = 2131624590;
        public static final int call_ly = 2131624589;
        public static final int call_me = 2131624718;
        public static final int call_time = 2131624548;
        /**
         * cancel, cancelAdd, cancelBtn and cancle are four distinct fields with four values;
         * Str.cancel (2131230742) is a fifth number under one of those names.
         */
        public static final int cancel = 2131624329;
        public static final int cancelAdd = 2131624745;
        public static final int cancelBtn = 2131624787;
        public static final int cancle = 2131624741;
        public static final int card_rl = 2131624910;
        public static final int carmera = 2131624039;
        public static final int cart_commit_order = 2131624106;
        public static final int cart_lv = 2131624344;
        public static final int cart_total_price = 2131624107;
        public static final int cash = 2131624552;
        /**
         * cd1 to cd5 are not consecutive: 2131623952, 2131623954, 2131623988, 2131623990 and
         * 2131623992.
         */
        public static final int cd1 = 2131623952;
        public static final int cd2 = 2131623954;
        public static final int cd3 = 2131623988;
        public static final int cd4 = 2131623990;
        public static final int cd5 = 2131623992;
        public static final int center = 2131624693;
        public static final int center_left = 2131624690;
        public static final int center_right = 2131624695;
        public static final int change_pay_pwd = 2131624096;
        public static final int change_pwd = 2131624097;
        public static final int check_code = 2131624198;
        public static final int check_code_ty = 2131624197;
        public static final int checked_ic = 2131624596;
        public static final int checked_ic_all = 2131624105;
        public static final int choujiang = 2131624687;
        public static final int city_tv = 2131624209;
        public static final int classify_shoping_viewpager = 2131623994;
        public static final int com_facebook_login_activity_progress_bar = 2131624856;
        public static final int comfirmAdd = 2131624742;
        public static final int comfirm_to = 2131624187;
        public static final int comment_comment = 2131624315;
        public static final int comment_content = 2131624505;
        public static final int comment_head_image = 2131624500;
        public static final int comment_like = 2131624504;
        public static final int comment_name = 2131624502;
        public static final int comment_pl = 2131624508;
        public static final int comment_ratbar = 2131624506;
        public static final int comment_rep = 2131624503;
        public static final int comment_submit = 2131624287;
        public static final int comment_time = 2131624507;
        public static final int commitData = 2131624214;
        public static final int commit_info = 2131623972;
        public static final int commit_recharge = 2131624191;
        public static final int commit_second_info = 2131624169;
        public static final int communityName = 2131624706;
        public static final int complete = 2131623982;
        public static final int condition = 2131624588;
        public static final int condition_tv = 2131624587;
        public static final int confirm_new_pwd = 2131623981;
        public static final int confirm_pwd = 2131624202;
        public static final int confirm_pwd_ty = 2131624201;
        public static final int contact_ls = 2131624000;
        public static final int contacts_list_view = 2131624250;
        public static final int container = 2131623967;
        public static final int content = 2131624074;
        public static final int contentBtnLayout = 2131624786;
        public static final int contentEdit = 2131624794;
        public static final int contentLayout = 2131624785;
        public static final int content_ly = 2131624604;
        public static final int content_tv = 2131624606;
        public static final int countDown_tv = 2131624229;
        public static final int count_et = 2131624370;
        public static final int count_tv = 2131624368;
        public static final int customer_joinsum = 2131624529;
        public static final int customers_time = 2131624531;
        public static final int customers_time2 = 2131624530;
        public static final int danwei = 2131624598;
        public static final int day = 2131624556;
        public static final int degree = 2131624268;
        public static final int del_phone = 2131624369;
        public static final int delete = 2131624152;
        public static final int delete_number = 2131624651;
        public static final int delete_phone = 2131624189;
        public static final int delete_shoping = 2131624601;
        public static final int deliver_goods = 2131624350;
        public static final int deliver_goods_remark = 2131624352;
        public static final int deliver_time = 2131624355;
        public static final int delivery_limit_tv = 2131624347;
        public static final int delivery_scope_tv = 2131624351;
        public static final int dialogHint = 2131624744;
        public static final int dialogTitle = 2131624734;
        public static final int dialog_button_group = 2131624432;
        public static final int dialog_content_tv = 2131624728;
        public static final int dialog_content_view = 2131624431;
        public static final int dialog_divider = 2131624429;
        public static final int dialog_ly = 2131624726;
        public static final int dialog_message = 2131624430;
        public static final int dialog_split_v = 2131624434;
        /**
         * Id.dialog_title (2131624428) and dialog_message (2131624430) sit near dialog_divider and
         * dialog_split_v; Id.dialog_split_v (2131624434) differs from Drawable2.dialog_split_v
         * (2130837613).
         */
        public static final int dialog_title = 2131624428;
        public static final int dialog_tv = 2131624727;
        public static final int disc_rob_price = 2131624227;
        public static final int discoun_tv = 2131624524;
        public static final int dmove_shopping_cart = 2131623996;
        public static final int drop_down_list_footer_button = 2131624439;
        public static final int drop_down_list_footer_progress_bar = 2131624438;
        public static final int drop_down_list_header_default_text = 2131624443;
        public static final int drop_down_list_header_default_text_layout = 2131624441;
        public static final int drop_down_list_header_image = 2131624442;
        public static final int drop_down_list_header_progress_bar = 2131624440;
        public static final int drop_down_list_header_second_text = 2131624444;
        public static final int eb_detail = 2131624916;
        public static final int edit_phone_number = 2131624196;
        public static final int edit_recommended_number = 2131624213;
        /**
         * et1 to et6 are consecutive, 2131624735 to 2131624740.
         */
        public static final int et1 = 2131624735;
        public static final int et2 = 2131624736;
        public static final int et3 = 2131624737;
        public static final int et4 = 2131624738;
        public static final int et5 = 2131624739;
        public static final int et6 = 2131624740;
        public static final int exchange = 2131624487;
        public static final int exchange_ib = 2131624490;
        public static final int exit = 2131624026;
        public static final int exitSystem = 2131624098;
        public static final int exit_login = 2131624027;
        public static final int exit_ly = 2131624025;
        public static final int exit_view = 2131624023;
        public static final int fensi = 2131624121;
        public static final int fensi_tv = 2131624122;
        /**
         * Lower-case fill, 2131623940, is distinct from FILL at 2131623942.
         */
        public static final int fill = 2131623940;
        public static final int find_pwd = 2131624375;
        public static final int flash_sale = 2131624471;
        public static final int forget_pwd = 2131624070;
        public static final int fragement_home_pro = 2131624445;
        public static final int fragment_content = 2131624636;
        public static final int fragment_internet_hint = 2131624630;
        public static final int framelayout = 2131624216;
        public static final int friend_head = 2131624414;
        public static final int friends_name = 2131624415;
        public static final int friends_pl = 2131624079;
        public static final int from_time = 2131624603;
        public static final int gallery_item_img = 2131624449;
        public static final int gameContainer = 2131624031;
        public static final int gameView = 2131624032;
        public static final int game_2048 = 2131624037;
        public static final int game_cat = 2131624034;
        public static final int game_iv = 2131624678;
        public static final int getCheckCode = 2131624195;
        public static final int getContact = 2131624662;
        public static final int get_goods = 2131624054;
        public static final int get_more_rob_history = 2131624283;
        public static final int get_rob_detial = 2131624233;
        public static final int get_rob_list = 2131624235;
        public static final int get_time = 2131624282;
        public static final int good_num = 2131624053;
        public static final int goods_bottom_1 = 2131624043;
        public static final int goods_bottom_2 = 2131624044;
        public static final int goods_img = 2131624046;
        public static final int goods_price = 2131624050;
        public static final int goods_title = 2131624049;
        public static final int goodsinfo_buy = 2131624047;
        public static final int goodsinfo_receive = 2131624055;
        public static final int goodsinfo_receivetime = 2131624057;
        public static final int goodsinfo_robtime = 2131624062;
        public static final int goodsinfo_teamand = 2131624061;
        public static final int goodsinfo_time = 2131624063;
        public static final int gridview = 2131624771;
        public static final int gridview_item_img = 2131624450;
        public static final int gridview_item_str = 2131624451;
        public static final int gtime = 2131624221;
        public static final int gv_content = 2131624071;
        public static final int half_textview = 2131624784;
        public static final int head_image = 2131624084;
        /**
         * Id.header (2131624855) is unrelated to Attr.header (2130771979).
         */
        public static final int header = 2131624855;
        /**
         * hintInfo1 to hintInfo5 are consecutive, 2131624682 to 2131624686.
         */
        public static final int hintInfo1 = 2131624682;
        public static final int hintInfo2 = 2131624683;
        public static final int hintInfo3 = 2131624684;
        public static final int hintInfo4 = 2131624685;
        public static final int hintInfo5 = 2131624686;
        public static final int hint_input = 2131624660;
        public static final int hint_remark_info = 2131624052;
        public static final int hint_seckill = 2131624259;
        public static final int hint_tv = 2131623999;
        public static final int history_lottery_draw = 2131624703;
        public static final int history_lv = 2131624064;
        public static final int history_seckill = 2131624265;
        public static final int home_hindpick = 2131624452;
        public static final int home_hindpick_text = 2131624453;
        public static final int home_notice_tv = 2131624640;
        public static final int home_viewflow = 2131624394;
        public static final int house_iv = 2131624549;
        public static final int hsv = 2131624159;
        public static final int ic_line1 = 2131624015;
        public static final int ic_line2 = 2131624017;
        public static final int id1 = 2131624288;
        public static final int id_1 = 2131624136;
        /**
         * image1, image2 and image3 are consecutive, 2131624161 to 2131624163.
         */
        public static final int image1 = 2131624161;
        public static final int image2 = 2131624162;
        public static final int image3 = 2131624163;
        public static final int imageSwitcher2 = 2131624591;
        public static final int imageView1 = 2131624911;
        public static final int image_btn_back = 2131624767;
        public static final int image_clasp1 = 2131623976;
        public static final int image_clasp2 = 2131623978;
        public static final int image_clasp3 = 2131623980;
        public static final int image_iv = 2131624550;
        public static final int image_left = 2131624619;
        public static final int image_right = 2131624622;
        public static final int imgView = 2131624469;
        public static final int img_community = 2131624633;
        public static final int img_five = 2131624418;
        public static final int img_four = 2131624417;
        public static final int img_home_page = 2131624631;
        public static final int img_lottery_draw = 2131624632;
        public static final int img_me = 2131624634;
        public static final int img_more = 2131624635;
        public static final int img_one = 2131624076;
        public static final int img_send_content_btn = 2131624333;
        public static final int img_send_content_one = 2131624334;
        public static final int img_send_content_three = 2131624336;
        public static final int img_send_content_two = 2131624335;
        public static final int img_send_tablelayout = 2131624332;
        public static final int img_six = 2131624419;
        public static final int img_tab_now = 2131623956;
        public static final int img_three = 2131624078;
        public static final int img_two = 2131624077;
        /**
         * Id.imgs (2131624075) and Layout.imgs (2130903151) share a name but not a value.
         */
        public static final int imgs = 2131624075;
        public static final int immediately_buy = 2131624020;
        public static final int indicator = 2131624392;
        public static final int info = 2131623970;
        public static final int info_textarea = 2131623971;
        public static final int input = 2131624307;
        public static final int input_hit = 2131624308;
        public static final int input_ly = 2131624648;
        public static final int input_phone = 2131624652;
        public static final int internet_hint = 2131623964;
        public static final int isNew = 2131624384;
        public static final int item_1 = 2131624501;
        public static final int item_exchange_text = 2131624488;
        public static final int item_exchange_text2 = 2131624489;
        public static final int item_flash_sale = 2131624474;
        public static final int item_flash_sale_hot = 2131624473;
        public static final int item_flash_sale_icon = 2131624472;
        public static final int item_iv = 2131624795;
        public static final int item_kill_date = 2131624758;
        public static final int item_kill_time = 2131624253;
        public static final int item_layout = 2131624395;
        public static final int item_ly = 2131624252;
        public static final int item_new_sale_text = 2131624480;
        public static final int item_new_sale_text2 = 2131624481;
        public static final int item_rob_time = 2131624574;
        public static final int item_seckill_text = 2131624484;
        public static final int item_seckill_text2 = 2131624485;
        public static final int item_team_buying_text = 2131624476;
        public static final int item_team_buying_text2 = 2131624477;
        public static final int iv = 2131623965;
        public static final int iv1 = 2131624539;
        public static final int iv_1 = 2131624270;
        public static final int iv_2 = 2131624271;
        public static final int iv_3 = 2131624272;
        public static final int iv_r = 2131624711;
        public static final int jiaoyiimage = 2131624715;
        public static final int kill_over = 2131624766;
        public static final int kill_price = 2131624765;
        public static final int kill_title = 2131624763;
        public static final int left_button = 2131624433;
        public static final int life_hall_list = 2131624413;
        public static final int lifehall_iv = 2131624090;
        public static final int lifehall_tv = 2131624089;
        public static final int line = 2131624240;
        public static final int line1 = 2131624649;
        public static final int linearLayout1 = 2131624292;
        public static final int list_sellers = 2131624041;
        public static final int listview = 2131623944;
        /**
         * Id.living_circle is 2131624665, while Drawable2.living_circle is 2130837688.
         */
        public static final int living_circle = 2131624665;
        public static final int living_circleimage = 2131624666;
        public static final int ll = 2131624003;
        public static final int ll_1 = 2131624538;
        public static final int loadMore = 2131623995;
        /**
         * Id.load_more_footer (2131624517) differs from Layout.load_more_footer (2130903164).
         */
        public static final int load_more_footer = 2131624517;
        public static final int load_more_progressBar = 2131624519;
        public static final int load_progress = 2131624378;
        public static final int load_progressBar = 2131624647;
        public static final int loadmore = 2131624005;
        public static final int local_contact_ls = 2131624001;
        public static final int location_lv = 2131624275;
        public static final int loginUserName = 2131624066;
        public static final int loginUserPwd = 2131624067;
        public static final int logistics_address = 2131624381;
        public static final int logistics_remark = 2131624262;
        public static final int logistics_shop = 2131624380;
        public static final int logo_iv = 2131624609;
        public static final int lv1 = 2131624004;
        public static final int lv_myorder_order = 2131624724;
        public static final int lv_myorder_rob = 2131624725;
        public static final int lv_order_detail = 2131624127;
        public static final int ly = 2131623985;
        public static final int m_img_one = 2131624421;
        public static final int m_img_three = 2131624423;
        public static final int m_img_two = 2131624422;
        public static final int main = 2131624623;
        public static final int mainView = 2131624397;
        public static final int main_base_mune = 2131624628;
        public static final int main_bottom = 2131623951;
        public static final int main_brodcast = 2131624467;
        public static final int main_gallery_sale_select = 2131624468;
        public static final int main_history_listview = 2131624645;
        public static final int main_home_gridview = 2131624680;
        public static final int main_home_listview = 2131624679;
        public static final int main_layout = 2131623966;
        public static final int main_mune = 2131624620;
        public static final int main_select_city = 2131624626;
        public static final int main_select_city2 = 2131624627;
        public static final int member_head = 2131624553;
        public static final int memeber_name = 2131624555;
        public static final int merchants = 2131624675;
        public static final int merchants_iv = 2131624676;
        /**
         * Id.message is 2131624358.
         */
        public static final int message = 2131624358;
        public static final int more = 2131623984;
        public static final int moreSelfInfo = 2131624704;
        public static final int moreView = 2131623945;
        public static final int more_e_community = 2131624721;
        public static final int more_game = 2131624723;
        public static final int more_img = 2131624420;
        public static final int more_life = 2131624722;
        public static final int mouth = 2131624557;
        public static final int moveto_shopping_cart = 2131624060;
        public static final int much_img = 2131624416;
        public static final int munber = 2131624016;
        public static final int mune_layout = 2131624038;
        public static final int myJoinProject = 2131623955;
        public static final int myProject = 2131623953;
        public static final int my_QR_Code = 2131624708;
        public static final int my_account = 2131624086;
        public static final int my_address = 2131624092;
        public static final int my_address_tv = 2131624095;
        public static final int my_buy_ly = 2131624103;
        public static final int my_head_image = 2131624083;
        public static final int my_lifehall = 2131624088;
        public static final int my_lifehall_tv = 2131624091;
        public static final int my_nickName_tv = 2131624085;
        public static final int my_order = 2131624712;
        public static final int my_recommend = 2131624192;
        public static final int my_return_suggest = 2131624716;
        public static final int my_rob_history = 2131624222;
        public static final int my_second_code = 2131624751;
        public static final int my_second_info = 2131624714;
        public static final int my_tran_ly = 2131624101;
        public static final int my_update = 2131624720;
        public static final int mylistview = 2131624110;
        public static final int myorder_order_image = 2131624558;
        public static final int myorder_order_price = 2131624560;
        public static final int myorder_order_title = 2131624559;
        public static final int myorder_rob_image = 2131624564;
        public static final int myorder_rob_price = 2131624566;
        public static final int myorder_rob_title = 2131624565;
        /**
         * The myorder_title_ fields run 2131624111 for one to 2131624115 for five, although
         * alphabetical declaration lists five first.
         */
        public static final int myorder_title_five = 2131624115;
        public static final int myorder_title_four = 2131624114;
        public static final int myorder_title_one = 2131624111;
        public static final int myorder_title_three = 2131624113;
        public static final int myorder_title_two = 2131624112;
        public static final int myweb2 = 2131624019;
        public static final int name = 2131624526;
        public static final int name_et = 2131623948;
        public static final int name_tv = 2131624551;
        public static final int need_update_ly = 2131624385;
        public static final int neighbour = 2131624667;
        public static final int neighbour_iv = 2131624117;
        public static final int neighbour_lv = 2131624099;
        public static final int neighbour_tv = 2131624118;
        public static final int neighbourimage = 2131624668;
        public static final int new_pwd = 2131623979;
        public static final int new_rob_listview = 2131624236;
        public static final int new_sale = 2131624479;
        public static final int new_sale_ib = 2131624482;
        public static final int new_v = 2131624387;
        public static final int newgoods_ib = 2131624491;
        public static final int newgoods_name = 2131624494;
        public static final int newgoods_pecent = 2131624497;
        public static final int newgoods_price = 2131624495;
        public static final int newgoods_price2 = 2131624496;
        public static final int nickName = 2131624705;
        public static final int no_card_hint = 2131624912;
        public static final int no_goods_hint = 2131624255;
        public static final int no_info = 2131624284;
        public static final int no_more = 2131624325;
        public static final int notice_content1 = 2131624570;
        public static final int notice_lottery = 2131624681;
        public static final int notice_lv = 2131624125;
        public static final int notice_time1 = 2131624569;
        public static final int notice_title = 2131624568;
        public static final int notification_icon = 2131624730;
        public static final int notification_text = 2131624732;
        public static final int notification_time = 2131624733;
        public static final int notification_title = 2131624731;
        public static final int now_v = 2131624386;
        public static final int number = 2131624612;
        public static final int nums = 2131624009;
        public static final int old_price = 2131624764;
        public static final int old_pwd = 2131623977;
        public static final int one_price = 2131624613;
        public static final int ones = 2131624425;
        public static final int only_img = 2131624424;
        public static final int order_amount = 2131624131;
        public static final int order_centre = 2131624346;
        public static final int order_detail_date = 2131624126;
        public static final int order_down = 2131624147;
        public static final int order_epoint = 2131624142;
        public static final int order_good_num = 2131624561;
        public static final int order_id = 2131624145;
        public static final int order_line2 = 2131624141;
        public static final int order_line3 = 2131624143;
        public static final int order_line4 = 2131624144;
        public static final int order_mun = 2131624128;
        public static final int order_name = 2131624562;
        public static final int order_no = 2131624135;
        public static final int order_num = 2131624140;
        public static final int order_recei = 2131624133;
        public static final int order_receive_time = 2131624148;
        public static final int order_redbag = 2131624130;
        public static final int order_return = 2131624134;
        public static final int order_seller = 2131624139;
        public static final int order_sellers = 2131624138;
        public static final int order_status = 2131624137;
        public static final int order_total = 2131624132;
        public static final int order_type = 2131624146;
        public static final int orderimage = 2131624713;
        public static final int ottery_draw = 2131624461;
        public static final int ottery_draw_ib = 2131624462;
        public static final int parent_rela = 2131624639;
        public static final int password = 2131624200;
        public static final int password_ty = 2131624199;
        public static final int phone_et = 2131623949;
        public static final int phone_minute = 2131624546;
        public static final int phone_name = 2131624545;
        public static final int phone_number_rl = 2131624650;
        public static final int phone_tv = 2131624194;
        public static final int photo = 2131624040;
        public static final int pic_viewpager = 2131624153;
        public static final int pickup_goods_iv = 2131624348;
        public static final int pickup_remark = 2131624349;
        public static final int picture_count = 2131624151;
        /**
         * platform_btn1 to platform_btn5 are consecutive, 2131624788 to 2131624792.
         */
        public static final int platform_btn1 = 2131624788;
        public static final int platform_btn2 = 2131624789;
        public static final int platform_btn3 = 2131624790;
        public static final int platform_btn4 = 2131624791;
        public static final int platform_btn5 = 2131624792;
        public static final int play_game = 2131624677;
        public static final int play_pg = 2131623968;
        public static final int pocket = 2131624571;
        public static final int pop_layout = 2131624412;
        public static final int price = 2131624267;
        public static final int price1 = 2131624541;
        public static final int price_ly = 2131624576;
        public static final int price_scope = 2131624585;
        public static final int price_scope_ly = 2131624583;
        public static final int price_scope_tv = 2131624584;
        public static final int pricebar = 2131624527;
        public static final int progress = 2131624743;
        public static final int progressBar = 2131624638;
        public static final int progressBar1 = 2131623947;
        public static final int progress_bar = 2131624377;
        public static final int progress_bar_parent = 2131624866;
        public static final int projectTabpager = 2131623957;
        public static final int protocol = 2131624204;
        public static final int province_tv = 2131624207;
        public static final int pubilshtime = 2131624269;
        public static final int publishtime = 2131624582;
        /**
         * Id.pull_to_refresh_header (2131624746) differs from Layout.pull_to_refresh_header
         * (2130903226); the related image, progress, text and updated_at ids follow nearby.
         */
        public static final int pull_to_refresh_header = 2131624746;
        public static final int pull_to_refresh_image = 2131624748;
        public static final int pull_to_refresh_listview = 2131624104;
        public static final int pull_to_refresh_progress = 2131624747;
        public static final int pull_to_refresh_text = 2131624749;
        public static final int pull_to_refresh_updated_at = 2131624750;
        public static final int pullandpushlist = 2131624637;
        public static final int pullandpushlist1 = 2131623983;
        public static final int pushtime = 2131624586;
        public static final int pwd_et = 2131624372;
        public static final int pwd_hint_info = 2131623975;
        public static final int pwd_tv = 2131624371;
        public static final int qiuGou = 2131624156;
        public static final int qiuGou_tv = 2131624157;
        public static final int qr_codeimage = 2131624709;
        public static final int quhuo = 2131624567;
        public static final int quickmark_img = 2131624499;
        public static final int quickmark_info = 2131624498;
        public static final int r_rl = 2131624376;
        /**
         * radio1 to radio4 are consecutive, 2131624173 to 2131624176, directly after radioGroup at
         * 2131624172.
         */
        public static final int radio1 = 2131624173;
        public static final int radio2 = 2131624174;
        public static final int radio3 = 2131624175;
        public static final int radio4 = 2131624176;
        public static final int radioGroup = 2131624172;
        public static final int receivetime = 2131624056;
        public static final int recharge = 2131624459;
        public static final int recharge_bank = 2131624181;
        public static final int recharge_call = 2131624644;
        public static final int recharge_ib = 2131624460;
        public static final int recharge_money = 2131624171;
        public static final int recharge_number = 2131624190;
        public static final int recharge_phone = 2131624188;
        public static final int recharge_weixin = 2131624184;
        public static final int recharge_zhifubao = 2131624177;
        public static final int recommended = 2131624212;
        public static final int reduce_account = 2131624361;
        public static final int reduce_account_tv = 2131624360;
        public static final int reduce_hongbao = 2131624364;
        public static final int reduce_hongbao_tv = 2131624363;
        public static final int reduce_huodao = 2131624367;
        public static final int reduce_huodao_tv = 2131624366;
        public static final int reduce_ic = 2131624014;
        public static final int regist_btn = 2131624374;
        public static final int regist_date = 2131624554;
        public static final int register = 2131624203;
        public static final int regulation = 2131624702;
        public static final int remark = 2131624618;
        public static final int reply_ly = 2131624608;
        public static final int reply_tv = 2131624610;
        public static final int return_suggestimage = 2131624717;
        public static final int right_button = 2131624435;
        public static final int right_ic = 2131624102;
        public static final int right_iv = 2131624206;
        public static final int rl = 2131624599;
        public static final int rl_gg = 2131624002;
        public static final int rl_layout = 2131624149;
        public static final int rl_layout_bottom = 2131624769;
        public static final int rl_price = 2131624617;
        public static final int rob_btn = 2131624578;
        public static final int rob_count = 2131624228;
        public static final int rob_date = 2131624563;
        /**
         * rob_day, rob_hour, rob_munite and rob_second are consecutive, 2131624532 to 2131624535;
         * munite is the spelling the field uses.
         */
        public static final int rob_day = 2131624532;
        public static final int rob_hour = 2131624533;
        public static final int rob_image = 2131624224;
        public static final int rob_munite = 2131624534;
        public static final int rob_name = 2131624225;
        public static final int rob_notice_tv = 2131624219;
        public static final int rob_price = 2131624226;
        public static final int rob_second = 2131624535;
        public static final int rob_shop_price = 2131624577;
        public static final int s_iv1 = 2131624243;
        public static final int sale_allnum = 2131624232;
        public static final int sale_munber = 2131624051;
        public static final int sb_rl = 2131624389;
        /**
         * Id.scratch (2131624756) differs from Drawable2.scratch (2130837771).
         */
        public static final int scratch = 2131624756;
        public static final int scratch_area = 2131624754;
        public static final int scratch_text = 2131624755;
        public static final int scratchall = 2131624753;
        public static final int screen_snapshot_imageview = 2131624781;
        public static final int scrshot_previewImg = 2131624782;
        public static final int search = 2131624242;
        public static final int searchCondition = 2131624245;
        public static final int search_layout = 2131624629;
        public static final int search_listview = 2131624246;
        public static final int search_lyout = 2131624248;
        public static final int search_tag = 2131624249;
        public static final int search_voice = 2131624244;
        public static final int secKill = 2131624483;
        public static final int secKill_ib = 2131624486;
        public static final int sec_top_image = 2131624256;
        public static final int sec_tv_price = 2131624257;
        public static final int sec_tv_price_discount = 2131624258;
        public static final int seckill_button = 2131624759;
        public static final int seckill_clock = 2131624760;
        public static final int seckill_count_down = 2131624260;
        public static final int seckill_detial = 2131624761;
        public static final int seckill_finish = 2131624261;
        public static final int seckill_image = 2131624762;
        public static final int seckill_webviews = 2131624263;
        public static final int second_code = 2131624100;
        public static final int second_hand_info = 2131624671;
        public static final int second_hand_info_image = 2131624672;
        public static final int second_lv = 2131624581;
        public static final int second_mune = 2131624621;
        public static final int section = 2131624830;
        public static final int seekBar1 = 2131624215;
        public static final int select_area = 2131624276;
        public static final int select_city = 2131624208;
        public static final int select_province = 2131624205;
        public static final int select_time = 2131624340;
        public static final int selecter = 2131624436;
        public static final int sellerImage = 2131624278;
        public static final int seller_address = 2131624281;
        public static final int seller_class_distance = 2131624318;
        /**
         * The seller_class_distance_, seller_class_ratbar_ and text fields number 1 to 4
         * interleave in value: ratbar_1 2131624296, distance_1 2131624297, text2 2131624298,
         * ratbar_2 2131624299, and so on.
         */
        public static final int seller_class_distance_1 = 2131624297;
        public static final int seller_class_distance_2 = 2131624300;
        public static final int seller_class_distance_3 = 2131624303;
        public static final int seller_class_distance_4 = 2131624306;
        public static final int seller_class_image = 2131624290;
        public static final int seller_class_image2 = 2131624291;
        public static final int seller_class_info = 2131624511;
        public static final int seller_class_iswork = 2131624510;
        public static final int seller_class_price = 2131624512;
        public static final int seller_class_ratbar = 2131624317;
        public static final int seller_class_ratbar_1 = 2131624296;
        public static final int seller_class_ratbar_2 = 2131624299;
        public static final int seller_class_ratbar_3 = 2131624302;
        public static final int seller_class_ratbar_4 = 2131624305;
        public static final int seller_class_title = 2131624509;
        public static final int seller_info_goods = 2131624310;
        public static final int seller_info_item = 2131624773;
        public static final int seller_info_loc = 2131624313;
        public static final int seller_info_more = 2131624309;
        public static final int seller_info_phone = 2131624311;
        public static final int seller_info_time = 2131624312;
        public static final int seller_info_web = 2131624314;
        public static final int seller_introduction = 2131624279;
        public static final int seller_item_img = 2131624774;
        public static final int seller_item_text = 2131624776;
        public static final int seller_item_title = 2131624775;
        public static final int seller_item_web = 2131624777;
        public static final int seller_ratbar_all = 2131624294;
        public static final int seller_ratbarshow = 2131624316;
        public static final int seller_rob_list = 2131624285;
        public static final int seller_tell = 2131624280;
        public static final int seller_title = 2131624293;
        public static final int sellers_class_btn = 2131624319;
        public static final int sellers_class_btn1 = 2131624320;
        public static final int sellers_class_btn1_text = 2131624321;
        public static final int sellers_class_btn2 = 2131624322;
        public static final int sellers_class_btn2_text = 2131624323;
        public static final int sellers_class_list = 2131624324;
        public static final int sellers_class_listall1 = 2131624327;
        public static final int sellers_class_listall2 = 2131624328;
        public static final int sellers_classall_list = 2131624326;
        public static final int sellers_goods_gridview = 2131624330;
        public static final int sellers_linear = 2131624463;
        public static final int sellers_union = 2131624464;
        public static final int sendBtn = 2131624793;
        public static final int send_address = 2131624357;
        public static final int send_phone = 2131624356;
        public static final int send_pl = 2131624080;
        public static final int send_pl_content = 2131624081;
        public static final int send_pl_contents = 2131624470;
        public static final int send_time = 2131624426;
        public static final int sendtime = 2131624572;
        public static final int set_alarm_clock = 2131624338;
        public static final int share = 2131624579;
        public static final int shenghuoguan = 2131624673;
        public static final int shenghuoguan_iv = 2131624674;
        public static final int shg_tv = 2131624211;
        public static final int shipping_fee_lv = 2131624353;
        public static final int shipping_fee_tv = 2131624354;
        public static final int shipping_free_tv = 2131624129;
        public static final int shop_image = 2131624573;
        public static final int shop_title = 2131624379;
        public static final int shop_webviews = 2131624058;
        public static final int shoping_cart_lv = 2131624109;
        public static final int shopingcatr_munber = 2131624600;
        public static final int shopingcatr_total = 2131624602;
        public static final int show_card_id = 2131624913;
        public static final int show_card_nickname = 2131624914;
        public static final int show_eb = 2131624917;
        public static final int show_image_btn_back = 2131624150;
        public static final int show_input = 2131624664;
        public static final int show_input_ly = 2131624663;
        public static final int show_money = 2131624915;
        public static final int show_redbag = 2131624918;
        public static final int sign_on = 2131624643;
        public static final int sign_on_ly = 2131624642;
        public static final int simple_text = 2131624796;
        public static final int sort_key = 2131624254;
        public static final int sort_key_layout = 2131624757;
        /**
         * The four spb_interpolator_ ids are consecutive, 2131623936 to 2131623939, below every
         * other value listed in Id.
         */
        public static final int spb_interpolator_accelerate = 2131623936;
        public static final int spb_interpolator_acceleratedecelerate = 2131623937;
        public static final int spb_interpolator_decelerate = 2131623938;
        public static final int spb_interpolator_linear = 2131623939;
        public static final int start_lotteryDraw = 2131624694;
        public static final int start_rob = 2131624220;
        public static final int start_rob_time = 2131624234;
        public static final int status = 2131624537;
        /**
         * Lower-case stroke, 2131623941, is distinct from STROKE at 2131623943.
         */
        public static final int stroke = 2131623941;
        public static final int suggest_history = 2131623974;
        public static final int suggest_history_ly = 2131623973;
        public static final int sure_pay_money = 2131624343;
        public static final int sure_pay_order = 2131624342;
        public static final int task_lv = 2131624170;
        public static final int team_buying = 2131624475;
        public static final int team_buying_ib = 2131624478;
        /**
         * text1 to text4 are 2131624295, 2131624298, 2131624301 and 2131624304, three apart each.
         */
        public static final int text1 = 2131624295;
        public static final int text2 = 2131624298;
        public static final int text3 = 2131624301;
        public static final int text4 = 2131624304;
        public static final int textView = 2131624772;
        public static final int textView1 = 2131624516;
        public static final int text_content = 2131624331;
        public static final int text_content_send = 2131624337;
        /**
         * Id.text_view is 2131624797, while Layout.text_view is 2130903242.
         */
        public static final int text_view = 2131624797;
        public static final int time = 2131624008;
        public static final int time_go = 2131624752;
        /**
         * Id.title (2131624266) and Drawable2.title (2130837804) differ.
         */
        public static final int title = 2131624266;
        public static final int title1 = 2131624540;
        public static final int titleShow = 2131623960;
        public static final int titleShow2 = 2131624625;
        public static final int title_cate = 2131624036;
        public static final int title_layout = 2131624251;
        public static final int titleall = 2131624624;
        public static final int to_add_pic = 2131624160;
        public static final int to_call_phone = 2131624661;
        public static final int to_shoppingcat = 2131624059;
        public static final int to_time = 2131624607;
        public static final int toolbar_layout = 2131624783;
        public static final int top = 2131624237;
        public static final int top_image = 2131624006;
        public static final int top_line = 2131624518;
        public static final int top_lv = 2131624231;
        public static final int top_title = 2131623963;
        public static final int total_money = 2131624345;
        public static final int total_price = 2131624614;
        public static final int trading_money = 2131624544;
        public static final int trading_record = 2131624388;
        public static final int trading_status = 2131624616;
        public static final int trading_time = 2131624543;
        public static final int trading_title = 2131624542;
        public static final int tv = 2131624615;
        public static final int tv1 = 2131624230;
        public static final int tvBestScore = 2131624029;
        public static final int tvScore = 2131624028;
        /**
         * The tv_ numbers do not rank their values: tv_1 is 2131624010, tv_3 is 2131624382, tv_2
         * is 2131624688 and tv_12 is 2131624691.
         */
        public static final int tv_1 = 2131624010;
        public static final int tv_10 = 2131624698;
        public static final int tv_11 = 2131624692;
        public static final int tv_12 = 2131624691;
        public static final int tv_2 = 2131624688;
        public static final int tv_3 = 2131624382;
        public static final int tv_4 = 2131624689;
        public static final int tv_5 = 2131624696;
        public static final int tv_6 = 2131624697;
        public static final int tv_7 = 2131624701;
        public static final int tv_8 = 2131624700;
        public static final int tv_9 = 2131624699;
        public static final int tv_head = 2131624264;
        public static final int tv_item = 2131624798;
        public static final int tv_price = 2131624011;
        public static final int tv_price_discount = 2131624012;
        public static final int tv_robcount = 2131624575;
        public static final int tv_time = 2131624641;
        public static final int tv_title = 2131624048;
        public static final int txt_gtob_date = 2131624223;
        /**
         * The umeng_socialize_ ids span 2131624799 to 2131624909 but are declared in name order,
         * so neighbouring lines often hold distant values.
         */
        public static final int umeng_socialize_action_comment_im = 2131624815;
        public static final int umeng_socialize_action_comment_tv = 2131624816;
        public static final int umeng_socialize_action_like_tv = 2131624820;
        public static final int umeng_socialize_action_pv_im = 2131624828;
        public static final int umeng_socialize_action_pv_tv = 2131624829;
        public static final int umeng_socialize_action_share_im = 2131624823;
        public static final int umeng_socialize_action_share_tv = 2131624824;
        public static final int umeng_socialize_action_user_center_im = 2131624826;
        public static final int umeng_socialize_action_user_center_tv = 2131624827;
        public static final int umeng_socialize_alert_body = 2131624832;
        public static final int umeng_socialize_alert_button = 2131624834;
        public static final int umeng_socialize_alert_footer = 2131624833;
        public static final int umeng_socialize_avatar_imv = 2131624804;
        public static final int umeng_socialize_bind_cancel = 2131624841;
        public static final int umeng_socialize_bind_douban = 2131624839;
        public static final int umeng_socialize_bind_no_tip = 2131624840;
        public static final int umeng_socialize_bind_qzone = 2131624835;
        public static final int umeng_socialize_bind_renren = 2131624838;
        public static final int umeng_socialize_bind_sina = 2131624837;
        public static final int umeng_socialize_bind_tel = 2131624836;
        public static final int umeng_socialize_comment_avatar = 2131624844;
        public static final int umeng_socialize_comment_bt = 2131624814;
        public static final int umeng_socialize_comment_item = 2131624842;
        public static final int umeng_socialize_comment_item_content = 2131624846;
        public static final int umeng_socialize_comment_item_has_location = 2131624848;
        public static final int umeng_socialize_comment_item_name = 2131624845;
        public static final int umeng_socialize_comment_item_profile_gp = 2131624843;
        public static final int umeng_socialize_comment_item_time = 2131624847;
        public static final int umeng_socialize_comment_more_root = 2131624851;
        public static final int umeng_socialize_content = 2131624852;
        public static final int umeng_socialize_first_area = 2131624859;
        public static final int umeng_socialize_first_area_title = 2131624858;
        public static final int umeng_socialize_follow = 2131624864;
        public static final int umeng_socialize_follow_check = 2131624865;
        public static final int umeng_socialize_follow_layout = 2131624880;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131624862;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131624806;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131624808;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131624807;
        public static final int umeng_socialize_funcation_area = 2131624813;
        public static final int umeng_socialize_ic = 2131624901;
        public static final int umeng_socialize_info = 2131624850;
        public static final int umeng_socialize_like_bt = 2131624817;
        public static final int umeng_socialize_like_bt_progress = 2131624821;
        public static final int umeng_socialize_like_bt_show = 2131624818;
        public static final int umeng_socialize_like_icon = 2131624819;
        public static final int umeng_socialize_list_fds = 2131624801;
        public static final int umeng_socialize_list_fds_root = 2131624803;
        public static final int umeng_socialize_list_progress = 2131624802;
        public static final int umeng_socialize_list_recently_fds_root = 2131624800;
        public static final int umeng_socialize_load_error = 2131624899;
        public static final int umeng_socialize_location_ic = 2131624871;
        public static final int umeng_socialize_location_progressbar = 2131624872;
        public static final int umeng_socialize_loginAddr = 2131624906;
        public static final int umeng_socialize_loginButton = 2131624905;
        public static final int umeng_socialize_loginNm = 2131624903;
        public static final int umeng_socialize_login_switch = 2131624904;
        public static final int umeng_socialize_map_invisable = 2131624849;
        public static final int umeng_socialize_pb = 2131624854;
        public static final int umeng_socialize_platforms_lv = 2131624811;
        public static final int umeng_socialize_platforms_lv_second = 2131624812;
        public static final int umeng_socialize_post_comment_bottom_area = 2131624868;
        public static final int umeng_socialize_post_comment_edittext = 2131624874;
        public static final int umeng_socialize_post_comment_location = 2131624869;
        public static final int umeng_socialize_post_comment_previewImg = 2131624870;
        public static final int umeng_socialize_post_comment_titlebar = 2131624867;
        public static final int umeng_socialize_post_cws_ic = 2131624875;
        public static final int umeng_socialize_post_cws_selected = 2131624876;
        public static final int umeng_socialize_post_ws_area = 2131624873;
        public static final int umeng_socialize_second_area = 2131624861;
        public static final int umeng_socialize_second_area_title = 2131624860;
        public static final int umeng_socialize_share_area = 2131624907;
        public static final int umeng_socialize_share_at = 2131624882;
        public static final int umeng_socialize_share_bottom_area = 2131624879;
        public static final int umeng_socialize_share_bt = 2131624822;
        public static final int umeng_socialize_share_config_area = 2131624909;
        public static final int umeng_socialize_share_edittext = 2131624886;
        public static final int umeng_socialize_share_info = 2131624810;
        public static final int umeng_socialize_share_location = 2131624881;
        public static final int umeng_socialize_share_previewImg = 2131624883;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131624885;
        public static final int umeng_socialize_share_previewImg_remove = 2131624884;
        public static final int umeng_socialize_share_root = 2131624877;
        public static final int umeng_socialize_share_titlebar = 2131624878;
        public static final int umeng_socialize_share_tv = 2131624908;
        public static final int umeng_socialize_share_word_num = 2131624887;
        public static final int umeng_socialize_shareboard_image = 2131624888;
        public static final int umeng_socialize_shareboard_pltform_name = 2131624889;
        public static final int umeng_socialize_spinner_img = 2131624890;
        public static final int umeng_socialize_spinner_txt = 2131624891;
        public static final int umeng_socialize_switcher = 2131624799;
        public static final int umeng_socialize_text = 2131624853;
        public static final int umeng_socialize_text_view = 2131624805;
        public static final int umeng_socialize_tipinfo = 2131624831;
        public static final int umeng_socialize_title = 2131624809;
        public static final int umeng_socialize_title_bar_leftBt = 2131624892;
        public static final int umeng_socialize_title_bar_middleTv = 2131624893;
        public static final int umeng_socialize_title_bar_middle_tab = 2131624894;
        public static final int umeng_socialize_title_bar_rightBt = 2131624897;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131624898;
        public static final int umeng_socialize_title_middle_left = 2131624895;
        public static final int umeng_socialize_title_middle_right = 2131624896;
        public static final int umeng_socialize_title_tv = 2131624902;
        public static final int umeng_socialize_titlebar = 2131624863;
        public static final int umeng_socialize_ucenter_info = 2131624900;
        public static final int umeng_socialize_user_center_bt = 2131624825;
        public static final int umeng_xp_ScrollView = 2131624857;
        public static final int union_collection = 2131624513;
        public static final int union_collection2 = 2131624514;
        public static final int union_collection_img = 2131624515;
        public static final int unresult = 2131624247;
        public static final int up_img = 2131624446;
        public static final int update_btn = 2131624383;
        public static final int updateimage = 2131624719;
        public static final int user_account = 2131624359;
        public static final int user_head = 2131624072;
        public static final int user_hongbao = 2131624362;
        public static final int user_huodao = 2131624365;
        public static final int user_img = 2131624447;
        public static final int user_iv = 2131624605;
        public static final int user_name = 2131624073;
        public static final int user_name_tv = 2131624448;
        public static final int v_image = 2131624289;
        public static final int v_title = 2131624528;
        public static final int vege_title = 2131624611;
        public static final int vegetable_date = 2131624239;
        public static final int vegetable_image = 2131624521;
        public static final int vegetable_image_isnew = 2131624492;
        public static final int vegetable_now_price = 2131624525;
        public static final int vegetable_price = 2131624238;
        public static final int vegetable_title = 2131624522;
        public static final int vegetable_tv = 2131624523;
        public static final int vegetable_type = 2131624580;
        public static final int vegetable_weight = 2131624597;
        public static final int vgtab_lv = 2131624241;
        public static final int view = 2131624021;
        /**
         * view11, view22, view33 and view44 are consecutive, 2131624592 to 2131624595.
         */
        public static final int view11 = 2131624592;
        public static final int view22 = 2131624593;
        public static final int view33 = 2131624594;
        public static final int view44 = 2131624595;
        public static final int viewflow = 2131624217;
        public static final int viewflowindic = 2131624218;
        public static final int viewpage_myorder = 2131624116;
        public static final int webView = 2131624065;
        public static final int web_view_seekBar = 2131624390;
        public static final int weixin_select_iv = 2131624185;
        public static final int weixinpay_ic = 2131624186;
        public static final int welcome_gallery = 2131624391;
        public static final int xiaoqu = 2131624123;
        public static final int yunFileimage = 2131624707;
        public static final int zhifubao_ic = 2131624179;
        public static final int zhifubao_select_iv = 2131624178;
        public static final int zhifubao_tv = 2131624180;
        /**
         * zhuanRang, zhuanRang_tv and zhuanRang_ly hold 2131624154, 2131624155 and 2131624158; the
         * zr_ fields fill 2131624164 to 2131624168.
         */
        public static final int zhuanRang = 2131624154;
        public static final int zhuanRang_ly = 2131624158;
        public static final int zhuanRang_tv = 2131624155;
        public static final int zr_ContactInfo = 2131624166;
        public static final int zr_DegreeOfOld = 2131624167;
        public static final int zr_content_et = 2131624168;
        public static final int zr_price = 2131624165;
        public static final int zr_title = 2131624164;
    }

    /**
     * Two constants. Inside the body of R2 this member class shadows java.lang.Integer, so code
     * written within R2 that needs the standard wrapper type has to name it as java.lang.Integer.
     */
    public static final class Integer {
        public Integer() {}

        public static final int spb_default_interpolator = 2131427329;
        /**
         * spb_default_sections_count is 2131427328, one below spb_default_interpolator, although
         * it is declared second.
         */
        public static final int spb_default_sections_count = 2131427328;
    }

    /**
     * Two hundred thirty-five constants whose values rise by one per field in declaration order,
     * from 2130903040 for activit_eb_detail to 2130903274 for wallet_head_view. Declaration order
     * is alphabetical, so each value follows from its neighbours.
     */
    public static final class Layout {
        public Layout() {}

        /**
         * The first name is spelled activit_eb_detail; references must match that spelling
         * exactly.
         */
        public static final int activit_eb_detail = 2130903040;
        public static final int activity_add_contact = 2130903041;
        public static final int activity_alarm_alert_full_screen = 2130903042;
        public static final int activity_attention_info = 2130903043;
        public static final int activity_baidumap = 2130903044;
        public static final int activity_base = 2130903045;
        public static final int activity_catch_crazy_cat = 2130903046;
        public static final int activity_change_info = 2130903047;
        public static final int activity_change_pay_pwd = 2130903048;
        public static final int activity_change_pwd = 2130903049;
        public static final int activity_changebg = 2130903050;
        public static final int activity_circle_life = 2130903051;
        public static final int activity_classify_vegetable = 2130903052;
        public static final int activity_contact = 2130903053;
        public static final int activity_customers = 2130903054;
        public static final int activity_customers_detail = 2130903055;
        public static final int activity_customers_history = 2130903056;
        public static final int activity_e_buy = 2130903057;
        public static final int activity_e_buy_detail = 2130903058;
        public static final int activity_exit_mune = 2130903059;
        public static final int activity_game2048 = 2130903060;
        public static final int activity_game_mune = 2130903061;
        public static final int activity_get_picture = 2130903062;
        public static final int activity_goods_list = 2130903063;
        public static final int activity_goodsinfo = 2130903064;
        /**
         * activity_goodsinfo, 2, 4, 5 and _price are consecutive, 2130903064 to 2130903068.
         */
        public static final int activity_goodsinfo2 = 2130903065;
        public static final int activity_goodsinfo4 = 2130903066;
        public static final int activity_goodsinfo5 = 2130903067;
        public static final int activity_goodsinfo_price = 2130903068;
        public static final int activity_history_lottery_draw = 2130903069;
        public static final int activity_kuaidi = 2130903070;
        public static final int activity_login = 2130903071;
        public static final int activity_merchants_and_life_hall = 2130903072;
        public static final int activity_my_content_detail = 2130903073;
        public static final int activity_my_customers = 2130903074;
        public static final int activity_my_info = 2130903075;
        public static final int activity_my_neighbour = 2130903076;
        public static final int activity_my_second_code = 2130903077;
        public static final int activity_my_second_info = 2130903078;
        public static final int activity_my_second_info_detail = 2130903079;
        public static final int activity_my_shoping_cart = 2130903080;
        public static final int activity_mycontent = 2130903081;
        public static final int activity_myorder1 = 2130903082;
        public static final int activity_neighbour_detail = 2130903083;
        public static final int activity_notice_history = 2130903084;
        public static final int activity_notice_info = 2130903085;
        public static final int activity_order_detail = 2130903086;
        public static final int activity_order_detail2 = 2130903087;
        public static final int activity_pictures_show = 2130903088;
        public static final int activity_publish_second_info = 2130903089;
        public static final int activity_publishing = 2130903090;
        public static final int activity_recharge = 2130903091;
        public static final int activity_recharge_phone_cost = 2130903092;
        public static final int activity_recommend_app = 2130903093;
        public static final int activity_register = 2130903094;
        public static final int activity_register_other_info = 2130903095;
        public static final int activity_regulation = 2130903096;
        public static final int activity_rob = 2130903097;
        public static final int activity_rob_detial = 2130903098;
        public static final int activity_rob_new = 2130903099;
        public static final int activity_rob_success_member_list = 2130903100;
        public static final int activity_search_shoping = 2130903101;
        public static final int activity_sec_kill = 2130903102;
        public static final int activity_seckill_detail = 2130903103;
        public static final int activity_second_info = 2130903104;
        public static final int activity_second_info_detail = 2130903105;
        public static final int activity_select_detail_location = 2130903106;
        public static final int activity_select_location = 2130903107;
        public static final int activity_seller = 2130903108;
        public static final int activity_seller_comment = 2130903109;
        public static final int activity_seller_info = 2130903110;
        public static final int activity_sellers_class = 2130903111;
        public static final int activity_sellers_goods_show = 2130903112;
        public static final int activity_sellers_list = 2130903113;
        public static final int activity_send_content = 2130903114;
        public static final int activity_set_alarm = 2130903115;
        public static final int activity_show_big_picture = 2130903116;
        public static final int activity_sure_order = 2130903117;
        public static final int activity_sure_order_new = 2130903118;
        public static final int activity_to_login = 2130903119;
        public static final int activity_updata_app = 2130903120;
        public static final int activity_vegetable_detail = 2130903121;
        public static final int activity_vegetables_list = 2130903122;
        public static final int activity_version = 2130903123;
        public static final int activity_wallet = 2130903124;
        public static final int activity_web_view = 2130903125;
        public static final int activity_welcome = 2130903126;
        public static final int ad_listview_head = 2130903127;
        public static final int ad_viewflow = 2130903128;
        public static final int adapter_grid_item = 2130903129;
        public static final int alipay = 2130903130;
        public static final int alipay_title = 2130903131;
        /**
         * Layout.bpush_download_progress (2130903132) is unrelated to the Id of the same name
         * (2131624404).
         */
        public static final int bpush_download_progress = 2130903132;
        public static final int bpush_media_list = 2130903133;
        public static final int bpush_media_list_item = 2130903134;
        public static final int change_life_hall_mune = 2130903135;
        public static final int circle_life_item = 2130903136;
        public static final int customers_tab_now = 2130903137;
        public static final int dialog_alert = 2130903138;
        public static final int dialog_select = 2130903139;
        public static final int drop_down_list_footer = 2130903140;
        public static final int drop_down_list_header = 2130903141;
        public static final int e_store_fragment_head_item = 2130903142;
        public static final int first_item = 2130903143;
        public static final int gallery_item = 2130903144;
        public static final int gridview_item = 2130903145;
        public static final int handpick_text = 2130903146;
        public static final int handpickitem = 2130903147;
        public static final int home_fragment_head_item = 2130903148;
        public static final int image_item = 2130903149;
        public static final int imageswitcher = 2130903150;
        public static final int imgs = 2130903151;
        public static final int input_item = 2130903152;
        public static final int input_item2 = 2130903153;
        public static final int item_activity_title = 2130903154;
        public static final int item_main_today = 2130903155;
        public static final int item_newgoods = 2130903156;
        public static final int item_num_indicate = 2130903157;
        public static final int item_quickmark = 2130903158;
        public static final int item_seller_comment = 2130903159;
        public static final int item_sellers_class = 2130903160;
        public static final int item_sellers_union_collection = 2130903161;
        public static final int item_single_order = 2130903162;
        public static final int list_item = 2130903163;
        /**
         * Layout.load_more_footer (2130903164) differs from Id.load_more_footer (2131624517).
         */
        public static final int load_more_footer = 2130903164;
        public static final int loading_progress = 2130903165;
        public static final int lv_buy_vegetable_info_item = 2130903166;
        public static final int lv_contact_item = 2130903167;
        public static final int lv_customers_base_info_item = 2130903168;
        public static final int lv_customers_item = 2130903169;
        public static final int lv_customers_item2 = 2130903170;
        public static final int lv_e_buy = 2130903171;
        public static final int lv_eb_detail = 2130903172;
        public static final int lv_history_call_item = 2130903173;
        public static final int lv_image_item = 2130903174;
        public static final int lv_mer_life_item = 2130903175;
        public static final int lv_my_history_lottery_draw_item = 2130903176;
        public static final int lv_my_recommend_item = 2130903177;
        public static final int lv_mycontent = 2130903178;
        public static final int lv_myorder_order_detail_item = 2130903179;
        public static final int lv_myorder_order_item = 2130903180;
        public static final int lv_myorder_rob_item = 2130903181;
        public static final int lv_neighbour_item = 2130903182;
        public static final int lv_notice_history_item = 2130903183;
        public static final int lv_publishing_item = 2130903184;
        public static final int lv_pull_and_load_listview_layout = 2130903185;
        public static final int lv_rob_history_vegetable_info_item = 2130903186;
        public static final int lv_rob_info_item = 2130903187;
        public static final int lv_rob_my_vegetable_info_item = 2130903188;
        public static final int lv_rob_success_member_info_item = 2130903189;
        public static final int lv_seckill_base_info_item = 2130903190;
        public static final int lv_second_info_activity = 2130903191;
        public static final int lv_second_info_item = 2130903192;
        public static final int lv_second_info_qiugou_item = 2130903193;
        public static final int lv_secondkill_item = 2130903194;
        public static final int lv_select_location_item = 2130903195;
        public static final int lv_shop_ad_item = 2130903196;
        public static final int lv_shoping_cart_info_item = 2130903197;
        public static final int lv_suggest_history_item = 2130903198;
        public static final int lv_sure_order_item = 2130903199;
        public static final int lv_textview_item = 2130903200;
        public static final int lv_trading_record_item = 2130903201;
        public static final int lv_vegetable_base_info_item = 2130903202;
        public static final int lv_vegetable_detail_item = 2130903203;
        public static final int lv_vegetable_mune_item = 2130903204;
        public static final int main_fragment = 2130903205;
        public static final int main_list = 2130903206;
        public static final int main_tab_fg_call_up = 2130903207;
        public static final int main_tab_fg_community = 2130903208;
        public static final int main_tab_fg_e_store_page2 = 2130903209;
        public static final int main_tab_fg_home_page2 = 2130903210;
        public static final int main_tab_fg_lottery_draw = 2130903211;
        public static final int main_tab_fg_me = 2130903212;
        public static final int main_tab_fg_more = 2130903213;
        public static final int more_name = 2130903214;
        public static final int myorder_order = 2130903215;
        public static final int myorder_rob = 2130903216;
        public static final int notice_dialog = 2130903217;
        public static final int notification_custom_builder = 2130903218;
        public static final int pay_pwd_input_dialog = 2130903219;
        /**
         * The six progress_..._dialog layouts run 2130903220 to 2130903225 in alphabetical order.
         */
        public static final int progress_crowd_dialog = 2130903220;
        public static final int progress_depressed_dialog = 2130903221;
        public static final int progress_dialog = 2130903222;
        public static final int progress_happy_dialog = 2130903223;
        public static final int progress_side_dialog = 2130903224;
        public static final int progress_walk_dialog = 2130903225;
        /**
         * Layout.pull_to_refresh_header (2130903226) and pull_to_refresh_header_hind (2130903227)
         * are distinct from Id.pull_to_refresh_header.
         */
        public static final int pull_to_refresh_header = 2130903226;
        public static final int pull_to_refresh_header_hind = 2130903227;
        public static final int recommend_head_view = 2130903228;
        public static final int rob_time_item = 2130903229;
        public static final int scratch_activity = 2130903230;
        public static final int sec_kill_item = 2130903231;
        public static final int select_image_from_sdcard = 2130903232;
        public static final int seller_goods_item = 2130903233;
        public static final int seller_info_item = 2130903234;
        public static final int selleritem = 2130903235;
        public static final int set_alarm = 2130903236;
        public static final int shake_umeng_socialize_scrshot_snapshot = 2130903237;
        public static final int shake_umeng_socialize_share_dlg = 2130903238;
        public static final int show_picture_item_iv = 2130903239;
        public static final int simpletext = 2130903240;
        public static final int simpletext2 = 2130903241;
        /**
         * Layout.text_view (2130903242) and textview_item (2130903243) are separate values;
         * Id.text_view is 2131624797.
         */
        public static final int text_view = 2130903242;
        public static final int textview_item = 2130903243;
        /**
         * The umeng_bak_ and umeng_socialize_ layouts fill 2130903244 to 2130903273 without gaps,
         * just before the last entry.
         */
        public static final int umeng_bak_at_list = 2130903244;
        public static final int umeng_bak_at_list_item = 2130903245;
        public static final int umeng_bak_platform_item_simple = 2130903246;
        public static final int umeng_bak_platform_selector_dialog = 2130903247;
        public static final int umeng_socialize_actionbar = 2130903248;
        public static final int umeng_socialize_at_item = 2130903249;
        public static final int umeng_socialize_at_overlay = 2130903250;
        public static final int umeng_socialize_base_alert_dialog = 2130903251;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903252;
        public static final int umeng_socialize_bind_select_dialog = 2130903253;
        public static final int umeng_socialize_comment_content = 2130903254;
        public static final int umeng_socialize_comment_detail_nomap = 2130903255;
        public static final int umeng_socialize_comment_item = 2130903256;
        public static final int umeng_socialize_comment_more = 2130903257;
        public static final int umeng_socialize_composer_header = 2130903258;
        public static final int umeng_socialize_facebook_login_activity_layout = 2130903259;
        public static final int umeng_socialize_failed_load_page = 2130903260;
        public static final int umeng_socialize_full_alert_dialog = 2130903261;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903262;
        public static final int umeng_socialize_full_curtain = 2130903263;
        public static final int umeng_socialize_oauth_dialog = 2130903264;
        public static final int umeng_socialize_post_comment = 2130903265;
        public static final int umeng_socialize_post_comment_platform = 2130903266;
        public static final int umeng_socialize_post_share = 2130903267;
        public static final int umeng_socialize_pull_to_refresh_header = 2130903268;
        public static final int umeng_socialize_shareboard_item = 2130903269;
        public static final int umeng_socialize_simple_spinner_item = 2130903270;
        public static final int umeng_socialize_titile_bar = 2130903271;
        public static final int umeng_socialize_titile_bar_comment = 2130903272;
        public static final int umeng_socialize_ucenter = 2130903273;
        public static final int wallet_head_view = 2130903274;
    }

    /**
     * Holds a single constant, baidu_map at 2131558400.
     */
    public static final class Xml {
        public Xml() {}

        public static final int baidu_map = 2131558400;
    }

    /**
     * Holds a single constant, fallbackring at 2131034112.
     */
    public static final class Raw {
        public Raw() {}

        public static final int fallbackring = 2131034112;
    }

    /**
     * About one hundred five constants from 2131230720 (drop_down_list_header_default_text) to
     * 2131230824 (com_facebook_loading), declared alphabetically rather than by value. Several
     * names also appear in other holders with different values, such as cancel, refresh and
     * action_settings.
     */
    public static final class Str {
        public Str() {}

        public static final int action_settings = 2131230730;
        public static final int app = 2131230767;
        public static final int app_name = 2131230729;
        public static final int appinfo = 2131230756;
        public static final int bestscore = 2131230754;
        /**
         * Str.cancel is 2131230742, whereas Id.cancel is 2131624329.
         */
        public static final int cancel = 2131230742;
        public static final int cancel_install_alipay = 2131230749;
        public static final int cancel_install_msp = 2131230748;
        public static final int com_facebook_loading = 2131230824;
        public static final int comment_size = 2131230731;
        public static final int confirm_title = 2131230740;
        public static final int content_description_icon = 2131230743;
        public static final int distance = 2131230762;
        public static final int download = 2131230746;
        public static final int download_fail = 2131230747;
        /**
         * The three footer texts run 2131230724 to 2131230726, above the four header texts at
         * 2131230720 to 2131230723, although declaration order puts footers first.
         */
        public static final int drop_down_list_footer_default_text = 2131230724;
        public static final int drop_down_list_footer_loading_text = 2131230725;
        public static final int drop_down_list_footer_no_more_text = 2131230726;
        public static final int drop_down_list_header_default_text = 2131230720;
        public static final int drop_down_list_header_loading_text = 2131230723;
        public static final int drop_down_list_header_pull_text = 2131230721;
        public static final int drop_down_list_header_release_text = 2131230722;
        public static final int e_money_hint = 2131230761;
        public static final int ensure = 2131230741;
        public static final int hello_world = 2131230765;
        public static final int image_content = 2131230727;
        public static final int install_alipay = 2131230752;
        public static final int install_msp = 2131230751;
        public static final int main_call_up = 2131230759;
        public static final int main_community = 2131230758;
        public static final int main_home = 2131230760;
        public static final int newgame = 2131230755;
        public static final int notice_dialog_width = 2131230768;
        public static final int personal_center = 2131230757;
        public static final int processing = 2131230745;
        /**
         * The five pull_to_refresh_ strings run 2131230734 to 2131230738, with pull_label lowest
         * despite complete being declared first.
         */
        public static final int pull_to_refresh_complete = 2131230737;
        public static final int pull_to_refresh_pull_label = 2131230734;
        public static final int pull_to_refresh_refreshing_label = 2131230736;
        public static final int pull_to_refresh_release_label = 2131230735;
        public static final int pull_to_refresh_tap_label = 2131230738;
        public static final int redo = 2131230750;
        /**
         * Str.refresh (2131230744) differs from Drawable2.refresh (2130837761).
         */
        public static final int refresh = 2131230744;
        public static final int score = 2131230753;
        /**
         * spb_default_speed is the only spb_ entry in Str and is separate from Attr.spb_speed
         * (2130771987).
         */
        public static final int spb_default_speed = 2131230728;
        public static final int text_begin = 2131230739;
        public static final int title_activity_baidu_map = 2131230766;
        public static final int title_activity_goods_info = 2131230764;
        public static final int title_activity_lifehall__info = 2131230763;
        public static final int umeng_example_home_btn_plus = 2131230817;
        /**
         * The umeng_socialize_ strings occupy 2131230769 to 2131230823 in scattered order; the
         * holder also contains one umeng_example_ entry at 2131230817.
         */
        public static final int umeng_socialize_back = 2131230772;
        public static final int umeng_socialize_cancel_btn_str = 2131230820;
        public static final int umeng_socialize_comment = 2131230770;
        public static final int umeng_socialize_comment_detail = 2131230771;
        public static final int umeng_socialize_content_hint = 2131230819;
        public static final int umeng_socialize_friends = 2131230774;
        public static final int umeng_socialize_img_des = 2131230822;
        public static final int umeng_socialize_login = 2131230785;
        public static final int umeng_socialize_login_qq = 2131230784;
        public static final int umeng_socialize_msg_hor = 2131230780;
        public static final int umeng_socialize_msg_min = 2131230779;
        public static final int umeng_socialize_msg_sec = 2131230778;
        public static final int umeng_socialize_near_At = 2131230773;
        public static final int umeng_socialize_network_break_alert = 2131230769;
        public static final int umeng_socialize_send = 2131230775;
        public static final int umeng_socialize_send_btn_str = 2131230821;
        public static final int umeng_socialize_share = 2131230823;
        public static final int umeng_socialize_share_content = 2131230783;
        public static final int umeng_socialize_text_add_custom_platform = 2131230816;
        public static final int umeng_socialize_text_authorize = 2131230787;
        public static final int umeng_socialize_text_choose_account = 2131230786;
        public static final int umeng_socialize_text_comment_hint = 2131230791;
        public static final int umeng_socialize_text_douban_key = 2131230813;
        public static final int umeng_socialize_text_friend_list = 2131230792;
        public static final int umeng_socialize_text_loading_message = 2131230807;
        public static final int umeng_socialize_text_login_fail = 2131230790;
        public static final int umeng_socialize_text_qq_key = 2131230810;
        public static final int umeng_socialize_text_qq_zone_key = 2131230811;
        public static final int umeng_socialize_text_renren_key = 2131230812;
        public static final int umeng_socialize_text_sina_key = 2131230809;
        public static final int umeng_socialize_text_tencent_key = 2131230808;
        public static final int umeng_socialize_text_tencent_no_connection = 2131230794;
        public static final int umeng_socialize_text_tencent_no_install = 2131230797;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131230795;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131230796;
        public static final int umeng_socialize_text_ucenter = 2131230789;
        public static final int umeng_socialize_text_unauthorize = 2131230788;
        public static final int umeng_socialize_text_visitor = 2131230793;
        public static final int umeng_socialize_text_waitting = 2131230798;
        public static final int umeng_socialize_text_waitting_message = 2131230806;
        public static final int umeng_socialize_text_waitting_qq = 2131230803;
        public static final int umeng_socialize_text_waitting_qzone = 2131230804;
        public static final int umeng_socialize_text_waitting_redirect = 2131230805;
        public static final int umeng_socialize_text_waitting_share = 2131230818;
        public static final int umeng_socialize_text_waitting_weixin = 2131230799;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131230800;
        public static final int umeng_socialize_text_waitting_yixin = 2131230801;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131230802;
        public static final int umeng_socialize_text_weixin_circle_key = 2131230815;
        public static final int umeng_socialize_text_weixin_key = 2131230814;
        public static final int umeng_socialize_tip_blacklist = 2131230776;
        public static final int umeng_socialize_tip_loginfailed = 2131230777;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131230781;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131230782;
        public static final int vegetable_discount_price = 2131230733;
        public static final int vegetable_original_cost = 2131230732;
    }

    /**
     * Forty-four constants from 2131296256 (drop_down_list_header_progress_bar_style) to
     * 2131296299 (umeng_socialize_edit_padding), declared with upper-case names first. These are
     * single int values and are distinct from the int[] arrays of the same names in Styleable.
     */
    public static final class Style {
        public Style() {}

        public static final int AlertDialog = 2131296286;
        public static final int AnimRightAndLeft = 2131296275;
        public static final int AnimTop2 = 2131296282;
        public static final int AnimUpAndDown = 2131296274;
        public static final int AnimationPreviewInFromBottom = 2131296276;
        public static final int AnimationPreviewInFromTop = 2131296277;
        public static final int AppBaseTheme = 2131296267;
        public static final int AppTheme = 2131296268;
        public static final int Dialog_Fullscreen = 2131296265;
        public static final int MyDialogStyleInFromBottom = 2131296279;
        public static final int MyDialogStyleInFromTop = 2131296280;
        public static final int MyDialogStyleTop = 2131296270;
        public static final int MySearchStyle = 2131296271;
        public static final int Notitle_Fullscreen = 2131296266;
        /**
         * Style.PocketProgressBar (2131296285) and Style.SmoothProgressBar (2131296284) are plain
         * ints; Styleable.SmoothProgressBar is an int[] with sixteen elements, so the two are not
         * interchangeable despite the shared name.
         */
        public static final int PocketProgressBar = 2131296285;
        public static final int SmoothProgressBar = 2131296284;
        public static final int Theme_UMDefault = 2131296296;
        public static final int Theme_UMDialog = 2131296295;
        public static final int activityInAndOutAnimation = 2131296278;
        public static final int anim_view = 2131296269;
        public static final int dialog = 2131296283;
        /**
         * The five drop_down_list_ styles fill 2131296256 to 2131296260 in an order unrelated to
         * their names.
         */
        public static final int drop_down_list_footer_font_style = 2131296260;
        public static final int drop_down_list_footer_progress_bar_style = 2131296257;
        public static final int drop_down_list_header_font_style = 2131296258;
        public static final int drop_down_list_header_progress_bar_style = 2131296256;
        public static final int drop_down_list_header_second_font_style = 2131296259;
        public static final int lan_DialogWindowAnim = 2131296262;
        public static final int loading_dialog = 2131296273;
        public static final int loginEdit = 2131296272;
        public static final int mystyle = 2131296281;
        public static final int notitleDialog = 2131296264;
        public static final int scrshot_dlg_style = 2131296261;
        public static final int snapshotDialogWindowAnim = 2131296263;
        /**
         * The umeng_socialize_ styles occupy 2131296287 to 2131296299, apart from Theme_UMDialog
         * and Theme_UMDefault at 2131296295 and 2131296296.
         */
        public static final int umeng_socialize_action_bar_item_im = 2131296288;
        public static final int umeng_socialize_action_bar_item_tv = 2131296289;
        public static final int umeng_socialize_action_bar_itemlayout = 2131296287;
        public static final int umeng_socialize_dialog_anim_fade = 2131296293;
        public static final int umeng_socialize_dialog_animations = 2131296292;
        public static final int umeng_socialize_divider = 2131296297;
        public static final int umeng_socialize_edit_padding = 2131296299;
        public static final int umeng_socialize_list_item = 2131296298;
        public static final int umeng_socialize_popup_dialog = 2131296291;
        public static final int umeng_socialize_popup_dialog_anim = 2131296290;
        public static final int umeng_socialize_shareboard_animation = 2131296294;
    }

    /**
     * Pairs each int[] of Attr values with int index constants named Array_attr, where each index
     * equals the position of that Attr value inside its array. Every array lists its values in
     * ascending order. The arrays are built when Styleable is first initialized and are not
     * constants, so they are not copied into callers; the index constants are. Adding or
     * reordering an element means updating the array and every index constant for it together.
     */
    public static final class Styleable {
        /**
         * Empty constructor; Styleable holds only static members.
         */
        public Styleable() {}

        /**
         * Worked example: AnimDian[AnimDian_dian_margin] is AnimDian[3], the fourth element,
         * 2130771977, which equals Attr.dian_margin. The five elements are the dian_ Attr values
         * in ascending order.
         */
        public static final int[] AnimDian = { 2130771974, 2130771975, 2130771976, 2130771977,
                2130771978 };
        /**
         * The five index constants are declared alphabetically, while their values 0 to 4 follow
         * the array order dian_count, dian_color, dian_bg_color, dian_margin, dian_size.
         */
        public static final int AnimDian_dian_bg_color = 2;
        public static final int AnimDian_dian_color = 1;
        public static final int AnimDian_dian_count = 0;
        public static final int AnimDian_dian_margin = 3;
        public static final int AnimDian_dian_size = 4;
        /**
         * Nine elements, the Attr values 2130771999 to 2130772007. For example,
         * CircleFlowIndicator[CircleFlowIndicator_activeRadius] is element 8, 2130772007, which is
         * Attr.activeRadius.
         */
        public static final int[] CircleFlowIndicator = { 2130771999, 2130772000, 2130772001,
                2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007 };
        /**
         * Each index here is valid only for CircleFlowIndicator; the same attribute can sit at
         * another index in another array, as radius does at 2 here and 0 in CirclePagerIndicator.
         */
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_activeRadius = 8;
        public static final int CircleFlowIndicator_activeType = 6;
        public static final int CircleFlowIndicator_centered = 3;
        public static final int CircleFlowIndicator_circleSeparation = 7;
        public static final int CircleFlowIndicator_fadeOut = 4;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_inactiveType = 5;
        public static final int CircleFlowIndicator_radius = 2;
        /**
         * Three elements reused from CircleFlowIndicator: radius, centered and activeRadius. They
         * sit at indices 0, 1 and 2 here instead of 2, 3 and 8, so an index from one array must
         * never be used to read the other.
         */
        public static final int[] CirclePagerIndicator = { 2130772001, 2130772002, 2130772007 };
        public static final int CirclePagerIndicator_activeRadius = 2;
        public static final int CirclePagerIndicator_centered = 1;
        public static final int CirclePagerIndicator_radius = 0;
        /**
         * Two elements, x_radius at index 0 and y_radius at index 1;
         * CropLinearLayout[CropLinearLayout_y_radius] gives 2130772020.
         */
        public static final int[] CropLinearLayout = { 2130772019, 2130772020 };
        public static final int CropLinearLayout_x_radius = 0;
        public static final int CropLinearLayout_y_radius = 1;
        /**
         * Three consecutive Attr values. PullScrollView[PullScrollView_headerVisibleHeight] is
         * element 2, 2130771981, matching Attr.headerVisibleHeight.
         */
        public static final int[] PullScrollView = { 2130771979, 2130771980, 2130771981 };
        public static final int PullScrollView_header = 0;
        public static final int PullScrollView_headerHeight = 1;
        public static final int PullScrollView_headerVisibleHeight = 2;
        /**
         * rippleColor, alphaFactor and hover in value order. For example,
         * RippleView[RippleView_hover] is element 2, 2130771973, the value of Attr.hover.
         */
        public static final int[] RippleView = { 2130771971, 2130771972, 2130771973 };
        public static final int RippleView_alphaFactor = 1;
        public static final int RippleView_hover = 2;
        public static final int RippleView_rippleColor = 0;
        /**
         * Eight elements, Attr 2130772008 to 2130772015. RoundProgressBar[RoundProgressBar_max] is
         * element 5, 2130772013, which is Attr.max; the textSize used here is the camel-case one
         * (2130772012), not WheelView's textsize.
         */
        public static final int[] RoundProgressBar = { 2130772008, 2130772009, 2130772010,
                2130772011, 2130772012, 2130772013, 2130772014, 2130772015 };
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_style = 7;
        public static final int RoundProgressBar_textColor = 3;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_textSize = 4;
        /**
         * Sixteen elements, the whole spb_ run from 2130771982 to 2130771997. For example,
         * SmoothProgressBar[SmoothProgressBar_spb_background] is element 13, 2130771995, equal to
         * Attr.spb_background. Any index constant must stay below 16, the array length.
         */
        public static final int[] SmoothProgressBar = { 2130771982, 2130771983, 2130771984,
                2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
                2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997 };
        /**
         * The sixteen index constants use each of 0 to 15 once, from spbStyle at 0 to
         * spb_gradients at 15, matching the ascending Attr values.
         */
        public static final int SmoothProgressBar_spbStyle = 0;
        public static final int SmoothProgressBar_spb_background = 13;
        public static final int SmoothProgressBar_spb_color = 1;
        public static final int SmoothProgressBar_spb_colors = 11;
        public static final int SmoothProgressBar_spb_generate_background_with_colors = 14;
        public static final int SmoothProgressBar_spb_gradients = 15;
        public static final int SmoothProgressBar_spb_interpolator = 8;
        public static final int SmoothProgressBar_spb_mirror_mode = 10;
        public static final int SmoothProgressBar_spb_progressiveStart_activated = 12;
        public static final int SmoothProgressBar_spb_progressiveStart_speed = 6;
        public static final int SmoothProgressBar_spb_progressiveStop_speed = 7;
        public static final int SmoothProgressBar_spb_reversed = 9;
        public static final int SmoothProgressBar_spb_sections_count = 4;
        public static final int SmoothProgressBar_spb_speed = 5;
        public static final int SmoothProgressBar_spb_stroke_separator_length = 3;
        public static final int SmoothProgressBar_spb_stroke_width = 2;
        /**
         * An empty array with no index constants; its length is 0, so reading any index from it
         * throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] TimeTextView = {};
        /**
         * A single element, Attr.sidebuffer, so ViewFlow_sidebuffer is 0 and that is the array's
         * only valid index.
         */
        public static final int[] ViewFlow = { 2130771998 };
        public static final int ViewFlow_sidebuffer = 0;
        /**
         * Two elements: WheelView[WheelView_textsize] is 2130772021 (Attr.textsize, lower case)
         * and WheelView[WheelView_itemoffset] is 2130772022 (Attr.itemoffset).
         */
        public static final int[] WheelView = { 2130772021, 2130772022 };
        public static final int WheelView_itemoffset = 1;
        public static final int WheelView_textsize = 0;
        /**
         * Three consecutive Attr values starting at the lowest one, 2130771968.
         * drop_down_list_attr[drop_down_list_attr_isAutoLoadOnBottom] is element 2, 2130771970.
         */
        public static final int[] drop_down_list_attr = { 2130771968, 2130771969, 2130771970 };
        public static final int drop_down_list_attr_isAutoLoadOnBottom = 2;
        public static final int drop_down_list_attr_isDropDownStyle = 0;
        public static final int drop_down_list_attr_isOnBottomStyle = 1;
        /**
         * Three elements in value order: border_thickness, border_inside_color,
         * border_outside_color. roundedimageview[roundedimageview_border_outside_color] is element
         * 2, 2130772018, which matches Attr.border_outside_color.
         */
        public static final int[] roundedimageview = { 2130772016, 2130772017, 2130772018 };
        public static final int roundedimageview_border_inside_color = 1;
        public static final int roundedimageview_border_outside_color = 2;
        public static final int roundedimageview_border_thickness = 0;
    }
}
