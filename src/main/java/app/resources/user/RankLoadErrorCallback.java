package app.resources.user;

import com.rockingzoo.R;

/** Layout id of the user task card; the same id as R.layout. */
public final class RankLoadErrorCallback {
    public static final int layout_user_task_info = R.layout.layout_user_task_info;
}
