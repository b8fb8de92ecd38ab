package com.qz.video.activity_new.activity.message;

import com.rockingzoo.R;
import com.talteren.network.bean.UserEntity;

import java.util.List;

import app.lotus.api.LotusApi;
import io.reactivex.Observable;

/** Following list page of a user (extra_user_id), opened from the mine tab: each user followed, mutual ones marked. */
public class AttentionActivity extends FansActivity {
    @Override
    protected int getPageTitle() {
        return R.string.home_follow;
    }

    /** Row type 5: followed, or mutual when followed back. */
    @Override
    protected int getRowType() {
        return 5;
    }

    /** The users [userId] follows (social/list/followers). */
    @Override
    protected Observable<List<UserEntity>> loadUsers(String userId) {
        return LotusApi.getFollowersFans(userId, 0, 100).map(users -> users.getList() == null ? new java.util.ArrayList<>() : users.getList());
    }
}
