/*
 * Holds a flat table of named int constants and nothing else: there are no methods, and every
 * field is public static final with a literal value. The values rise by exactly one per line in
 * sorted name order, from 2131100504 for mq_activity_bg to 2131100558 for mq_white, so each of the
 * 55 is distinct. Each field is a compile-time constant, so Java copies its value into any class
 * that reads it, and a changed value reaches those classes only after they are recompiled.
 */
package app.res;

public final class Colors {
    public static final int mq_activity_bg = 2131100504;
    public static final int mq_activity_title_bg = 2131100505;
    public static final int mq_activity_title_textColor = 2131100506;
    public static final int mq_btn_slit_line_bg = 2131100507;
    public static final int mq_card_border = 2131100508;
    public static final int mq_chat_audio_recorder_icon = 2131100509;
    public static final int mq_chat_audio_recorder_tip_textColor = 2131100510;
    public static final int mq_chat_direct_agent_nickname_textColor = 2131100511;
    public static final int mq_chat_et_textColor = 2131100512;
    public static final int mq_chat_event_gray = 2131100513;
    public static final int mq_chat_left_bubble = 2131100514;
    public static final int mq_chat_left_bubble_final = 2131100515;
    public static final int mq_chat_left_link_textColor = 2131100516;
    public static final int mq_chat_left_textColor = 2131100517;
    public static final int mq_chat_right_bubble = 2131100518;
    public static final int mq_chat_right_bubble_final = 2131100519;
    public static final int mq_chat_right_link_textColor = 2131100520;
    public static final int mq_chat_right_textColor = 2131100521;
    public static final int mq_chat_robot_evaluate_textColor = 2131100522;
    public static final int mq_chat_robot_menu_item_textColor = 2131100523;
    public static final int mq_chat_robot_menu_tip_textColor = 2131100524;
    public static final int mq_chat_unread_circle_bg = 2131100525;
    public static final int mq_circle_progress_bg = 2131100526;
    public static final int mq_circle_progress_color = 2131100527;
    public static final int mq_colorPrimary = 2131100528;
    public static final int mq_colorPrimaryDark = 2131100529;
    public static final int mq_error = 2131100530;
    /**
     * The name mq_evaluate_bad also appears in Drawables with the value 2131232497, so a reference
     * must name its class; the two values differ and cannot stand in for each other.
     */
    public static final int mq_evaluate_bad = 2131100531;
    public static final int mq_evaluate_enabled = 2131100532;
    public static final int mq_evaluate_good = 2131100533;
    public static final int mq_evaluate_hint = 2131100534;
    public static final int mq_evaluate_medium = 2131100535;
    public static final int mq_evaluate_not_enabled = 2131100536;
    public static final int mq_form_et_bg_focus = 2131100537;
    public static final int mq_form_et_bg_normal = 2131100538;
    public static final int mq_form_et_textColor = 2131100539;
    public static final int mq_form_et_textColorHint = 2131100540;
    public static final int mq_form_shadow = 2131100541;
    public static final int mq_form_tip_textColor = 2131100542;
    public static final int mq_gray = 2131100543;
    public static final int mq_indicator_normal = 2131100544;
    public static final int mq_indicator_selected = 2131100545;
    public static final int mq_item_normal = 2131100546;
    public static final int mq_item_pressed = 2131100547;
    /**
     * Sorting puts centerColor, endColor and startColor in that order, so startColor has the
     * highest of the three values, 2131100550, even though its name reads as the first step.
     */
    public static final int mq_loading_progress_centerColor = 2131100548;
    public static final int mq_loading_progress_endColor = 2131100549;
    public static final int mq_loading_progress_startColor = 2131100550;
    public static final int mq_photo_activity_bg = 2131100551;
    public static final int mq_photo_selected_color = 2131100552;
    public static final int mq_photo_send_disabled = 2131100553;
    public static final int mq_photo_send_enabled = 2131100554;
    public static final int mq_photo_title_bg = 2131100555;
    public static final int mq_selector_evaluate_button = 2131100556;
    public static final int mq_top_pop_tip_bg = 2131100557;
    /**
     * mq_white closes the run at 2131100558, which is below the first value in Dimens, 2131165655,
     * so no number is shared between the two tables.
     */
    public static final int mq_white = 2131100558;
}
