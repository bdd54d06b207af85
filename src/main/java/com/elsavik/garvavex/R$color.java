/*
 * Maps color resource names to the int IDs that Android resource lookups take, so code can ask for
 * a color by a named constant instead of a bare number. The class holds only static final int
 * fields and no methods: nothing is computed, shared or called at run time, and no call order
 * matters. A caller passes one of these constants to a color lookup on Resources or Context and
 * gets back the color bound to that ID. Every value has the same high half, 0x7f0c, and differs
 * only in the low half, which runs from 0x0000 to 0x0104.
 */
package com.elsavik.garvavex;

/**
 * Declared final and holding only constants, so it is not meant to be extended. Each field is a
 * static final int set from a literal, which makes it a compile-time constant that javac copies
 * into every class that reads it. A changed value therefore reaches callers only once they are
 * recompiled as well, and the numbers here must match the IDs in the app's compiled resource
 * table, or a lookup returns a different color or fails to find one.
 */
public final class R$color {
    /**
     * Sorts ahead of every lowercase name because uppercase letters come first in character order,
     * and it holds the lowest value, 0x7f0c0000, which prints as 2131492864 when the ID is logged
     * as a plain int.
     */
    public static final int CircleImageView_border_color = 0x7f0c0000;
    /**
     * Fields are listed by name, not by value. This one is 0x7f0c00e9 (2131493097), the start of a
     * second numbered run, while the next first-run name, abc_input_method_navigation_guard, goes
     * on at 0x7f0c0001. Adjacent lines therefore need not hold adjacent numbers, so no ID may be
     * derived from another by adding an offset.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c00e9;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c00ea;
    public static final int abc_color_highlight_material = 0x7f0c00eb;
    /**
     * Takes 0x7f0c0001, one above the first field. The first run climbs by one through the names
     * in alphabetical order and skips each name whose value lies in the second run, such as the
     * three on the lines just above.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0001;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c00ec;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c00ed;
    public static final int abc_primary_text_material_dark = 0x7f0c00ee;
    public static final int abc_primary_text_material_light = 0x7f0c00ef;
    /**
     * Shares its prefix with the three fields below yet sits in the second run at 0x7f0c00f0,
     * while those take 0x7f0c0002 to 0x7f0c0004 in the first. Names that look related can lie far
     * apart in value, so related colors must be looked up one by one.
     */
    public static final int abc_search_url_text = 0x7f0c00f0;
    public static final int abc_search_url_text_normal = 0x7f0c0002;
    public static final int abc_search_url_text_pressed = 0x7f0c0003;
    public static final int abc_search_url_text_selected = 0x7f0c0004;
    public static final int abc_secondary_text_material_dark = 0x7f0c00f1;
    public static final int abc_secondary_text_material_light = 0x7f0c00f2;
    public static final int accent_material_dark = 0x7f0c0005;
    public static final int accent_material_light = 0x7f0c0006;
    public static final int all_line_color = 0x7f0c0007;
    public static final int back = 0x7f0c0008;
    public static final int background_floating_material_dark = 0x7f0c0009;
    public static final int background_floating_material_light = 0x7f0c000a;
    public static final int background_material_dark = 0x7f0c000b;
    public static final int background_material_light = 0x7f0c000c;
    public static final int background_tab_pressed = 0x7f0c000d;
    public static final int barchart = 0x7f0c000e;
    /**
     * As a constant expression, each field can label a case in a switch over resource IDs, and
     * comparing a received ID with one of these constants is a plain int equality test.
     */
    public static final int black = 0x7f0c000f;
    public static final int black_bantouming = 0x7f0c0010;
    public static final int black_translucent = 0x7f0c0011;
    public static final int blue = 0x7f0c0012;
    /**
     * Each name in this class that ends in selector has its value in the second run. This one is
     * 0x7f0c00f3, ten above that run's start of 0x7f0c00e9 (0xf3 − 0xe9 = 243 − 233 = 10).
     */
    public static final int blue_text_selector = 0x7f0c00f3;
    public static final int bluefont = 0x7f0c0013;
    public static final int bluefont_pinglun = 0x7f0c0014;
    public static final int bottom_login = 0x7f0c0015;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c0016;
    public static final int bright_foreground_disabled_material_light = 0x7f0c0017;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c0018;
    public static final int bright_foreground_inverse_material_light = 0x7f0c0019;
    public static final int bright_foreground_material_dark = 0x7f0c001a;
    public static final int bright_foreground_material_light = 0x7f0c001b;
    public static final int button_material_dark = 0x7f0c001c;
    public static final int button_material_light = 0x7f0c001d;
    public static final int buy = 0x7f0c001e;
    public static final int change_card_change_selector = 0x7f0c00f4;
    public static final int change_card_text_selector = 0x7f0c00f5;
    public static final int circle_bg = 0x7f0c001f;
    public static final int color_channel_gray = 0x7f0c0020;
    public static final int color_color_experiencetitle = 0x7f0c0021;
    public static final int color_color_main = 0x7f0c0022;
    public static final int color_color_title = 0x7f0c0023;
    public static final int color_color_title_other = 0x7f0c0024;
    public static final int color_color_title_other2 = 0x7f0c0025;
    public static final int color_color_title_tips = 0x7f0c0026;
    public static final int color_dingqi = 0x7f0c0027;
    public static final int color_duanqi = 0x7f0c0028;
    public static final int color_gupiao = 0x7f0c0029;
    public static final int color_jijin = 0x7f0c002a;
    public static final int color_property_mid = 0x7f0c002b;
    public static final int color_property_mid_2 = 0x7f0c002c;
    public static final int color_property_mid_3 = 0x7f0c002d;
    public static final int color_property_mid_4 = 0x7f0c002e;
    public static final int color_property_top = 0x7f0c002f;
    public static final int color_property_top_small = 0x7f0c0030;
    public static final int color_qdii = 0x7f0c0031;
    public static final int color_transferapplication_title = 0x7f0c0032;
    public static final int color_zhaiquan = 0x7f0c0033;
    public static final int color_zhuangtailan = 0x7f0c0034;
    public static final int color_zhufu = 0x7f0c0035;
    public static final int common_action_bar_splitter = 0x7f0c0036;
    /**
     * The common_signin_btn fields from here through the default, disabled, focused and pressed
     * variants fill 0x7f0c0037 to 0x7f0c003f in the first run, while the two text_dark and
     * text_light names further down fall in the second run at 0x7f0c00f6 and 0x7f0c00f7.
     */
    public static final int common_signin_btn_dark_text_default = 0x7f0c0037;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0c0038;
    public static final int common_signin_btn_dark_text_focused = 0x7f0c0039;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0c003a;
    public static final int common_signin_btn_default_background = 0x7f0c003b;
    public static final int common_signin_btn_light_text_default = 0x7f0c003c;
    public static final int common_signin_btn_light_text_disabled = 0x7f0c003d;
    public static final int common_signin_btn_light_text_focused = 0x7f0c003e;
    public static final int common_signin_btn_light_text_pressed = 0x7f0c003f;
    public static final int common_signin_btn_text_dark = 0x7f0c00f6;
    public static final int common_signin_btn_text_light = 0x7f0c00f7;
    public static final int content_grey = 0x7f0c0040;
    public static final int content_text_color = 0x7f0c0041;
    public static final int content_text_color2 = 0x7f0c0042;
    public static final int content_text_color3 = 0x7f0c0043;
    public static final int content_text_color4 = 0x7f0c0044;
    public static final int cp_light_white = 0x7f0c0045;
    public static final int cp_red = 0x7f0c0046;
    public static final int dao_qi_default = 0x7f0c0047;
    public static final int daren_guanzhu_gray = 0x7f0c0048;
    public static final int deal_details_gray = 0x7f0c0049;
    public static final int deal_details_head_gray = 0x7f0c004a;
    public static final int deal_details_item_line = 0x7f0c004b;
    public static final int deal_details_red = 0x7f0c004c;
    public static final int default_text = 0x7f0c004d;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c004e;
    public static final int dim_foreground_disabled_material_light = 0x7f0c004f;
    public static final int dim_foreground_material_dark = 0x7f0c0050;
    public static final int dim_foreground_material_light = 0x7f0c0051;
    public static final int dingqi = 0x7f0c0052;
    public static final int font_gray_color = 0x7f0c0053;
    public static final int foreground_material_dark = 0x7f0c0054;
    public static final int foreground_material_light = 0x7f0c0055;
    public static final int fund_add = 0x7f0c0056;
    public static final int fund_buy = 0x7f0c0057;
    public static final int fund_buy_next = 0x7f0c0058;
    public static final int fund_buy_none = 0x7f0c0059;
    public static final int fund_buy_none_2 = 0x7f0c005a;
    public static final int fund_buy_topic = 0x7f0c005b;
    public static final int fund_details_list_gray = 0x7f0c005c;
    /**
     * Lies in the second run at 0x7f0c00f8 even though its name has no selector suffix, so which
     * run a name falls in cannot be told from the suffix alone; only the value shows it.
     */
    public static final int gesture_cancel_text_color = 0x7f0c00f8;
    public static final int good_comment_gray = 0x7f0c005d;
    public static final int gray_text_color = 0x7f0c005e;
    public static final int gray_text_color2 = 0x7f0c005f;
    public static final int gray_text_color3 = 0x7f0c0060;
    public static final int gray_text_color4 = 0x7f0c0061;
    public static final int green = 0x7f0c0062;
    public static final int guanzhu_daren_text_selector = 0x7f0c00f9;
    public static final int guanzhu_text_gray = 0x7f0c0063;
    public static final int guanzhu_text_selector = 0x7f0c00fa;
    public static final int gupiao = 0x7f0c0064;
    public static final int highlighted_text_material_dark = 0x7f0c0065;
    public static final int highlighted_text_material_light = 0x7f0c0066;
    public static final int hint_foreground_material_dark = 0x7f0c0067;
    public static final int hint_foreground_material_light = 0x7f0c0068;
    public static final int huang = 0x7f0c0069;
    public static final int huati_liebiao_gray = 0x7f0c006a;
    public static final int huise = 0x7f0c006b;
    public static final int huise2 = 0x7f0c006c;
    public static final int huobi = 0x7f0c006d;
    public static final int image_overlay = 0x7f0c006e;
    public static final int image_overlay2 = 0x7f0c006f;
    public static final int income_detail_gray = 0x7f0c0070;
    public static final int jinyunbao_ba = 0x7f0c0071;
    public static final int jinyunbao_bg = 0x7f0c0072;
    public static final int jyb_little_black = 0x7f0c0073;
    public static final int line_color2 = 0x7f0c0074;
    public static final int line_color3 = 0x7f0c0075;
    public static final int line_color4 = 0x7f0c0076;
    public static final int line_gray1 = 0x7f0c0077;
    public static final int line_gray2 = 0x7f0c0078;
    public static final int line_gray_color = 0x7f0c0079;
    public static final int material_blue_grey_800 = 0x7f0c007a;
    public static final int material_blue_grey_900 = 0x7f0c007b;
    public static final int material_blue_grey_950 = 0x7f0c007c;
    public static final int material_deep_teal_200 = 0x7f0c007d;
    public static final int material_deep_teal_500 = 0x7f0c007e;
    public static final int material_grey_100 = 0x7f0c007f;
    public static final int material_grey_300 = 0x7f0c0080;
    public static final int material_grey_50 = 0x7f0c0081;
    public static final int material_grey_600 = 0x7f0c0082;
    public static final int material_grey_800 = 0x7f0c0083;
    public static final int material_grey_850 = 0x7f0c0084;
    public static final int material_grey_900 = 0x7f0c0085;
    public static final int money_huan = 0x7f0c0086;
    public static final int onclickbluefont = 0x7f0c0087;
    public static final int primary_dark_material_dark = 0x7f0c0088;
    public static final int primary_dark_material_light = 0x7f0c0089;
    public static final int primary_material_dark = 0x7f0c008a;
    public static final int primary_material_light = 0x7f0c008b;
    public static final int primary_text_default_material_dark = 0x7f0c008c;
    public static final int primary_text_default_material_light = 0x7f0c008d;
    public static final int primary_text_disabled_material_dark = 0x7f0c008e;
    public static final int primary_text_disabled_material_light = 0x7f0c008f;
    public static final int property_detail_get_minus = 0x7f0c0090;
    public static final int property_detail_text = 0x7f0c0091;
    public static final int property_detail_type = 0x7f0c0092;
    public static final int property_detail_view_line = 0x7f0c0093;
    public static final int property_detail_view_point = 0x7f0c0094;
    public static final int property_fragment_title_color = 0x7f0c0095;
    public static final int property_fragment_title_line_color = 0x7f0c0096;
    public static final int property_income_color = 0x7f0c0097;
    public static final int property_title_color = 0x7f0c0098;
    public static final int property_yesterday_value = 0x7f0c0099;
    public static final int qingjin = 0x7f0c009a;
    /**
     * The rc_ names from here down to rc_web_progress_bar form one unbroken stretch of the first
     * run, 0x7f0c009b through 0x7f0c00bd (155 to 189 in the low half, 35 fields), since none of
     * them has a value in the second run.
     */
    public static final int rc_conversation_list_divider_color = 0x7f0c009b;
    public static final int rc_conversation_top_bg = 0x7f0c009c;
    public static final int rc_draft_color = 0x7f0c009d;
    public static final int rc_input_bg = 0x7f0c009e;
    public static final int rc_input_gap_color = 0x7f0c009f;
    public static final int rc_location_text = 0x7f0c00a0;
    public static final int rc_mentioned_color = 0x7f0c00a1;
    public static final int rc_message_user_name = 0x7f0c00a2;
    public static final int rc_normal_bg = 0x7f0c00a3;
    public static final int rc_notice_normal = 0x7f0c00a4;
    public static final int rc_notice_text = 0x7f0c00a5;
    public static final int rc_notice_warning = 0x7f0c00a6;
    public static final int rc_notification_bg = 0x7f0c00a7;
    public static final int rc_picprev_toolbar_transparent = 0x7f0c00a8;
    public static final int rc_picsel_catalog_shadow = 0x7f0c00a9;
    public static final int rc_picsel_grid_mask = 0x7f0c00aa;
    public static final int rc_picsel_grid_mask_pressed = 0x7f0c00ab;
    public static final int rc_picsel_toolbar = 0x7f0c00ac;
    public static final int rc_picsel_toolbar_send_disable = 0x7f0c00ad;
    public static final int rc_picsel_toolbar_send_normal = 0x7f0c00ae;
    public static final int rc_picsel_toolbar_send_pressed = 0x7f0c00af;
    public static final int rc_picsel_toolbar_send_text_disable = 0x7f0c00b0;
    public static final int rc_picsel_toolbar_send_text_normal = 0x7f0c00b1;
    public static final int rc_picsel_toolbar_transparent = 0x7f0c00b2;
    public static final int rc_plugins_bg = 0x7f0c00b3;
    public static final int rc_text_color_primary = 0x7f0c00b4;
    public static final int rc_text_color_primary_inverse = 0x7f0c00b5;
    public static final int rc_text_color_secondary = 0x7f0c00b6;
    public static final int rc_text_color_tertiary = 0x7f0c00b7;
    public static final int rc_text_voice = 0x7f0c00b8;
    public static final int rc_voice_cancel = 0x7f0c00b9;
    public static final int rc_voice_color = 0x7f0c00ba;
    public static final int rc_voice_color_left = 0x7f0c00bb;
    public static final int rc_voice_color_right = 0x7f0c00bc;
    public static final int rc_web_progress_bar = 0x7f0c00bd;
    /**
     * A color added to this class needs a value that no other field holds. Two names with one
     * value would resolve to the same resource, and code checking a received ID could not tell
     * them apart.
     */
    public static final int red = 0x7f0c00be;
    public static final int red_pro_bg = 0x7f0c00bf;
    public static final int red_text_selector = 0x7f0c00fb;
    public static final int red_text_selector2 = 0x7f0c00fc;
    public static final int red_text_selector3 = 0x7f0c00fd;
    public static final int red_text_selector_channel = 0x7f0c00fe;
    public static final int red_title = 0x7f0c00c0;
    public static final int ripple_material_dark = 0x7f0c00c1;
    public static final int ripple_material_light = 0x7f0c00c2;
    public static final int secondary_text_default_material_dark = 0x7f0c00c3;
    public static final int secondary_text_default_material_light = 0x7f0c00c4;
    public static final int secondary_text_disabled_material_dark = 0x7f0c00c5;
    public static final int secondary_text_disabled_material_light = 0x7f0c00c6;
    public static final int sell = 0x7f0c00c7;
    public static final int subscribe_item_disabled_bg = 0x7f0c00c8;
    public static final int subscribe_item_disabled_stroke = 0x7f0c00c9;
    public static final int subscribe_item_drag_bg = 0x7f0c00ca;
    public static final int subscribe_item_drag_stroke = 0x7f0c00cb;
    public static final int subscribe_item_normal_bg = 0x7f0c00cc;
    public static final int subscribe_item_normal_stroke = 0x7f0c00cd;
    public static final int subscribe_item_pressed_bg = 0x7f0c00ce;
    public static final int subscribe_item_pressed_stroke = 0x7f0c00cf;
    public static final int subscribe_item_selected_bg = 0x7f0c00d0;
    public static final int subscribe_item_selected_stroke = 0x7f0c00d1;
    /**
     * Sits in the second run at 0x7f0c00ff, apart from its _normal and _pressed neighbours at
     * 0x7f0c00d2 and 0x7f0c00d3 in the first run.
     */
    public static final int subscribe_item_text_color = 0x7f0c00ff;
    public static final int subscribe_item_text_color_normal = 0x7f0c00d2;
    public static final int subscribe_item_text_color_pressed = 0x7f0c00d3;
    public static final int subscribe_item_unable_stroke = 0x7f0c00d4;
    public static final int subscribe_tip_text = 0x7f0c00d5;
    public static final int switch_thumb_disabled_material_dark = 0x7f0c00d6;
    public static final int switch_thumb_disabled_material_light = 0x7f0c00d7;
    /**
     * Here the low half passes 0xff: 0x7f0c00ff is followed by 0x7f0c0100 (2131493120). The carry
     * stays within the low half, so the shared 0x7f0c high half is unchanged.
     */
    public static final int switch_thumb_material_dark = 0x7f0c0100;
    public static final int switch_thumb_material_light = 0x7f0c0101;
    public static final int switch_thumb_normal_material_dark = 0x7f0c00d8;
    public static final int switch_thumb_normal_material_light = 0x7f0c00d9;
    public static final int tab_blue_text = 0x7f0c00da;
    public static final int title_other_person = 0x7f0c00db;
    public static final int title_text_color = 0x7f0c00dc;
    public static final int top_gray = 0x7f0c00dd;
    public static final int toptab_line_color = 0x7f0c00de;
    public static final int tranfer_red = 0x7f0c00df;
    public static final int trans = 0x7f0c00e0;
    public static final int trans_all = 0x7f0c00e1;
    public static final int trans_black = 0x7f0c00e2;
    public static final int trans_white = 0x7f0c00e3;
    public static final int translant = 0x7f0c00e4;
    public static final int verficode = 0x7f0c00e5;
    /**
     * Together with the next field it holds 0x7f0c0102 and 0x7f0c0103, the second-run values just
     * below the highest ID in the class.
     */
    public static final int weiketang_child_text_selector = 0x7f0c0102;
    public static final int weiketang_topchild_text_selector = 0x7f0c0103;
    public static final int white = 0x7f0c00e6;
    /**
     * Holds 0x7f0c0104 (2131493124), the highest value here, 260 above the lowest field. This is
     * why the low half tops out at 0x0104 even though this is not the last line.
     */
    public static final int white_text_selector = 0x7f0c0104;
    public static final int zhaiquan = 0x7f0c00e7;
    /**
     * Last by name, and at 0x7f0c00e8 (2131493096) the top of the first run, exactly one below the
     * second run's start at 0x7f0c00e9, so the two runs meet at this boundary.
     */
    public static final int zise = 0x7f0c00e8;
}
