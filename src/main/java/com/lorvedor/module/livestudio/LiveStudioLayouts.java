/*
 * Holds the live-studio layout resource ids as static ints, each copied from the R.layout entry
 * with the same name, so code can inflate a layout by a name kept in one place. The group comments
 * only sort the fields; a field's position has no effect on its value. The build generates these
 * ids, and they can change from one build to the next. Keep them in code only: don't store or send
 * them, or save them across app updates.
 */
package com.lorvedor.module.livestudio;

/** Layouts of the live-studio module (the app's generated ids). */
public final class LiveStudioLayouts {
    /**
     * The private constructor stops instances from outside; the class exists only for its static
     * fields.
     */
    private LiveStudioLayouts() {}

    /**
     * A layout id goes to LayoutInflater.inflate or setContentView. Handing it to a string or
     * drawable lookup compiles, since these fields carry no resource-type annotation, but fails at
     * run time.
     */
    public static final int fragment_live_studio_comment = R.layout.fragment_live_studio_comment;
    public static final int dialog_comment_input = R.layout.dialog_comment_input;
    public static final int activity_live_watcher = R.layout.activity_live_watcher;
    public static final int fragment_scroll_rtc_watcher = R.layout.fragment_scroll_rtc_watcher;
    public static final int fragment_live_studio_watcher_head = R.layout.fragment_live_studio_watcher_head;
    public static final int fragment_audience = R.layout.fragment_audience;
    public static final int live_studio_fragment_audience_fans = R.layout.live_studio_fragment_audience_fans;
    public static final int live_studio_fragment_audience_guard = R.layout.live_studio_fragment_audience_guard;
    public static final int live_studio_fragment_fans_list = R.layout.live_studio_fragment_fans_list;
    public static final int item_live_option = R.layout.item_live_option;
    public static final int item_live_privilege = R.layout.item_live_privilege;
    public static final int live_studio_guard_member_item = R.layout.live_studio_guard_member_item;
    public static final int live_studio_dialog_money_not_enough = R.layout.live_studio_dialog_money_not_enough;
    public static final int dialog_programmes = R.layout.dialog_programmes;
    public static final int fragment_add_program = R.layout.fragment_add_program;
    public static final int fragment_live_add_program = R.layout.fragment_live_add_program;
    public static final int fragment_live_program = R.layout.fragment_live_program;
    public static final int item_programmes = R.layout.item_programmes;
    public static final int item_programmes_edit = R.layout.item_programmes_edit;
    public static final int item_live_studio_programmes = R.layout.item_live_studio_programmes;
    public static final int item_program_add = R.layout.item_program_add;
    public static final int layout_refresh_with_status_hint_layout = R.layout.layout_refresh_with_status_hint_layout;
    public static final int live_dialog_kickout_somebody_layout = R.layout.live_dialog_kickout_somebody_layout;
    public static final int live_studio_item_layout_lucky_gift_progress = R.layout.live_studio_item_layout_lucky_gift_progress;
    public static final int operation_item_red_package = R.layout.operation_item_red_package;
    /**
     * fragment_live_more_acrivity keeps the layout file's spelling; changing only the field name
     * would not change the R.layout name it reads.
     */
    public static final int fragment_live_more_acrivity = R.layout.fragment_live_more_acrivity;
    public static final int item_live_studio_more_game = R.layout.item_live_studio_more_game;
    // gift panel
    public static final int dialog_memeda_count_over_layout = R.layout.dialog_memeda_count_over_layout;
    public static final int live_studio_dialog_open_vip = R.layout.live_studio_dialog_open_vip;
    public static final int view_gift = R.layout.view_gift;
    public static final int adapter_gift_user_head = R.layout.adapter_gift_user_head;
    public static final int fragment_gift = R.layout.fragment_gift;
    public static final int live_studio_gift_item = R.layout.live_studio_gift_item;
    public static final int live_studio_fragment_anchor_guard_manager = R.layout.live_studio_fragment_anchor_guard_manager;
    public static final int live_studio_fragment_guard_manager_list = R.layout.live_studio_fragment_guard_manager_list;
    public static final int live_studio_manager_item = R.layout.live_studio_manager_item;
    /**
     * The 2 in view_lucky_gift2 and view_rank_week2 is part of each file's name and must stay in
     * the field name.
     */
    public static final int view_lucky_gift2 = R.layout.view_lucky_gift2;
    public static final int live_room_wrapper_view_pager = R.layout.live_room_wrapper_view_pager;
    public static final int view_rank_week2 = R.layout.view_rank_week2;
    public static final int view_luxury_rank_week = R.layout.view_luxury_rank_week;
    public static final int view_week_list_assemby_order = R.layout.view_week_list_assemby_order;
    // livebar
    public static final int dialog_shen_hao = R.layout.dialog_shen_hao;
    public static final int fragment_live_studio = R.layout.fragment_live_studio;
    public static final int include_live_studio_views = R.layout.include_live_studio_views;
    public static final int live_studio_dialog_fans_tip = R.layout.live_studio_dialog_fans_tip;
    public static final int live_studio_dialog_guardian_tip = R.layout.live_studio_dialog_guardian_tip;
    public static final int live_studio_fragment_attention = R.layout.live_studio_fragment_attention;
    public static final int operation_item_live_solo = R.layout.operation_item_live_solo;
    public static final int view_live_studio_comment_item_text = R.layout.view_live_studio_comment_item_text;
    public static final int fragment_live_prepare = R.layout.fragment_live_prepare;
    public static final int dialog_more_action_watcher = R.layout.dialog_more_action_watcher;
    public static final int item_more_action_menu = R.layout.item_more_action_menu;
    public static final int live_studio_fragment_anchor_fans = R.layout.live_studio_fragment_anchor_fans;
    public static final int item_live_recommend = R.layout.item_live_recommend;
    /**
     * fragment_live_recoomend keeps the file's spelling, as view_week_list_assemby_order does
     * above; field and file must match letter for letter.
     */
    public static final int fragment_live_recoomend = R.layout.fragment_live_recoomend;
    public static final int live_studio_dialog_publish_red_pack = R.layout.live_studio_dialog_publish_red_pack;
    public static final int item_prize_success = R.layout.item_prize_success;

