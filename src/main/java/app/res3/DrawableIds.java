/*
 * Maps names to fixed int values: each public static final int field holds one number, and other
 * code reads these fields instead of repeating the raw numbers. The class has no methods and no
 * state that changes after class initialization. All but two fields are compile-time constants,
 * which javac copies into any class that reads them, so changing a value here also means
 * recompiling those readers. The two exceptions are blank finals assigned by the static block at
 * the end, so reading either one runs that block first. Values are unique, rise strictly down the
 * list with gaps, and follow the sorted order of the field names.
 */
package app.res3;

/**
 * Declared final, so it cannot be subclassed; every field is static, so callers reach values
 * through the class name, for example DrawableIds.app_logo, without creating an instance.
 */
public final class DrawableIds {
    /**
     * The plain and _checked pair differ by exactly one (2131689476 and 2131689477), the same +1
     * step that most _checked fields below use.
     */
    public static final int anchor_riceroll = 2131689476;
    public static final int anchor_riceroll_checked = 2131689477;
    /**
     * The value skips one number after the pair above: no field in this class holds 2131689478, so
     * the values are not a dense range.
     */
    public static final int app_logo = 2131689479;
    public static final int bg_anchor_task_dialog = 2131689487;
    public static final int bg_anchor_task_dialog_top_left = 2131689488;
    public static final int bg_anchor_task_dialog_top_right = 2131689489;
    public static final int bg_anchor_task_list_item = 2131689490;
    public static final int bg_bottom_navigation_fu_rong = 2131689491;
    /**
     * The values jump from 2131689491 to 2131689507 here, so a field's position in the list cannot
     * be turned into its value.
     */
    public static final int bg_rank_list_bottom = 2131689507;
    public static final int bg_rank_list_top_avatar_1 = 2131689508;
    public static final int bg_receive_award_dialog = 2131689512;
    public static final int bg_receive_award_item = 2131689513;
    public static final int bg_receive_award_qa_desc = 2131689514;
    public static final int bg_receive_noble_dialog = 2131689515;
    public static final int bg_rice_roll_contributor_view = 2131689516;
    public static final int bg_rice_roll_contributor_view2 = 2131689517;
    public static final int bg_super_take = 2131689519;
    /**
     * The nine brg_cash_in_ fields run consecutively from 2131689537 to 2131689545, in the sorted
     * order of their suffixes.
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
    public static final int bridge_splash_ico = 2131689550;
    public static final int chat_keyboard = 2131689565;
    public static final int chat_one2one = 2131689568;
    public static final int chat_works_d = 2131689572;
    public static final int chat_works_u = 2131689573;
    public static final int comment_bg = 2131689584;
    public static final int comment_bg_checked = 2131689585;
    public static final int comment_tag = 2131689586;
    public static final int comment_tag_checked = 2131689587;
    public static final int data_empty_img = 2131689591;
    public static final int detail_wt = 2131689594;
    public static final int exclusive_car = 2131689623;
    public static final int exclusive_car_checked = 2131689624;
    public static final int exclusive_gift = 2131689625;
    public static final int exclusive_gift_checked = 2131689626;
    public static final int exclusive_head = 2131689627;
    public static final int exclusive_head_checked = 2131689628;
    public static final int find_hr_left_select = 2131689629;
    public static final int find_hr_left_unselect = 2131689630;
    public static final int find_rx_right_select = 2131689631;
    public static final int find_rx_right_unselect = 2131689632;
    public static final int floating_screen_newv = 2131689635;
    public static final int friends_track = 2131689643;
    public static final int friends_track_checked = 2131689644;
    public static final int gift_d_j_m = 2131689659;
    public static final int gift_exp = 2131689660;
    public static final int gift_exp_checked = 2131689661;
    /**
     * Each graffiti icon that has a _nor variant is followed by it one number higher: delete is
     * 2131689685 and delete_nor is 2131689686, revoke is 2131689687 and revoke_nor is 2131689688.
     */
    public static final int graffiti_close = 2131689684;
    public static final int graffiti_delete = 2131689685;
    public static final int graffiti_delete_nor = 2131689686;
    public static final int graffiti_revoke = 2131689687;
    public static final int graffiti_revoke_nor = 2131689688;
    public static final int graffiti_tip = 2131689689;
    public static final int head_logo = 2131689691;
    public static final int head_logo_checked = 2131689692;
    public static final int home_icon_lise_close = 2131689693;
    public static final int ic_anchor_task_dialog_top_left = 2131689699;
    public static final int ic_anchor_task_dialog_top_right = 2131689700;
    public static final int ic_anchor_task_gift_bg = 2131689701;
    public static final int ic_anchor_task_normal = 2131689702;
    public static final int ic_anchor_task_pressed = 2131689703;
    public static final int ic_avatar_placeholder = 2131689710;
    /**
     * The four bubble fields are consecutive, so bubble n equals ic_bubble1_new + (n - 1) for n
     * from 1 to 4; for example n = 3 gives 2131689773 + 2 = 2131689775.
     */
    public static final int ic_bubble1_new = 2131689773;
    public static final int ic_bubble2_new = 2131689774;
    public static final int ic_bubble3_new = 2131689775;
    public static final int ic_bubble4_new = 2131689776;
    public static final int ic_chat_input_panel_image = 2131689779;
    public static final int ic_chat_input_panel_red_envelopes = 2131689780;
    public static final int ic_chat_input_panel_send = 2131689781;
    public static final int ic_chat_input_panel_transfer = 2131689782;
    public static final int ic_chat_input_panel_video = 2131689783;
    /**
     * The guard field sits just below the vip series; vip_3 to vip_8 run from 2131689787 to
     * 2131689792, so vip_n equals 2131689784 + n for n from 3 to 8.
     */
    public static final int ic_comment_top_right_guard_3 = 2131689786;
    public static final int ic_comment_top_right_vip_3 = 2131689787;
    public static final int ic_comment_top_right_vip_4 = 2131689788;
    public static final int ic_comment_top_right_vip_5 = 2131689789;
    public static final int ic_comment_top_right_vip_6 = 2131689790;
    public static final int ic_comment_top_right_vip_7 = 2131689791;
    public static final int ic_comment_top_right_vip_8 = 2131689792;
    public static final int ic_count_view_left = 2131689801;
    public static final int ic_count_view_right = 2131689802;
    public static final int ic_cover_placeholder = 2131689803;
    public static final int ic_danmaku_barrage_bg = 2131689805;
    public static final int ic_danmaku_world_loudspeaker_bg = 2131689806;
    public static final int ic_gift_dialog_balance_start = 2131689832;
    public static final int ic_gift_dialog_diamonds_start = 2131689835;
    public static final int ic_gift_dialog_open_noble_end = 2131689838;
    public static final int ic_gift_dialog_open_noble_start = 2131689839;
    public static final int ic_gift_dialog_package_record_end = 2131689840;
    public static final int ic_gift_dialog_recharge_hint = 2131689841;
    /**
     * The largest gap in the list: values jump from 2131689841 to 2131690014.
     */
    public static final int ic_login_place_holder_left = 2131690014;
    public static final int ic_login_place_holder_right = 2131690015;
    public static final int ic_money_not_enough = 2131690020;
    public static final int ic_mystery_man = 2131690023;
    public static final int ic_open_chat = 2131690034;
    public static final int ic_pk_contribution_user_list_empty = 2131690049;
    /**
     * Here the _checked field is one below its _normal partner (2131690093 and 2131690094), the
     * reverse of the +1 step the plain/_checked pairs elsewhere use.
     */
    public static final int ic_rank_list_toolbar_left_checked = 2131690093;
    public static final int ic_rank_list_toolbar_left_normal = 2131690094;
    public static final int ic_rank_list_toolbar_right_checked = 2131690095;
    public static final int ic_rank_list_toolbar_right_normal = 2131690096;
    public static final int ic_receive = 2131690099;
    public static final int ic_receive_award_button_bg = 2131690100;
    public static final int ic_receive_award_qa = 2131690101;
    public static final int ic_receive_award_title_dialog = 2131690102;
    public static final int ic_receive_noble_dialog = 2131690103;
    public static final int ic_receive_noble_dialog_close = 2131690104;
    public static final int ic_secretary_message_list_empty = 2131690123;
    public static final int ic_share_copy_link_url = 2131690128;
    public static final int ic_share_qq = 2131690129;
    public static final int ic_share_qq_zone = 2131690130;
    public static final int ic_share_wechat = 2131690131;
    public static final int ic_share_wechat_moments = 2131690132;
    public static final int ic_share_wechat_moments_popularize = 2131690133;
    public static final int ic_share_wechat_popularize = 2131690134;
    public static final int ic_share_wei_bo = 2131690135;
    public static final int ic_tool_bar_back_black = 2131690142;
    public static final int ic_tool_bar_back_white = 2131690143;
    public static final int ic_tool_bar_personal = 2131690144;
    public static final int ic_transfer_close = 2131690147;
    public static final int icon_add_follow = 2131690292;
    /**
     * The fields sort by name as text, so level_10 comes right after level_1. Adding level numbers
     * to level_1 gives wrong results: level_1 + 1 = 2131690301, which is level_10, not level_2
     * (2131690302).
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
    public static final int icon_boy = 2131690340;
    public static final int icon_cahs_in_ali = 2131690343;
    public static final int icon_coin_placeholder_large = 2131690362;
    public static final int icon_coin_placeholder_small = 2131690363;
    public static final int icon_fail_download = 2131690376;
    public static final int icon_figure_bubble = 2131690390;
    public static final int icon_girl = 2131690400;
    public static final int icon_guard_small_2 = 2131690410;
    public static final int icon_honor_gift_hint = 2131690428;
    public static final int icon_network_error = 2131690459;
    /**
     * The seven noble levels are consecutive, so level n equals 2131690460 + n for n from 1 to 7;
     * for example n = 7 gives 2131690467.
     */
    public static final int icon_noble_level_1 = 2131690461;
    public static final int icon_noble_level_2 = 2131690462;
    public static final int icon_noble_level_3 = 2131690463;
    public static final int icon_noble_level_4 = 2131690464;
    public static final int icon_noble_level_5 = 2131690465;
    public static final int icon_noble_level_6 = 2131690466;
    public static final int icon_noble_level_7 = 2131690467;
    public static final int icon_personal_information_arrow = 2131690473;
    public static final int icon_private_chat_call_come_in_avatar_frame = 2131690477;
    public static final int icon_private_chat_call_connecting_halo = 2131690478;
    /**
     * The three crown fields run 2131690484 to 2131690486, and the two star fields follow directly
     * at 2131690487 and 2131690488.
     */
    public static final int icon_rank_list_crown_1 = 2131690484;
    public static final int icon_rank_list_crown_2 = 2131690485;
    public static final int icon_rank_list_crown_3 = 2131690486;
    public static final int icon_rank_list_star_left = 2131690487;
    public static final int icon_rank_list_star_right = 2131690488;
    public static final int icon_refresh_loading = 2131690498;
    /**
     * The three avatar frame fields are consecutive, so frame n equals 2131690509 + n for n from 1
     * to 3.
     */
    public static final int icon_rice_roll_contributor_avatar_frame_1 = 2131690510;
    public static final int icon_rice_roll_contributor_avatar_frame_2 = 2131690511;
    public static final int icon_rice_roll_contributor_avatar_frame_3 = 2131690512;
    public static final int icon_start_download = 2131690524;
    public static final int icon_success_download = 2131690528;
    public static final int icon_super_take_close = 2131690530;
    public static final int icon_tab_super_take = 2131690533;
    /**
     * The six user levels are consecutive, so level n equals 2131690539 + n for n from 1 to 6; for
     * example n = 4 gives 2131690543.
     */
    public static final int icon_user_level_1 = 2131690540;
    public static final int icon_user_level_2 = 2131690541;
    public static final int icon_user_level_3 = 2131690542;
    public static final int icon_user_level_4 = 2131690543;
    public static final int icon_user_level_5 = 2131690544;
    public static final int icon_user_level_6 = 2131690545;
    public static final int icon_video_chat_coin_hint = 2131690552;
    /**
     * The nine vip levels are consecutive with single-digit suffixes, so no text-sorting jump
     * occurs; level n equals 2131690657 + n for n from 1 to 9, for example 2131690666 for n = 9.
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
    public static final int icon_weixin_pay_small = 2131690670;
    /**
     * Another plain/_checked pair one apart (2131690702 and 2131690703); the stealth, noble_shop,
     * open_ and prevention pairs below follow the same +1 step.
     */
    public static final int kick_proof = 2131690702;
    public static final int kick_proof_checked = 2131690703;
    public static final int list_stealth = 2131690707;
    public static final int list_stealth_checked = 2131690708;
    /**
     * These five suffixes sort as text (1, 101, 131, 151, 51), so level_51 gets the highest value,
     * 2131690731, even though it is the second-lowest level number; the values cannot be derived
     * from the level numbers.
     */
    public static final int live_icon_user_level_1 = 2131690727;
    public static final int live_icon_user_level_101 = 2131690728;
    public static final int live_icon_user_level_131 = 2131690729;
    public static final int live_icon_user_level_151 = 2131690730;
    public static final int live_icon_user_level_51 = 2131690731;
    public static final int living_stealth = 2131690745;
    public static final int living_stealth_checked = 2131690746;
    public static final int living_theme_game_runway_bg = 2131690747;
    public static final int living_theme_join_bg = 2131690748;
    public static final int living_theme_runway_bg = 2131690749;
    public static final int living_theme_runway_btn = 2131690750;
    public static final int no_head = 2131690768;
    public static final int noble_shop = 2131690769;
    public static final int noble_shop_checked = 2131690770;
    public static final int open_msg = 2131690771;
    public static final int open_msg_checked = 2131690772;
    public static final int open_runway = 2131690773;
    public static final int open_runway_checked = 2131690774;
    public static final int open_special = 2131690775;
    public static final int open_special_checked = 2131690776;
    /**
     * The five personal_icon_ fields run consecutively from 2131690777 to 2131690781.
     */
    public static final int personal_icon_boy = 2131690777;
    public static final int personal_icon_close = 2131690778;
    public static final int personal_icon_girl = 2131690779;
    public static final int personal_icon_open = 2131690780;
    public static final int personal_icon_open_forbidden = 2131690781;
    public static final int prevent_blocked = 2131690817;
    public static final int prevent_blocked_checked = 2131690818;
    /**
     * The scattered_noble_ fields run 2131690833 to 2131690842, then the value jumps by 15 to
     * 2131690857 for the zj field.
     */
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
    public static final int scattered_noble_zj_d_bg = 2131690857;
    public static final int scattered_theme_close = 2131690858;
    /**
     * A blank final with no initializer. Its value comes from the static block, so it is not a
     * constant expression: it cannot be used as a switch case label or an annotation value, and
     * readers load it at run time instead of inlining it.
     */
    public static final int scattered_theme_jinbi;
    public static final int scattered_theme_yl_close = 2131690860;
    /**
     * The second blank final, also assigned in the static block. Its value there (2131690861)
     * still fits the ascending order, between 2131690860 above and 2131690864 below.
     */
    public static final int scattered_theme_yuanbao;
    public static final int seat_prevention = 2131690864;
    public static final int seat_prevention_checked = 2131690865;
    public static final int share_item_bcbd = 2131690871;
    public static final int share_item_dt = 2131690872;
    public static final int show_gift_bg_purple = 2131690878;
    /**
     * The four teenager_ fields are consecutive, from 2131690921 to 2131690924.
     */
    public static final int teenager_d_ico = 2131690921;
    public static final int teenager_item_more = 2131690922;
    public static final int teenager_top_bg = 2131690923;
    public static final int teenager_x = 2131690924;
    public static final int triangle_down = 2131690930;
    public static final int video_chat_icon = 2131690946;
    public static final int vip_tip = 2131690948;
    public static final int vip_tip_checked = 2131690949;
    public static final int x_close_wt = 2131690963;
    /**
     * The last and largest value in the class; any field added with a later name would have to be
     * larger to keep the ascending order.
     */
    public static final int zj_head_n_img = 2131690982;

    static {
        // Runs once, when the class is initialized. Java requires each blank final to be assigned
        // exactly once here, so dropping or repeating either assignment fails compilation.
        // 2131690859 falls between scattered_theme_close (2131690858) and scattered_theme_yl_close
        // (2131690860).
        scattered_theme_jinbi = 2131690859;
        // Until this block has run, both fields would read as 0. Ordinary reads from other classes
        // always run the block first, because reading a non-constant static field triggers class
        // initialization.
        scattered_theme_yuanbao = 2131690861;
    }
}
