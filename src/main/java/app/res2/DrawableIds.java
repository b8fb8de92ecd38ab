/*
 * Holds 1284 named int id constants and no logic: each field is a static final literal, so the
 * Java compiler treats it as a compile-time constant and copies the number into every class that
 * reads it. Values rise strictly in declaration order, from 2131689473 to 2131690982, so no two
 * names share a value. The listing also follows the character order of the names, which puts "10"
 * before "2" in numbered families. The 1510 values in that span hold only 1284 names, so 226
 * values are skipped. Neighbouring names therefore do not always differ by one.
 */
package app.res2;

/**
 * Final with only static members, so callers read these through the class name and no subclass can
 * add to the set. As compile-time constants they can serve as switch case labels. Because every
 * value is distinct, a switch over any mix of them never fails with a duplicate label. Changing a
 * number here takes effect in another class only once that class is recompiled, since the old
 * literal was copied into it.
 */
public final class DrawableIds {
  /**
   * The smallest value in the class. all_number1, all_number2 and all_number3 hold 2131689473,
   * 2131689474 and 2131689475, so here all_numberN equals all_number1 + (N - 1) for N from 1 to 3.
   */
  public static final int all_number1 = 2131689473;

  public static final int all_number2 = 2131689474;

  public static final int all_number3 = 2131689475;

  /**
   * The plain name comes first and its _checked partner follows at one higher, 2131689476 then
   * 2131689477. "_checked" sorts after the bare name, and the same pairing repeats in several
   * families further down.
   */
  public static final int anchor_riceroll = 2131689476;

  public static final int anchor_riceroll_checked = 2131689477;

  public static final int answer_solo_call = 2131689478;

  public static final int app_logo = 2131689479;

  /**
   * The next constant, bg_anchor_guard, holds 2131689484, so no constant here holds 2131689481 to
   * 2131689483. Do not assume a name's neighbour is its value plus one.
   */
  public static final int arrow_sound_light_circle_right = 2131689480;

  public static final int bg_anchor_guard = 2131689484;

  public static final int bg_anchor_seat_employ = 2131689485;

  public static final int bg_anchor_task = 2131689486;

  /**
   * The dialog entries run 2131689487, 2131689488, 2131689489 in character order of their
   * suffixes: bare name, then "_top_left", then "_top_right".
   */
  public static final int bg_anchor_task_dialog = 2131689487;

  public static final int bg_anchor_task_dialog_top_left = 2131689488;

  public static final int bg_anchor_task_dialog_top_right = 2131689489;

  public static final int bg_anchor_task_list_item = 2131689490;

  public static final int bg_bottom_navigation_fu_rong = 2131689491;

  public static final int bg_btn_gift_receive_detail = 2131689492;

  public static final int bg_cloud_six_room = 2131689493;

  public static final int bg_decorative_wheat = 2131689494;

  public static final int bg_dialog_cancel_btn = 2131689495;

  public static final int bg_dialog_confirm_btn = 2131689496;

  public static final int bg_fans_love = 2131689497;

  public static final int bg_float_window_pk_view_hide = 2131689498;

  public static final int bg_gift_receive_c = 2131689499;

  public static final int bg_gift_receive_detail = 2131689500;

  /**
   * bg_official_v follows at 2131689503, one step past 2131689502, which no constant here holds.
   */
  public static final int bg_gift_receive_gifttop = 2131689501;

  public static final int bg_official_v = 2131689503;

  public static final int bg_pk_rule_dialog = 2131689504;

  public static final int bg_player_guard = 2131689505;

  public static final int bg_private_chat_call_come_in = 2131689506;

  public static final int bg_rank_list_bottom = 2131689507;

  /**
   * After this value, 2131689508, the next constant is bg_receive_award_dialog at 2131689512, so
   * 2131689509 to 2131689511 are not held by any name in the class.
   */
  public static final int bg_rank_list_top_avatar_1 = 2131689508;

  public static final int bg_receive_award_dialog = 2131689512;

  public static final int bg_receive_award_item = 2131689513;

  public static final int bg_receive_award_qa_desc = 2131689514;

  public static final int bg_receive_noble_dialog = 2131689515;

  public static final int bg_rice_roll_contributor_view = 2131689516;

  public static final int bg_rice_roll_contributor_view2 = 2131689517;

  public static final int bg_studio_status_loading = 2131689518;

  /**
   * bg_vip_level_11_15 at 2131689523 follows 2131689519, which skips three values.
   */
  public static final int bg_super_take = 2131689519;

  /**
   * The bg_vip_level_ ranges are listed by character order, not by number: "11_15", "16_20",
   * "21_25" and "26_30" hold 2131689523 to 2131689526, and "3_5" and "6_10" come after at
   * 2131689527 and 2131689528. Code that picks one of these from a level must match the range
   * explicitly. Adding an offset to the first value gives the wrong name.
   */
  public static final int bg_vip_level_11_15 = 2131689523;

  public static final int bg_vip_level_16_20 = 2131689524;

  public static final int bg_vip_level_21_25 = 2131689525;

  public static final int bg_vip_level_26_30 = 2131689526;

  public static final int bg_vip_level_3_5 = 2131689527;

  public static final int bg_vip_level_6_10 = 2131689528;

  public static final int bg_watch_seat_employ = 2131689529;

  public static final int bg_weekly_list_assembly_order = 2131689530;

  public static final int bg_wish_count_down = 2131689531;

  public static final int bg_wish_mine = 2131689532;

  public static final int bg_yuanbao_assets = 2131689533;

  /**
   * bomber_1 to bomber_3 are consecutive, 2131689534 to 2131689536, so bomber_N equals bomber_1 +
   * (N - 1) for N from 1 to 3 only.
   */
  public static final int bomber_1 = 2131689534;

  public static final int bomber_2 = 2131689535;

  public static final int bomber_3 = 2131689536;

  /**
   * The nine brg_cash_in_ names run 2131689537 to 2131689545. They use the same suffixes, in the
   * same order, as the nine cash_in_ names that start at 2131689552. Each cash_in_X therefore
   * equals brg_cash_in_X + 15: bg 2131689537 against 2131689552, zfb 2131689545 against
   * 2131689560. The two sets hold different numbers, so an equality test against one set never
   * matches a value from the other.
   */
  public static final int brg_cash_in_bg = 2131689537;

  public static final int brg_cash_in_bn_test = 2131689538;

  public static final int brg_cash_in_cir = 2131689539;

  public static final int brg_cash_in_ck = 2131689540;

  public static final int brg_cash_in_not_ck = 2131689541;

  public static final int brg_cash_in_paypal = 2131689542;

  public static final int brg_cash_in_select = 2131689543;

  public static final int brg_cash_in_wx = 2131689544;

  public static final int brg_cash_in_zfb = 2131689545;

  public static final int brg_ic_play_dice = 2131689546;

  public static final int brg_ic_play_finger = 2131689547;

  public static final int brg_ic_play_lottery = 2131689548;

  public static final int brg_icon_back = 2131689549;

  /**
   * bridge_splash_ico holds 2131689550 and cash_in_bg holds 2131689552, so 2131689551 is not held
   * by any constant here.
   */
  public static final int bridge_splash_ico = 2131689550;

  /**
   * First of the nine cash_in_ names, 2131689552 to 2131689560. They mirror the brg_cash_in_ set
   * at an offset of 15.
   */
  public static final int cash_in_bg = 2131689552;

  public static final int cash_in_bn_test = 2131689553;

  public static final int cash_in_cir = 2131689554;

  public static final int cash_in_ck = 2131689555;

  public static final int cash_in_not_ck = 2131689556;

  public static final int cash_in_paypal = 2131689557;

  public static final int cash_in_select = 2131689558;

  public static final int cash_in_wx = 2131689559;

  public static final int cash_in_zfb = 2131689560;

  /**
   * The chat_ family is one unbroken run from 2131689561 to 2131689573, thirteen names.
   * chat_works_d and chat_works_u sit at 2131689572 and 2131689573 because "d" sorts before "u".
   */
  public static final int chat_apartment_close = 2131689561;

  public static final int chat_close = 2131689562;

  public static final int chat_dynamic_play = 2131689563;

  public static final int chat_gomore = 2131689564;

  public static final int chat_keyboard = 2131689565;

  public static final int chat_living_user_wt_rt = 2131689566;

  public static final int chat_location = 2131689567;

  public static final int chat_one2one = 2131689568;

  public static final int chat_solo_dialog_busy_img = 2131689569;

  public static final int chat_solo_dialog_img = 2131689570;

  public static final int chat_user_info = 2131689571;

  public static final int chat_works_d = 2131689572;

  public static final int chat_works_u = 2131689573;

  /**
   * The next constant, classic_gift_list, is 2131689576, leaving 2131689575 unheld.
   */
  public static final int cir_close_wt = 2131689574;

  public static final int classic_gift_list = 2131689576;

  public static final int classic_gift_list_small = 2131689577;

  /**
   * Follows classic_gift_list_small at 2131689577, so 2131689578 is skipped here.
   */
  public static final int cloud_control_img = 2131689579;

  public static final int cloud_room_cancel_jingyan = 2131689580;

  public static final int cloud_room_jingyan = 2131689581;

  public static final int cloud_room_tichufangjian = 2131689582;

  public static final int cloud_room_yijiaofangjian = 2131689583;

  /**
   * comment_bg and comment_tag each pair a bare name with a _checked partner one higher:
   * 2131689584/2131689585 and 2131689586/2131689587.
   */
  public static final int comment_bg = 2131689584;

  public static final int comment_bg_checked = 2131689585;

  public static final int comment_tag = 2131689586;

  public static final int comment_tag_checked = 2131689587;

  public static final int continuous_delivery_bg = 2131689588;

  public static final int continuous_delivery_bg_pressed = 2131689589;

  /**
   * continuous_delivery_bg_pressed ends at 2131689589, so 2131689590 is not held by any constant
   * before this one.
   */
  public static final int data_empty_img = 2131689591;

  public static final int default_head_make_frends_private_chat = 2131689592;

  public static final int default_user_center_cover = 2131689593;

  public static final int detail_wt = 2131689594;

  /**
   * Follows detail_wt at 2131689594, skipping 2131689595 to 2131689598, four values.
   */
  public static final int drawable_time = 2131689599;

  /**
   * dw_1_t_bg to dw_8_t_bg are consecutive, 2131689600 to 2131689607. dw_N_t_bg equals dw_1_t_bg +
   * (N - 1). For N = 8, that is 2131689600 + 7 = 2131689607. The formula holds only while the
   * number stays one digit.
   */
  public static final int dw_1_t_bg = 2131689600;

  public static final int dw_2_t_bg = 2131689601;

  public static final int dw_3_t_bg = 2131689602;

  public static final int dw_4_t_bg = 2131689603;

  public static final int dw_5_t_bg = 2131689604;

  public static final int dw_6_t_bg = 2131689605;

  public static final int dw_7_t_bg = 2131689606;

  public static final int dw_8_t_bg = 2131689607;

  /**
   * The dz_ family runs unbroken from 2131689608 to 2131689622. Its dz_xx_d1 to dz_xx_d4 members
   * are consecutive at 2131689619 to 2131689622.
   */
  public static final int dz_a = 2131689608;

  public static final int dz_bql = 2131689609;

  public static final int dz_dz = 2131689610;

  public static final int dz_frh = 2131689611;

  public static final int dz_hd_dzbyt = 2131689612;

  public static final int dz_hd_tt = 2131689613;

  public static final int dz_hd_x_left = 2131689614;

  public static final int dz_hd_x_rt = 2131689615;

  public static final int dz_hd_xxdz = 2131689616;

  public static final int dz_x = 2131689617;

  public static final int dz_xx = 2131689618;

  public static final int dz_xx_d1 = 2131689619;

  public static final int dz_xx_d2 = 2131689620;

  public static final int dz_xx_d3 = 2131689621;

  public static final int dz_xx_d4 = 2131689622;

