/*
 * Holds a flat table of named int constants that callers read directly; the class computes nothing
 * from them. Most fields are compile-time constants set inline, so other classes get their values
 * copied in when compiled. Seven fields are blank finals filled in the static initializer, so a
 * read of one of them from another class happens at run time and first triggers this class's
 * initialization. In declaration order the values strictly increase, so no two fields share a
 * value. They follow the order in which the field names sort as strings, with gaps between some
 * groups.
 */
package com.brivatix.resources;

/**
 * Every member shown is static, so callers use DrawableIds.name and never need an instance, and
 * final prevents subclasses from adding to the table.
 */
public final class DrawableIds {
    /**
     * The abc_ run from here through abc_vector_test rises by exactly one per field, from
     * 2131230727 to 2131230805, so its 79 values form one unbroken block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * The values jump here from 2131230805 to 2131230844, so they are not dense across groups, and
     * an id in one group cannot be reached by adding an offset to an id in another.
     */
    public static final int avd_hide_password = 2131230844;
    public static final int avd_show_password = 2131230845;
    public static final int bg_custom_toast = 2131230867;
    /**
     * A blank final whose value, 2131230926, is set in the static block and sits just below
     * bg_join_vip_level_10. Because it is not a constant expression, it cannot serve as a case
     * label in a switch, and each read from another class goes through class initialization.
     */
    public static final int bg_join_vip_level_1;
    /**
     * The level values follow string order, not numeric order: _1, then _10 through _19, then _2,
     * then _20 through _29, then _3, _30, and _4 through _9. For example, level_1 plus one gives
     * 2131230927, which is level_10, while level_2 is 2131230937 and level_9 is 2131230955. So a
     * level n id cannot be computed as level_1 + (n - 1); look it up by name.
     */
    public static final int bg_join_vip_level_10 = 2131230927;
    public static final int bg_join_vip_level_11 = 2131230928;
    public static final int bg_join_vip_level_12 = 2131230929;
    public static final int bg_join_vip_level_13 = 2131230930;
    public static final int bg_join_vip_level_14 = 2131230931;
    public static final int bg_join_vip_level_15 = 2131230932;
    public static final int bg_join_vip_level_16 = 2131230933;
    public static final int bg_join_vip_level_17 = 2131230934;
    public static final int bg_join_vip_level_18 = 2131230935;
    public static final int bg_join_vip_level_19 = 2131230936;
    /**
     * Level 2 gets 2131230937, one above level_19 at 2131230936, because "2" sorts after every
     * "1x" name.
     */
    public static final int bg_join_vip_level_2 = 2131230937;
    public static final int bg_join_vip_level_20 = 2131230938;
    public static final int bg_join_vip_level_21 = 2131230939;
    public static final int bg_join_vip_level_22 = 2131230940;
    public static final int bg_join_vip_level_23 = 2131230941;
    public static final int bg_join_vip_level_24 = 2131230942;
    public static final int bg_join_vip_level_25 = 2131230943;
    public static final int bg_join_vip_level_26 = 2131230944;
    public static final int bg_join_vip_level_27 = 2131230945;
    public static final int bg_join_vip_level_28 = 2131230946;
    public static final int bg_join_vip_level_29 = 2131230947;
    public static final int bg_join_vip_level_3 = 2131230948;
    /**
     * Level 30 is 2131230949, between level_3 and level_4. So the thirty level ids fill 2131230926
     * through 2131230955 with no gap, but only in string order of the names.
     */
    public static final int bg_join_vip_level_30 = 2131230949;
    public static final int bg_join_vip_level_4 = 2131230950;
    public static final int bg_join_vip_level_5 = 2131230951;
    public static final int bg_join_vip_level_6 = 2131230952;
    public static final int bg_join_vip_level_7 = 2131230953;
    public static final int bg_join_vip_level_8 = 2131230954;
    public static final int bg_join_vip_level_9 = 2131230955;
    /**
     * Another gap follows the level block, from 2131230955 to 2131231004.
     */
    public static final int bg_toast = 2131231004;
    public static final int brvah_sample_footer_loading = 2131231034;
    public static final int brvah_sample_footer_loading_progress = 2131231035;
    public static final int btn_checkbox_checked_mtrl = 2131231049;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231050;
    public static final int btn_checkbox_unchecked_mtrl = 2131231051;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231052;
    public static final int btn_radio_off_mtrl = 2131231060;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231061;
    public static final int btn_radio_on_mtrl = 2131231062;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231063;
    public static final int design_fab_background = 2131231201;
    public static final int design_ic_visibility = 2131231202;
    public static final int design_ic_visibility_off = 2131231203;
    public static final int design_password_eye = 2131231204;
    public static final int design_snackbar_background = 2131231205;
    public static final int enabled_delete = 2131231241;
    public static final int enabled_revoke = 2131231242;
    public static final int ic_100tb = 2131231635;
    public static final int ic_clock_black_24dp = 2131231693;
    public static final int ic_keyboard_black_24dp = 2131231830;
    public static final int ic_m3_chip_check = 2131231852;
    public static final int ic_m3_chip_checked_circle = 2131231853;
    public static final int ic_m3_chip_close = 2131231854;
    public static final int ic_mtrl_checked_circle = 2131231878;
    public static final int ic_mtrl_chip_checked_black = 2131231879;
    public static final int ic_mtrl_chip_checked_circle = 2131231880;
    public static final int ic_mtrl_chip_close_circle = 2131231881;
    public static final int ic_toast_warming = 2131232005;
    /**
     * These six are blank finals assigned in the static block to 2131232200 through 2131232205,
     * again in string order of their names. So 11_15 gets the lowest value, 26_30 gets 2131232203,
     * and the 3_5 and 6_10 ranges come last at 2131232204 and 2131232205. Choosing a range by
     * adding its position in numeric order to 11_15 would pick the wrong field.
     */
    public static final int icon_join_vip_label_11_15;
    public static final int icon_join_vip_label_16_20;
    public static final int icon_join_vip_label_21_25;
    public static final int icon_join_vip_label_26_30;
    public static final int icon_join_vip_label_3_5;
    public static final int icon_join_vip_label_6_10;
    /**
     * The m3_ block runs 2131232424 through 2131232431, and material_cursor_drawable follows at
     * 2131232433, so no field in this class holds 2131232432.
     */
    public static final int m3_appbar_background = 2131232424;
    public static final int m3_popupmenu_background_overlay = 2131232425;
    public static final int m3_radiobutton_ripple = 2131232426;
    public static final int m3_selection_control_ripple = 2131232427;
    public static final int m3_tabs_background = 2131232428;
    public static final int m3_tabs_line_indicator = 2131232429;
    public static final int m3_tabs_rounded_line_indicator = 2131232430;
    public static final int m3_tabs_transparent_background = 2131232431;
    public static final int material_cursor_drawable = 2131232433;
    public static final int material_ic_calendar_black_24dp = 2131232434;
    public static final int material_ic_clear_black_24dp = 2131232435;
    public static final int material_ic_edit_black_24dp = 2131232436;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232437;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232438;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232439;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232440;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232441;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232442;
    /**
     * The mtrl_ fields are one contiguous run from 2131232626 to 2131232635. After it,
     * navigation_empty_icon skips ahead to 2131232639.
     */
    public static final int mtrl_dialog_background = 2131232626;
    public static final int mtrl_dropdown_arrow = 2131232627;
    public static final int mtrl_ic_arrow_drop_down = 2131232628;
    public static final int mtrl_ic_arrow_drop_up = 2131232629;
    public static final int mtrl_ic_cancel = 2131232630;
    public static final int mtrl_ic_error = 2131232631;
    public static final int mtrl_navigation_bar_item_background = 2131232632;
    public static final int mtrl_popupmenu_background = 2131232633;
    public static final int mtrl_popupmenu_background_overlay = 2131232634;
    public static final int mtrl_tabs_default_indicator = 2131232635;
    public static final int navigation_empty_icon = 2131232639;
    /**
     * The notification fields take twelve consecutive values, 2131232643 through 2131232654, in
     * the string order of their names.
     */
    public static final int notification_action_background = 2131232643;
    public static final int notification_bg = 2131232644;
    public static final int notification_bg_low = 2131232645;
    public static final int notification_bg_low_normal = 2131232646;
    public static final int notification_bg_low_pressed = 2131232647;
    public static final int notification_bg_normal = 2131232648;
    public static final int notification_bg_normal_pressed = 2131232649;
    public static final int notification_icon_background = 2131232650;
    public static final int notification_template_icon_bg = 2131232651;
    public static final int notification_template_icon_low_bg = 2131232652;
    public static final int notification_tile_bg = 2131232653;
    public static final int notify_panel_notification_icon_bg = 2131232654;
    /**
     * Its value, 2131233000, follows the ordering of the other fields; use the field rather than
     * its name's digits when a value is needed.
     */
    public static final int shape_33020202 = 2131233000;
    public static final int test_custom_background = 2131233480;
    public static final int test_level_drawable = 2131233481;
    public static final int tooltip_frame_dark = 2131233486;
    public static final int tooltip_frame_light = 2131233487;
    /**
     * This is the largest value in the class, 2131233540. It is still below the int maximum of
     * 2147483647, so every constant here is a positive int.
     */
    public static final int utils_toast_bg = 2131233540;

    // Assigned here so these ids are not compile-time constants
    static {
        // Java requires each static blank final to be assigned exactly once before this
        // initializer ends. A new blank final field declared above without an assignment here
        // would fail to compile, and a second assignment to the same field would too. No field
        // here reads another, so the order of these statements does not change any result.
        bg_join_vip_level_1 = 2131230926;
        // The six label values are assigned in consecutive steps of one, in the string order of
        // the names: 11_15, 16_20, 21_25, 26_30, 3_5, then 6_10.
        icon_join_vip_label_11_15 = 2131232200;
        icon_join_vip_label_16_20 = 2131232201;
        icon_join_vip_label_21_25 = 2131232202;
        icon_join_vip_label_26_30 = 2131232203;
        icon_join_vip_label_3_5 = 2131232204;
        icon_join_vip_label_6_10 = 2131232205;
    }
}
