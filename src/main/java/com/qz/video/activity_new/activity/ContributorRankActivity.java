/*
 * Shows the contributor ranking for one user, passed in through the intent, with a day, week or
 * year list tab and a header holding the all-time top contributors. Type codes 0 to 3 map to ALL,
 * DAY, WEEK and YEAR in the request parameters. requestRankList first asks RankModel for per-type
 * counts kept in rankNumMap, and loadContributors reads that map to size its request. A spike
 * checkbox and its dialogs set displaySurpass, which goes out with each list request. The spike
 * checkbox, rankState and the tab choice all share state, so any change of that state is followed
 * by requestData to reload the list.
 */
package com.qz.video.activity_new.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean;
import com.lorvedor.module.livestudio.bean.message.RankNum;
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo;
import com.lorvedor.module.livestudio.model.RankModel;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.brivatix.ui.view.RiceRollContributorView;
import com.qz.video.activity_new.LinearLayoutManagerWrap;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.activity_new.dialog.SpikeCancelDialog;
import com.qz.video.activity_new.dialog.SpikeRankDialog;
import com.qz.video.activity_new.dialog.SpikeRuleDialog;
import com.qz.video.adapter_new.ContributorAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.mvp.activity.HonorListActivity;
import com.lorvedor.module.livestudio.bean.message.ContributorBean;
import com.lorvedor.module.livestudio.bean.message.ContributorListBean;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.view_new.EmptyLayout;
import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.video.base.cache.AppCache;
import core.video.base.service.rank.RankService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@SuppressLint("NonConstantResourceId")
public class ContributorRankActivity extends BaseInjectActivity implements OnRefreshListener {
    @BindView(R.id.iv_common_back)
    AppCompatImageView backBtn;

    @BindView(R.id.tv_common_title)
    TextView mTitleTv;

    @BindView(R.id.fl_common_title)
    View titleLayout;