  /**
   * Three bare/_checked pairs follow each other: car 2131689623/2131689624, gift
   * 2131689625/2131689626, head 2131689627/2131689628.
   */
  public static final int exclusive_car = 2131689623;

  public static final int exclusive_car_checked = 2131689624;

  public static final int exclusive_gift = 2131689625;

  public static final int exclusive_gift_checked = 2131689626;

  public static final int exclusive_head = 2131689627;

  public static final int exclusive_head_checked = 2131689628;

  /**
   * The select/unselect names sit one apart, 2131689629/2131689630 and 2131689631/2131689632,
   * because "select" sorts before "unselect".
   */
  public static final int find_hr_left_select = 2131689629;

  public static final int find_hr_left_unselect = 2131689630;

  public static final int find_rx_right_select = 2131689631;

  public static final int find_rx_right_unselect = 2131689632;

  public static final int first_top_up_ic1 = 2131689633;

  public static final int first_top_up_ic2 = 2131689634;

  /**
   * floating_screen_newv holds 2131689635 and fr_goddess holds 2131689638, so 2131689636 and
   * 2131689637 are not held here.
   */
  public static final int floating_screen_newv = 2131689635;

  public static final int fr_goddess = 2131689638;

  /**
   * fr_king is 2131689639 and fr_zqzg is 2131689642, so 2131689640 and 2131689641 fall between
   * with no name.
   */
  public static final int fr_king = 2131689639;

  public static final int fr_zqzg = 2131689642;

  public static final int friends_track = 2131689643;

  public static final int friends_track_checked = 2131689644;

  /**
   * The step from friends_track_checked at 2131689644 to this 2131689656 skips eleven values,
   * 2131689645 through 2131689655. This is the widest jump in the first part of the list.
   */
  public static final int game_run_way_horn_placeholder = 2131689656;

  /**
   * The _n and _p suffixes sit one apart, 2131689657 and 2131689658, because "n" sorts before "p".
   */
  public static final int gift_bt_send_more_n = 2131689657;

  public static final int gift_bt_send_more_p = 2131689658;

  public static final int gift_d_j_m = 2131689659;

  public static final int gift_exp = 2131689660;

  public static final int gift_exp_checked = 2131689661;

  public static final int gift_for_recharge_hint = 2131689662;

  public static final int gift_top_noble_more = 2131689663;

  public static final int gift_top_noble_sh = 2131689664;

  public static final int gift_top_noble_zs = 2131689665;

  public static final int gift_xsb = 2131689666;

  /**
   * The grab_bench_ family is one unbroken run of seventeen names, 2131689667 to 2131689683.
   * Adding a name in the middle of it here would require renumbering everything after it to keep
   * the ascending order.
   */
  public static final int grab_bench_audience_number_bg = 2131689667;

  public static final int grab_bench_bench_bg = 2131689668;

  public static final int grab_bench_bg = 2131689669;

  public static final int grab_bench_button_bg = 2131689670;

  public static final int grab_bench_button_bg_press = 2131689671;

  public static final int grab_bench_close = 2131689672;

  public static final int grab_bench_down_time = 2131689673;

  public static final int grab_bench_down_time_bg = 2131689674;

  public static final int grab_bench_down_time_round_bg = 2131689675;

  public static final int grab_bench_finish_emoji = 2131689676;

  public static final int grab_bench_game = 2131689677;

  public static final int grab_bench_no_bench_emoji = 2131689678;

  public static final int grab_bench_setting_bg = 2131689679;

  public static final int grab_bench_setting_cancel = 2131689680;

  public static final int grab_bench_setting_commit = 2131689681;

  public static final int grab_bench_setting_edit_bg = 2131689682;

  public static final int grab_bench_success_emoji = 2131689683;

  public static final int graffiti_close = 2131689684;

  /**
   * Here the bare name comes first and "_nor" follows: graffiti_delete is 2131689685 and
   * graffiti_delete_nor is 2131689686. graffiti_revoke and graffiti_revoke_nor follow the same
   * pattern at 2131689687 and 2131689688.
   */
  public static final int graffiti_delete = 2131689685;

  public static final int graffiti_delete_nor = 2131689686;

  public static final int graffiti_revoke = 2131689687;

  public static final int graffiti_revoke_nor = 2131689688;

  public static final int graffiti_tip = 2131689689;

  public static final int gray_more = 2131689690;

  public static final int head_logo = 2131689691;

  public static final int head_logo_checked = 2131689692;

  public static final int home_icon_lise_close = 2131689693;

  /**
   * home_icon_lise_close holds 2131689693, so 2131689694 and 2131689695 are skipped before horn.
   */
  public static final int horn = 2131689696;

  public static final int ic_add_pk_attention = 2131689697;

  public static final int ic_add_time = 2131689698;

  public static final int ic_anchor_task_dialog_top_left = 2131689699;

  public static final int ic_anchor_task_dialog_top_right = 2131689700;

  public static final int ic_anchor_task_gift_bg = 2131689701;

  public static final int ic_anchor_task_normal = 2131689702;

  public static final int ic_anchor_task_pressed = 2131689703;

  public static final int ic_arrow_rice_roll = 2131689704;

  public static final int ic_arrow_right = 2131689705;

  public static final int ic_attention = 2131689706;

  public static final int ic_author_assignment_start = 2131689707;

  public static final int ic_author_view_follow = 2131689708;

  public static final int ic_author_view_follow_pk = 2131689709;

  public static final int ic_avatar_placeholder = 2131689710;

  /**
   * ic_avatar_placeholder holds 2131689710, so 2131689711 is not held by any constant here.
   */
  public static final int ic_back_black = 2131689712;

  public static final int ic_back_white = 2131689713;

  public static final int ic_barrage_close = 2131689714;

  public static final int ic_barrage_open = 2131689715;

  /**
   * In the ic_bd_beauty_ family, "_checked" sorts before "_normal", so each checked name is
   * normally one below its normal partner. For example, brighten_eye is 2131689716 checked and
   * 2131689717 normal.
   */
  public static final int ic_bd_beauty_bef_beauty_brighten_eye_checked = 2131689716;

  public static final int ic_bd_beauty_bef_beauty_brighten_eye_normal = 2131689717;

  public static final int ic_bd_beauty_bef_beauty_eye_plump_checked = 2131689718;

  public static final int ic_bd_beauty_bef_beauty_eye_plump_normal = 2131689719;

  public static final int ic_bd_beauty_bef_beauty_eye_single_to_double_checked = 2131689720;

  public static final int ic_bd_beauty_bef_beauty_eye_single_to_double_normal = 2131689721;

  public static final int ic_bd_beauty_bef_beauty_remove_pouch_checked = 2131689722;

  public static final int ic_bd_beauty_bef_beauty_remove_pouch_normal = 2131689723;

  public static final int ic_bd_beauty_bef_beauty_smiles_folds_checked = 2131689724;

  public static final int ic_bd_beauty_bef_beauty_smiles_folds_normal = 2131689725;

  public static final int ic_bd_beauty_bef_beauty_whiten_teeth_checked = 2131689726;

  public static final int ic_bd_beauty_bef_beauty_whiten_teeth_normal = 2131689727;

  public static final int ic_bd_beauty_filter_normal = 2131689728;

  public static final int ic_bd_beauty_filter_qingtou = 2131689729;

  public static final int ic_bd_beauty_filter_roubai = 2131689730;

  public static final int ic_bd_beauty_internal_deform_chin_checked = 2131689731;

  public static final int ic_bd_beauty_internal_deform_chin_normal = 2131689732;

  public static final int ic_bd_beauty_internal_deform_cut_face_checked = 2131689733;

  public static final int ic_bd_beauty_internal_deform_cut_face_normal = 2131689734;

  /**
   * This pair is split. eye_checked is 2131689735, but eye_normal is 2131689738 because the two
   * eye_move names sort between them at 2131689736 and 2131689737. Code that derives a normal id
   * by adding one to a checked id would pick eye_move_checked here.
   */
  public static final int ic_bd_beauty_internal_deform_eye_checked = 2131689735;

  public static final int ic_bd_beauty_internal_deform_eye_move_checked = 2131689736;

  public static final int ic_bd_beauty_internal_deform_eye_move_normal = 2131689737;

  public static final int ic_bd_beauty_internal_deform_eye_normal = 2131689738;

  public static final int ic_bd_beauty_internal_deform_face_checked = 2131689739;

  public static final int ic_bd_beauty_internal_deform_face_normal = 2131689740;

  public static final int ic_bd_beauty_internal_deform_forehead_checked = 2131689741;

  public static final int ic_bd_beauty_internal_deform_forehead_normal = 2131689742;

  public static final int ic_bd_beauty_internal_deform_mouth_corner_checked = 2131689743;

  public static final int ic_bd_beauty_internal_deform_mouth_corner_normal = 2131689744;

  public static final int ic_bd_beauty_internal_deform_mov_mouth_checked = 2131689745;

  public static final int ic_bd_beauty_internal_deform_mov_mouth_normal = 2131689746;

  public static final int ic_bd_beauty_internal_deform_mov_nose_checked = 2131689747;

  public static final int ic_bd_beauty_internal_deform_mov_nose_normal = 2131689748;

  public static final int ic_bd_beauty_internal_deform_nose_checked = 2131689749;

  public static final int ic_bd_beauty_internal_deform_nose_normal = 2131689750;

  public static final int ic_bd_beauty_internal_deform_overall_checked = 2131689751;

  public static final int ic_bd_beauty_internal_deform_overall_normal = 2131689752;

  public static final int ic_bd_beauty_internal_deform_rotate_eye_checked = 2131689753;

  public static final int ic_bd_beauty_internal_deform_rotate_eye_normal = 2131689754;

  public static final int ic_bd_beauty_internal_deform_zoom_cheekbone_checked = 2131689755;

  public static final int ic_bd_beauty_internal_deform_zoom_cheekbone_normal = 2131689756;

  public static final int ic_bd_beauty_internal_deform_zoom_jawbone_checked = 2131689757;

  public static final int ic_bd_beauty_internal_deform_zoom_jawbone_normal = 2131689758;

  public static final int ic_bd_beauty_internal_deform_zoom_mouth_checked = 2131689759;

  public static final int ic_bd_beauty_internal_deform_zoom_mouth_normal = 2131689760;

  public static final int ic_bd_beauty_internal_eye_spacing_checked = 2131689761;

  public static final int ic_bd_beauty_internal_eye_spacing_normal = 2131689762;

  public static final int ic_bd_beauty_sharpen_checked = 2131689763;

  public static final int ic_bd_beauty_sharpen_normal = 2131689764;

  public static final int ic_bd_beauty_smooth_checked = 2131689765;

  public static final int ic_bd_beauty_smooth_normal = 2131689766;

  public static final int ic_bd_beauty_whiten_checked = 2131689767;

  public static final int ic_bd_beauty_whiten_normal = 2131689768;

  public static final int ic_beauty_bd_reset = 2131689769;

  public static final int ic_beauty_seek_bar_thumb = 2131689770;

  public static final int ic_bg_hot_hour = 2131689771;

  public static final int ic_both_attentioned = 2131689772;

  /**
   * ic_bubble1_new to ic_bubble4_new are consecutive, 2131689773 to 2131689776, one step per
   * digit.
   */
  public static final int ic_bubble1_new = 2131689773;

  public static final int ic_bubble2_new = 2131689774;

  public static final int ic_bubble3_new = 2131689775;

  public static final int ic_bubble4_new = 2131689776;

  public static final int ic_chat_content_red_envelop = 2131689777;

  public static final int ic_chat_content_transfer = 2131689778;

  public static final int ic_chat_input_panel_image = 2131689779;

  public static final int ic_chat_input_panel_red_envelopes = 2131689780;

  public static final int ic_chat_input_panel_send = 2131689781;

  public static final int ic_chat_input_panel_transfer = 2131689782;

  public static final int ic_chat_input_panel_video = 2131689783;

  public static final int ic_click_close_mic = 2131689784;

