/*
 * Holds 177 named int constants, each public static final with a literal value, rising by one per
 * line in sorted name order from 2131232448 to 2131232624; nothing changes at run time. The
 * numbered families sit in blocks of consecutive values. Only the zero-padded family, or a family
 * with fewer than ten members, keeps its numbers in numeric order, so adding an offset to a
 * block's first value lands on the expected name only in those blocks.
 */
package app.res;

public final class Drawables {
    /**
     * mq_anim_redirect_queue is a constant of its own, separate from the mq_redirect_queue_00 to
     * _31 block further down; its value, 2131232448, is not part of that block's run.
     */
    public static final int mq_anim_redirect_queue = 2131232448;
    public static final int mq_anim_voice_left_playing = 2131232449;
    public static final int mq_anim_voice_right_playing = 2131232450;
    public static final int mq_arrow_right = 2131232451;
    public static final int mq_bg_card = 2131232452;
    public static final int mq_bg_edit_view = 2131232453;
    public static final int mq_bg_msg_left = 2131232454;
    public static final int mq_bg_msg_right = 2131232455;
    public static final int mq_bg_title = 2131232456;
    /**
     * mq_checkbox_uncheck and mq_checkbox_unchecked differ by one letter but hold distinct values,
     * 2131232457 and 2131232458, so choosing between them by name alone is easy to get wrong.
     */
    public static final int mq_checkbox_uncheck = 2131232457;
    public static final int mq_checkbox_unchecked = 2131232458;
    public static final int mq_conversation_edit_bg = 2131232459;
    /**
     * The 36 emoji constants are sorted as text, not as numbers: mq_emoji_1 = 2131232460, then
     * mq_emoji_10 to mq_emoji_19 take 2131232461 to 2131232470, and mq_emoji_2 only comes at
     * 2131232471. So the value for emoji n is not 2131232459 + n; for n = 2 that sum gives
     * 2131232461, which is mq_emoji_10.
     */
    public static final int mq_emoji_1 = 2131232460;
    public static final int mq_emoji_10 = 2131232461;
    public static final int mq_emoji_11 = 2131232462;
    public static final int mq_emoji_12 = 2131232463;
    public static final int mq_emoji_13 = 2131232464;
    public static final int mq_emoji_14 = 2131232465;
    public static final int mq_emoji_15 = 2131232466;
    public static final int mq_emoji_16 = 2131232467;
    public static final int mq_emoji_17 = 2131232468;
    public static final int mq_emoji_18 = 2131232469;
    public static final int mq_emoji_19 = 2131232470;
    public static final int mq_emoji_2 = 2131232471;
    public static final int mq_emoji_20 = 2131232472;
    public static final int mq_emoji_21 = 2131232473;
    public static final int mq_emoji_22 = 2131232474;
    public static final int mq_emoji_23 = 2131232475;
    public static final int mq_emoji_24 = 2131232476;
    public static final int mq_emoji_25 = 2131232477;
    public static final int mq_emoji_26 = 2131232478;
    public static final int mq_emoji_27 = 2131232479;
    public static final int mq_emoji_28 = 2131232480;
    public static final int mq_emoji_29 = 2131232481;
    public static final int mq_emoji_3 = 2131232482;
    public static final int mq_emoji_30 = 2131232483;
    public static final int mq_emoji_31 = 2131232484;
    public static final int mq_emoji_32 = 2131232485;
    public static final int mq_emoji_33 = 2131232486;
    public static final int mq_emoji_34 = 2131232487;
    public static final int mq_emoji_35 = 2131232488;
    public static final int mq_emoji_36 = 2131232489;
    /**
     * mq_emoji_4 to mq_emoji_9 form a consecutive run, 2131232490 to 2131232495, because no
     * two-digit emoji name starts with 4 to 9.
     */
    public static final int mq_emoji_4 = 2131232490;
    public static final int mq_emoji_5 = 2131232491;
    public static final int mq_emoji_6 = 2131232492;
    public static final int mq_emoji_7 = 2131232493;
    public static final int mq_emoji_8 = 2131232494;
    public static final int mq_emoji_9 = 2131232495;
    /**
     * mq_emoji_delete sorts after every numbered emoji because a letter follows any digit in
     * character order, so it takes 2131232496, one past mq_emoji_9, and is not one of the 36.
     */
    public static final int mq_emoji_delete = 2131232496;
    /**
     * These three evaluate constants share their names with constants in Colors but hold different
     * values: Colors.mq_evaluate_good is 2131100533, while the one here is 2131232498.
     */
    public static final int mq_evaluate_bad = 2131232497;
    public static final int mq_evaluate_good = 2131232498;
    public static final int mq_evaluate_medium = 2131232499;
    public static final int mq_ic_add_img = 2131232500;
    public static final int mq_ic_angry_face = 2131232501;
    public static final int mq_ic_back = 2131232502;
    public static final int mq_ic_back_white = 2131232503;
    /**
     * In each _active/_normal icon pair the _active name sorts first and so has the smaller value,
     * as with mq_ic_camera_active = 2131232504 and mq_ic_camera_normal = 2131232505.
     */
    public static final int mq_ic_camera_active = 2131232504;
    public static final int mq_ic_camera_normal = 2131232505;
    /**
     * mq_ic_cb_checked and mq_ic_cb_normal are a pair separate from the mq_checkbox_* constants
     * above, and all four values are distinct.
     */
    public static final int mq_ic_cb_checked = 2131232506;
    public static final int mq_ic_cb_normal = 2131232507;
    public static final int mq_ic_delete_icon = 2131232508;
    public static final int mq_ic_download = 2131232509;
    public static final int mq_ic_download_gray = 2131232510;
    public static final int mq_ic_emoji_active = 2131232511;
    public static final int mq_ic_emoji_normal = 2131232512;
    public static final int mq_ic_evaluate_active = 2131232513;
    public static final int mq_ic_evaluate_normal = 2131232514;
    public static final int mq_ic_file = 2131232515;
    public static final int mq_ic_gallery_arrow_down = 2131232516;
    public static final int mq_ic_gallery_arrow_up = 2131232517;
    public static final int mq_ic_gallery_camera = 2131232518;
    public static final int mq_ic_holder_avatar = 2131232519;
    public static final int mq_ic_holder_dark = 2131232520;
    public static final int mq_ic_holder_light = 2131232521;
    public static final int mq_ic_holder_white = 2131232522;
    public static final int mq_ic_image_active = 2131232523;
    public static final int mq_ic_image_normal = 2131232524;
    public static final int mq_ic_mic_active = 2131232525;
    public static final int mq_ic_mic_normal = 2131232526;
    public static final int mq_ic_msg_failed = 2131232527;
    public static final int mq_ic_neutral_face = 2131232528;
    public static final int mq_ic_send_icon_grey = 2131232529;
    public static final int mq_ic_send_icon_white = 2131232530;
    public static final int mq_ic_smiling_face = 2131232531;
    public static final int mq_ic_video_active = 2131232532;
    public static final int mq_ic_video_normal = 2131232533;
    public static final int mq_ic_video_play = 2131232534;
    /**
     * mq_loading_1 to mq_loading_3 run from 2131232535 to 2131232537; with fewer than ten members,
     * text order and numeric order agree.
     */
    public static final int mq_loading_1 = 2131232535;
    public static final int mq_loading_2 = 2131232536;
    public static final int mq_loading_3 = 2131232537;
    public static final int mq_radio_btn_checked = 2131232538;
    public static final int mq_radio_btn_uncheck = 2131232539;
    /**
     * The mq_redirect_queue_ names are zero-padded to two digits, which keeps text order equal to
     * numeric order: mq_redirect_queue_k has the value 2131232540 + k for k from 0 to 31, for
     * example 2131232540 + 17 = 2131232557 for mq_redirect_queue_17.
     */
    public static final int mq_redirect_queue_00 = 2131232540;
    public static final int mq_redirect_queue_01 = 2131232541;
    public static final int mq_redirect_queue_02 = 2131232542;
    public static final int mq_redirect_queue_03 = 2131232543;
    public static final int mq_redirect_queue_04 = 2131232544;
    public static final int mq_redirect_queue_05 = 2131232545;
    public static final int mq_redirect_queue_06 = 2131232546;
    public static final int mq_redirect_queue_07 = 2131232547;
    public static final int mq_redirect_queue_08 = 2131232548;
    public static final int mq_redirect_queue_09 = 2131232549;
    public static final int mq_redirect_queue_10 = 2131232550;
    public static final int mq_redirect_queue_11 = 2131232551;
    public static final int mq_redirect_queue_12 = 2131232552;
    public static final int mq_redirect_queue_13 = 2131232553;
    public static final int mq_redirect_queue_14 = 2131232554;
    public static final int mq_redirect_queue_15 = 2131232555;
    public static final int mq_redirect_queue_16 = 2131232556;
    public static final int mq_redirect_queue_17 = 2131232557;
    public static final int mq_redirect_queue_18 = 2131232558;
    public static final int mq_redirect_queue_19 = 2131232559;
    public static final int mq_redirect_queue_20 = 2131232560;
    public static final int mq_redirect_queue_21 = 2131232561;
    public static final int mq_redirect_queue_22 = 2131232562;
    public static final int mq_redirect_queue_23 = 2131232563;
    public static final int mq_redirect_queue_24 = 2131232564;
    public static final int mq_redirect_queue_25 = 2131232565;
    public static final int mq_redirect_queue_26 = 2131232566;
    public static final int mq_redirect_queue_27 = 2131232567;
    public static final int mq_redirect_queue_28 = 2131232568;
    public static final int mq_redirect_queue_29 = 2131232569;
    public static final int mq_redirect_queue_30 = 2131232570;
    /**
     * mq_redirect_queue_31 at 2131232571 ends the padded run, and the next value belongs to
     * mq_rotate_progress_bar, not to a thirty-third entry.
     */
    public static final int mq_redirect_queue_31 = 2131232571;
    public static final int mq_rotate_progress_bar = 2131232572;
    public static final int mq_rotate_progress_bar_photopicker = 2131232573;
    public static final int mq_selector_btn_photo_send = 2131232574;
    public static final int mq_selector_checkbox = 2131232575;
    public static final int mq_selector_emotion_indicator = 2131232576;
    public static final int mq_selector_evaluate_et = 2131232577;
    public static final int mq_selector_evaluate_rb = 2131232578;
    public static final int mq_selector_ic_camera = 2131232579;
    public static final int mq_selector_ic_evaluate = 2131232580;
    public static final int mq_selector_ic_image = 2131232581;
    public static final int mq_selector_ic_video = 2131232582;
    public static final int mq_selector_input_bg = 2131232583;
    /**
     * mq_selector_item_bottom sorts before mq_selector_item_bottom_left because a name that is a
     * prefix of another sorts first, giving 2131232584 and 2131232585.
     */
    public static final int mq_selector_item_bottom = 2131232584;
    public static final int mq_selector_item_bottom_left = 2131232585;
    public static final int mq_selector_item_bottom_right = 2131232586;
    public static final int mq_selector_item_center = 2131232587;
    public static final int mq_selector_item_folder = 2131232588;
    public static final int mq_selector_item_top = 2131232589;
    public static final int mq_selector_radio_btn = 2131232590;
    /**
     * The three agent-status constants run off_duty, offline, online at 2131232591 to 2131232593,
     * because the underscore in off_duty sorts before the letter l of offline.
     */
    public static final int mq_shape_agent_status_off_duty = 2131232591;
    public static final int mq_shape_agent_status_offline = 2131232592;
    public static final int mq_shape_agent_status_online = 2131232593;
    public static final int mq_shape_bg_rich_text = 2131232594;
    public static final int mq_shape_chat_unread_circle_bg = 2131232595;
    public static final int mq_shape_cursor = 2131232596;
    public static final int mq_shape_dialog_bg = 2131232597;
    /**
     * These evaluate shapes are separate constants from mq_ic_angry_face, mq_ic_neutral_face and
     * mq_ic_smiling_face, whose values are 2131232501, 2131232528 and 2131232531.
     */
    public static final int mq_shape_evaluate_angry = 2131232598;
    public static final int mq_shape_evaluate_neutral = 2131232599;
    public static final int mq_shape_evaluate_smiling = 2131232600;
    public static final int mq_shape_gray_dot = 2131232601;
    public static final int mq_shape_leave_tip_gradient_line = 2131232602;
    public static final int mq_shape_photo_folder_pw_bg = 2131232603;
    public static final int mq_shape_send_back_normal = 2131232604;
    public static final int mq_shape_send_back_pressed = 2131232605;
    public static final int mq_shape_send_button = 2131232606;
    /**
     * mq_voice_left_normal = 2131232607 is followed by three playing levels, so playing level n
     * sits at 2131232607 + n, from 2131232608 to 2131232610.
     */
    public static final int mq_voice_left_normal = 2131232607;
    public static final int mq_voice_left_playing_level1 = 2131232608;
    public static final int mq_voice_left_playing_level2 = 2131232609;
    public static final int mq_voice_left_playing_level3 = 2131232610;
    /**
     * The mq_voice_level names stop at nine, so their single digits keep numeric order and level n
     * equals 2131232610 + n, which gives 2131232619 for level 9.
     */
    public static final int mq_voice_level1 = 2131232611;
    public static final int mq_voice_level2 = 2131232612;
    public static final int mq_voice_level3 = 2131232613;
    public static final int mq_voice_level4 = 2131232614;
    public static final int mq_voice_level5 = 2131232615;
    public static final int mq_voice_level6 = 2131232616;
    public static final int mq_voice_level7 = 2131232617;
    public static final int mq_voice_level8 = 2131232618;
    public static final int mq_voice_level9 = 2131232619;
    /**
     * The right side follows the left's pattern: mq_voice_right_normal = 2131232620, and its
     * playing level n sits at 2131232620 + n, up to 2131232623.
     */
    public static final int mq_voice_right_normal = 2131232620;
    public static final int mq_voice_right_playing_level1 = 2131232621;
    public static final int mq_voice_right_playing_level2 = 2131232622;
    public static final int mq_voice_right_playing_level3 = 2131232623;
    /**
     * mq_voice_want_cancel is the last and largest value, 2131232624. Every value in this class is
     * above the largest in Dimens, 2131165677, so no number is shared across the three tables.
     */
    public static final int mq_voice_want_cancel = 2131232624;
}
