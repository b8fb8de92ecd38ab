/*
 * Holds one static int per named animation or interpolator entry, read through the class name.
 * Most fields get a literal in their declaration; six are blank finals assigned in the static
 * initializer at the end. Taken together, the values rise with the names in alphabetical order,
 * usually by one, with some numbers skipped. The class only stores numbers and loads nothing
 * itself.
 */
package com.lorvedor.module.livestudio;

/**
 * Has no instance state: every field is static, so no object of this class is needed to read them.
 */
public final class AnimationRes {
  /**
   * A field initialized with a literal in its declaration is a compile-time constant. The compiler
   * copies the value into code that reads it, so such code keeps the old number until it is
   * recompiled, even if this value changes.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * This field has no initializer here; the static block below assigns it. It is therefore not a
   * compile-time constant and cannot serve as a switch case label or annotation value, unlike its
   * neighbours. Reading it first initializes the class.
   */
  public static final int activity_center_in;

  public static final int activity_center_out = 2130771981;

  /**
   * This field is also assigned in the static block. Its value 2130771982 sits between
   * activity_center_out (2130771981) and anim_slide_down (2130771983), keeping the one-step order.
   */
  public static final int anim_level_notice_scale;

  public static final int anim_slide_down = 2130771983;

  public static final int anim_slide_up = 2130771984;

  public static final int animation_mic_rotate = 2130771985;

  public static final int authsdk_anim_loading = 2130771986;

  /**
   * The numbering jumps here: authsdk_anim_loading is 2130771986 and bottom_down is 2130771989, so
   * 2130771987 and 2130771988 appear nowhere in this class.
   */
  public static final int bottom_down = 2130771989;

  public static final int bottom_up = 2130771990;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771993;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771994;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771995;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771996;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771997;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771998;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771999;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772000;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772001;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772002;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772003;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772004;

  /**
   * Another gap: the entry before is 2130772004 and this one is 2130772007, so two numbers are
   * skipped.
   */
  public static final int compose_rotate = 2130772007;

  public static final int connecting_anim = 2130772008;

  public static final int cycleinterpolator = 2130772009;

  public static final int design_bottom_sheet_slide_in = 2130772010;

  public static final int design_bottom_sheet_slide_out = 2130772011;

  public static final int design_snackbar_in = 2130772012;

  public static final int design_snackbar_out = 2130772013;

  public static final int dialog_bottom_in = 2130772014;

  public static final int dialog_bottom_out = 2130772015;

  public static final int dialog_center_in = 2130772016;

  public static final int dialog_center_out = 2130772017;

  public static final int dialog_more_action_in = 2130772018;

  public static final int dialog_more_action_out = 2130772019;

  public static final int display_view_setting_slide_in = 2130772020;

  public static final int display_view_setting_slide_out = 2130772021;

  /**
   * The sequence skips from 2130772021 on the previous entry to 2130772024 here.
   */
  public static final int fragment_fast_out_extra_slow_in = 2130772024;

  public static final int mic_animation_cycle_interpolator = 2130772025;

  public static final int mtrl_bottom_sheet_slide_in = 2130772029;

  public static final int mtrl_bottom_sheet_slide_out = 2130772030;

  public static final int mtrl_card_lowers_interpolator = 2130772031;

  public static final int pickerview_dialog_scale_in = 2130772036;

  public static final int pickerview_dialog_scale_out = 2130772037;

  public static final int pickerview_slide_in_bottom = 2130772038;

  public static final int pickerview_slide_out_bottom = 2130772039;

  public static final int pk_big_to_normal = 2130772040;

  public static final int pk_big_to_small = 2130772041;

  public static final int pk_big_to_small1 = 2130772042;

  public static final int pk_js_time_num = 2130772043;

  public static final int pk_normal_to_big = 2130772044;

  public static final int pk_small_to_big = 2130772045;

  public static final int pk_small_to_big1 = 2130772046;

  public static final int ps_anim_album_dismiss = 2130772049;

  public static final int ps_anim_album_show = 2130772050;

  public static final int ps_anim_alpha_enter = 2130772051;

  public static final int ps_anim_alpha_exit = 2130772052;

  public static final int ps_anim_anticipate_interpolator = 2130772053;

  public static final int ps_anim_down_out = 2130772054;

  public static final int ps_anim_enter = 2130772055;

  public static final int ps_anim_exit = 2130772056;

  public static final int ps_anim_fade_in = 2130772057;

  public static final int ps_anim_fade_out = 2130772058;

  public static final int ps_anim_fall_enter = 2130772059;

  public static final int ps_anim_layout_fall_enter = 2130772060;

  public static final int ps_anim_modal_in = 2130772061;

  public static final int ps_anim_modal_out = 2130772062;

  public static final int ps_anim_overshoot_interpolator = 2130772063;

  public static final int ps_anim_up_in = 2130772064;

  public static final int push_bottom_in = 2130772065;

  public static final int push_bottom_out = 2130772066;

  public static final int send_gift_bt = 2130772067;

  public static final int send_gift_bt_inter = 2130772068;

  public static final int shake = 2130772069;

  public static final int slide_in = 2130772070;

  public static final int slide_in_hce = 2130772071;

  /**
   * This field, slide_left_out, slide_right_in and slide_right_out are filled in by the static
   * block with 2130772072, 2130772073, 2130772075 and 2130772076. Those values sit on either side
   * of slide_out (2130772074).
   */
  public static final int slide_left_in;

  public static final int slide_left_out;

  public static final int slide_out = 2130772074;

  public static final int slide_right_in;

  public static final int slide_right_out;

  public static final int top_enter = 2130772077;

  public static final int top_out = 2130772078;

  public static final int translucent_enter = 2130772079;

  public static final int translucent_exit = 2130772080;

  public static final int ucrop_item_animation_fall_down = 2130772081;

  public static final int ucrop_layout_animation_fall_down = 2130772082;

  public static final int ucrop_loader_circle_path = 2130772083;

  public static final int ucrop_loader_circle_scale = 2130772084;

  static {
    // Runs once when the class is initialized. Each blank final must be assigned exactly once here
    // or compilation fails, so a new field declared without an initializer needs a matching line
    // in this block.
    activity_center_in = 2130771980;
    anim_level_notice_scale = 2130771982;
    slide_left_in = 2130772072;
    slide_left_out = 2130772073;
    slide_right_in = 2130772075;
    slide_right_out = 2130772076;
  }
}