  public static final int ic_close_author_mic = 2131689785;

  /**
   * guard_3 at 2131689786 is followed by vip_3 to vip_8 at 2131689787 to 2131689792. Within that
   * run, vip_N equals vip_3 + (N - 3): vip_8 is 2131689787 + 5 = 2131689792.
   */
  public static final int ic_comment_top_right_guard_3 = 2131689786;

  public static final int ic_comment_top_right_vip_3 = 2131689787;

  public static final int ic_comment_top_right_vip_4 = 2131689788;

  public static final int ic_comment_top_right_vip_5 = 2131689789;

  public static final int ic_comment_top_right_vip_6 = 2131689790;

  public static final int ic_comment_top_right_vip_7 = 2131689791;

  public static final int ic_comment_top_right_vip_8 = 2131689792;

  /**
   * The previous name ends at 2131689792, so 2131689793 is skipped. After ic_compose_light at
   * 2131689798, 2131689799 is skipped again before ic_convert_public.
   */
  public static final int ic_compose_bg = 2131689794;

  public static final int ic_compose_confirm = 2131689795;

  public static final int ic_compose_fail = 2131689796;

  public static final int ic_compose_finish_bg = 2131689797;

  public static final int ic_compose_light = 2131689798;

  public static final int ic_convert_public = 2131689800;

  public static final int ic_count_view_left = 2131689801;

  public static final int ic_count_view_right = 2131689802;

  public static final int ic_cover_placeholder = 2131689803;

  public static final int ic_cut_down_time = 2131689804;

  public static final int ic_danmaku_barrage_bg = 2131689805;

  public static final int ic_danmaku_world_loudspeaker_bg = 2131689806;

  public static final int ic_data_empty_hint_view = 2131689807;

  public static final int ic_default_thumb = 2131689808;

  public static final int ic_dialog_seat_fight1 = 2131689809;

  public static final int ic_emoji_open = 2131689810;

  public static final int ic_emperor = 2131689811;

  /**
   * ic_exclusive3 to ic_exclusive7 run 2131689812 to 2131689816. ic_exclusive_top follows at
   * 2131689817 because a digit sorts before "_".
   */
  public static final int ic_exclusive3 = 2131689812;

  public static final int ic_exclusive4 = 2131689813;

  public static final int ic_exclusive5 = 2131689814;

  public static final int ic_exclusive6 = 2131689815;

  public static final int ic_exclusive7 = 2131689816;

  public static final int ic_exclusive_top = 2131689817;

  public static final int ic_fail_colour_bar = 2131689818;

  /**
   * The three fans group icons hold 2131689819 to 2131689821. The next name,
   * ic_float_window_close, is 2131689826, so 2131689822 to 2131689825 are not held here.
   */
  public static final int ic_fans_group_icon_1 = 2131689819;

  public static final int ic_fans_group_icon_2 = 2131689820;

  public static final int ic_fans_group_icon_3 = 2131689821;

  public static final int ic_float_window_close = 2131689826;

  public static final int ic_float_window_loading = 2131689827;

  public static final int ic_follow_you = 2131689828;

  /**
   * ic_fragment_not_enouth holds 2131689829 and ic_funny_face holds 2131689831, skipping
   * 2131689830.
   */
  public static final int ic_fragment_not_enouth = 2131689829;

  public static final int ic_funny_face = 2131689831;

  /**
   * The gift dialog names are spaced out: 2131689832, 2131689835, 2131689838, then 2131689839.
   * That skips 2131689833/2131689834 and 2131689836/2131689837. The open_noble "_end" name sorts,
   * and is numbered, before its "_start" partner.
   */
  public static final int ic_gift_dialog_balance_start = 2131689832;

  public static final int ic_gift_dialog_diamonds_start = 2131689835;

  public static final int ic_gift_dialog_open_noble_end = 2131689838;

  public static final int ic_gift_dialog_open_noble_start = 2131689839;

  public static final int ic_gift_dialog_package_record_end = 2131689840;

  public static final int ic_gift_dialog_recharge_hint = 2131689841;

  public static final int ic_gift_item_selected = 2131689842;

  public static final int ic_gift_lucky_selected = 2131689843;

  public static final int ic_gift_svip = 2131689844;

  public static final int ic_go_to_live_room = 2131689845;

  /**
   * The ic_guard_ family runs unbroken from 2131689846 to 2131689874, twenty-nine names.
   */
  public static final int ic_guard = 2131689846;

  public static final int ic_guard_exclusive_bg = 2131689847;

  public static final int ic_guard_exclusive_gift = 2131689848;

  public static final int ic_guard_exclusive_join_bg1 = 2131689849;

  public static final int ic_guard_exclusive_join_bg2 = 2131689850;

  public static final int ic_guard_exclusive_join_bg3 = 2131689851;

  public static final int ic_guard_exp = 2131689852;

  public static final int ic_guard_fans_group_question_hint = 2131689853;

  public static final int ic_guard_increase_empirical_value = 2131689854;

  /**
   * Three five-name groups follow the same suffix order ("1", comment, head, icon, new): live at
   * 2131689855, love at 2131689860 and normal at 2131689866. ic_guard_max at 2131689865 sits
   * between love and normal, so normal1 is live1 + 11, not live1 + 10.
   */
  public static final int ic_guard_live1 = 2131689855;

  public static final int ic_guard_live_comment = 2131689856;

  public static final int ic_guard_live_head = 2131689857;

  public static final int ic_guard_live_icon = 2131689858;

  public static final int ic_guard_live_new = 2131689859;

  public static final int ic_guard_love1 = 2131689860;

  public static final int ic_guard_love_comment = 2131689861;

  public static final int ic_guard_love_head = 2131689862;

  public static final int ic_guard_love_icon = 2131689863;

  public static final int ic_guard_love_new = 2131689864;

  public static final int ic_guard_max = 2131689865;

  public static final int ic_guard_normal1 = 2131689866;

  public static final int ic_guard_normal_comment = 2131689867;

  public static final int ic_guard_normal_head = 2131689868;

  public static final int ic_guard_normal_icon = 2131689869;

  public static final int ic_guard_normal_new = 2131689870;

  public static final int ic_guard_privilege_follow = 2131689871;

  public static final int ic_guard_privilege_forever = 2131689872;

  public static final int ic_guard_privilege_one_life = 2131689873;

  public static final int ic_guard_right = 2131689874;

  /**
   * The ic_guess_ names hold 2131689875 to 2131689884. The five type names (bets, draw, invalid,
   * lost, win) follow in character order at 2131689880 to 2131689884.
   */
  public static final int ic_guess_no_data = 2131689875;

  public static final int ic_guess_peas = 2131689876;

  public static final int ic_guess_peas_big = 2131689877;

  public static final int ic_guess_record_more = 2131689878;

  public static final int ic_guess_rule_top = 2131689879;

  public static final int ic_guess_type_bets = 2131689880;

  public static final int ic_guess_type_draw = 2131689881;

  public static final int ic_guess_type_invalid = 2131689882;

  public static final int ic_guess_type_lost = 2131689883;

  public static final int ic_guess_type_win = 2131689884;

  public static final int ic_help_description = 2131689885;

  public static final int ic_hook_normal = 2131689886;

  public static final int ic_hook_selected = 2131689887;

  /**
   * ic_hook_selected holds 2131689887 and ic_i_know holds 2131689889, so 2131689888 is skipped.
   */
  public static final int ic_i_know = 2131689889;

  public static final int ic_indicator_gray_unselected = 2131689890;

  public static final int ic_indicator_white_selected = 2131689891;

  public static final int ic_input_panel_emoji = 2131689892;

  public static final int ic_input_panel_keyboard = 2131689893;

  /**
   * Three channel names each pair with a _checked partner one higher: barrage
   * 2131689894/2131689895, public 2131689896/2131689897, word 2131689898/2131689899.
   */
  public static final int ic_input_panel_message_channel_barrage_start = 2131689894;

  public static final int ic_input_panel_message_channel_barrage_start_checked = 2131689895;

  public static final int ic_input_panel_message_channel_public_start = 2131689896;

  public static final int ic_input_panel_message_channel_public_start_checked = 2131689897;

  public static final int ic_input_panel_message_channel_word_start = 2131689898;

  public static final int ic_input_panel_message_channel_word_start_checked = 2131689899;

  public static final int ic_item_momo_right = 2131689900;

  public static final int ic_item_one_life_right = 2131689901;

  public static final int ic_item_true_love_right = 2131689902;

  public static final int ic_king = 2131689903;

  public static final int ic_launcher = 2131689904;

  public static final int ic_launcher_round = 2131689905;

  public static final int ic_lianghao_icon = 2131689906;

  public static final int ic_link_mic_empty = 2131689907;

  /**
   * ic_list1 to ic_list3 are consecutive, 2131689908 to 2131689910.
   */
  public static final int ic_list1 = 2131689908;

  public static final int ic_list2 = 2131689909;

  public static final int ic_list3 = 2131689910;

  public static final int ic_live_solo_time = 2131689911;

  public static final int ic_live_status_loading = 2131689912;

  public static final int ic_live_studio_advance_guard_comment_bg1 = 2131689913;

  public static final int ic_live_studio_advance_guard_comment_bg2 = 2131689914;

  public static final int ic_live_studio_advance_guard_comment_bg3 = 2131689915;

  public static final int ic_live_studio_bottom_bar_award = 2131689916;

  public static final int ic_live_studio_bottom_bar_chest = 2131689917;

  public static final int ic_live_studio_bottom_bar_gift_box = 2131689918;

  public static final int ic_live_studio_bottom_bar_link_mic = 2131689919;

  public static final int ic_live_studio_bottom_bar_more = 2131689920;

  public static final int ic_live_studio_bottom_bar_mua = 2131689921;

  public static final int ic_live_studio_bottom_bar_pk = 2131689922;

  public static final int ic_live_studio_bottom_bar_red_envelopes = 2131689923;

  public static final int ic_live_studio_bottom_bar_reward = 2131689924;

  public static final int ic_live_studio_bottom_bar_screen_to_landscape = 2131689925;

  public static final int ic_live_studio_bottom_bar_screen_to_portrait = 2131689926;

  public static final int ic_live_studio_bottom_bar_task = 2131689927;

  public static final int ic_live_studio_chair = 2131689928;

  public static final int ic_live_studio_comment_nobel_shadow = 2131689929;

  /**
   * Labels bg_0 to bg_3 hold 2131689930 to 2131689933. Here bg_N equals bg_0 + N, because all four
   * suffixes are single digits.
   */
  public static final int ic_live_studio_comment_user_label_bg_0 = 2131689930;

  public static final int ic_live_studio_comment_user_label_bg_1 = 2131689931;

  public static final int ic_live_studio_comment_user_label_bg_2 = 2131689932;

  public static final int ic_live_studio_comment_user_label_bg_3 = 2131689933;

  /**
   * contribution_1 to contribution_3 hold 2131689934 to 2131689936, one step per number.
   */
  public static final int ic_live_studio_contribution_1 = 2131689934;

  public static final int ic_live_studio_contribution_2 = 2131689935;

  public static final int ic_live_studio_contribution_3 = 2131689936;

  public static final int ic_live_studio_guard_comment_bg1 = 2131689937;

  public static final int ic_live_studio_guard_comment_bg2 = 2131689938;

  public static final int ic_live_studio_guard_comment_bg3 = 2131689939;

  public static final int ic_live_studio_loudspeaker_game_channel_bg = 2131689940;

  public static final int ic_live_studio_loudspeaker_game_channel_start = 2131689941;

  public static final int ic_live_studio_loudspeaker_gift_channel_bg = 2131689942;

  public static final int ic_live_studio_loudspeaker_goddess_channel_avatar_frame = 2131689943;

  public static final int ic_live_studio_loudspeaker_goddess_channel_bg = 2131689944;

  public static final int ic_live_studio_loudspeaker_guard_channel_bg = 2131689945;

