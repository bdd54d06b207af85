/*
 * Maps each layout name to an int id in the Android resource-id format, with one public static
 * final int field per layout and nothing else: no methods, no mutable state and no order of calls
 * to keep. Every value packs three parts into 32 bits: 0x7f in the top byte, 0x03 in the next
 * byte, and below them a 16-bit entry index that rises by one from each field to the next. The
 * ints have the form that platform calls taking a layout id accept, such as
 * Activity.setContentView(int) or LayoutInflater.inflate(int, ViewGroup).
 */
package com.elsavik.garvavex;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one,
 * though an instance would carry nothing because every member is static. The dollar sign is an
 * ordinary identifier character here, which makes this a top-level class whose source name is
 * R$layout itself. A field is reached as R$layout.name after an import, or by its name qualified
 * with the com.elsavik.garvavex package.
 */
public final class R$layout {
    /**
     * Split into its parts, 0x7f030000 is package byte 0x7f, type byte 0x03 and entry index
     * 0x0000, the lowest index. Under the Android resource-id scheme, 0x7f marks the application's
     * own package, and 0x01 marks the platform's framework resources, so none of these values can
     * equal an android.R id. The top bit of 0x7f is clear, so every value here is a positive int,
     * and none equals 0, which the platform treats as no resource.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    /**
     * Each field's value is exactly one more than the value of the field above it. The field at
     * position n, counting from 1 at the top, therefore holds 0x7f030000 + (n - 1); this field is
     * position 2 and holds 0x7f030001. All fields share the 0x7f03 prefix, so they fall in one
     * resource type of one package, and only the low 16 bits tell them apart.
     */
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * The run of names beginning abc_ ends just above, at indices 0x0000 through 0x0018, which is
     * 25 fields. This field opens the activity_ names at index 0x0019, decimal 25, position 26.
     * Each index in the table is used by exactly one field, so no two fields share a value and any
     * value found here identifies a single name in this class.
     */
    public static final int activity_changecolumntitle = 0x7f030019;
    public static final int activity_crop = 0x7f03001a;
    public static final int activity_gesture_edit = 0x7f03001b;
    public static final int activity_gesture_verify = 0x7f03001c;
    public static final int activity_image_selector = 0x7f03001d;
    public static final int activity_jybpub = 0x7f03001e;
    public static final int activity_jybpub_discuss = 0x7f03001f;
    public static final int activity_jybtiao_cang_ji_lu = 0x7f030020;
    public static final int activity_main = 0x7f030021;
    public static final int activity_my_pager = 0x7f030022;
    public static final int activity_upimg = 0x7f030023;
    public static final int adapter_item_self = 0x7f030024;
    public static final int add_topictag_item = 0x7f030025;
    /**
     * Each field is static final, of primitive type and set from a constant expression, so javac
     * treats it as a compile-time constant. It copies the literal, here 0x7f030026, into every
     * class that reads the field, instead of loading it from this class at run time. A class
     * compiled against one set of values keeps them after this file changes, until that class is
     * itself recompiled, so an edited value only reaches readers that are rebuilt with it.
     */
    public static final int app_upgrade_notification = 0x7f030026;
    public static final int bankcard_item = 0x7f030027;
    public static final int bankcardlist = 0x7f030028;
    public static final int bankcardselectbox = 0x7f030029;
    public static final int cepin_verfybox = 0x7f03002a;
    public static final int chinapay_bank_item = 0x7f03002b;
    public static final int chinapay_help_main = 0x7f03002c;
    public static final int chinapay_info_main = 0x7f03002d;
    public static final int chinapay_keyboard_dialog = 0x7f03002e;
    public static final int chinapay_keyboard_letter = 0x7f03002f;
    /**
     * Compile-time constants like these are also legal as case labels in a switch over an int, and
     * there the distinct values matter, because two labels with the same value are a compile
     * error. This field shows the one-step spacing across a hex carry: 0x7f03002f above,
     * 0x7f030030 here and 0x7f030031 below are decimal indices 47, 48 and 49.
     */
    public static final int chinapay_keyboard_num = 0x7f030030;
    public static final int chinapay_keyboard_symbol = 0x7f030031;
    public static final int chinapay_main = 0x7f030032;
    public static final int chinapay_result_info = 0x7f030033;
    public static final int chinapay_sujestion_info = 0x7f030034;
    public static final int chinapay_sustainbanklist = 0x7f030035;
    public static final int choose_jiaxi_list = 0x7f030036;
    public static final int column_topview = 0x7f030037;
    public static final int common_pop = 0x7f030038;
    public static final int conversation = 0x7f030039;
    public static final int cqg_verfybox = 0x7f03003a;
    public static final int crop_image_view = 0x7f03003b;
    public static final int custom_message2 = 0x7f03003c;
    public static final int dialog_select_time = 0x7f03003d;
    public static final int dynamicdetails_conmmentbox = 0x7f03003e;
    public static final int dynamicdetails_verfybox = 0x7f03003f;
    public static final int emoji_keyboard = 0x7f030040;
    public static final int fragment_tab = 0x7f030041;
    public static final int gentou_jijin_goumai = 0x7f030042;
    public static final int gentou_jijin_item = 0x7f030043;
    public static final int gentou_jijin_name = 0x7f030044;
    public static final int imageview_item = 0x7f030045;
    public static final int item_camera = 0x7f030046;
    public static final int item_folder = 0x7f030047;
    public static final int item_picture = 0x7f030048;
    public static final int item_yuyuerules = 0x7f030049;
    public static final int jiaxiquan_item = 0x7f03004a;
    public static final int jiaxiquan_list_item = 0x7f03004b;
    /**
     * The longest block of names sharing one prefix, those beginning jyb_, starts here. It runs
     * from index 0x004c, decimal 76, to 0x017b, decimal 379, inclusive, which makes 379 - 76 + 1 =
     * 304 fields, well over half of the table. The prefix only groups names through the sort
     * order; nothing in this class treats the block as a unit.
     */
    public static final int jyb_about_activity = 0x7f03004c;
    public static final int jyb_ad_huodong = 0x7f03004d;
    public static final int jyb_adapter_item_huoqiduring = 0x7f03004e;
    public static final int jyb_add_card_list = 0x7f03004f;
    public static final int jyb_add_card_list_item = 0x7f030050;
    public static final int jyb_add_topictag_activity = 0x7f030051;
    public static final int jyb_add_wb_card_activity = 0x7f030052;
    public static final int jyb_add_wb_card_activity_2 = 0x7f030053;
    public static final int jyb_aditem_huodong = 0x7f030054;
    public static final int jyb_aditem_list = 0x7f030055;
    public static final int jyb_aditem_list_daren = 0x7f030056;
    public static final int jyb_aditem_list_ketang = 0x7f030057;
    public static final int jyb_aditem_list_wenda = 0x7f030058;
    public static final int jyb_aditem_zhengwen = 0x7f030059;
    public static final int jyb_aditem_zhufu = 0x7f03005a;
    public static final int jyb_advertising_activity = 0x7f03005b;
    public static final int jyb_advertising_list_item = 0x7f03005c;
    public static final int jyb_advertsing_item = 0x7f03005d;
    public static final int jyb_alertdialog = 0x7f03005e;
    /**
     * A worked check of the position rule: 0x5f is 5 × 16 + 15 = 95, so this field sits at
     * position 96, and its value 0x7f03005f equals 0x7f030000 + 95.
     */
    public static final int jyb_all_chanpindaoqi = 0x7f03005f;
    public static final int jyb_all_daoqi_activity = 0x7f030060;
    public static final int jyb_all_daoqi_gridview = 0x7f030061;
    public static final int jyb_all_daoqi_item = 0x7f030062;
    public static final int jyb_all_data_activity = 0x7f030063;
    public static final int jyb_all_data_activity2 = 0x7f030064;
    public static final int jyb_allgroouplist = 0x7f030065;
    public static final int jyb_allgrouplist_item = 0x7f030066;
    public static final int jyb_allmsg = 0x7f030067;
    public static final int jyb_auth_code_activity = 0x7f030068;
    public static final int jyb_award_day_activity = 0x7f030069;
    public static final int jyb_award_details_list_item = 0x7f03006a;
    public static final int jyb_award_exchang_activity = 0x7f03006b;
    public static final int jyb_award_exchange_list_item = 0x7f03006c;
    public static final int jyb_award_help_activity = 0x7f03006d;
    public static final int jyb_award_pop_item = 0x7f03006e;
    public static final int jyb_award_pop_window = 0x7f03006f;
    public static final int jyb_beginner_guide_activity = 0x7f030070;
    public static final int jyb_browse_image_activity = 0x7f030071;
    public static final int jyb_browse_image_view = 0x7f030072;
    public static final int jyb_buy_fund_activity = 0x7f030073;
    public static final int jyb_calendar_item = 0x7f030074;
    public static final int jyb_center_activity = 0x7f030075;
    public static final int jyb_center_list_item = 0x7f030076;
    public static final int jyb_center_list_item_2 = 0x7f030077;
    public static final int jyb_center_list_title = 0x7f030078;
    public static final int jyb_center_list_title_item = 0x7f030079;
    public static final int jyb_center_list_title_item_2 = 0x7f03007a;
    public static final int jyb_center_list_title_view_pager = 0x7f03007b;
    public static final int jyb_center_ll = 0x7f03007c;
    public static final int jyb_center_view_pager_item = 0x7f03007d;
    public static final int jyb_change_card_activity = 0x7f03007e;
    public static final int jyb_changer_psw_activity = 0x7f03007f;
    public static final int jyb_changjian_item = 0x7f030080;
    public static final int jyb_changjian_questitem = 0x7f030081;
    public static final int jyb_circle_view = 0x7f030082;
    public static final int jyb_circle_view2 = 0x7f030083;
    public static final int jyb_circle_view_end = 0x7f030084;
    public static final int jyb_clear_people_activity = 0x7f030085;
    public static final int jyb_collect_activity = 0x7f030086;
    public static final int jyb_collectarticle_headview = 0x7f030087;
    public static final int jyb_column_activity = 0x7f030088;
    public static final int jyb_column_activity2 = 0x7f030089;
    public static final int jyb_column_list_item = 0x7f03008a;
    public static final int jyb_comment_list_item = 0x7f03008b;
    public static final int jyb_conmment_search_fund_item = 0x7f03008c;
    public static final int jyb_conn_activity = 0x7f03008d;
    public static final int jyb_conn_center_activity = 0x7f03008e;
    /**
     * The three names starting jyb_conn show how an underscore ranks in the sort.
     * jyb_conn_activity and jyb_conn_center_activity take the lower indices 0x008d and 0x008e,
     * because underscore (0x5f) comes before 'e' (0x65) at the character where they part from
     * jyb_connect_error_view, which gets 0x008f.
     */
    public static final int jyb_connect_error_view = 0x7f03008f;
    public static final int jyb_connect_questitem = 0x7f030090;
    public static final int jyb_connect_record = 0x7f030091;
    public static final int jyb_cqg_details = 0x7f030092;
    public static final int jyb_cqg_enchashment_activity = 0x7f030093;
    public static final int jyb_cqg_in_activity = 0x7f030094;
    public static final int jyb_css_activity = 0x7f030095;
    public static final int jyb_css_day_activity = 0x7f030096;
    public static final int jyb_css_month_activity = 0x7f030097;
    public static final int jyb_css_year_activity = 0x7f030098;
    public static final int jyb_da_shang_details_activity = 0x7f030099;
    public static final int jyb_dao_qi_activity = 0x7f03009a;
    public static final int jyb_dao_qi_gridview = 0x7f03009b;
    public static final int jyb_daoqi_item = 0x7f03009c;
    public static final int jyb_daren_all_list = 0x7f03009d;
    public static final int jyb_daren_item_first_title = 0x7f03009e;
    public static final int jyb_deal_all_detail_activity = 0x7f03009f;
    public static final int jyb_deal_details_activity = 0x7f0300a0;
    public static final int jyb_deal_details_fund_list_item = 0x7f0300a1;
    public static final int jyb_deal_details_list_item = 0x7f0300a2;
    public static final int jyb_deal_details_list_item2 = 0x7f0300a3;
    public static final int jyb_deal_details_list_item3 = 0x7f0300a4;
    public static final int jyb_ding_qi_deal_details_activity = 0x7f0300a5;
    public static final int jyb_dingqi_daoqiview = 0x7f0300a6;
    public static final int jyb_dingqi_daoqiview2 = 0x7f0300a7;
    public static final int jyb_dingqi_hodeview = 0x7f0300a8;
    public static final int jyb_dingqi_holditem = 0x7f0300a9;
    public static final int jyb_dingqi_holditem2 = 0x7f0300aa;
    public static final int jyb_disconver_zixuan_list_item = 0x7f0300ab;
    public static final int jyb_discover_fragment_acitivity_4_2 = 0x7f0300ac;
    /**
     * This name and the one above first differ at acitivity against activity. 'i' (0x69) comes
     * before 't' (0x74), so the acitivity_4_2 name takes the lower index 0x00ac and this one takes
     * 0x00ad. Neighbouring names here follow the byte order of their characters, so a field's
     * index comes from where its name sorts among the others.
     */
    public static final int jyb_discover_fragment_activity = 0x7f0300ad;
    public static final int jyb_discover_fragment_list_aditem = 0x7f0300ae;
    public static final int jyb_discover_fragment_list_item = 0x7f0300af;
    public static final int jyb_discover_fragment_list_item_jijin = 0x7f0300b0;
    public static final int jyb_discover_fragment_list_transfer_item = 0x7f0300b1;
    public static final int jyb_discover_fragment_view_page_1 = 0x7f0300b2;
    public static final int jyb_discover_fragment_view_page_2 = 0x7f0300b3;
    public static final int jyb_discover_fragment_view_page_3 = 0x7f0300b4;
    public static final int jyb_discover_fragment_view_page_4 = 0x7f0300b5;
    public static final int jyb_discover_zixuan = 0x7f0300b6;
    public static final int jyb_dynamic_details_activity = 0x7f0300b7;
    public static final int jyb_dynamic_details_dashang = 0x7f0300b8;
    public static final int jyb_edit_info_activity = 0x7f0300b9;
    public static final int jyb_experiencedetail_item = 0x7f0300ba;
    public static final int jyb_focus_and_fans_activity = 0x7f0300bb;
    public static final int jyb_focus_and_fans_list_item = 0x7f0300bc;
    public static final int jyb_friend_fragment = 0x7f0300bd;
    public static final int jyb_friend_fragment_4_2 = 0x7f0300be;
    public static final int jyb_friend_fragment_view_page_1 = 0x7f0300bf;
    public static final int jyb_friend_fragment_view_page_2 = 0x7f0300c0;
    public static final int jyb_fund_comment_list_item = 0x7f0300c1;
    public static final int jyb_fund_comment_list_item_item = 0x7f0300c2;
    public static final int jyb_fund_comment_list_item_item2 = 0x7f0300c3;
    public static final int jyb_fund_details_activity = 0x7f0300c4;
    public static final int jyb_fund_details_list = 0x7f0300c5;
    public static final int jyb_fund_details_list_head = 0x7f0300c6;
    public static final int jyb_fund_details_list_head_ding_qi = 0x7f0300c7;
    public static final int jyb_fund_search_activity = 0x7f0300c8;
    public static final int jyb_fund_search_list_item = 0x7f0300c9;
    public static final int jyb_fund_search_list_item_1 = 0x7f0300ca;
    public static final int jyb_fund_search_list_item_2 = 0x7f0300cb;
    public static final int jyb_fund_search_list_item_3 = 0x7f0300cc;
    public static final int jyb_fund_search_list_item_4 = 0x7f0300cd;
    public static final int jyb_fund_search_list_item_5 = 0x7f0300ce;
    public static final int jyb_fund_search_list_item_6 = 0x7f0300cf;
    public static final int jyb_fund_search_type = 0x7f0300d0;
    public static final int jyb_gallery_item = 0x7f0300d1;
    public static final int jyb_grade_view = 0x7f0300d2;
    public static final int jyb_group_center_note = 0x7f0300d3;
    public static final int jyb_group_item = 0x7f0300d4;
    public static final int jyb_groupdata = 0x7f0300d5;
    public static final int jyb_grouplist_activity = 0x7f0300d6;
    public static final int jyb_groupuser_activity = 0x7f0300d7;
    public static final int jyb_groupuser_list_item = 0x7f0300d8;
    public static final int jyb_groupuser_touxiang = 0x7f0300d9;
    public static final int jyb_hot_details_list_item = 0x7f0300da;
    public static final int jyb_hot_topic_fragment_1 = 0x7f0300db;
    public static final int jyb_hot_topic_fragment_2 = 0x7f0300dc;
    /**
     * Converting indices that carry hex letters: 0xdb = 13 × 16 + 11 = 219 and 0xde = 13 × 16 + 14
     * = 222. The four jyb_hot_topic_fragment_ fields ending 1 to 4 therefore hold decimal indices
     * 219 through 222, and this one, ending 3, is 221.
     */
    public static final int jyb_hot_topic_fragment_3 = 0x7f0300dd;
    public static final int jyb_hot_topic_fragment_4 = 0x7f0300de;
    public static final int jyb_hot_topic_item = 0x7f0300df;
    public static final int jyb_hottitle_topview = 0x7f0300e0;
    public static final int jyb_hottopic_fragment = 0x7f0300e1;
    public static final int jyb_html_activity = 0x7f0300e2;
    public static final int jyb_html_discover = 0x7f0300e3;
    public static final int jyb_huoqi_daoqiview = 0x7f0300e4;
    public static final int jyb_huoqidetailview = 0x7f0300e5;
    public static final int jyb_images_grid_activity = 0x7f0300e6;
    public static final int jyb_images_grid_one_item = 0x7f0300e7;
    public static final int jyb_in_or_out_activity = 0x7f0300e8;
    public static final int jyb_in_or_out_list_item = 0x7f0300e9;
    public static final int jyb_income_details_activity = 0x7f0300ea;
    public static final int jyb_income_details_list_item = 0x7f0300eb;
    public static final int jyb_income_details_title = 0x7f0300ec;
    public static final int jyb_insert_video = 0x7f0300ed;
    public static final int jyb_item_center_note = 0x7f0300ee;
    public static final int jyb_item_center_note_gentou = 0x7f0300ef;
    public static final int jyb_item_center_titlenote = 0x7f0300f0;
    public static final int jyb_item_center_trans_gentou = 0x7f0300f1;
    public static final int jyb_item_center_wenda = 0x7f0300f2;
    public static final int jyb_item_image_bucket = 0x7f0300f3;
    public static final int jyb_item_msg_note_gentou = 0x7f0300f4;
    public static final int jyb_item_msg_trans_gentou = 0x7f0300f5;
    public static final int jyb_ji_jin_deal_details_activity = 0x7f0300f6;
    public static final int jyb_ji_jin_fund_details_activity = 0x7f0300f7;
    public static final int jyb_jijindetailview = 0x7f0300f8;
    public static final int jyb_jisuan = 0x7f0300f9;
    public static final int jyb_jisuan2 = 0x7f0300fa;
    public static final int jyb_lastest_list_item = 0x7f0300fb;
    public static final int jyb_liantai2_deal_details_activity = 0x7f0300fc;
    public static final int jyb_liantai_html5 = 0x7f0300fd;
    public static final int jyb_list_view = 0x7f0300fe;
    public static final int jyb_ll_fund_details_list_head_ji_jin = 0x7f0300ff;
    public static final int jyb_loading_activity = 0x7f030100;
    public static final int jyb_login_activity = 0x7f030101;
    public static final int jyb_lucky_activity = 0x7f030102;
    /**
     * A value from this class passed to a platform lookup such as Resources.getLayout(int) finds a
     * layout only if the running package's resource table has an entry with that exact id. An id
     * with no entry makes the lookup throw Resources.NotFoundException. An id that lands on a
     * different entry returns that other layout with no error. The field name plays no part in the
     * lookup; only the int does.
     */
    public static final int jyb_main_screen_activity = 0x7f030103;
    public static final int jyb_msg_manager_activity = 0x7f030104;
    public static final int jyb_msg_manager_ad_item = 0x7f030105;
    public static final int jyb_msg_manager_guanzhugentou_item = 0x7f030106;
    public static final int jyb_msg_manager_head_ad = 0x7f030107;
    public static final int jyb_msg_manager_list_item = 0x7f030108;
    public static final int jyb_msg_manager_monthbill_item = 0x7f030109;
    public static final int jyb_msg_manager_wenda_item = 0x7f03010a;
    public static final int jyb_msg_note = 0x7f03010b;
    public static final int jyb_msgsetting = 0x7f03010c;
    public static final int jyb_my_award_activity = 0x7f03010d;
    public static final int jyb_my_award_details_activity = 0x7f03010e;
    public static final int jyb_my_award_item = 0x7f03010f;
    public static final int jyb_my_card_item = 0x7f030110;
    public static final int jyb_my_card_item2 = 0x7f030111;
    public static final int jyb_my_cards_activity = 0x7f030112;
    public static final int jyb_my_channel_activity = 0x7f030113;
    public static final int jyb_my_collect_list_item = 0x7f030114;
    public static final int jyb_my_collect_wenda_item = 0x7f030115;
    public static final int jyb_my_friend_activity = 0x7f030116;
    public static final int jyb_my_message_activity = 0x7f030117;
    public static final int jyb_mycollect_activity = 0x7f030118;
    public static final int jyb_mycollectactivity = 0x7f030119;
    public static final int jyb_networth_item = 0x7f03011a;
    public static final int jyb_networthy_activity = 0x7f03011b;
    public static final int jyb_niu_ren_ad_item = 0x7f03011c;
    public static final int jyb_niu_ren_ad_item_2 = 0x7f03011d;
    public static final int jyb_niu_ren_css_item = 0x7f03011e;
    public static final int jyb_niu_ren_lucky = 0x7f03011f;
    public static final int jyb_niu_ren_yxb = 0x7f030120;
    public static final int jyb_null_head = 0x7f030121;
    public static final int jyb_order_cqg_activity = 0x7f030122;
    public static final int jyb_order_cqg_days = 0x7f030123;
    public static final int jyb_order_cqg_rate = 0x7f030124;
    public static final int jyb_ordercqg_verfybox = 0x7f030125;
    public static final int jyb_pass_day_activity = 0x7f030126;
    /**
     * Near the middle of the table, 0x0127 is 256 + 2 × 16 + 7 = 295, so this is position 296. The
     * three jyb_pass_ names around it hold 0x0126, 0x0127 and 0x0128 in the byte order of day,
     * month and week.
     */
    public static final int jyb_pass_month_activity = 0x7f030127;
    public static final int jyb_pass_week_activity = 0x7f030128;
    public static final int jyb_passage_activity = 0x7f030129;
    public static final int jyb_person_modification = 0x7f03012a;
    public static final int jyb_pop_chose_view = 0x7f03012b;
    public static final int jyb_pop_view = 0x7f03012c;
    public static final int jyb_pop_view_2 = 0x7f03012d;
    public static final int jyb_pop_view_3 = 0x7f03012e;
    public static final int jyb_pop_view_4 = 0x7f03012f;
    public static final int jyb_pop_view_5_1080p = 0x7f030130;
    public static final int jyb_pop_window = 0x7f030131;
    public static final int jyb_progress_bar = 0x7f030132;
    public static final int jyb_property_cunguan_details_activity = 0x7f030133;
    public static final int jyb_property_cunqianguan_details_activity = 0x7f030134;
    public static final int jyb_property_fragment = 0x7f030135;
    public static final int jyb_property_fragment_cqg = 0x7f030136;
    public static final int jyb_property_fragment_cunguan = 0x7f030137;
    public static final int jyb_property_fragment_huoqi_list_item = 0x7f030138;
    public static final int jyb_property_fragment_jijin_list_item = 0x7f030139;
    public static final int jyb_property_fragment_liantai_list_item = 0x7f03013a;
    public static final int jyb_property_fragment_list_item = 0x7f03013b;
    public static final int jyb_property_item_details_activity = 0x7f03013c;
    public static final int jyb_property_redeem_activity = 0x7f03013d;
    public static final int jyb_pub_pop_layout = 0x7f03013e;
    public static final int jyb_public_gridview_item = 0x7f03013f;
    public static final int jyb_public_select_activity = 0x7f030140;
    public static final int jyb_pull_foot = 0x7f030141;
    public static final int jyb_ratereel = 0x7f030142;
    public static final int jyb_ratereel_2 = 0x7f030143;
    public static final int jyb_recent_list_item = 0x7f030144;
    public static final int jyb_register_activity = 0x7f030145;
    public static final int jyb_register_complete_activity = 0x7f030146;
    public static final int jyb_request_regist_activity = 0x7f030147;
    public static final int jyb_rl_input = 0x7f030148;
    public static final int jyb_search_fund = 0x7f030149;
    public static final int jyb_search_fund_item = 0x7f03014a;
    public static final int jyb_search_fund_item2 = 0x7f03014b;
    public static final int jyb_search_fund_item3 = 0x7f03014c;
    public static final int jyb_search_hot_list_item = 0x7f03014d;
    public static final int jyb_search_question_activity = 0x7f03014e;
    public static final int jyb_search_user_activity = 0x7f03014f;
    public static final int jyb_search_user_activity2 = 0x7f030150;
    public static final int jyb_search_user_list_item = 0x7f030151;
    public static final int jyb_search_userandfund_activity = 0x7f030152;
    public static final int jyb_select_img_activity = 0x7f030153;
    public static final int jyb_select_imgs_for_one = 0x7f030154;
    public static final int jyb_select_imgs_item = 0x7f030155;
    public static final int jyb_select_pop = 0x7f030156;
    public static final int jyb_self_fragment_activity = 0x7f030157;
    public static final int jyb_setting_activity = 0x7f030158;
    public static final int jyb_shaixuan_linear = 0x7f030159;
    public static final int jyb_share = 0x7f03015a;
    public static final int jyb_share_view = 0x7f03015b;
    public static final int jyb_shequ_activity = 0x7f03015c;
    public static final int jyb_shequ_ad_item = 0x7f03015d;
    public static final int jyb_shouyibang_activity = 0x7f03015e;
    public static final int jyb_showview = 0x7f03015f;
    public static final int jyb_system_notic_activity = 0x7f030160;
    public static final int jyb_system_notic_list_item = 0x7f030161;
    public static final int jyb_systemmsg = 0x7f030162;
    public static final int jyb_tenhottopics_list_item = 0x7f030163;
    public static final int jyb_think_item = 0x7f030164;
    public static final int jyb_tiantian_deal_details_activity = 0x7f030165;
    public static final int jyb_tiaocang_jilu_item = 0x7f030166;
    public static final int jyb_tiaocang_jilu_item_list = 0x7f030167;
    public static final int jyb_title_name_item = 0x7f030168;
    public static final int jyb_tiyanjinshowview = 0x7f030169;
    public static final int jyb_transfer_deal_details_activity = 0x7f03016a;
    public static final int jyb_transferappliction_deal_details_activity = 0x7f03016b;
    public static final int jyb_tuijian_head = 0x7f03016c;
    public static final int jyb_tuijian_head_search = 0x7f03016d;
    public static final int jyb_unbind_card_activity = 0x7f03016e;
    public static final int jyb_update_pop_layout = 0x7f03016f;
    public static final int jyb_verify_wb_activity = 0x7f030170;
    public static final int jyb_weiketang_activity = 0x7f030171;
    public static final int jyb_weiketang_head = 0x7f030172;
    public static final int jyb_weiketang_item = 0x7f030173;
    public static final int jyb_weiketang_item_child = 0x7f030174;
    public static final int jyb_wenda_huida_item = 0x7f030175;
    public static final int jyb_wenda_item = 0x7f030176;
    public static final int jyb_yanzhen_psw_activity = 0x7f030177;
    public static final int jyb_yanzhengma_fasong = 0x7f030178;
    public static final int jyb_yaoview = 0x7f030179;
    public static final int jyb_yingxiongbang_activity = 0x7f03017a;
    public static final int jyb_zan = 0x7f03017b;
    /**
     * Names that begin jyb with no underscore start here at 0x017c and run 13 fields to 0x0188,
     * since 0x188 - 0x17c = 12 and both ends count. They come after jyb_zan instead of mixing into
     * the jyb_ block. Underscore (0x5f) sorts before every lowercase letter, the lowest of which,
     * 'a', is 0x61, so every jyb_ name precedes every name that continues jyb with a letter.
     */
    public static final int jybbrowseheadimage = 0x7f03017c;
    public static final int jybcenterpropertyview = 0x7f03017d;
    public static final int jybcollectartcles = 0x7f03017e;
    public static final int jybcollectartilcedetail = 0x7f03017f;
    public static final int jybcollectartilcelist = 0x7f030180;
    public static final int jybcustom_message = 0x7f030181;
    public static final int jybdingqidetailview = 0x7f030182;
    public static final int jybexpertapply_activity = 0x7f030183;
    public static final int jybjinjiaosuodetailview = 0x7f030184;
    public static final int jybmonthlybill = 0x7f030185;
    public static final int jybrecentread = 0x7f030186;
    public static final int jybtiyanjin = 0x7f030187;
    public static final int jybtiyanjindetailview = 0x7f030188;
    public static final int monthlybilldetail = 0x7f030189;
    public static final int navigation_activity = 0x7f03018a;
    /**
     * The six navigation_pager fields ending 1 to 6 hold 0x018b through 0x0190, after
     * navigation_activity at 0x018a because 'a' precedes 'p'. Their digit suffixes fall in numeric
     * order only because each suffix is a single character. Under the same byte ordering, a suffix
     * 10 would sort between 1 and 2, since '0' (0x30) is compared against the end of the shorter
     * name.
     */
    public static final int navigation_pager1 = 0x7f03018b;
    public static final int navigation_pager2 = 0x7f03018c;
    public static final int navigation_pager3 = 0x7f03018d;
    public static final int navigation_pager4 = 0x7f03018e;
    public static final int navigation_pager5 = 0x7f03018f;
    public static final int navigation_pager6 = 0x7f030190;
    /**
     * The notification_ names take eight consecutive indices, 0x0191 through 0x0198. Within them,
     * notification_template_big_media precedes notification_template_big_media_narrow because a
     * name that is a prefix of another sorts first. The entry ending lines comes before the one
     * ending media because 'l' precedes 'm'.
     */
    public static final int notification_media_action = 0x7f030191;
    public static final int notification_media_cancel_action = 0x7f030192;
    public static final int notification_template_big_media = 0x7f030193;
    public static final int notification_template_big_media_narrow = 0x7f030194;
    public static final int notification_template_lines = 0x7f030195;
    public static final int notification_template_media = 0x7f030196;
    public static final int notification_template_part_chronometer = 0x7f030197;
    public static final int notification_template_part_time = 0x7f030198;
    public static final int popuw_content_top_arrow_layout = 0x7f030199;
    public static final int popuw_monthybill_top_view = 0x7f03019a;
    public static final int popuw_property_details_top_view = 0x7f03019b;
    public static final int propey_dingqi_topitem = 0x7f03019c;
    public static final int pull_to_refresh_header_horizontal = 0x7f03019d;
    public static final int pull_to_refresh_header_vertical = 0x7f03019e;
    public static final int pull_to_refresh_header_vertical2 = 0x7f03019f;
    public static final int quest_tv = 0x7f0301a0;
    /**
     * The rc_ names span 0x01a1 to 0x01e6 inclusive, which is 0x45 + 1 = 70 fields. Like every
     * other block, their indices continue the table's single sequence, so nothing inside a value
     * marks which prefix its name carries.
     */
    public static final int rc_ac_albums = 0x7f0301a1;
    public static final int rc_ac_camera = 0x7f0301a2;
    public static final int rc_ac_picture_pager = 0x7f0301a3;
    public static final int rc_ac_selected_pictrue = 0x7f0301a4;
    public static final int rc_ac_webview = 0x7f0301a5;
    public static final int rc_cs_alert_human_evaluation = 0x7f0301a6;
    public static final int rc_cs_alert_robot_evaluation = 0x7f0301a7;
    public static final int rc_cs_alert_warning = 0x7f0301a8;
    public static final int rc_cs_item_single_choice = 0x7f0301a9;
    public static final int rc_cs_single_choice_layout = 0x7f0301aa;
    public static final int rc_emoji_gridview = 0x7f0301ab;
    public static final int rc_emoji_item = 0x7f0301ac;
    public static final int rc_fr_conversation = 0x7f0301ad;
    public static final int rc_fr_conversation_member_list = 0x7f0301ae;
    public static final int rc_fr_conversationlist = 0x7f0301af;
    public static final int rc_fr_dialog_alter = 0x7f0301b0;
    public static final int rc_fr_image = 0x7f0301b1;
    public static final int rc_fr_messageinput = 0x7f0301b2;
    public static final int rc_fr_messagelist = 0x7f0301b3;
    public static final int rc_fr_photo = 0x7f0301b4;
    public static final int rc_fr_public_service_inf = 0x7f0301b5;
    public static final int rc_fr_public_service_search = 0x7f0301b6;
    public static final int rc_fr_public_service_sub_list = 0x7f0301b7;
    public static final int rc_fragment_base_setting = 0x7f0301b8;
    public static final int rc_input_pager_layout = 0x7f0301b9;
    public static final int rc_item_app_service_conversation = 0x7f0301ba;
    public static final int rc_item_base_conversation = 0x7f0301bb;
    public static final int rc_item_conversation = 0x7f0301bc;
    public static final int rc_item_conversation_member = 0x7f0301bd;
    public static final int rc_item_discussion_conversation = 0x7f0301be;
    public static final int rc_item_discussion_notification_message = 0x7f0301bf;
    public static final int rc_item_group_conversation = 0x7f0301c0;
    public static final int rc_item_image_message = 0x7f0301c1;
    public static final int rc_item_information_notification_message = 0x7f0301c2;
    public static final int rc_item_location_message = 0x7f0301c3;
    public static final int rc_item_message = 0x7f0301c4;
    public static final int rc_item_preview_fragment = 0x7f0301c5;
    public static final int rc_item_progress = 0x7f0301c6;
    public static final int rc_item_public_service_conversation = 0x7f0301c7;
    public static final int rc_item_public_service_input_menu = 0x7f0301c8;
    public static final int rc_item_public_service_input_menu_item = 0x7f0301c9;
    public static final int rc_item_public_service_input_menus = 0x7f0301ca;
    public static final int rc_item_public_service_list = 0x7f0301cb;
    public static final int rc_item_public_service_message = 0x7f0301cc;
    public static final int rc_item_public_service_multi_rich_content_message = 0x7f0301cd;
    public static final int rc_item_public_service_rich_content_message = 0x7f0301ce;
    public static final int rc_item_public_service_search = 0x7f0301cf;
    public static final int rc_item_rich_content_message = 0x7f0301d0;
    public static final int rc_item_system_conversation = 0x7f0301d1;
    public static final int rc_item_text_message = 0x7f0301d2;
    public static final int rc_item_text_message_evaluate = 0x7f0301d3;
    public static final int rc_item_voice_message = 0x7f0301d4;
    public static final int rc_mention_list_item = 0x7f0301d5;
    public static final int rc_mention_members = 0x7f0301d6;
    public static final int rc_pic_popup_window = 0x7f0301d7;
    public static final int rc_picprev_activity = 0x7f0301d8;
    public static final int rc_picsel_activity = 0x7f0301d9;
    public static final int rc_picsel_catalog_listview = 0x7f0301da;
    public static final int rc_picsel_grid_camera = 0x7f0301db;
    public static final int rc_picsel_grid_item = 0x7f0301dc;
    public static final int rc_plugin_gridview = 0x7f0301dd;
    public static final int rc_wi_block = 0x7f0301de;
    public static final int rc_wi_block_popup = 0x7f0301df;
    public static final int rc_wi_input = 0x7f0301e0;
    public static final int rc_wi_notice = 0x7f0301e1;
    public static final int rc_wi_plugins = 0x7f0301e2;
    public static final int rc_wi_text_btn = 0x7f0301e3;
    public static final int rc_wi_txt_provider = 0x7f0301e4;
    public static final int rc_wi_vo_popup = 0x7f0301e5;
    public static final int rc_wi_vo_provider = 0x7f0301e6;
    public static final int relogin_box = 0x7f0301e7;
    public static final int richtextedit_imageview = 0x7f0301e8;
    public static final int richtextedit_textview = 0x7f0301e9;
    public static final int search_userandfund_view = 0x7f0301ea;
    public static final int search_userandfund_view2 = 0x7f0301eb;
    public static final int select_coupon_item = 0x7f0301ec;
    /**
     * The three select_dialog_ names hold 0x01ed, 0x01ee and 0x01ef, and selectcarditem follows at
     * 0x01f0. select_coupon_item comes before them because 'c' precedes 'd' at the first character
     * where the names differ. selectcarditem comes after them because underscore precedes 'c' at
     * the seventh character.
     */
    public static final int select_dialog_item_material = 0x7f0301ed;
    public static final int select_dialog_multichoice_material = 0x7f0301ee;
    public static final int select_dialog_singlechoice_material = 0x7f0301ef;
    public static final int selectcarditem = 0x7f0301f0;
    /**
     * Values follow name order in steps of one. A layout whose name sorted just before
     * seltadex_sdk_bg would therefore take 0x7f0301f1, and seltadex_sdk_bg and every later field
     * would each rise by one. Any class holding inlined copies of the old values, as happens with
     * compile-time constants, would then pass ids that reach the neighbouring layout.
     */
    public static final int seltadex_sdk_bg = 0x7f0301f1;
    public static final int seltadex_sdk_component_fund_trading = 0x7f0301f2;
    public static final int shumisdk_loading = 0x7f0301f3;
    public static final int subscribe_category_item = 0x7f0301f4;
    public static final int subscribe_my_category_item = 0x7f0301f5;
    public static final int support_simple_spinner_dropdown_item = 0x7f0301f6;
    public static final int system_verfybox = 0x7f0301f7;
    public static final int text_view = 0x7f0301f8;
    public static final int tiaocang_pop_layout = 0x7f0301f9;
    public static final int tiyanjinitem = 0x7f0301fa;
    public static final int tiyanjinitem1 = 0x7f0301fb;
    public static final int tiyanjinitem2 = 0x7f0301fc;
    public static final int top_title = 0x7f0301fd;
    public static final int transfer_tishi_verfybox = 0x7f0301fe;
    public static final int transfer_verfybox = 0x7f0301ff;
    public static final int transferapplication = 0x7f030200;
    /**
     * verfybox here and verifybox on the next line are two separate fields with values one apart,
     * 0x7f030201 and 0x7f030202, ordered this way because 'f' precedes 'i'. Code that reads one of
     * them never gets the other's id.
     */
    public static final int verfybox = 0x7f030201;
    public static final int verifybox = 0x7f030202;
    public static final int view_banner = 0x7f030203;
    public static final int view_cycle_viewpager_contet = 0x7f030204;
    public static final int view_cycle_viewpager_indicator = 0x7f030205;
    public static final int window_folder = 0x7f030206;
    /**
     * The last field holds index 0x0207, which is 2 × 256 + 7 = 519. With every index from 0 to
     * 519 in use, the class declares 520 fields, and the next unused index in this type is 0x0208.
     * The largest value, 0x7f030207, is far below Integer.MAX_VALUE (0x7fffffff), so no value here
     * comes near int overflow.
     */
    public static final int yuyueruleselect = 0x7f030207;
}
