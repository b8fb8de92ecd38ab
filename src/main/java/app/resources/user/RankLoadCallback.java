package app.resources.user;

import com.rockingzoo.R;

/** View ids of layout_user_task_info; the same ids as R.id. */
public final class RankLoadCallback {
    public static final int group_task = R.id.group_task;
    public static final int iv_task = R.id.iv_task;
    public static final int tv_not_finish = R.id.tv_not_finish;
    public static final int tv_score = R.id.tv_score;
    public static final int tv_tag = R.id.tv_tag;
    public static final int tv_task_num = R.id.tv_task_num;
    public static final int tv_task_title = R.id.tv_task_title;
    public static final int view_top = R.id.view_top;
}