  public static final int ic_live_studio_loudspeaker_guard_channel_start = 2131689946;

  public static final int ic_live_studio_loudspeaker_like_channel_bg = 2131689947;

  public static final int ic_live_studio_loudspeaker_like_channel_start = 2131689948;

  public static final int ic_live_studio_loudspeaker_lottery_channel_bg = 2131689949;

  public static final int ic_live_studio_loudspeaker_lottery_channel_start = 2131689950;

  public static final int ic_live_studio_loudspeaker_male_god_channel_avatar_frame = 2131689951;

  public static final int ic_live_studio_loudspeaker_male_god_channel_bg = 2131689952;

  public static final int ic_live_studio_loudspeaker_sec_kill_channel_bg = 2131689953;

  public static final int ic_live_studio_loudspeaker_sec_kill_channel_start = 2131689954;

  public static final int ic_live_studio_new_user_reward_float_button_bg = 2131689955;

  public static final int ic_live_studio_pk_battle_thumb = 2131689956;

  public static final int ic_live_studio_pk_battle_thumb2 = 2131689957;

  public static final int ic_live_studio_pk_left_contribution_avatar_bg = 2131689958;

  /**
   * The left contribution numbers 1 to 4 hold 2131689959 to 2131689962. The right avatar
   * background sits at 2131689963, and the right numbers 1 to 4 follow at 2131689964 to
   * 2131689967. Each right number therefore equals its left counterpart + 5.
   */
  public static final int ic_live_studio_pk_left_contribution_number_1 = 2131689959;

  public static final int ic_live_studio_pk_left_contribution_number_2 = 2131689960;

  public static final int ic_live_studio_pk_left_contribution_number_3 = 2131689961;

  public static final int ic_live_studio_pk_left_contribution_number_4 = 2131689962;

  public static final int ic_live_studio_pk_right_contribution_avatar_bg = 2131689963;

  public static final int ic_live_studio_pk_right_contribution_number_1 = 2131689964;

  public static final int ic_live_studio_pk_right_contribution_number_2 = 2131689965;

  public static final int ic_live_studio_pk_right_contribution_number_3 = 2131689966;

  public static final int ic_live_studio_pk_right_contribution_number_4 = 2131689967;

  public static final int ic_live_studio_pk_view_double_mode_time_bg = 2131689968;

  public static final int ic_live_studio_pk_view_guess_icon = 2131689969;

  public static final int ic_live_studio_pk_view_guess_left_bg = 2131689970;

  public static final int ic_live_studio_pk_view_guess_left_btn_bg = 2131689971;

  public static final int ic_live_studio_pk_view_guess_right_bg = 2131689972;

  public static final int ic_live_studio_pk_view_guess_right_btn_bg = 2131689973;

  public static final int ic_live_studio_pk_view_mic_close = 2131689974;

  public static final int ic_live_studio_pk_view_mic_open = 2131689975;

  public static final int ic_live_studio_pk_view_qa = 2131689976;

  public static final int ic_live_studio_pk_view_result_cry = 2131689977;

  public static final int ic_live_studio_pk_view_result_draw = 2131689978;

  public static final int ic_live_studio_pk_view_result_lose = 2131689979;

  public static final int ic_live_studio_pk_view_result_win = 2131689980;

  public static final int ic_live_studio_pk_view_result_wins_count_bg = 2131689981;

  public static final int ic_live_studio_pk_view_single_mode_bottom_bg = 2131689982;

  public static final int ic_live_studio_pk_view_single_mode_bottom_fail_bg = 2131689983;

  /**
   * The single_mode result names run draw 2131689984, lose 2131689985, win 2131689986, following
   * the character order of the outcome words rather than any ranking.
   */
  public static final int ic_live_studio_pk_view_single_mode_result_draw = 2131689984;

  public static final int ic_live_studio_pk_view_single_mode_result_lose = 2131689985;

  public static final int ic_live_studio_pk_view_single_mode_result_win = 2131689986;

  public static final int ic_live_studio_pk_view_single_mode_score_end_drawable = 2131689987;

  public static final int ic_live_studio_pk_view_single_mode_time_bg = 2131689988;

  public static final int ic_live_studio_pk_view_single_mode_top_bg = 2131689989;

  public static final int ic_live_studio_pk_view_single_mode_top_fail_bg = 2131689990;

  public static final int ic_live_studio_pk_view_start_animation_k = 2131689991;

  public static final int ic_live_studio_pk_view_start_animation_left_bg = 2131689992;

  public static final int ic_live_studio_pk_view_start_animation_lightning = 2131689993;

  public static final int ic_live_studio_pk_view_start_animation_p = 2131689994;

  public static final int ic_live_studio_pk_view_start_animation_pk = 2131689995;

  public static final int ic_live_studio_pk_view_start_animation_right_bg = 2131689996;

  public static final int ic_live_studio_prepare_beauty = 2131689997;

  public static final int ic_live_studio_prepare_camera = 2131689998;

  public static final int ic_live_studio_prepare_checkbox_checked = 2131689999;

  public static final int ic_live_studio_prepare_checkbox_normal = 2131690000;

  public static final int ic_live_studio_prepare_close = 2131690001;

  public static final int ic_live_studio_prepare_location = 2131690002;

  /**
   * ranking_1 to ranking_3 are consecutive, 2131690003 to 2131690005.
   */
  public static final int ic_live_studio_ranking_1 = 2131690003;

  public static final int ic_live_studio_ranking_2 = 2131690004;

  public static final int ic_live_studio_ranking_3 = 2131690005;

  public static final int ic_live_studio_share_qq_checked = 2131690006;

  public static final int ic_live_studio_share_qq_normal = 2131690007;

  public static final int ic_live_studio_share_sina_checked = 2131690008;

  public static final int ic_live_studio_share_sina_normal = 2131690009;

  /**
   * The wechat pair is split. wechat_checked is 2131690010, but wechat_normal is 2131690013,
   * because both wechat_discover names sort between them at 2131690011 and 2131690012.
   */
  public static final int ic_live_studio_share_wechat_checked = 2131690010;

  public static final int ic_live_studio_share_wechat_discover_checked = 2131690011;

  public static final int ic_live_studio_share_wechat_discover_normal = 2131690012;

  public static final int ic_live_studio_share_wechat_normal = 2131690013;

  public static final int ic_login_place_holder_left = 2131690014;

  public static final int ic_login_place_holder_right = 2131690015;

  public static final int ic_manager_avatar_right = 2131690016;

  public static final int ic_memeda_count = 2131690017;

  public static final int ic_mic_waiting = 2131690018;

  public static final int ic_money_less = 2131690019;

  public static final int ic_money_not_enough = 2131690020;

  public static final int ic_money_plus = 2131690021;

  public static final int ic_more_action_checked = 2131690022;

  public static final int ic_mystery_man = 2131690023;

  /**
   * ic_mystery_man holds 2131690023, so 2131690024 is not held by any constant here.
   */
  public static final int ic_one_life = 2131690025;

  public static final int ic_one_way_pk_result_status_defeat_big = 2131690026;

  public static final int ic_one_way_pk_result_status_defeat_small = 2131690027;

  public static final int ic_one_way_pk_result_status_tie_big = 2131690028;

  public static final int ic_one_way_pk_result_status_tie_small = 2131690029;

  public static final int ic_one_way_pk_result_status_victory_big = 2131690030;

  public static final int ic_one_way_pk_result_status_victory_small = 2131690031;

  public static final int ic_one_way_pk_scroll_guide_bg = 2131690032;

  public static final int ic_open_author_mic = 2131690033;

  public static final int ic_open_chat = 2131690034;

  public static final int ic_open_or_close_author_mic = 2131690035;

  /**
   * ic_other1 to ic_other4 hold 2131690036 to 2131690039, and ic_our1 to ic_our4 follow at
   * 2131690040 to 2131690043. ic_ourN equals ic_otherN + 4.
   */
  public static final int ic_other1 = 2131690036;

  public static final int ic_other2 = 2131690037;

  public static final int ic_other3 = 2131690038;

  public static final int ic_other4 = 2131690039;

  public static final int ic_our1 = 2131690040;

  public static final int ic_our2 = 2131690041;

  public static final int ic_our3 = 2131690042;

  public static final int ic_our4 = 2131690043;

  public static final int ic_package_record = 2131690044;

  public static final int ic_package_record_list_empty = 2131690045;

  public static final int ic_pk_appoint = 2131690046;

  public static final int ic_pk_contribution_guard_hint = 2131690047;

  public static final int ic_pk_contribution_place_holder = 2131690048;

  public static final int ic_pk_contribution_user_list_empty = 2131690049;

  /**
   * rank_1 to rank_3 hold 2131690050 to 2131690052. The preceding user_list_empty at 2131690049
   * sorts first because "e" comes before "r".
   */
  public static final int ic_pk_contribution_user_list_rank_1 = 2131690050;

  public static final int ic_pk_contribution_user_list_rank_2 = 2131690051;

  public static final int ic_pk_contribution_user_list_rank_3 = 2131690052;

  public static final int ic_pk_convert_fail = 2131690053;

  public static final int ic_pk_convert_other_fail = 2131690054;

  public static final int ic_pk_convert_other_win = 2131690055;

  public static final int ic_pk_convert_our_fail = 2131690056;

  public static final int ic_pk_convert_our_win = 2131690057;

  public static final int ic_pk_convert_success = 2131690058;

  public static final int ic_pk_convert_tie = 2131690059;

  public static final int ic_pk_convert_time = 2131690060;

  public static final int ic_pk_dialog_bg = 2131690061;

  public static final int ic_pk_dialog_exit = 2131690062;

  public static final int ic_pk_draw_tie = 2131690063;

  public static final int ic_pk_fail1 = 2131690064;

  public static final int ic_pk_left = 2131690065;

  public static final int ic_pk_live = 2131690066;

  public static final int ic_pk_match_waiting = 2131690067;

  public static final int ic_pk_mode_random = 2131690068;

  public static final int ic_pk_network_error = 2131690069;

  public static final int ic_pk_other_icon = 2131690070;

  public static final int ic_pk_our_icon = 2131690071;

  public static final int ic_pk_prgress_bg = 2131690072;

  public static final int ic_pk_random = 2131690073;

  public static final int ic_pk_result_win_top_pic = 2131690074;

  public static final int ic_pk_reuslt_bottom_pic = 2131690075;

  public static final int ic_pk_right = 2131690076;

  public static final int ic_pk_right_bg = 2131690077;

  public static final int ic_pk_rule = 2131690078;

  public static final int ic_pk_search_empty_1 = 2131690079;

  public static final int ic_pk_search_empty_2 = 2131690080;

  public static final int ic_pk_search_et_start = 2131690081;

  public static final int ic_pk_shield = 2131690082;

  public static final int ic_pk_single = 2131690083;

  public static final int ic_pk_start = 2131690084;

  public static final int ic_pk_sucess1 = 2131690085;

  public static final int ic_pk_time = 2131690086;

  public static final int ic_pk_time_pea = 2131690087;

  public static final int ic_pk_vs_hint = 2131690088;

  public static final int ic_pop_back = 2131690089;

  /**
   * ic_pop_back holds 2131690089, so 2131690090 is skipped. The next name,
   * ic_rank_list_toolbar_left_checked, is 2131690093, which skips 2131690092 as well.
   */
  public static final int ic_private_chat = 2131690091;

  public static final int ic_rank_list_toolbar_left_checked = 2131690093;

  public static final int ic_rank_list_toolbar_left_normal = 2131690094;

  public static final int ic_rank_list_toolbar_right_checked = 2131690095;

  public static final int ic_rank_list_toolbar_right_normal = 2131690096;

  /**
   * The "_end" name is numbered before its "_start" partner, 2131690097 and 2131690098, because
   * "end" sorts before "start".
   */
  public static final int ic_real_time_rankings_end = 2131690097;

  public static final int ic_real_time_rankings_start = 2131690098;

  public static final int ic_receive = 2131690099;

