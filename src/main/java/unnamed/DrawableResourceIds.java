/*
 * Holds 184 named int constants, one per field, which other code reads instead of writing the raw
 * numbers. Every value lies between 0x7f080007 and 0x7f08014b, and all of them share the upper
 * sixteen bits 0x7f08. Values rise strictly in declaration order, so no two names share a number.
 * Names are declared in ASCII order, where digits sort below the underscore and the underscore
 * sorts below lowercase letters, and the values follow that same order. There are no methods and
 * no mutable state, so each field is read on its own and no call order applies.
 */
package unnamed;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance would carry nothing, because every member is static. Each field is a static final int
 * set from a literal, which makes it a compile-time constant. The compiler copies the number into
 * every class that reads it, so a changed value here reaches those classes only after they are
 * recompiled. Compile-time constants can also serve as switch case labels.
 */
public final class DrawableResourceIds {

    /**
     * This is the lowest value in the class. The abc_ run from here to abc_vector_test covers
     * 0x7f080007 through 0x7f080055 without a skip: 0x55 - 0x07 + 1 = 79 fields. Steps between
     * later runs are larger than one, so no value should be derived from a field's position or
     * from a neighbour's value plus an offset.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    public static final int abc_btn_check_material_anim = 0x7f08000b;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    public static final int abc_btn_radio_material_anim = 0x7f080011;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    public static final int abc_ic_voice_search_api_material = 0x7f080028;

    public static final int abc_item_background_holo_dark = 0x7f080029;

    public static final int abc_item_background_holo_light = 0x7f08002a;

    public static final int abc_list_divider_material = 0x7f08002b;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

    public static final int abc_list_focused_holo = 0x7f08002d;

    public static final int abc_list_longpressed_holo = 0x7f08002e;

    public static final int abc_list_pressed_holo_dark = 0x7f08002f;

    public static final int abc_list_pressed_holo_light = 0x7f080030;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

    public static final int abc_list_selector_holo_dark = 0x7f080035;

    public static final int abc_list_selector_holo_light = 0x7f080036;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

    public static final int abc_popup_background_mtrl_mult = 0x7f080038;

    public static final int abc_ratingbar_indicator_material = 0x7f080039;

    public static final int abc_ratingbar_material = 0x7f08003a;

    public static final int abc_ratingbar_small_material = 0x7f08003b;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

    public static final int abc_seekbar_thumb_material = 0x7f080041;

    public static final int abc_seekbar_tick_mark_material = 0x7f080042;

    public static final int abc_seekbar_track_material = 0x7f080043;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

    public static final int abc_spinner_textfield_background_material = 0x7f080045;

    public static final int abc_star_black_48dp = 0x7f080046;

    public static final int abc_star_half_black_48dp = 0x7f080047;

    public static final int abc_switch_thumb_material = 0x7f080048;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

    public static final int abc_tab_indicator_material = 0x7f08004a;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

    public static final int abc_text_cursor_material = 0x7f08004c;

    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_material = 0x7f080054;

    /**
     * This ends the abc_ run at 0x7f080055. The next field is 0x7f080058, so 0x7f080056 and
     * 0x7f080057 match no field in this class.
     */
    public static final int abc_vector_test = 0x7f080055;

    /**
     * The bb_ run starts here and covers 0x7f080058 through 0x7f0800a2 without a skip: 0xa2 - 0x58
     * + 1 = 75 fields.
     */
    public static final int bb_bg_board_preview = 0x7f080058;

    public static final int bb_bg_chek_box_checked = 0x7f080059;

    public static final int bb_bg_default_board = 0x7f08005a;

    public static final int bb_bg_nav_bar = 0x7f08005b;

    public static final int bb_bg_page_count = 0x7f08005c;

    public static final int bb_bg_pop = 0x7f08005d;

    public static final int bb_bg_round_gray = 0x7f08005e;

    public static final int bb_bg_round_white = 0x7f08005f;

    public static final int bb_check_box = 0x7f080060;

    public static final int bb_check_box_checked = 0x7f080061;

