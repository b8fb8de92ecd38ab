/*
 * Holds live-studio string resource ids as static ints, each copied from the R.string entry of the
 * same name, so outside code can name them through this class. The fields hold ids, not text.
 * Turning one into text needs a Context or Resources (getString, getText), which picks the entry
 * for the device's current locale. A string id passed where a drawable or layout id is expected
 * still compiles, because the fields carry no resource-type annotation, and fails only at run
 * time.
 */
package com.lorvedor.module.livestudio;

/** Strings of the live-studio module (the app's generated ids). */
public final class LiveStringRes {
    /**
     * No instance can be made outside the class; only the static fields are for use.
     */
    private LiveStringRes() {}
    public static final int default_coin_amount_get = R.string.default_coin_amount_get; // gift dialog
    public static final int diamonds = R.string.diamonds; // gift dialog
    public static final int txt_donate_success = R.string.txt_donate_success; // gift dialog
    public static final int draw_at_least_10_to_send = R.string.draw_at_least_10_to_send; // gift dialog

    /**
     * These fields have no group comment, and their names are the resource names as they stand. A
     * field renamed apart from its resource no longer compiles.
     */
    public static final int ta_guards = R.string.ta_guards;
    public static final int ta_fans = R.string.ta_fans;
    public static final int fans_join_success = R.string.fans_join_success;
    public static final int fans_renew_success = R.string.fans_renew_success;
    public static final int guard_advance_confirm = R.string.guard_advance_confirm;
    public static final int cancel_manager_success = R.string.cancel_manager_success;
    public static final int guard_member = R.string.guard_member;
    public static final int msg_follow_success = R.string.msg_follow_success;
    public static final int msg_un_follow_success = R.string.msg_un_follow_success;
    public static final int set_manager_success = R.string.set_manager_success;
    public static final int set_super_manager_success = R.string.set_super_manager_success;
    public static final int guard_deadline_str = R.string.guard_deadline_str;
    public static final int set_manager = R.string.set_manager;
    public static final int cancel_manager = R.string.cancel_manager;
    public static final int set_super_manager = R.string.set_super_manager;
    public static final int cancel_super_manager = R.string.cancel_super_manager;
    public static final int fans_member_count = R.string.fans_member_count;
    public static final int operate_success = R.string.operate_success;
    /**
     * time3 sits before time2 here. Field order has no effect, since each field is read by name.
     */
    public static final int kick_notice_input_time3 = R.string.kick_notice_input_time3;
    public static final int kick_notice_input_time2 = R.string.kick_notice_input_time2;
    public static final int kick_notice_select_time = R.string.kick_notice_select_time;
    public static final int live_kicked_out = R.string.live_kicked_out;
    public static final int guard_list = R.string.guard_list;
    public static final int guard_manager_list = R.string.guard_manager_list;
    public static final int live_share_title = R.string.live_share_title;
    public static final int live_no_games = R.string.live_no_games;
    /**
     * memeda is kept exactly as the resource is named; the field and the R.string entry must match
     * letter for letter.
     */
    public static final int memeda_goods_not_exist = R.string.memeda_goods_not_exist;
    public static final int cannot_rename = R.string.cannot_rename;
    public static final int red_pack_coins_hint = R.string.red_pack_coins_hint;
    public static final int red_pack_count_hint = R.string.red_pack_count_hint;
    public static final int red_pack_send = R.string.red_pack_send;
    public static final int red_pack_desc_timed = R.string.red_pack_desc_timed;
    public static final int red_pack_desc_time_limit = R.string.red_pack_desc_time_limit;
    public static final int red_pack_desc_rain = R.string.red_pack_desc_rain;
    public static final int red_pack_sent = R.string.red_pack_sent;
    public static final int red_pack_invalid = R.string.red_pack_invalid;

    // PK contribution list, PK gift panel, streamer views
    public static final int mystery_man = R.string.mystery_man;
    // seats
    public static final int task_reward = R.string.task_reward;
    public static final int make_rice_receive = R.string.make_rice_receive;
    public static final int already_finish = R.string.already_finish;
    public static final int make_rice_task_un_complete = R.string.make_rice_task_un_complete;
    public static final int live_price_text = R.string.live_price_text;
    public static final int live_price_pay = R.string.live_price_pay;
    public static final int live_price_paid = R.string.live_price_paid;
    // cards (user card)
    public static final int id_unknown = R.string.id_unknown;
    /**
     * followed and follow_add are two separate strings; the caller, not this class, chooses which
     * one a view shows.
     */
    public static final int followed = R.string.followed;
    public static final int follow_add = R.string.follow_add;
}