  public static final int ic_receive_award_button_bg = 2131690100;

  public static final int ic_receive_award_qa = 2131690101;

  public static final int ic_receive_award_title_dialog = 2131690102;

  public static final int ic_receive_noble_dialog = 2131690103;

  public static final int ic_receive_noble_dialog_close = 2131690104;

  public static final int ic_record_buy = 2131690105;

  public static final int ic_record_campain = 2131690106;

  public static final int ic_record_huodong = 2131690107;

  public static final int ic_record_qiandao = 2131690108;

  public static final int ic_record_send = 2131690109;

  public static final int ic_record_use = 2131690110;

  public static final int ic_red_envelope_anchor_bg = 2131690111;

  public static final int ic_red_envelope_dialog_close = 2131690112;

  public static final int ic_red_envelope_gift_bg = 2131690113;

  public static final int ic_red_envelope_open_amount_start = 2131690114;

  public static final int ic_red_envelope_open_bg = 2131690115;

  public static final int ic_red_pack_opened = 2131690116;

  public static final int ic_red_pack_unopen = 2131690117;

  public static final int ic_refresh = 2131690118;

  public static final int ic_rice_roll = 2131690119;

  public static final int ic_right = 2131690120;

  public static final int ic_right_white = 2131690121;

  public static final int ic_seat_hg = 2131690122;

  public static final int ic_secretary_message_list_empty = 2131690123;

  public static final int ic_send_gift_button_normal = 2131690125;

  public static final int ic_send_gift_button_press = 2131690126;

  public static final int ic_set_manager = 2131690127;

  public static final int ic_share_copy_link_url = 2131690128;

  public static final int ic_share_qq = 2131690129;

  public static final int ic_share_qq_zone = 2131690130;

  public static final int ic_share_wechat = 2131690131;

  public static final int ic_share_wechat_moments = 2131690132;

  public static final int ic_share_wechat_moments_popularize = 2131690133;

  public static final int ic_share_wechat_popularize = 2131690134;

  public static final int ic_share_wei_bo = 2131690135;

  public static final int ic_solo_chat_default = 2131690136;

  public static final int ic_success_colour_bar = 2131690137;

  public static final int ic_super_manager_avatar_right = 2131690138;

  public static final int ic_svip_recharge = 2131690139;

  public static final int ic_task_bg = 2131690140;

  public static final int ic_to_give_up_bg = 2131690141;

  public static final int ic_tool_bar_back_black = 2131690142;

  public static final int ic_tool_bar_back_white = 2131690143;

  public static final int ic_tool_bar_personal = 2131690144;

  public static final int ic_top_watcher_vip = 2131690145;

  public static final int ic_total_rank_top_bg = 2131690146;

  public static final int ic_transfer_close = 2131690147;

  /**
   * ic_true_love holds 2131690148, ic_unfinished holds 2131690150, and ic_update_grade_comment_bg1
   * holds 2131690152. That skips 2131690149 and 2131690151.
   */
  public static final int ic_true_love = 2131690148;

  public static final int ic_unfinished = 2131690150;

  /**
   * The update grade groups keep the order comment, form, join, each with bg1 to bg3: 2131690152,
   * 2131690155 and 2131690159. ic_update_grade_gift at 2131690158 sits between form and join, so
   * join is not form + 3.
   */
  public static final int ic_update_grade_comment_bg1 = 2131690152;

  public static final int ic_update_grade_comment_bg2 = 2131690153;

  public static final int ic_update_grade_comment_bg3 = 2131690154;

  public static final int ic_update_grade_form_bg1 = 2131690155;

  public static final int ic_update_grade_form_bg2 = 2131690156;

  public static final int ic_update_grade_form_bg3 = 2131690157;

  public static final int ic_update_grade_gift = 2131690158;

  public static final int ic_update_grade_join_bg1 = 2131690159;

  public static final int ic_update_grade_join_bg2 = 2131690160;

  public static final int ic_update_grade_join_bg3 = 2131690161;

  public static final int ic_update_guard_comment = 2131690162;

  public static final int ic_update_guard_form = 2131690163;

  public static final int ic_update_guard_gift = 2131690164;

  public static final int ic_update_guard_join = 2131690165;

  public static final int ic_update_guard_manager = 2131690166;

  /**
   * ic_user_add_attention holds 2131690167 and ic_user_info_manager_bg holds 2131690169, so
   * 2131690168 is skipped.
   */
  public static final int ic_user_add_attention = 2131690167;

  public static final int ic_user_info_manager_bg = 2131690169;

  public static final int ic_user_info_supper_manager_bg = 2131690170;

  public static final int ic_vip_bg = 2131690171;

  public static final int ic_vip_comment_bg = 2131690172;

  public static final int ic_vip_comment_bg3 = 2131690173;

  public static final int ic_vip_comment_bg4 = 2131690174;

  public static final int ic_vip_comment_bg5 = 2131690175;

  public static final int ic_vip_comment_bg6 = 2131690176;

  public static final int ic_vip_comment_tag = 2131690177;

  public static final int ic_vip_comment_tag1 = 2131690178;

  public static final int ic_vip_comment_tag2 = 2131690179;

  public static final int ic_vip_comment_tag3 = 2131690180;

  public static final int ic_vip_comment_tag4 = 2131690181;

  public static final int ic_vip_comment_tag5 = 2131690182;

  public static final int ic_vip_comment_tag6 = 2131690183;

  public static final int ic_vip_emperor_head_bg = 2131690184;

  public static final int ic_vip_friends_track = 2131690185;

  public static final int ic_vip_gift_extra_exp = 2131690186;

  public static final int ic_vip_head_bg3 = 2131690187;

  public static final int ic_vip_head_bg4 = 2131690188;

  public static final int ic_vip_head_bg5 = 2131690189;

  public static final int ic_vip_head_bg6 = 2131690190;

  public static final int ic_vip_join_bg3 = 2131690191;

  public static final int ic_vip_join_bg4 = 2131690192;

  public static final int ic_vip_join_bg5 = 2131690193;

  public static final int ic_vip_join_bg6 = 2131690194;

  public static final int ic_vip_join_bg7 = 2131690195;

  public static final int ic_vip_join_room_tips = 2131690196;

  public static final int ic_vip_join_room_tips3 = 2131690197;

  public static final int ic_vip_join_room_tips4 = 2131690198;

  public static final int ic_vip_join_room_tips5 = 2131690199;

  public static final int ic_vip_join_room_tips6 = 2131690200;

  /**
   * ic_vip_level_0 to ic_vip_level_30 are listed by character order, not numeric order: 0, 1, 10
   * to 19, 2, 20 to 29, 3, 30, then 4 to 9. ic_vip_level_2 is therefore 2131690213, which is
   * ic_vip_level_0 + 12, not + 2. A lookup by level needs an explicit mapping.
   */
  public static final int ic_vip_level_0 = 2131690201;

  public static final int ic_vip_level_1 = 2131690202;

  public static final int ic_vip_level_10 = 2131690203;

  public static final int ic_vip_level_11 = 2131690204;

  public static final int ic_vip_level_12 = 2131690205;

  public static final int ic_vip_level_13 = 2131690206;

  public static final int ic_vip_level_14 = 2131690207;

  public static final int ic_vip_level_15 = 2131690208;

  public static final int ic_vip_level_16 = 2131690209;

  public static final int ic_vip_level_17 = 2131690210;

  public static final int ic_vip_level_18 = 2131690211;

  public static final int ic_vip_level_19 = 2131690212;

  public static final int ic_vip_level_2 = 2131690213;

  public static final int ic_vip_level_20 = 2131690214;

  public static final int ic_vip_level_21 = 2131690215;

  public static final int ic_vip_level_22 = 2131690216;

  public static final int ic_vip_level_23 = 2131690217;

  public static final int ic_vip_level_24 = 2131690218;

  public static final int ic_vip_level_25 = 2131690219;

  public static final int ic_vip_level_26 = 2131690220;

  public static final int ic_vip_level_27 = 2131690221;

  public static final int ic_vip_level_28 = 2131690222;

  public static final int ic_vip_level_29 = 2131690223;

  public static final int ic_vip_level_3 = 2131690224;

  public static final int ic_vip_level_30 = 2131690225;

  public static final int ic_vip_level_4 = 2131690226;

  public static final int ic_vip_level_5 = 2131690227;

  public static final int ic_vip_level_6 = 2131690228;

  public static final int ic_vip_level_7 = 2131690229;

  public static final int ic_vip_level_8 = 2131690230;

  public static final int ic_vip_level_9 = 2131690231;

  public static final int ic_vip_list_stealth = 2131690232;

  public static final int ic_vip_live_stealth = 2131690233;

  public static final int ic_vip_logo = 2131690234;

  /**
   * ic_vip_logo_tag holds 2131690235 and tag1 to tag6 follow at 2131690236 to 2131690241, so tagN
   * equals the bare tag + N.
   */
  public static final int ic_vip_logo_tag = 2131690235;

  public static final int ic_vip_logo_tag1 = 2131690236;

  public static final int ic_vip_logo_tag2 = 2131690237;

  public static final int ic_vip_logo_tag3 = 2131690238;

  public static final int ic_vip_logo_tag4 = 2131690239;

  public static final int ic_vip_logo_tag5 = 2131690240;

  public static final int ic_vip_logo_tag6 = 2131690241;

  public static final int ic_vip_noble_shop = 2131690242;

  public static final int ic_vip_open_effect = 2131690243;

  public static final int ic_vip_open_effect1 = 2131690244;

  public static final int ic_vip_open_effect2 = 2131690245;

  public static final int ic_vip_open_effect3 = 2131690246;

  public static final int ic_vip_open_effect4 = 2131690247;

  public static final int ic_vip_open_effect5 = 2131690248;

  public static final int ic_vip_open_effect6 = 2131690249;

  public static final int ic_vip_open_msg = 2131690250;

  public static final int ic_vip_open_runway = 2131690251;

  public static final int ic_vip_prevent_block = 2131690252;

  public static final int ic_vip_prevent_grab = 2131690253;

  public static final int ic_vip_prevent_kicked = 2131690254;

  public static final int ic_vip_recharge = 2131690255;

  public static final int ic_vip_special_gift = 2131690256;

  public static final int ic_vip_special_image = 2131690257;

  public static final int ic_vip_special_image3 = 2131690258;

  public static final int ic_vip_special_image4 = 2131690259;

  public static final int ic_vip_special_image5 = 2131690260;

  public static final int ic_vip_special_image6 = 2131690261;

  public static final int ic_vip_special_logo = 2131690262;

  public static final int ic_vip_special_logo3 = 2131690263;

  public static final int ic_vip_special_logo4 = 2131690264;

  public static final int ic_vip_special_logo5 = 2131690265;

  public static final int ic_vip_special_logo6 = 2131690266;

  public static final int ic_vip_title = 2131690267;

  public static final int ic_watching_count = 2131690268;

  public static final int ic_wating_coupon = 2131690269;

  public static final int ic_wealth3 = 2131690270;

  public static final int ic_wealth4 = 2131690271;

  public static final int ic_wealth5 = 2131690272;

  public static final int ic_wealth6 = 2131690273;

  public static final int ic_wealth7 = 2131690274;

  public static final int ic_wealth8 = 2131690275;

  /**
   * ic_wealth8 holds 2131690275, so 2131690276 to 2131690278 are not held before
   * ic_winning_streak.
   */
  public static final int ic_winning_streak = 2131690279;

  public static final int ic_world_loudspeaker_tip_dialog_bg = 2131690280;

  public static final int ic_year_rank_top_bg = 2131690281;

  /**
   * ic_year_rank_top_bg holds 2131690281, so seven values, 2131690282 to 2131690288, are skipped
   * before ic_yuanbao.
   */
  public static final int ic_yuanbao = 2131690289;

  public static final int ic_yuanbao_mall = 2131690290;

  /**
   * ic_yuanbao_mall is 2131690290, so 2131690291 is not held by any constant here.
   */
  public static final int icon_add_follow = 2131690292;