    public static final int bb_et_bg_line = 0x7f080062;

    public static final int bb_et_cursor_color = 0x7f080063;

    public static final int bb_icon_add = 0x7f080064;

    public static final int bb_icon_bg = 0x7f080065;

    public static final int bb_icon_bg_n = 0x7f080066;

    public static final int bb_icon_bg_s = 0x7f080067;

    public static final int bb_icon_clear_screen = 0x7f080068;

    public static final int bb_icon_dialog_close = 0x7f080069;

    public static final int bb_icon_eraser = 0x7f08006a;

    public static final int bb_icon_eraser_bg = 0x7f08006b;

    public static final int bb_icon_eraser_n = 0x7f08006c;

    public static final int bb_icon_eraser_s = 0x7f08006d;

    public static final int bb_icon_file = 0x7f08006e;

    public static final int bb_icon_image = 0x7f08006f;

    public static final int bb_icon_more = 0x7f080070;

    /**
     * bb_icon_nex_s (0x7f080071) sorts before bb_icon_next (0x7f080072) because '_' (0x5F) is
     * lower than 't' (0x74). The order therefore compares character codes, not whole words.
     */
    public static final int bb_icon_nex_s = 0x7f080071;

    public static final int bb_icon_next = 0x7f080072;

    public static final int bb_icon_next_n = 0x7f080073;

    public static final int bb_icon_pen = 0x7f080074;

    public static final int bb_icon_pen_bule_n = 0x7f080075;

    public static final int bb_icon_pen_bule_s = 0x7f080076;

    public static final int bb_icon_pen_color_blue = 0x7f080077;

    public static final int bb_icon_pen_color_green = 0x7f080078;

    public static final int bb_icon_pen_color_red = 0x7f080079;

    public static final int bb_icon_pen_color_white = 0x7f08007a;

    public static final int bb_icon_pen_color_yellow = 0x7f08007b;

    public static final int bb_icon_pen_green_n = 0x7f08007c;

    public static final int bb_icon_pen_green_s = 0x7f08007d;

    public static final int bb_icon_pen_n = 0x7f08007e;

    public static final int bb_icon_pen_red_n = 0x7f08007f;

    public static final int bb_icon_pen_red_s = 0x7f080080;

    public static final int bb_icon_pen_s = 0x7f080081;

    public static final int bb_icon_pen_size1 = 0x7f080082;

    public static final int bb_icon_pen_size2 = 0x7f080083;

    public static final int bb_icon_pen_size2_s = 0x7f080084;

    public static final int bb_icon_pen_size3 = 0x7f080085;

    public static final int bb_icon_pen_size3_s = 0x7f080086;

    /**
     * The fields for size1 through size3_s, 0x7f080082 to 0x7f080086, come before size_1_n at
     * 0x7f080087. This follows because '1', '2' and '3' (0x31 to 0x33) sort below '_' (0x5F). A
     * field added to this group goes by the same character comparison.
     */
    public static final int bb_icon_pen_size_1_n = 0x7f080087;

    public static final int bb_icon_pen_size_1_s = 0x7f080088;

    public static final int bb_icon_pen_size_2_n = 0x7f080089;

    public static final int bb_icon_pen_size_3_n = 0x7f08008a;

    public static final int bb_icon_pen_white_n = 0x7f08008b;

    public static final int bb_icon_pen_white_s = 0x7f08008c;

    public static final int bb_icon_pen_yellow_n = 0x7f08008d;

    public static final int bb_icon_pen_yellow_s = 0x7f08008e;

    public static final int bb_icon_pre = 0x7f08008f;

    public static final int bb_icon_pre_n = 0x7f080090;

    public static final int bb_icon_pre_s = 0x7f080091;

    public static final int bb_icon_resume = 0x7f080092;

    public static final int bb_icon_resume_n = 0x7f080093;

    public static final int bb_icon_resume_s = 0x7f080094;

    public static final int bb_icon_revoke = 0x7f080095;

    public static final int bb_icon_revoke_n = 0x7f080096;

    public static final int bb_icon_revoke_s = 0x7f080097;

