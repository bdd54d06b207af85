/*
 * Maps dimension resource names to the int IDs that the Android resource system uses to look up
 * size values. Code passes one of these IDs to Resources.getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset, or refers to it from layouts and styles. It gets back a value chosen
 * for the current device configuration. The class has no methods and no mutable state: every
 * member is a public static final int set from a literal, so no call order applies.
 */
package com.elsavik.garvavex;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * If a value here changes, every class that uses it must be recompiled as well, or it keeps the
 * old ID and looks up the wrong entry.
 */
public final class R$dimen {
	/**
	 * Each ID packs three parts into 32 bits: the top byte is the package (0x7F for the app), the
	 * next byte is the resource type, and the low 16 bits are the entry index. For example,
	 * 2131230738 is 0x7F080012, which gives type 0x08 and entry 18.
	 */
	public static final int CircleImageView_border_width = 2131230738;
	public static final int abc_action_bar_content_inset_material = 2131230733;
	/**
	 * Fields are declared in name order, not ID order. This entry is 2131230721 (index 1), while
	 * abc_alert_dialog_button_bar_height further down holds index 0. An ID can't be worked out
	 * from a field's position in this list.
	 */
	public static final int abc_action_bar_default_height_material = 2131230721;
	public static final int abc_action_bar_default_padding_end_material = 2131230734;
	public static final int abc_action_bar_default_padding_start_material = 2131230735;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131230739;
	public static final int abc_action_bar_overflow_padding_end_material = 2131230740;
	public static final int abc_action_bar_overflow_padding_start_material = 2131230741;
	public static final int abc_action_bar_progress_bar_size = 2131230722;
	public static final int abc_action_bar_stacked_max_height = 2131230742;
	public static final int abc_action_bar_stacked_tab_max_width = 2131230743;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230744;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131230745;
	public static final int abc_action_button_min_height_material = 2131230746;
	public static final int abc_action_button_min_width_material = 2131230747;
	public static final int abc_action_button_min_width_overflow_material = 2131230748;
	/**
	 * This is the lowest ID in the class, 2131230720 or 0x7F080000, entry 0. It sits here because
	 * of its name, not its number.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131230720;
	public static final int abc_button_inset_horizontal_material = 2131230749;
	public static final int abc_button_inset_vertical_material = 2131230750;
	public static final int abc_button_padding_horizontal_material = 2131230751;
	public static final int abc_button_padding_vertical_material = 2131230752;
	/**
	 * The mixed-case name is used as it stands. Any rename has to match in every layout, style and
	 * Java reference that names this resource.
	 */
	public static final int abc_config_prefDialogWidth = 2131230725;
	public static final int abc_control_corner_material = 2131230753;
	public static final int abc_control_inset_material = 2131230754;
	public static final int abc_control_padding_material = 2131230755;
	public static final int abc_dialog_fixed_height_major = 2131230726;
	public static final int abc_dialog_fixed_height_minor = 2131230727;
	public static final int abc_dialog_fixed_width_major = 2131230728;
	public static final int abc_dialog_fixed_width_minor = 2131230729;
	public static final int abc_dialog_list_padding_vertical_material = 2131230756;
	public static final int abc_dialog_min_width_major = 2131230730;
	public static final int abc_dialog_min_width_minor = 2131230731;
	public static final int abc_dialog_padding_material = 2131230757;
	public static final int abc_dialog_padding_top_material = 2131230758;
	/**
	 * Values are resolved at lookup, not here. The same ID can return different sizes under
	 * different qualifiers such as screen density, so a looked-up value holds only for the
	 * configuration that produced it.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131230759;
	public static final int abc_disabled_alpha_material_light = 2131230760;
	public static final int abc_dropdownitem_icon_width = 2131230761;
	public static final int abc_dropdownitem_text_padding_left = 2131230762;
	public static final int abc_dropdownitem_text_padding_right = 2131230763;
	public static final int abc_edit_text_inset_bottom_material = 2131230764;
	public static final int abc_edit_text_inset_horizontal_material = 2131230765;
	public static final int abc_edit_text_inset_top_material = 2131230766;
	public static final int abc_floating_window_z = 2131230767;
	public static final int abc_list_item_padding_horizontal_material = 2131230768;
	public static final int abc_panel_menu_list_width = 2131230769;
	public static final int abc_search_view_preferred_width = 2131230770;
	public static final int abc_search_view_text_min_width = 2131230732;
	public static final int abc_seekbar_track_background_height_material = 2131230771;
	public static final int abc_seekbar_track_progress_height_material = 2131230772;
	public static final int abc_select_dialog_padding_start_material = 2131230773;
	public static final int abc_switch_padding = 2131230737;
	public static final int abc_text_size_body_1_material = 2131230774;
	public static final int abc_text_size_body_2_material = 2131230775;
	public static final int abc_text_size_button_material = 2131230776;
	public static final int abc_text_size_caption_material = 2131230777;
	public static final int abc_text_size_display_1_material = 2131230778;
	public static final int abc_text_size_display_2_material = 2131230779;
	public static final int abc_text_size_display_3_material = 2131230780;
	public static final int abc_text_size_display_4_material = 2131230781;
	public static final int abc_text_size_headline_material = 2131230782;
	public static final int abc_text_size_large_material = 2131230783;
	public static final int abc_text_size_medium_material = 2131230784;
	public static final int abc_text_size_menu_material = 2131230785;
	public static final int abc_text_size_small_material = 2131230786;
	public static final int abc_text_size_subhead_material = 2131230787;
	public static final int abc_text_size_subtitle_material_toolbar = 2131230723;
	public static final int abc_text_size_title_material = 2131230788;
	public static final int abc_text_size_title_material_toolbar = 2131230724;
	/**
	 * Paired names don't get neighbouring IDs: the horizontal margin is 2131230736 (index 16) and
	 * the vertical margin below is 2131230789 (index 69).
	 */
	public static final int activity_horizontal_margin = 2131230736;
	public static final int activity_vertical_margin = 2131230789;
	public static final int big_image_size = 2131230790;
	public static final int btn_height = 2131230791;
	public static final int btn_radius = 2131230792;
	public static final int disabled_alpha_material_dark = 2131230793;
	public static final int disabled_alpha_material_light = 2131230794;
	/**
	 * The size in the name is not checked against the stored value. The number returned comes from
	 * the resource table for the current configuration, and getDimensionPixelSize converts it to
	 * whole pixels.
	 */
	public static final int font_size_11dp = 2131230795;
	public static final int font_size_13dp = 2131230796;
	public static final int font_size_14dp = 2131230797;
	public static final int font_size_15dp = 2131230798;
	public static final int font_size_16dp = 2131230799;
	public static final int gray_line = 2131230800;
	public static final int header_footer_left_right_padding = 2131230801;
	public static final int header_footer_top_bottom_padding = 2131230802;
	public static final int highlight_alpha_material_colored = 2131230803;
	public static final int highlight_alpha_material_dark = 2131230804;
	public static final int highlight_alpha_material_light = 2131230805;
	public static final int income_detail_gray = 2131230806;
	public static final int income_detail_item_gap = 2131230807;
	public static final int income_detail_item_total = 2131230808;
	public static final int income_detail_list_item = 2131230809;
	public static final int income_detail_list_item_value = 2131230810;
	public static final int indicator_corner_radius = 2131230811;
	public static final int indicator_internal_padding = 2131230812;
	public static final int indicator_right_padding = 2131230813;
	/**
	 * jyb_center_circle_radiu is spelled as it stands. Code and XML reach the resource only
	 * through this exact name, so renaming it means changing every reference.
	 */
	public static final int jyb_center_circle_radiu = 2131230814;
	public static final int jyb_center_discuss_title = 2131230815;
	public static final int jyb_center_get_value_rate = 2131230816;
	public static final int jyb_changecard_remark = 2131230817;
	public static final int jyb_changecard_remind = 2131230818;
	public static final int jyb_changecard_title = 2131230819;
	public static final int jyb_changecard_up_pic = 2131230820;
	public static final int jyb_deal_details_details_item_bottom_height = 2131230821;
	public static final int jyb_deal_details_details_item_gap_bottom = 2131230822;
	public static final int jyb_deal_details_details_item_gap_top = 2131230823;
	public static final int jyb_deal_details_details_item_height = 2131230824;
	public static final int jyb_deal_details_details_item_larger_gap = 2131230825;
	public static final int jyb_deal_details_details_item_line_height = 2131230826;
	public static final int jyb_deal_details_details_item_line_width = 2131230827;
	public static final int jyb_deal_details_details_item_text_size = 2131230828;
	public static final int jyb_enchament = 2131230829;
	public static final int jyb_enchament_bank = 2131230830;
	public static final int jyb_fund_details_rate = 2131230831;
	public static final int jyb_fund_details_top = 2131230832;
	public static final int jyb_fund_details_top_ding_qi = 2131230833;
	public static final int jyb_fund_rate = 2131230834;
	public static final int jyb_fund_rate_value = 2131230835;
	public static final int jyb_img_size = 2131230836;
	public static final int jyb_main_screen_activity_head = 2131230837;
	public static final int jyb_main_screen_activity_time = 2131230838;
	public static final int jyb_main_screen_activity_title = 2131230839;
	public static final int jyb_main_screen_activity_title_hide_anim = 2131230840;
	public static final int jyb_main_screen_activity_title_hide_anim_2 = 2131230841;
	/**
	 * These six width-named entries take indices 122 to 127. The number in each name belongs to
	 * the name only; the ID itself holds no width.
	 */
	public static final int jyb_screenWidth_240 = 2131230842;
	public static final int jyb_screenWidth_320 = 2131230843;
	public static final int jyb_screenWidth_480 = 2131230844;
	public static final int jyb_screenWidth_540 = 2131230845;
	public static final int jyb_screenWidth_800 = 2131230846;
	public static final int jyb_screenWidth_more800 = 2131230847;
	public static final int jyb_self_title_height = 2131230848;
	public static final int jyb_text_nomalsmall_size = 2131230849;
	public static final int margin_layout = 2131230850;
	public static final int margin_text = 2131230851;
	public static final int middle_text_size = 2131230852;
	public static final int mini_text_size = 2131230853;
	public static final int notification_large_icon_height = 2131230854;
	public static final int notification_large_icon_width = 2131230855;
	public static final int notification_subtext_size = 2131230856;
	/**
	 * now_time is a dimen entry whatever its name suggests, so getDimension returns a size for it,
	 * not a time.
	 */
	public static final int now_time = 2131230857;
	public static final int property_balance_text_value_type = 2131230858;
	public static final int property_detail_gap = 2131230859;
	public static final int property_detail_line = 2131230860;
	public static final int property_detail_padding_bottom = 2131230861;
	public static final int property_detail_padding_left = 2131230862;
	public static final int property_detail_padding_right = 2131230863;
	public static final int property_detail_padding_top = 2131230864;
	public static final int property_detail_point = 2131230865;
	public static final int property_line_title = 2131230866;
	public static final int property_text_value = 2131230867;
	public static final int property_title = 2131230868;
	public static final int property_title_small = 2131230869;
	public static final int property_yesterday = 2131230870;
	public static final int property_yesterday_get = 2131230871;
	public static final int property_yesterday_text = 2131230872;
	public static final int property_yesterday_text_value = 2131230873;
	public static final int property_yesterday_text_value_type = 2131230874;
	public static final int property_yesterday_value = 2131230875;
	public static final int rc_conversation_item_data_size = 2131230876;
	public static final int rc_conversation_item_name_size = 2131230877;
	public static final int richtextedit_padding_top = 2131230878;
	public static final int small_text_size = 2131230879;
	public static final int text_size_big = 2131230880;
	public static final int text_size_big_dp = 2131230881;
	public static final int text_size_big_er_dp = 2131230882;
	public static final int text_size_common = 2131230883;
	public static final int text_size_common_dp = 2131230884;
	public static final int text_size_large = 2131230885;
	public static final int text_size_large_dp = 2131230886;
	public static final int text_size_large_dp2 = 2131230887;
	public static final int text_size_least_dp = 2131230888;
	public static final int text_size_least_er_dp = 2131230889;
	public static final int text_size_max = 2131230890;
	public static final int text_size_max_dp = 2131230891;
	public static final int text_size_max_er_dp = 2131230892;
	public static final int text_size_max_est_dp = 2131230893;
	public static final int text_size_medium = 2131230894;
	public static final int text_size_medium_dp = 2131230895;
	public static final int text_size_mini = 2131230896;
	public static final int text_size_mini_dp = 2131230897;
	public static final int text_size_small = 2131230898;
	public static final int text_size_small_dp = 2131230899;
	/**
	 * This is the highest ID in the class, 2131230900 or 0x7F0800B4, entry 180. With the lowest at
	 * entry 0, the indices span 0 to 180 across the 181 constants declared here.
	 */
	public static final int transferapplication_title = 2131230900;
}