  public static final int icon_advanced_guard_live_studio_join_bg_1 = 2131690293;

  public static final int icon_advanced_guard_live_studio_join_bg_2 = 2131690294;

  public static final int icon_advanced_guard_live_studio_join_bg_3 = 2131690295;

  public static final int icon_advanced_guard_live_studio_join_prefix_placeholder_1 = 2131690296;

  public static final int icon_advanced_guard_live_studio_join_prefix_placeholder_2 = 2131690297;

  public static final int icon_advanced_guard_live_studio_join_prefix_placeholder_3 = 2131690298;

  public static final int icon_anchor_fans = 2131690299;

  /**
   * icon_anchor_level_ follows character order. 1 is 2131690300, 10 is 2131690301, 2 is
   * 2131690302, and 9 is last at 2131690309. Only levels 2 to 9 satisfy value = level_2 + (N - 2).
   */
  public static final int icon_anchor_level_1 = 2131690300;

  public static final int icon_anchor_level_10 = 2131690301;

  public static final int icon_anchor_level_2 = 2131690302;

  public static final int icon_anchor_level_3 = 2131690303;

  public static final int icon_anchor_level_4 = 2131690304;

  public static final int icon_anchor_level_5 = 2131690305;

  public static final int icon_anchor_level_6 = 2131690306;

  public static final int icon_anchor_level_7 = 2131690307;

  public static final int icon_anchor_level_8 = 2131690308;

  public static final int icon_anchor_level_9 = 2131690309;

  public static final int icon_anchor_task = 2131690310;

  public static final int icon_anchor_task_and_wish_item_selected_background = 2131690311;

  public static final int icon_anchor_task_background = 2131690312;

  public static final int icon_anchor_task_item_selected_and_wish_background = 2131690313;

  public static final int icon_anchor_task_placeholder = 2131690314;

  /**
   * icon_anchor_task_placeholder ends at 2131690314 and this is 2131690330, so fifteen values,
   * 2131690315 to 2131690329, are not held here. icon_arrow_top_solid at 2131690332 and
   * icon_auto_sign_arrow_right at 2131690334 each skip one more.
   */
  public static final int icon_arrow_circle = 2131690330;

  public static final int icon_arrow_top_solid = 2131690332;

  public static final int icon_auto_sign_arrow_right = 2131690334;

  /**
   * icon_auto_sign_arrow_right holds 2131690334, so 2131690335 to 2131690338 are skipped before
   * icon_bless_bag.
   */
  public static final int icon_bless_bag = 2131690339;

  public static final int icon_boy = 2131690340;

  public static final int icon_btn_tool_add = 2131690341;

  public static final int icon_btn_tool_reduce = 2131690342;

  public static final int icon_cahs_in_ali = 2131690343;

  public static final int icon_change_name_dialog_bg = 2131690347;

  public static final int icon_change_name_dialog_close = 2131690348;

  public static final int icon_change_name_dialog_commit = 2131690349;

  public static final int icon_chat_btn_send = 2131690350;

  public static final int icon_chat_new_send_gift = 2131690351;

  public static final int icon_chat_new_transfer_account = 2131690352;

  public static final int icon_chat_red_envelop_new = 2131690353;

  public static final int icon_choose_label = 2131690354;

  public static final int icon_click_consecutive_send = 2131690355;

  public static final int icon_clock_small = 2131690356;

  public static final int icon_close_gift_rank = 2131690358;

  public static final int icon_close_live = 2131690359;

  public static final int icon_close_tip = 2131690361;

  public static final int icon_coin_placeholder_large = 2131690362;

  public static final int icon_coin_placeholder_small = 2131690363;

  /**
   * first, second and third hold 2131690364 to 2131690366. The alphabetical order of these three
   * words happens to match rank order, so the value still rises with the rank.
   */
  public static final int icon_con_rank_first = 2131690364;

  public static final int icon_con_rank_second = 2131690365;

  public static final int icon_con_rank_third = 2131690366;

  public static final int icon_continuous_send = 2131690368;

  public static final int icon_destinate_pk_invite_waiting_bg = 2131690372;

  public static final int icon_face_normal = 2131690374;

  public static final int icon_face_pop = 2131690375;

  public static final int icon_fail_download = 2131690376;

  public static final int icon_fan_exclusive = 2131690377;

  /**
   * icon_fan_level1 to icon_fan_level9 are consecutive, 2131690378 to 2131690386. icon_fan_levelN
   * equals icon_fan_level1 + (N - 1). With no two-digit level in this family, character order and
   * numeric order agree.
   */
  public static final int icon_fan_level1 = 2131690378;

  public static final int icon_fan_level2 = 2131690379;

  public static final int icon_fan_level3 = 2131690380;

  public static final int icon_fan_level4 = 2131690381;

  public static final int icon_fan_level5 = 2131690382;

  public static final int icon_fan_level6 = 2131690383;

  public static final int icon_fan_level7 = 2131690384;

  public static final int icon_fan_level8 = 2131690385;

  public static final int icon_fan_level9 = 2131690386;

  public static final int icon_fans_comment_flag = 2131690387;

  public static final int icon_fans_data_card = 2131690388;

  public static final int icon_fans_exclusive_gift = 2131690389;

  public static final int icon_figure_bubble = 2131690390;

  public static final int icon_first_recharge_close = 2131690391;

  public static final int icon_forbidden_sound = 2131690392;

  public static final int icon_forbidden_sound_turn_on = 2131690393;

  public static final int icon_free_gift_count_down_finish_background = 2131690394;

  public static final int icon_free_gift_placeholder = 2131690395;

  public static final int icon_friends_msg = 2131690396;

  public static final int icon_gift_wish_item_selected_hint = 2131690399;

  public static final int icon_girl = 2131690400;

  public static final int icon_gray_back = 2131690401;

  public static final int icon_guard_focused = 2131690402;

  public static final int icon_guard_live_studio_join_bg_1 = 2131690403;

  public static final int icon_guard_live_studio_join_bg_2 = 2131690404;

  public static final int icon_guard_live_studio_join_bg_3 = 2131690405;

  public static final int icon_guard_live_studio_join_prefix_placeholder_1 = 2131690406;

  public static final int icon_guard_live_studio_join_prefix_placeholder_2 = 2131690407;

  public static final int icon_guard_live_studio_join_prefix_placeholder_3 = 2131690408;

  public static final int icon_guard_qaq = 2131690409;

  public static final int icon_guard_small_2 = 2131690410;

  public static final int icon_guard_tip_bg = 2131690411;

  public static final int icon_guard_unfocus = 2131690412;

  public static final int icon_guide_attention_anchor = 2131690414;

  public static final int icon_guide_guard_anchor = 2131690416;

  public static final int icon_guide_send_gift = 2131690422;

  public static final int icon_heart = 2131690426;

  public static final int icon_heart_white_padding = 2131690427;

  public static final int icon_honor_gift_hint = 2131690428;

  public static final int icon_life_fan = 2131690429;

  public static final int icon_life_free_gift = 2131690430;

  public static final int icon_list_one = 2131690431;

  public static final int icon_live_cancel_manager = 2131690432;

  public static final int icon_live_label = 2131690433;

  public static final int icon_live_lucky_draw = 2131690434;

  public static final int icon_live_set_manager = 2131690435;

  public static final int icon_love_fan = 2131690443;

  public static final int icon_love_free_gift = 2131690444;

  public static final int icon_lucky_gift = 2131690445;

  public static final int icon_lucky_gift_background = 2131690446;

  public static final int icon_lucky_gift_header = 2131690447;

  public static final int icon_lucky_gift_progress_inch = 2131690448;

  public static final int icon_mark_car = 2131690450;

  public static final int icon_mark_fragment = 2131690451;

  public static final int icon_mark_gift = 2131690452;

  public static final int icon_network_error = 2131690459;

  public static final int icon_no_msg = 2131690460;

  /**
   * icon_noble_level_1 to _7 are consecutive, 2131690461 to 2131690467, so level_N equals level_1
   * + (N - 1).
   */
  public static final int icon_noble_level_1 = 2131690461;

  public static final int icon_noble_level_2 = 2131690462;

  public static final int icon_noble_level_3 = 2131690463;

  public static final int icon_noble_level_4 = 2131690464;

  public static final int icon_noble_level_5 = 2131690465;

  public static final int icon_noble_level_6 = 2131690466;

  public static final int icon_noble_level_7 = 2131690467;

  public static final int icon_one_dollar_close = 2131690468;

  public static final int icon_open_fans_bg = 2131690469;

  public static final int icon_open_fans_success_bg = 2131690470;

  public static final int icon_open_im = 2131690471;

  public static final int icon_paypal = 2131690472;

  public static final int icon_personal_information_arrow = 2131690473;

  public static final int icon_pk_contribution_selected = 2131690474;

  public static final int icon_player_blessing_bag_label = 2131690475;

  public static final int icon_private_chat_call_come_in_avatar_frame = 2131690477;

  public static final int icon_private_chat_call_connecting_halo = 2131690478;

  public static final int icon_publish_envelop = 2131690479;

  public static final int icon_quick_recharge_alipay = 2131690480;

  public static final int icon_quick_recharge_close = 2131690481;

  public static final int icon_quick_recharge_wechat = 2131690482;

  public static final int icon_radio_select = 2131690483;

  public static final int icon_rank_list_crown_1 = 2131690484;

  public static final int icon_rank_list_crown_2 = 2131690485;

  public static final int icon_rank_list_crown_3 = 2131690486;

  public static final int icon_rank_list_star_left = 2131690487;

  public static final int icon_rank_list_star_right = 2131690488;

  public static final int icon_recharge_right = 2131690490;

  public static final int icon_recharge_star = 2131690491;

  public static final int icon_recharge_success_hint_background = 2131690492;

  public static final int icon_red_envelop_open_bg = 2131690493;

  public static final int icon_red_envelop_open_btn = 2131690494;

  public static final int icon_red_envelop_open_close = 2131690495;

  public static final int icon_red_envelop_opened_bg = 2131690496;

  public static final int icon_red_pack_received = 2131690497;

  public static final int icon_refresh_loading = 2131690498;

  public static final int icon_refresh_week = 2131690499;

  public static final int icon_restore_live_ui_component = 2131690503;

  /**
   * The three contributor frames hold 2131690504, 2131690506 and 2131690508, two apart.
   * 2131690505, 2131690507 and 2131690509 lie between them with no name. The plain avatar_frame_1
   * to _3 then run consecutively from 2131690510.
   */
  public static final int icon_rice_roll_contributor_1th_avatar_frame_1 = 2131690504;

  public static final int icon_rice_roll_contributor_2th_avatar_frame_1 = 2131690506;

  public static final int icon_rice_roll_contributor_3th_avatar_frame_1 = 2131690508;

  public static final int icon_rice_roll_contributor_avatar_frame_1 = 2131690510;

  public static final int icon_rice_roll_contributor_avatar_frame_2 = 2131690511;

  public static final int icon_rice_roll_contributor_avatar_frame_3 = 2131690512;

  public static final int icon_rich = 2131690513;

  public static final int icon_screen_capture_transparent = 2131690515;

  public static final int icon_silent_fan = 2131690519;

  public static final int icon_silent_free_gift = 2131690520;

  public static final int icon_small_red_selected = 2131690521;

  public static final int icon_small_red_unselected = 2131690522;

  public static final int icon_start_download = 2131690524;

  public static final int icon_studio_close = 2131690527;

  public static final int icon_success_download = 2131690528;

  public static final int icon_sucess_surpass = 2131690529;

  public static final int icon_super_take_close = 2131690530;

  public static final int icon_supporter_head_img_bg = 2131690531;

  public static final int icon_tab_super_take = 2131690533;

  public static final int icon_tool_donate_dialog_bg = 2131690534;

  public static final int icon_tool_operate_success = 2131690535;

  public static final int icon_unread_msg = 2131690537;

  public static final int icon_unread_msg_clean = 2131690538;