    public static final int bb_icon_save = 0x7f080098;

    public static final int bb_icon_save_n = 0x7f080099;

    public static final int bb_icon_save_s = 0x7f08009a;

    public static final int bb_icon_selected_bg = 0x7f08009b;

    public static final int bb_icon_selected_bg_black = 0x7f08009c;

    public static final int bb_icon_selected_bg_transparent = 0x7f08009d;

    public static final int bb_icon_share = 0x7f08009e;

    public static final int bb_icon_sharp_checked = 0x7f08009f;

    public static final int bb_icon_sharp_unchecked = 0x7f0800a0;

    public static final int bb_icon_vip = 0x7f0800a1;

    /**
     * This ends the bb_ run at 0x7f0800a2.
     */
    public static final int bb_icon_vip_guide = 0x7f0800a2;

    /**
     * The next field sits at 0x7f0800b1, which is 0xb1 - 0xa2 = 15 above the previous one. The
     * fourteen values 0x7f0800a3 through 0x7f0800b0 match no field. From here to 0x7f0800bc the
     * values run without a skip: four board_thumbnail_ fields, then eight btn_ fields, twelve in
     * total.
     */
    public static final int board_thumbnail_item_delete = 0x7f0800b1;

    public static final int board_thumbnail_item_delete_disabled = 0x7f0800b2;

    public static final int board_thumbnail_item_delete_normal = 0x7f0800b3;

    public static final int board_thumbnail_item_delete_pressed = 0x7f0800b4;

    public static final int btn_checkbox_checked_mtrl = 0x7f0800b5;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b6;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b7;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b8;

    public static final int btn_radio_off_mtrl = 0x7f0800b9;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800ba;

    public static final int btn_radio_on_mtrl = 0x7f0800bb;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800bc;

    /**
     * This value is 0x7f0800cb, after 0x7f0800bc. The fourteen values 0x7f0800bd through
     * 0x7f0800ca match no field.
     */
    public static final int icon_close_black = 0x7f0800cb;

    public static final int icon_input_close = 0x7f0800cc;

    /**
     * This value is 0x7f0800e5, after icon_input_close at 0x7f0800cc. The 24 values 0x7f0800cd
     * through 0x7f0800e4 match no field. From here, twelve fields run without a skip up to
     * 0x7f0800f0.
     */
    public static final int notification_action_background = 0x7f0800e5;

    public static final int notification_bg = 0x7f0800e6;

    public static final int notification_bg_low = 0x7f0800e7;

    public static final int notification_bg_low_normal = 0x7f0800e8;

    public static final int notification_bg_low_pressed = 0x7f0800e9;

    public static final int notification_bg_normal = 0x7f0800ea;

    public static final int notification_bg_normal_pressed = 0x7f0800eb;

    public static final int notification_icon_background = 0x7f0800ec;

    public static final int notification_template_icon_bg = 0x7f0800ed;

    public static final int notification_template_icon_low_bg = 0x7f0800ee;

    public static final int notification_tile_bg = 0x7f0800ef;

    /**
     * notification_ sorts before notify_ because 'i' (0x69) is lower than 'y' (0x79) at the first
     * place where the names differ. The values agree, with 0x7f0800ef before 0x7f0800f0.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f0800f0;

    /**
     * This value is 0x7f080148, after 0x7f0800f0, the widest step in the class. The 87 values from
     * 0x7f0800f1 through 0x7f080147 (0x147 - 0xf1 + 1) match no field.
     */
    public static final int tooltip_frame_dark = 0x7f080148;

    public static final int tooltip_frame_light = 0x7f080149;

    public static final int wb_bg_thumb_frame_n = 0x7f08014a;

    /**
     * This is the highest value in the class, closing a run of four fields from 0x7f080148 to
     * 0x7f08014b. The totals per run are 79, 75, 12, 2, 12 and 4, which add to 184. A new field
     * keeps the rule that values rise with name order only if its name and its value both sort
     * into the same place.
     */
    public static final int wb_bg_thumb_frame_s = 0x7f08014b;
}
