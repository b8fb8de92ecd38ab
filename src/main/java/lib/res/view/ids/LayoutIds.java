/*
 * Gives Java code one fixed class to read PK and live-studio layout ids from. Each constant takes
 * its value from the R.layout field of the same name, so both resolve to the same layout. A layout
 * that is removed or renamed in the resources stops this class from compiling.
 */
package lib.res.view.ids;

import com.rockingzoo.R;

/** Layout ids of the PK views and dialogs; the same ids as R.layout. */
public final class LayoutIds {
    public static final int clear_view = R.layout.clear_view;
    /**
     * Dialog layouts of the PK flow, one constant per R.layout entry.
     */
    public static final int dialog_leave_living_when_pk = R.layout.dialog_leave_living_when_pk;
    public static final int dialog_pk_decide_revenge = R.layout.dialog_pk_decide_revenge;
    public static final int dialog_pk_invite_rejected = R.layout.dialog_pk_invite_rejected;
    public static final int dialog_pk_received_apply = R.layout.dialog_pk_received_apply;
    public static final int dialog_pk_received_response = R.layout.dialog_pk_received_response;
    public static final int dialog_pk_result_dw = R.layout.dialog_pk_result_dw;
    public static final int dialog_pk_revenge_accepted = R.layout.dialog_pk_revenge_accepted;
    public static final int dialog_pk_rule = R.layout.dialog_pk_rule;
    /**
     * View and container layouts used inside the PK and live-studio screens.
     */
    public static final int fragment_pk_result_view = R.layout.fragment_pk_result_view;
    public static final int layout_one_way_pk_view_container = R.layout.layout_one_way_pk_view_container;
    public static final int pk_result_star_view = R.layout.pk_result_star_view;
    public static final int pk_single_pro_progress = R.layout.pk_single_pro_progress;
    public static final int view_live_studio_link_mic_button = R.layout.view_live_studio_link_mic_button;
    public static final int view_live_studio_pk_battle = R.layout.view_live_studio_pk_battle;
    // seats
    public static final int view_live_studio_chair = R.layout.view_live_studio_chair;
}
