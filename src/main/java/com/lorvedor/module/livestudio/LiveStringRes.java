package com.lorvedor.module.livestudio;

/** Strings of the live-studio module (the app's generated ids). */
public final class LiveStringRes {
    private LiveStringRes() {}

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
    public static final int kick_notice_input_time3 = R.string.kick_notice_input_time3;
    public static final int kick_notice_input_time2 = R.string.kick_notice_input_time2;
    public static final int kick_notice_select_time = R.string.kick_notice_select_time;
    public static final int live_kicked_out = R.string.live_kicked_out;
}