  /**
   * icon_user_level_1 to _6 are consecutive, 2131690540 to 2131690545, so level_N equals level_1 +
   * (N - 1). 2131690539, just before it, is not held here.
   */
  public static final int icon_user_level_1 = 2131690540;

  public static final int icon_user_level_2 = 2131690541;

  public static final int icon_user_level_3 = 2131690542;

  public static final int icon_user_level_4 = 2131690543;

  public static final int icon_user_level_5 = 2131690544;

  public static final int icon_user_level_6 = 2131690545;

  public static final int icon_user_task_list_coin_background = 2131690546;

  public static final int icon_user_task_list_coin_market_background = 2131690547;

  public static final int icon_user_task_list_coin_placeholder = 2131690548;

  public static final int icon_user_task_list_item_task_finish_background = 2131690549;

  public static final int icon_user_task_list_item_task_not_finish_background = 2131690550;

  public static final int icon_vertical_screen = 2131690551;

  public static final int icon_video_chat_coin_hint = 2131690552;

  /**
   * icon_video_chat_hang_up holds 2131690553, so 2131690554 to 2131690556 are skipped before
   * icon_video_chat_report.
   */
  public static final int icon_video_chat_hang_up = 2131690553;

  public static final int icon_video_chat_report = 2131690557;

  /**
   * icon_vip_0 to icon_vip_99 are listed by character order. 0 is 2131690558, 1 is 2131690559, 10
   * is 2131690560, and 2 is 2131690570. icon_vip_9 sits at 2131690647, just below 90 at
   * 2131690648, and 99 is 2131690657. icon_vip_0 + N gives the right name only for N = 0 and N =
   * 1.
   */
  public static final int icon_vip_0 = 2131690558;

  public static final int icon_vip_1 = 2131690559;

  public static final int icon_vip_10 = 2131690560;

  public static final int icon_vip_11 = 2131690561;

  public static final int icon_vip_12 = 2131690562;

  public static final int icon_vip_13 = 2131690563;

  public static final int icon_vip_14 = 2131690564;

  public static final int icon_vip_15 = 2131690565;

  public static final int icon_vip_16 = 2131690566;

  public static final int icon_vip_17 = 2131690567;

  public static final int icon_vip_18 = 2131690568;

  public static final int icon_vip_19 = 2131690569;

  public static final int icon_vip_2 = 2131690570;

  public static final int icon_vip_20 = 2131690571;

  public static final int icon_vip_21 = 2131690572;

  public static final int icon_vip_22 = 2131690573;

  public static final int icon_vip_23 = 2131690574;

  public static final int icon_vip_24 = 2131690575;

  public static final int icon_vip_25 = 2131690576;

  public static final int icon_vip_26 = 2131690577;

  public static final int icon_vip_27 = 2131690578;

  public static final int icon_vip_28 = 2131690579;

  public static final int icon_vip_29 = 2131690580;

  public static final int icon_vip_3 = 2131690581;

  public static final int icon_vip_30 = 2131690582;

  public static final int icon_vip_31 = 2131690583;

  public static final int icon_vip_32 = 2131690584;

  public static final int icon_vip_33 = 2131690585;

  public static final int icon_vip_34 = 2131690586;

  public static final int icon_vip_35 = 2131690587;

  public static final int icon_vip_36 = 2131690588;

  public static final int icon_vip_37 = 2131690589;

  public static final int icon_vip_38 = 2131690590;

  public static final int icon_vip_39 = 2131690591;

  /**
   * icon_vip_4 is 2131690592, one above icon_vip_39, because "4" sorts after "39". Each
   * single-digit level from 2 on sits just past the last two-digit level beginning with the digit
   * before it.
   */
  public static final int icon_vip_4 = 2131690592;

  public static final int icon_vip_40 = 2131690593;

  public static final int icon_vip_41 = 2131690594;

  public static final int icon_vip_42 = 2131690595;

  public static final int icon_vip_43 = 2131690596;

  public static final int icon_vip_44 = 2131690597;

  public static final int icon_vip_45 = 2131690598;

  public static final int icon_vip_46 = 2131690599;

  public static final int icon_vip_47 = 2131690600;

  public static final int icon_vip_48 = 2131690601;

  public static final int icon_vip_49 = 2131690602;

  public static final int icon_vip_5 = 2131690603;

  public static final int icon_vip_50 = 2131690604;

  public static final int icon_vip_51 = 2131690605;

  public static final int icon_vip_52 = 2131690606;

  public static final int icon_vip_53 = 2131690607;

  public static final int icon_vip_54 = 2131690608;

  public static final int icon_vip_55 = 2131690609;

  public static final int icon_vip_56 = 2131690610;

  public static final int icon_vip_57 = 2131690611;

  public static final int icon_vip_58 = 2131690612;

  public static final int icon_vip_59 = 2131690613;

  public static final int icon_vip_6 = 2131690614;

  public static final int icon_vip_60 = 2131690615;

  public static final int icon_vip_61 = 2131690616;

  public static final int icon_vip_62 = 2131690617;

  public static final int icon_vip_63 = 2131690618;

  public static final int icon_vip_64 = 2131690619;

  public static final int icon_vip_65 = 2131690620;

  public static final int icon_vip_66 = 2131690621;

  public static final int icon_vip_67 = 2131690622;

  public static final int icon_vip_68 = 2131690623;

  public static final int icon_vip_69 = 2131690624;

  public static final int icon_vip_7 = 2131690625;

  public static final int icon_vip_70 = 2131690626;

  public static final int icon_vip_71 = 2131690627;

  public static final int icon_vip_72 = 2131690628;

  public static final int icon_vip_73 = 2131690629;

  public static final int icon_vip_74 = 2131690630;

  public static final int icon_vip_75 = 2131690631;

  public static final int icon_vip_76 = 2131690632;

  public static final int icon_vip_77 = 2131690633;

  public static final int icon_vip_78 = 2131690634;

  public static final int icon_vip_79 = 2131690635;

  public static final int icon_vip_8 = 2131690636;

  public static final int icon_vip_80 = 2131690637;

  public static final int icon_vip_81 = 2131690638;

  public static final int icon_vip_82 = 2131690639;

  public static final int icon_vip_83 = 2131690640;

  public static final int icon_vip_84 = 2131690641;

  public static final int icon_vip_85 = 2131690642;

  public static final int icon_vip_86 = 2131690643;

  public static final int icon_vip_87 = 2131690644;

  public static final int icon_vip_88 = 2131690645;

  public static final int icon_vip_89 = 2131690646;

  public static final int icon_vip_9 = 2131690647;

  public static final int icon_vip_90 = 2131690648;

  public static final int icon_vip_91 = 2131690649;

  public static final int icon_vip_92 = 2131690650;

  public static final int icon_vip_93 = 2131690651;

  public static final int icon_vip_94 = 2131690652;

  public static final int icon_vip_95 = 2131690653;

  public static final int icon_vip_96 = 2131690654;

  public static final int icon_vip_97 = 2131690655;

  public static final int icon_vip_98 = 2131690656;

  public static final int icon_vip_99 = 2131690657;

  /**
   * icon_vip_level_1 to _9 are consecutive, 2131690658 to 2131690666, so level_N equals level_1 +
   * (N - 1). The separate icon_vip_ run above ends at 2131690657, just before this.
   */
  public static final int icon_vip_level_1 = 2131690658;

  public static final int icon_vip_level_2 = 2131690659;

  public static final int icon_vip_level_3 = 2131690660;

  public static final int icon_vip_level_4 = 2131690661;

  public static final int icon_vip_level_5 = 2131690662;

  public static final int icon_vip_level_6 = 2131690663;

  public static final int icon_vip_level_7 = 2131690664;

  public static final int icon_vip_level_8 = 2131690665;

  public static final int icon_vip_level_9 = 2131690666;

  /**
   * icon_vip_level_9 holds 2131690666, so 2131690667 and 2131690668 are skipped before
   * icon_watch_now.
   */
  public static final int icon_watch_now = 2131690669;

  public static final int icon_weixin_pay_small = 2131690670;

  public static final int icon_white_next = 2131690671;

  public static final int icon_wish_empty_placeholder = 2131690672;

  public static final int icon_wish_place_holder = 2131690673;

  public static final int im_btm_close = 2131690674;

  public static final int im_btm_gift = 2131690675;

  public static final int im_btm_gift_f = 2131690676;

  public static final int im_btm_zk = 2131690677;

  public static final int im_top_close = 2131690678;

  public static final int im_top_ico = 2131690679;

  public static final int im_top_svip = 2131690680;

  public static final int img_anchor_control_wheat = 2131690681;

  public static final int img_connection_apply = 2131690682;

  public static final int img_decoration_wheat = 2131690683;

  public static final int img_host_operate_action = 2131690684;

  public static final int img_light_cicle_coin = 2131690685;

  public static final int img_manager_show_wheat = 2131690686;

  public static final int img_mute = 2131690687;

  public static final int img_nomal_show_wheat = 2131690688;

  public static final int img_voice_atibution = 2131690689;

  public static final int iocn_chat_new_image = 2131690690;

  public static final int iocn_chat_new_red_envelop = 2131690691;

  public static final int iocn_chat_new_video = 2131690692;

  public static final int iv_guess_watcher_logo_left = 2131690693;

  public static final int iv_guess_watcher_logo_right = 2131690694;

  public static final int iv_support_left_number_bg = 2131690696;

  public static final int iv_support_left_number_bg_n = 2131690697;

  public static final int iv_support_left_number_bg_single = 2131690698;

  public static final int iv_support_right_number_bg = 2131690699;

  public static final int iv_support_right_number_bg_n = 2131690700;

  public static final int kick_proof = 2131690702;

  public static final int kick_proof_checked = 2131690703;

  public static final int left_seat_no_head = 2131690704;

  public static final int liansong = 2131690705;

  public static final int list_empty_ico = 2131690706;

  public static final int list_stealth = 2131690707;

  public static final int list_stealth_checked = 2131690708;

  public static final int live_end_bg = 2131690709;

  public static final int live_guard_avatar2 = 2131690710;

  public static final int live_guard_exclusive_gift = 2131690711;

  public static final int live_guard_exclusive_join_target = 2131690712;

  public static final int live_guard_exprience = 2131690713;

  public static final int live_guard_recommend_bg = 2131690714;

  /**
   * live_icon_anchor_level_ starts at 0 (2131690715), then 1, then 10 at 2131690717, then 2 at
   * 2131690718. Only 2 to 9 line up with value = level_0 + N + 1. For example, level_9 is
   * 2131690715 + 10 = 2131690725.
   */
  public static final int live_icon_anchor_level_0 = 2131690715;

  public static final int live_icon_anchor_level_1 = 2131690716;

  public static final int live_icon_anchor_level_10 = 2131690717;

  public static final int live_icon_anchor_level_2 = 2131690718;

  public static final int live_icon_anchor_level_3 = 2131690719;

  public static final int live_icon_anchor_level_4 = 2131690720;

  public static final int live_icon_anchor_level_5 = 2131690721;

  public static final int live_icon_anchor_level_6 = 2131690722;

  public static final int live_icon_anchor_level_7 = 2131690723;

  public static final int live_icon_anchor_level_8 = 2131690724;

  public static final int live_icon_anchor_level_9 = 2131690725;

  public static final int live_icon_guard = 2131690726;

  /**
   * Five user level names sorted as text: 1 at 2131690727, 101, 131, 151, and 51 last at
   * 2131690731. 51 sorts after 151 because "5" is greater than "1", so numeric order of the
   * suffixes does not match value order here.
   */
  public static final int live_icon_user_level_1 = 2131690727;

  public static final int live_icon_user_level_101 = 2131690728;

  public static final int live_icon_user_level_131 = 2131690729;

  public static final int live_icon_user_level_151 = 2131690730;

  public static final int live_icon_user_level_51 = 2131690731;

  public static final int live_input_d_w_n = 2131690732;