    // PK contribution list, PK gift panel, streamer views
    public static final int include_live_studio_streamer_views = R.layout.include_live_studio_streamer_views;
    /**
     * The PK contribution layouts read R.layout like the rest. The code that inflates them decides
     * which of the normal and top-three item layouts a row uses.
     */
    public static final int layout_pk_contribution_fragment = R.layout.layout_pk_contribution_fragment;
    public static final int layout_pk_contribution_normal_item = R.layout.layout_pk_contribution_normal_item;
    public static final int layout_pk_contribution_top_3_item = R.layout.layout_pk_contribution_top_3_item;
    public static final int layout_pk_contribution_top_3 = R.layout.layout_pk_contribution_top_3;
    // seats
    public static final int item_seek_anchor = R.layout.item_seek_anchor;
    public static final int live_studio_my_task_item = R.layout.live_studio_my_task_item;
    /**
     * item_grab_seat2 follows the same naming rule: its field name equals the layout file name,
     * suffix included.
     */
    public static final int item_grab_seat2 = R.layout.item_grab_seat2;
    public static final int layout_live_room_option_view_placeholder = R.layout.layout_live_room_option_view_placeholder;
    public static final int operation_item_exclusive_car = R.layout.operation_item_exclusive_car;
    public static final int operation_item_mic_link = R.layout.operation_item_mic_link;
    public static final int operation_item_pk = R.layout.operation_item_pk;
    /**
     * Adding a layout here takes one line in the same form. A field here whose layout file no
     * longer exists fails the build, not the running app.
     */
    public static final int dialog_live_price = R.layout.dialog_live_price;
}