    @BindView(R.id.rice_roll_contributor_view)
    RiceRollContributorView mRiceRollContributorView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.contribute_rank_content_layout)
    View rootLayout;

    @BindView(R.id.tab_day)
    AppCompatTextView dayTab;

    @BindView(R.id.tab_week)
    AppCompatTextView weekTab;

    @BindView(R.id.tab_year)
    AppCompatTextView yearTab;

    @BindView(R.id.tv_contributor_rank)
    AppCompatTextView tvRank;

    @BindView(R.id.tv_contributor_value)
    AppCompatTextView tvValue;

    @BindView(R.id.index_0)
    View dayView;

    @BindView(R.id.index_1)
    View weekView;

    @BindView(R.id.index_2)
    View yearView;

    @BindView(R.id.rl_rank_layout)
    RelativeLayout rankLayout;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Checked means the spike buttons in the list are shown, because updateRankHeader and
     * onViewClick pass the inverse of this state to adapter.setSpikeHidden.
     */
    @BindView(R.id.spikeCheck)
    AppCompatCheckBox spikeCB;
    /**
     * Each of these three dialogs is created the first time it is needed and reused after that.
     */
    private SpikeRankDialog spikeRankDialog;
    private SpikeRuleDialog spikeRuleDialog;
    private SpikeCancelDialog spikeCancelDialog;

    /**
     * Read from the "extra_user_id" extra; sent as the "name" request parameter and passed as the
     * anchor name to the spike dialog.
     */
    private String userId;

    private ContributorAdapter adapter;
    /**
     * Current list tab, using code 1 for day, 2 for week and 3 for year; 0 is used only for the
     * all-time header load. It starts at 1 to match the day tab that initViewAndData highlights.
     */
    private int rankType = 1;
    /**
     * The same list instance is handed to the adapter, then cleared and refilled in place by
     * loadContributors and switchRankTab.
     */
    private List<ContributorListBean> contributors = new ArrayList<>();
    /**
     * Set by onFail and read by onFinish to choose the empty state, then reset there to false so
     * the next request starts clean.
     */
    protected boolean requestFailed;
    /**
     * Sent as the "displaySurpass" parameter, either 0 or 1. It is read when a request is built,
     * so it must be set before requestData runs.
     */
    private int displaySurpass = 0;
    /**
     * Parsed from the response's rank description; the value "1" keeps the spike checkbox forced
     * on, and an empty value makes the rank text plain.
     */
    private String rankState;

    /**
     * Maps a type code to the number of rows to request. It stays null until the first
     * requestRankList and is replaced with an empty map on each call.
     */
    private HashMap<Integer,Integer> rankNumMap;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contributor_rank;
    }
    RankModel rankModel;
    @Override
    protected void initViewAndData() {
        // The model is scoped to this activity, so it survives configuration changes along with
        // it.
        rankModel = new ViewModelProvider(this).get(RankModel.class);
        initBaseView();
        // May be null if the extra is missing; it is then sent as a null "name" parameter.
        userId = getIntent().getStringExtra("extra_user_id");
        mTitleTv.setText("尊贵榜");

        // The adapter works on the contributors list itself, so changes to that list only show
        // after setData or notifyDataSetChanged.
        adapter = new ContributorAdapter(mContext, contributors);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrap(mContext));
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled; each request fetches the whole list in one page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setOnRefreshListener(this);

        // The bean's user name is passed as the rank name and rankType as the period code; see
        // showSpikeDialog.
        adapter.setOnSpikeClickListener(new ContributorAdapter.OnSpikeClickListener() {
            @Override
            public void onSpikeClick(ContributorListBean bean) {
                showSpikeDialog(userId,bean.getUser().getName(),rankType);
            }
        });

        adapter.setOnItemClickListener(new ContributorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens a contributor's page only when the list is non-empty, the name is set, the
                // user is not in stealth mode and the row is not the logged-in user.
                if (contributors.size() > 0
                        && !TextUtils.isEmpty(contributors.get(position).getUser().getName())
                        && !contributors.get(position).getUser().getStealth()
                        && !contributors.get(position).getUser().getName().equals(YZBApplication.getUserInfo().getName())) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", contributors.get(position).getUser().getName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        // The day tab is shown as selected by default, to match rankType = 1.
        setTabSelected(dayTab, dayView, true);

        // The header view's callback is a Kotlin function type, so the lambda returns null in
        // place of Unit.
        mRiceRollContributorView.setOnContributorClickListener((name, isStealth) -> {
            openUserOrHonorPage(name, isStealth);

            return null;
        });
        // Type 0 fills only the all-time header; the tab list itself comes from requestData.
        this.loadContributors(0);
    }
    /**
     * Gives each row a 1-based rank from its position, so the first row gets 1 and the third gets
     * 3; an empty list is left unchanged.
     */
    private void assignRankIndexes() {
        if (contributors.size() > 0) {
            for (int i = 0; i < contributors.size(); i++) {
                ContributorListBean bean = contributors.get(i);
                int index = i + 1;
                bean.setIndex(index);
            }
        }
    }

    @Override
    protected void requestData() {
        // Reloads using the current tab; called on refresh, on tab switch, on a spike toggle and
        // after a spike cancel.
        requestRankList(rankType);
    }

    /**
     * Kotlin-style callback for a successful count load. The activity argument is not stored; as
     * an inner class it reaches storeRankNums through the enclosing instance.
     */
    private class RankLoadCallback implements Function1<ContributionNumBean,Unit> {

        public RankLoadCallback(ContributorRankActivity activity) {
        }

        @Override
        public Unit invoke(ContributionNumBean contributionNumBean) {
            storeRankNums(contributionNumBean);
            return null;
        }
    }

    /**
     * Captures the type code when it is created, so a later tab switch does not change which list
     * this callback loads.
     */
    private class RankLoadErrorCallback implements Function0<Unit> {
        private int rankType;

        public RankLoadErrorCallback(ContributorRankActivity activity, int rankType) {
            this.rankType = rankType;
        }

        @Override
        public Unit invoke() {
            refreshRankByType(rankType);
            return null;
        }
    }

    private void requestRankList(int type) {
        // A fresh map is made before the async load, so counts from an earlier load are not
        // reused.
        rankNumMap = new HashMap<>();
        rankModel.loadContributionNum(new RankLoadCallback(this),new RankLoadErrorCallback(this,type));
    }

    /**
     * Called with the page owner's id as userName and the clicked contributor's name as rankName.
     */
    private void showSpikeDialog(String userName, String rankName,int type) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", userName);
        params.put("rankName", rankName);
        // The same code-to-name mapping as in loadContributors; any other code gives an empty type
        // name.
        String typename = "";
        if (type == 0) {
            typename = "ALL";
        } else if (type == 1) {
            typename = "DAY";
        } else if (type == 2) {
            typename = "WEEK";
        } else if (type == 3) {
            typename = "YEAR";
        }
        params.put("type", typename);
        String finalTypename = typename;
        // The fourth argument is always an empty string; the result arrives on the Function1
        // callback.
        rankModel.loadSpikeInfo(rankName, finalTypename, userName, "", new Function1<SpikeContributionInfo, Unit>() {
            @Override
            public Unit invoke(SpikeContributionInfo spike) {
                // Skips the dialog on a null result or when the activity is finishing, because a
                // dialog shown then would have no live window.
                if (spike != null && !isFinishing()) {
                    if (spikeRankDialog == null) {
                        spikeRankDialog = new SpikeRankDialog(mContext);
                    }
                    // Need and current coin amounts are formatted for display; params carries the
                    // anchor, rank name and type name to the dialog.
                    spikeRankDialog.setData(spike.getAnchorNickname(),NumberUtils.formatNumber(spike.getNeedEcoin()),NumberUtils.formatNumber(spike.getCurrentEcoin()),type,params,"");
                    spikeRankDialog.setOnCancelSpikeListener(new SpikeRankDialog.OnCancelSpikeListener() {
                        @Override
                        public void onCancelSpike() {
                            if (spikeCancelDialog == null) {
                                spikeCancelDialog = new SpikeCancelDialog(mContext);
                            }
                            spikeCancelDialog.setOnConfirmListener(new SpikeCancelDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // On confirm, the spike view is reset to its default:
                                    // displaySurpass goes back to 0 before the reload, and the
                                    // checkbox is turned back on.
                                    displaySurpass = 0;
                                    requestData();
                                    spikeCB.setChecked(true);
                                    spikeCB.setText(getString(R.string.spike_rank));
                                }
                            });
                            spikeCancelDialog.show();
                        }
                    });
                    spikeRankDialog.show();
                }
                return null;
            }
        });
    }

    /**
     * Copies each RankNum into rankNumMap as type to count; a later entry with the same type
     * overwrites an earlier one.
     */
    private Unit storeRankNums(ContributionNumBean rankNumBean) {
        ArrayList<RankNum> rankNums = rankNumBean.getRankNum();
        // A null list leaves the map empty, so loadContributors falls back to its default count.
        if (rankNums != null){
            for (int i = 0;i< rankNums.size();i++){
                RankNum rankNum = rankNums.get(i);
                int type = rankNum.getType();
                int num = rankNum.getCount();
                rankNumMap.put(type,num);
            }
        }
        return null;
    }
    /**
     * Returns null so it can serve as a Kotlin Unit-returning callback target.
     */
    private Unit refreshRankByType(int type) {
        loadContributors(type);
        return null;
    }
    /**
     * Used by the header view. An empty name, a stealth user or the logged-in user's own name does
     * nothing.
     */
    private void openUserOrHonorPage(String name, boolean isStealth)
    {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (name != null && !isStealth && !name.equals(YZBApplication.getUserInfo().getName())) {
            String key = "key_rank_click";
            // Whether the "key_rank_click" cache entry is empty decides which page opens.
            String value = AppCache.getInstance().getString(key);

            // The local userId here is the clicked name and hides the field of the same name.
            if (TextUtils.isEmpty(value)) {
                String userId = name;
                // 打开用户主页
                Intent intent = new Intent(this, UserCenterActivity.class);
                intent.putExtra("extra_user_id", userId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // In this branch userName is the field userId, the page owner, not the clicked
                // contributor.
                Intent intent = new Intent(this, HonorListActivity.class);
                intent.putExtra("userName", userId);
                intent.putExtra("mIsSolo", false);
                intent.putExtra("mIsLiving", false);
                intent.putExtra("vid", "");
                startActivity(intent);
            }
        }
    }
    /**
     * Builds the request for one type code and sends it to RankService. Type 0 fills the header
     * view, and types 1 to 3 replace the list.
     */
    private void loadContributors(int type) {
        int rank = 20;
        if (rankNumMap != null){
            try {
                // get returns null for a type with no entry, and unboxing it throws a
                // NullPointerException that is caught, leaving the count at 20. For example, with
                // the map {1=50}, type 1 requests 50 rows and type 2 requests 20.
                rank = rankNumMap.get(type);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", userId);

        // A code outside 0 to 3 adds no "type" parameter.
        switch (type) {
            case 0:
                parameters.put("type", "ALL");
                break;
            case 1:
                parameters.put("type", "DAY");
                break;
            case 2:
                parameters.put("type", "WEEK");
                break;
            case 3:
                parameters.put("type", "YEAR");
                break;
        }

        parameters.put("start", "0");
        // The whole list is fetched from offset 0 in a single request.
        parameters.put("count", rank + "");
        parameters.put("displaySurpass", displaySurpass + "");

        RankService.Companion.getContributorList(parameters).subscribe(new ResponseObserver<ContributorBean,Object>() {
            @Override
            public void onOtherError(@NonNull Throwable throwable) {

            }

            @Override
            public void onSuccess(ContributorBean bean) {
                // The header branch does not touch contributors, yet onFinish still judges
                // visibility from that shared list.
                if (type == 0){
                    List<ContributorListBean> list = bean.getUsers().getList();
                    for (int i = 0; i < list.size(); i++) {
                        ContributorListBean item = list.get(i);
                        String contributorUserName = item.getUser().getName();
                        String nickname = item.getUser().getNickname();
                        String avatarUrl = item.getUser().getLogoUrl();
                        // Each item has its own try, so an exception from one item is logged and
                        // the loop goes on to the next.
                        try {
                            String avatarUrlCopy = avatarUrl;
                            boolean isShieldedUser = item.getUser().getStealth();

                            Drawable avatarFrame = null;

                            // The first three places use a frame URL cached under a per-place key.
                            // With no URL they use a bundled frame; with a URL, Glide loads the
                            // frame asynchronously.
                            if (i == 0) {
                                String url = AppCache.getInstance().getString("living_zong_bang_1", "");

                                if (TextUtils.isEmpty(url)) {
                                    avatarFrame = ResourcesCompat.getDrawable(
                                            getResources(),
                                            R.mipmap.icon_rice_roll_contributor_avatar_frame_1,
                                            null
                                    );
                                } else {
                                    // When the image arrives, the slot is set again with the
                                    // loaded frame, replacing the frameless entry set by the call
                                    // below.
                                    Glide.with(ContributorRankActivity.this)
                                            .asDrawable()
                                            .load(url)
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mRiceRollContributorView.setContributor(0, contributorUserName, avatarUrlCopy, nickname, resource, isShieldedUser);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            } else if (i == 1) {
                                String url = AppCache.getInstance().getString("living_zong_bang_2", "");

                                if (TextUtils.isEmpty(url)) {
                                    avatarFrame = ResourcesCompat.getDrawable(
                                            getResources(),
                                            R.mipmap.icon_rice_roll_contributor_avatar_frame_2,
                                            null
                                    );
                                } else {
                                    Glide.with(ContributorRankActivity.this)
                                            .asDrawable()
                                            .load(url)
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mRiceRollContributorView.setContributor(1, contributorUserName, avatarUrlCopy, nickname, resource, isShieldedUser);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            } else if (i == 2) {
                                String url = AppCache.getInstance().getString("living_zong_bang_3", "");

                                if (TextUtils.isEmpty(url)) {
                                    avatarFrame = ResourcesCompat.getDrawable(
                                            getResources(),
                                            R.mipmap.icon_rice_roll_contributor_avatar_frame_3,
                                            null
                                    );
                                } else {
                                    Glide.with(ContributorRankActivity.this)
                                            .asDrawable()
                                            .load(url)
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mRiceRollContributorView.setContributor(2, contributorUserName, avatarUrlCopy, nickname, resource, isShieldedUser);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            }

                            // Runs for every item. For places 0 to 2 with a cached URL,
                            // avatarFrame is still null at this point, so the slot first shows no
                            // frame until Glide finishes.
                            mRiceRollContributorView.setContributor(i, contributorUserName, avatarUrl, nickname, avatarFrame, isShieldedUser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else{
                    // A finished activity or a null body leaves the list as it was.
                    if (bean == null || isFinishing()) {
                        return;
                    }
                    // The list is replaced, not appended to, because each request starts at offset
                    // 0.
                    contributors.clear();
                    contributors.addAll(bean.getUsers().getList());
                    // rankState must be parsed before updateRankHeader, which reads it.
                    rankState = ShareUtils.parseRankState(bean.getRankDesc());
                    // Indexes are assigned before setData, so the adapter gets the rows already
                    // numbered.
                    assignRankIndexes();
                    updateRankHeader(bean);
                    adapter.setData(contributors);
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                // A null failure is ignored without setting requestFailed, so onFinish shows the
                // plain empty state.
                if (failResponse == null) {
                    return;
                }

                requestFailed = true;
                ToastUtils2.show(mContext, failResponse.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Visibility is updated inside a try, so an exception here is logged and not
                // thrown.
                try {
                    mRefreshLayout.finishRefresh();
                    // With rows present, the list and checkbox show and the empty layout hides;
                    // otherwise the checkbox is hidden and an empty state is shown.
                    if (contributors.size() > 0) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        spikeCB.setVisibility(View.VISIBLE);
                        emptyLayout.hide();
                    } else {
                        spikeCB.setVisibility(View.GONE);
                        if (requestFailed) {
                            showNoDataStateOnError();
                        } else {
                            showNoDataState();
                        }
                    }
                    // Cleared here so the next request's empty state reflects only its own
                    // failure.
                    requestFailed = false;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Hides the list and shows the rank empty image with the no-data title.
     */
    private void showNoDataState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }

    /**
     * Reached after a failed request; it currently shows the same image and title as
     * showNoDataState.
     */
    private void showNoDataStateOnError() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }

    /**
     * Syncs the spike checkbox, displaySurpass and the user's own rank line with the latest list
     * response.
     */
    private void updateRankHeader(ContributorBean bean) {
        // rankState "1" forces spike mode: displaySurpass is set to 0 and the box checked. Any
        // other state sets displaySurpass to 1 and keeps whatever check state the user left.
        if ("1".equals(rankState)) {
            displaySurpass = 0;
            spikeCB.setChecked(true);
        } else {
            displaySurpass = 1;
        }
        if (spikeCB.isChecked()) {
            spikeCB.setText(mContext.getString(R.string.spike_rank));
        } else {
            spikeCB.setText(mContext.getString(R.string.think_again));
        }
        // Spike buttons in rows are hidden exactly when the box is unchecked.
        adapter.setSpikeHidden(!spikeCB.isChecked());
        // A rank of 0 or below means the user is not on the list. The rank text is then replaced,
        // and rankState is cleared so later checks treat it as empty.
        if (bean.getRank() > 0) {
            tvValue.setText(String.format(mContext.getString(R.string.rice_rank_count), bean.getRankScore()));
            String currentRank = bean.getRankDesc();
            // With a non-empty rankState, setColoredText gets two colour resources and -1;
            // otherwise the text is plain in color_3.
            if (!TextUtils.isEmpty(rankState)) {
                ShareUtils.setColoredText(mContext, tvRank, currentRank, R.color.color_3, R.color.pk_color, -1);
            } else {
                tvRank.setText(currentRank);
                tvRank.setTextColor(mContext.getResources().getColor(R.color.color_3));
            }
        } else {
            rankState = "";
            tvRank.setText(R.string.not_on_the_list);
            tvValue.setText(R.string.hurry_to_brush_gift);
        }
    }

    /**
     * Handles the three tab headers, the spike checkbox and the back button.
     */
    @OnClick({R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.spikeCheck, R.id.iv_common_back})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // The tab order maps to type codes: tab_0 is day (1), tab_1 is week (2) and tab_2 is
            // year (3).
            case R.id.tab_0:
                switchRankTab(1);
                break;
            case R.id.tab_1:
                switchRankTab(2);
                break;
            case R.id.tab_2:
                switchRankTab(3);
                break;
            // The click has already toggled the checkbox by the time this runs.
            case R.id.spikeCheck:
                // In spike state "1" the user cannot turn the box off: the rules dialog opens and
                // the box is checked again.
                if ("1".equals(rankState)) {
                    displaySurpass = 0;
                    if (spikeRuleDialog == null) {
                        spikeRuleDialog = new SpikeRuleDialog(mContext);
                    }
                    spikeRuleDialog.show();
                    spikeCB.setChecked(true);
                } else {
                    // Outside state "1", displaySurpass is 1 and the label and row buttons follow
                    // the box's new check state.
                    displaySurpass = 1;
                    if (spikeCB.isChecked()) {
                        spikeCB.setText(mContext.getString(R.string.spike_rank));
                    } else {
                        spikeCB.setText(mContext.getString(R.string.think_again));
                    }
                    adapter.setSpikeHidden(!spikeCB.isChecked());
                }
                // Reloads in both branches, sending the displaySurpass chosen above.
                requestData();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            default:break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void switchRankTab(int selectedType) {
        // Tapping the current tab does nothing, which avoids a needless reload.
        if (selectedType == rankType) {
            return;
        }
        // Switching periods resets spike mode before loading, so the new list starts with the box
        // checked.
        displaySurpass = 0;
        spikeCB.setChecked(true);
        spikeCB.setText(getString(R.string.spike_rank));
        // The old period's rows are cleared right away, so they are not shown under the new tab
        // while it loads.
        contributors.clear();
        adapter.notifyDataSetChanged();

        // rankType must be updated before requestData, which reads it.
        rankType = selectedType;
        if (1 == selectedType) {
            setTabSelected(dayTab, dayView, true);
            setTabSelected(weekTab, weekView, false);
            setTabSelected(yearTab, yearView, false);
        } else if (2 == selectedType) {
            // tab 切换事件
            setTabSelected(dayTab, dayView, false);
            setTabSelected(weekTab, weekView, true);
            setTabSelected(yearTab, yearView, false);
        } else if (3 == selectedType) {
            // tab 切换事件
            setTabSelected(dayTab, dayView, false);
            setTabSelected(weekTab, weekView, false);
            setTabSelected(yearTab, yearView, true);
        }
        spikeCB.setChecked(true);
        requestData();
    }

    /**
     * Selected tabs get the accent color, a bold face and a visible indicator. Others get the
     * normal color and face, with an INVISIBLE indicator that keeps its layout space.
     */
    private void setTabSelected(TextView tabView, View indexView, boolean selected) {
        if (selected) {
            tabView.setTextColor(Color.parseColor("#A554F4"));
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indexView.setVisibility(View.VISIBLE);
        } else {
            tabView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack3));
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indexView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData();
    }
}