  public static final int live_input_d_w_p = 2131690733;

  public static final int live_pk_zbz = 2131690734;

  public static final int live_privilege_guard_avatar = 2131690735;

  public static final int live_studio_fans_group_entrance = 2131690736;

  public static final int live_studio_guard_entrance = 2131690737;

  public static final int live_studio_icon_mute = 2131690738;

  public static final int live_studio_icon_unmute = 2131690739;

  public static final int living_icon_game = 2131690740;

  public static final int living_icon_gif_more = 2131690741;

  public static final int living_icon_letter = 2131690742;

  public static final int living_icon_letter_more = 2131690743;

  public static final int living_icon_more = 2131690744;

  public static final int living_stealth = 2131690745;

  public static final int living_stealth_checked = 2131690746;

  public static final int living_theme_game_runway_bg = 2131690747;

  public static final int living_theme_join_bg = 2131690748;

  public static final int living_theme_runway_bg = 2131690749;

  public static final int living_theme_runway_btn = 2131690750;

  public static final int logo_pure_gray = 2131690751;

  public static final int luxury_gift_list = 2131690752;

  public static final int luxury_gift_list_small = 2131690753;

  /**
   * luxury_gift_list_small holds 2131690753, so eight values, 2131690754 to 2131690761, are not
   * held before msg_state_fail_resend.
   */
  public static final int msg_state_fail_resend = 2131690762;

  /**
   * msg_state_fail_resend holds 2131690762, so 2131690763 to 2131690765 are skipped.
   */
  public static final int new_gift_shen_hao_bg = 2131690766;

  public static final int no_guard_coming = 2131690767;

  public static final int no_head = 2131690768;

  /**
   * Four bare/_checked pairs follow in a row: noble_shop, open_msg, open_runway and open_special,
   * from 2131690769 to 2131690776, each checked one above its base.
   */
  public static final int noble_shop = 2131690769;

  public static final int noble_shop_checked = 2131690770;

  public static final int open_msg = 2131690771;

  public static final int open_msg_checked = 2131690772;

  public static final int open_runway = 2131690773;

  public static final int open_runway_checked = 2131690774;

  public static final int open_special = 2131690775;

  public static final int open_special_checked = 2131690776;

  public static final int personal_icon_boy = 2131690777;

  public static final int personal_icon_close = 2131690778;

  public static final int personal_icon_girl = 2131690779;

  public static final int personal_icon_open = 2131690780;

  public static final int personal_icon_open_forbidden = 2131690781;

  public static final int pk_buff_bg = 2131690782;

  public static final int pk_buff_lz = 2131690783;

  public static final int pk_buff_sgd = 2131690784;

  public static final int pk_buff_sgd_pro_single = 2131690785;

  public static final int pk_buff_sgd_single = 2131690786;

  public static final int pk_buff_yw = 2131690787;

  public static final int pk_cm_more_bt = 2131690788;

  public static final int pk_debuff_bg = 2131690789;

  /**
   * pk_debuff_bg holds 2131690789, so 2131690790 is not held by any constant here.
   */
  public static final int pk_gift_bt_bm = 2131690791;

  public static final int pk_gift_bt_sg = 2131690792;

  public static final int pk_gift_d_bg = 2131690793;

  public static final int pk_gift_d_ico = 2131690794;

  public static final int pk_ico_m = 2131690795;

  public static final int pk_js_time_bg = 2131690796;

  public static final int pk_more_ico_n = 2131690797;

  public static final int pk_more_ico_p = 2131690798;

  public static final int pk_rule_question = 2131690799;

  public static final int pk_single_bg = 2131690800;

  public static final int pk_single_result_b = 2131690801;

  public static final int pk_single_result_p = 2131690802;

  public static final int pk_single_result_s = 2131690803;

  /**
   * pk_star_1 to pk_star_5 run 2131690804 to 2131690808. pk_star_n and pk_star_p follow at
   * 2131690809 and 2131690810, since digits sort before letters.
   */
  public static final int pk_star_1 = 2131690804;

  public static final int pk_star_2 = 2131690805;

  public static final int pk_star_3 = 2131690806;

  public static final int pk_star_4 = 2131690807;

  public static final int pk_star_5 = 2131690808;

  public static final int pk_star_n = 2131690809;

  public static final int pk_star_p = 2131690810;

  public static final int pk_start_left = 2131690811;

  public static final int pk_start_right = 2131690812;

  public static final int pk_vs_hint = 2131690813;

  public static final int pk_zz_ico = 2131690814;

  public static final int playback_icon_progress_points = 2131690815;

  public static final int pop_up_arc_background = 2131690816;

  public static final int prevent_blocked = 2131690817;

  public static final int prevent_blocked_checked = 2131690818;

  public static final int prize_top = 2131690819;

  /**
   * prize_top holds 2131690819, so 2131690820 and 2131690821 are skipped before qp_back.
   */
  public static final int qp_back = 2131690822;

  public static final int qp_lp = 2131690823;

  public static final int rechage_sucess_award = 2131690824;

  public static final int recharge_select_img = 2131690825;

  public static final int recharge_success_dialog_title_bg = 2131690826;

  public static final int recharge_success_dialog_top_bg = 2131690827;

  public static final int recharge_triangle_img = 2131690828;

  /**
   * recharge_triangle_img holds 2131690828, so 2131690829 is skipped. right_seat_no_head at
   * 2131690832 skips 2131690831 after this one.
   */
  public static final int refuse_solo_call = 2131690830;

  public static final int right_seat_no_head = 2131690832;

  public static final int scattered_noble_bj_d_bg = 2131690833;

  public static final int scattered_noble_gj_d_bg = 2131690834;

  public static final int scattered_noble_hd_d_bg = 2131690835;

  public static final int scattered_noble_hj_d_bg = 2131690836;

  public static final int scattered_noble_info_t_left = 2131690837;

  public static final int scattered_noble_info_t_rt = 2131690838;

  public static final int scattered_noble_nj_d_bg = 2131690839;

  public static final int scattered_noble_no = 2131690840;

  public static final int scattered_noble_prompt_bg = 2131690841;

  public static final int scattered_noble_qw_d_bg = 2131690842;

  /**
   * scattered_noble_qw_d_bg holds 2131690842, so fourteen values, 2131690843 to 2131690856, are
   * not held before this name.
   */
  public static final int scattered_noble_zj_d_bg = 2131690857;

  public static final int scattered_theme_close = 2131690858;

  public static final int scattered_theme_jinbi = 2131690859;

  public static final int scattered_theme_yl_close = 2131690860;

  public static final int scattered_theme_yuanbao = 2131690861;

  public static final int screen_close = 2131690862;

  public static final int screen_jp = 2131690863;

  public static final int seat_prevention = 2131690864;

  public static final int seat_prevention_checked = 2131690865;

  public static final int seek_bt = 2131690866;

  public static final int seek_chat_bt = 2131690867;

  public static final int seek_heart = 2131690868;

  public static final int seek_success_bg = 2131690869;

  public static final int seek_sucess_heat = 2131690870;

  public static final int share_item_bcbd = 2131690871;

  public static final int share_item_dt = 2131690872;

  public static final int share_item_pyq = 2131690873;

  public static final int share_item_qq = 2131690874;

  public static final int share_item_qqkj = 2131690875;

  public static final int share_item_wb = 2131690876;

  public static final int share_item_wx = 2131690877;

  public static final int show_gift_bg_purple = 2131690878;

  public static final int somebody = 2131690879;

  public static final int sound_sound_light_circle_left = 2131690880;

  /**
   * sound_sound_light_circle_left holds 2131690880, so 2131690881 and 2131690882 are skipped.
   */
  public static final int svip_d_bg_gift = 2131690883;

  public static final int svip_d_bg_home = 2131690884;

  public static final int svip_d_ico_close = 2131690885;

  public static final int svip_d_ico_svip = 2131690886;

  public static final int svip_d_ico_vip = 2131690887;

  /**
   * The svip_d_item_ names run unbroken from 2131690888 to 2131690899. The vip sub-items sort by
   * suffix (gq, ls, nc, tx, zj, zuojia) at 2131690893 to 2131690898.
   */
  public static final int svip_d_item_1080p = 2131690888;

  public static final int svip_d_item_qz = 2131690889;

  public static final int svip_d_item_ss = 2131690890;

  public static final int svip_d_item_sx = 2131690891;

  public static final int svip_d_item_vip = 2131690892;

  public static final int svip_d_item_vip_gq = 2131690893;

  public static final int svip_d_item_vip_ls = 2131690894;

  public static final int svip_d_item_vip_nc = 2131690895;

  public static final int svip_d_item_vip_tx = 2131690896;

  public static final int svip_d_item_vip_zj = 2131690897;

  public static final int svip_d_item_vip_zuojia = 2131690898;

  public static final int svip_d_item_zs = 2131690899;

  public static final int svip_d_svip_bg = 2131690900;

  public static final int svip_d_vip_bg = 2131690901;

  /**
   * svip_d_vip_bg holds 2131690901, so twelve values, 2131690902 to 2131690913, are skipped before
   * taskbox.
   */
  public static final int taskbox = 2131690914;

  /**
   * taskbox holds 2131690914, so 2131690915 to 2131690920 are not held by any constant here.
   */
  public static final int teenager_d_ico = 2131690921;

  public static final int teenager_item_more = 2131690922;

  public static final int teenager_top_bg = 2131690923;

  public static final int teenager_x = 2131690924;

  public static final int theme_ico = 2131690925;

  public static final int title_more = 2131690926;

  public static final int treasure_chest_bg = 2131690927;

  public static final int treasure_chest_btn_bg = 2131690928;

  public static final int treasure_chest_title_bg = 2131690929;

  public static final int triangle_down = 2131690930;

  public static final int tv_pk_mode_designate = 2131690931;

  public static final int user_info_fst = 2131690932;

  /**
   * user_info_fst holds 2131690932, so 2131690933 to 2131690938 are skipped. The next two names
   * skip again: user_page_msg_add at 2131690943 and video_chat_icon at 2131690946.
   */
  public static final int user_page_follow_add = 2131690939;

  public static final int user_page_msg_add = 2131690943;

  public static final int video_chat_icon = 2131690946;

  /**
   * video_chat_icon holds 2131690946, so 2131690947 is not held. vip_tip and vip_tip_checked then
   * pair at 2131690948 and 2131690949.
   */
  public static final int vip_tip = 2131690948;

  public static final int vip_tip_checked = 2131690949;

  /**
   * The voice_room_more_action_ family is one unbroken run of eleven names, 2131690950 to
   * 2131690960, ordered by the text of each action suffix.
   */
  public static final int voice_room_more_action_add_manager = 2131690950;

  public static final int voice_room_more_action_cancel_follow_user = 2131690951;

  public static final int voice_room_more_action_finish_mic_connection = 2131690952;

  public static final int voice_room_more_action_follow_user = 2131690953;

  public static final int voice_room_more_action_invite_friends = 2131690954;

  public static final int voice_room_more_action_kick_out = 2131690955;

  public static final int voice_room_more_action_mute = 2131690956;

  public static final int voice_room_more_action_remove_manager = 2131690957;

  public static final int voice_room_more_action_send_gift = 2131690958;

  public static final int voice_room_more_action_un_mute = 2131690959;

  public static final int voice_room_more_action_user_information = 2131690960;

  public static final int voice_speak_one = 2131690961;

  public static final int vservice_no_head = 2131690962;

  public static final int x_close_wt = 2131690963;

  /**
   * x_close_wt holds 2131690963, so sixteen values, 2131690964 to 2131690979, are skipped. This is
   * the widest jump in the class.
   */
  public static final int zb_sx = 2131690980;

  public static final int zdy_jlyk = 2131690981;

  /**
   * The largest value in the class, 2131690982. It is 15792665 below Integer.MAX_VALUE
   * (2147483647), so adding a small offset to any constant here stays well inside the int range.
   * Every value is positive.
   */
  public static final int zj_head_n_img = 2131690982;
}
