/*
 * Presents a slide-in dialog with a guard tab and a fan-group tab for one streamer, bound either
 * to the streamer's own view (anchorMode: guards, guard managers and fan members) or to a viewer's
 * view (three guard tiers and three fan-group tiers to buy). The constructor calls initViews,
 * which binds fields from the anchor or player sub-layout. showFansPanel then runs
 * refreshGuardData: refreshGuards allocates the guard lists and fetches options, and its
 * completion runs setupAdapters and, for viewers, bindGuardOptions and refreshGuardPanel.
 * initRecyclerViews auto-refreshes into loadFansInfo, which leads to showFansCosts, selectFansCost
 * and loadFansPrivileges. Shared fields carry the state between steps: selectedGuardIndex (0 to 2)
 * picks the guard tier, fansCostIndex (1 to 3) the fan tier, and guardList, managerList and
 * guardListData feed one guard list adapter. Each show method registers with EventBus and dismiss
 * unregisters and resets the panels.
 */
package com.qz.video.activity_new.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.dialog.guard.EditGuardTimeDialog;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.brivatix.common.util.SpannableTextBuilder;
import com.brivatix.ui.view.RefreshView;
import com.talteren.bridge.utils.TimeUtils;
import com.talteren.network.bean.BuyGuardResultEntity;
import com.talteren.network.repository.guard.GuardPurchase;
import com.qz.video.activity.GuardLevelIntroActivity;
import com.qz.video.activity_new.FansGroupRankActivity;
import com.qz.video.activity_new.RenameFansActivity;
import com.qz.video.activity_new.activity.GuardImageActivity;
import com.qz.video.adapter.GuardListAdapter;
import com.qz.video.adapter.GuardPrivilegeAdapter;
import com.qz.video.adapter_new.FansGroupRvAdapter;
import com.qz.video.bean.FansMemberEntity;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.MineFansGroupEntity;
import com.talteren.network.bean.PageBean;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.guard.GuardListEntityArray;
import com.qz.video.bean.guard.GuardManager;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.qz.video.bean.guard.GuardPrivilegeEntity;
import com.qz.video.bean.pay.BuyFanResultEntity;
import com.qz.video.utils.DialogUtils;
import common.base.ui.image.loader.ImageLoader2;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.view.CircleImageView;
import com.qz.video.view.PileLayout;
import com.qz.video.view.StateLayout;
import com.rockingzoo.R;
import com.obtavo.app_base.lifecycle.LiveDataBusX;
import com.obtavo.datalayer_user_related.bean.UserProperty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.user.data.store.GiftCountStore;
import lib.video.base.cache.AppCache;
import core.video.base.callback.ValueCallback;
import app.lotus.api.LotusApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 守护粉丝团窗口
 */
@Deprecated
public class GuardFansDialog extends Dialog implements View.OnClickListener {

    //主播模式，播放模式
    private boolean anchorMode;
    /**
     * Host activity passed to the privilege adapters and to the follow-up dialogs shown after a
     * purchase (insufficient balance, fan group opened); it is separate from context, which starts
     * activities and reads resources.
     */
    private Activity activity;
    /**
     * Landscape-only helper dialogs, created on first use in onClick and reused after that; in
     * portrait the matching activities are started instead.
     */
    private FansRankDialog fansRankDialog;
    private GuardLevelDialog guardLevelDialog;
    private LookMoreDialog lookMoreDialog;
    /**
     * anchorId goes into every guard and fan request; fansGroupName is the streamer name given to
     * the show methods, displayed in the header and passed to the open-fans dialog after a
     * successful join.
     */
    private String anchorId, fansGroupName;
    /**
     * Holds exactly the tier-specific privilege entries that refreshPrivileges last appended to
     * guardPrivileges, so the next tier switch can remove those same instances before adding new
     * ones.
     */
    List<GuardPrivilegeEntity> pendingPrivileges = new ArrayList<>();

    public GuardFansDialog(@NonNull Context context, boolean anchorMode, Activity activity) {
        super(context, R.style.NoTitle_Dialog);
        // context and anchorMode must be assigned before initViews runs, because initViews reads
        // context to size the window and anchorMode to choose which sub-layout the view fields are
        // bound from.
        this.context = context;
        this.anchorMode = anchorMode;
        this.activity = activity;
        initViews();
    }

    /**
     * 根据选择的守护刷新特权列表
     */
    private void refreshPrivileges() {
        // Strips the previous tier's extras first; removeAll matches the entries still held in
        // pendingPrivileges, so after a switch only the four base privileges remain before the new
        // extras are built.
        if (pendingPrivileges.size() > 0) {
            guardPrivileges.removeAll(pendingPrivileges);
            pendingPrivileges.clear();
        }

        // favorableType is 0 when the selected option is marked isAdvance and 1 otherwise; every
        // extra built in the loop below carries it, while the manager entry added for tier index 2
        // uses the constructor without it.
        boolean isOpen = guardOptions.get(selectedGuardIndex).isAdvance;
        int favorableType = isOpen ? 0 : 1;
        // Tier index 2 always gets the manager privilege up front, whatever advancePrivileges
        // holds; code 5 is therefore skipped in the loop for that tier so the entry is not added
        // twice.
        if (selectedGuardIndex == 2) {
            pendingPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.update_grade_manager), R.mipmap.ic_update_guard_manager));
        }

        // advancePrivileges codes 1 to 5 map to join, form, gift, comment and manager entries;
        // other values leave p null and add nothing. Example: codes [1, 5] give join and manager
        // at index 0, but manager (from above) then join at index 2.
        if (guardOptions.get(selectedGuardIndex).advancePrivileges != null && guardOptions.get(selectedGuardIndex).advancePrivileges.size() > 0) {
            int length = guardOptions.get(selectedGuardIndex).advancePrivileges.size();
            for (int i = 0; i < length; i++) {
                int value = guardOptions.get(selectedGuardIndex).advancePrivileges.get(i);
                GuardPrivilegeEntity p = null;
                if (value == 1) {
                    p = new GuardPrivilegeEntity(context.getString(R.string.update_grade_join), R.mipmap.ic_update_guard_join, favorableType);
                } else if (value == 2) {
                    p = new GuardPrivilegeEntity(context.getString(R.string.update_grade_form), R.mipmap.ic_update_guard_form, favorableType);
                } else if (value == 3) {
                    p = new GuardPrivilegeEntity(context.getString(R.string.update_grade_gift), R.mipmap.ic_update_guard_gift, favorableType);
                } else if (value == 4) {
                    p = new GuardPrivilegeEntity(context.getString(R.string.update_grade_comment), R.mipmap.ic_update_guard_comment, favorableType);
                } else if (value == 5 && selectedGuardIndex != 2) {
                    p = new GuardPrivilegeEntity(context.getString(R.string.update_grade_manager), R.mipmap.ic_update_guard_manager, favorableType);
                }

                if (p != null) {
                    pendingPrivileges.add(p);
                }
            }
        }

        // The extras go after the four base entries from bindGuardOptions, so index 2 of
        // guardPrivileges stays the experience entry that refreshGuardPanel rewrites per tier.
        guardPrivileges.addAll(pendingPrivileges);
    }

    /**
     * 加载粉丝列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void loadFansMembers(boolean isLoadMore) {
        // fansPage is used only by the member list. A fresh load resets it, and each response
        // overwrites it with its own next cursor.
        if (!isLoadMore) {
            fansPage = 0;
        }

        // The request runs on the io scheduler and its callbacks on the Android main thread, so
        // the callbacks below may touch views and the shared member list directly.
        LotusApi.getFansMembers(fansPage, anchorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FansMemberEntity, Object>() {
            @Override
            public void onSuccess(FansMemberEntity entity) {
                // Replies that arrive after the dialog has closed, or that carry no entity, change
                // nothing.
                if (null == entity || !isShowing()) {
                    return;
                }
                // A fresh load clears the list before the null checks below, so a reply without a
                // member list leaves it empty and onFinish then shows the empty state.
                if (!isLoadMore) {
                    fansGroupMembers.clear();
                }
                if (null == entity.getMemberList() || null == entity.getMemberList().getList()) {
                    return;
                }
                fansStateLayout.showContent();

                // 设置等级、clubName
                for (MineFansGroupEntity m : entity.getMemberList().getList()) {
                    // Each member is tagged with data type 2, the anchor flag and the group's
                    // level and name from the response, the same tags loadFansInfo applies, so
                    // both sources render alike in FansGroupRvAdapter.
                    m.setDataType(2);
                    m.setLevel(entity.getLevel());
                    m.setAnchor(true);
                    m.setGroupName(entity.getGroupName());
                }

                fansGroupMembers.addAll(entity.getMemberList().getList());
                // The response's next cursor drives paging: for example a next of 2 keeps
                // load-more on and the next load-more requests page 2, while a next of 0 turns
                // load-more off.
                fansPage = entity.getMemberList().getNext();
                fansRefreshLayout.setEnableLoadMore(fansPage > 0);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The view fields and adapter are checked before use; once they exist the adapter
                // is redrawn and both refresh spinners are stopped, whichever gesture started the
                // load.
                if (null == fansAdapter || null == fansRefreshLayout || null == fansStateLayout) {
                    return;
                }
                fansAdapter.notifyDataSetChanged();
                fansRefreshLayout.finishLoadMore();
                fansRefreshLayout.finishRefresh();
                if (fansGroupMembers.size() == 0) {
                    fansStateLayout.showEmpty();
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> errModel) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });

    }


    /**
     * 刷新守护数据：等级，列表
     */
    private void refreshGuardData() {
        // refreshGuards must come first: it allocates guardList, guardListData, managerList and
        // topGuardList synchronously before its request, and loadGuardList's callbacks write into
        // those lists. The -1 values only end up in the update_watch_user broadcast.
        refreshGuards(-1, -1);
        loadGuardList(false);
        initRecyclerViews();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerViews() {
        // Fresh lists on every call; the new FansGroupRvAdapter below is built on the new
        // fansGroupMembers, so anything the old adapter held is dropped.
        fansGroupMembers = new ArrayList<>();
        fansTopMembers = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fansRecyclerView.setLayoutManager(linearLayoutManager);

        fansAdapter = new FansGroupRvAdapter(context, fansGroupMembers);
        fansRecyclerView.setAdapter(fansAdapter);
        fansRefreshLayout.setEnableLoadMore(true);
        // One refresh layout serves two screens: while the member list screen is visible,
        // load-more pages through loadFansMembers; on the summary screen it re-fetches the whole
        // fan info instead, which has no paging.
        fansRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (fanListLayout.getVisibility() == View.VISIBLE) {
                    loadFansMembers(true);
                } else {
                    loadFansInfo();
                }
            }
        });
        // Pull-to-refresh follows the same split: a fresh first page of members on the list
        // screen, otherwise a full reload of the fan-group summary.
        fansRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                if (fanListLayout.getVisibility() == View.VISIBLE) {
                    loadFansMembers(false);
                } else {
                    loadFansInfo();
                }
            }
        });
        // autoRefresh triggers the refresh listener above, so the first fan load takes the same
        // visibility branch as a manual pull.
        fansRefreshLayout.autoRefresh();
    }


    /**
     * 加载粉丝团信息列表
     */
    private void loadFansInfo() {
        LotusApi.getFansOptions(anchorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansOptionsEntity, Object>() {
                    @Override
                    public void onSuccess(FansOptionsEntity entity) {
                        // fansAdapter exists only after initRecyclerViews; a reply arriving
                        // earlier is ignored.
                        if (null == fansAdapter) {
                            return;
                        }
                        if (null == entity || !isShowing()) {
                            return;
                        }

                        // fansGroupId stays 0 until a reply arrives, and onClick refuses renaming
                        // while it is 0.
                        fansGroupId = entity.getFid();
                        // The summary reply replaces the member list wholesale; its members feed
                        // both the adapter and the avatar pile built in onFinish.
                        fansGroupMembers.clear();
                        if (!TextUtils.isEmpty(entity.getName())) {
                            fansGroupNameText.setText(entity.getName());
                        }

                        UserViewUtils.setFansLevelIcon(entity.getLevel(), fansLevelIcon);
                        monthExpText.setText(entity.getThisMonthExp() + "");
                        monthRankText.setText(entity.getThisMonthRank() + "");
                        fansMemberText.setText(entity.getTotalMembers() + "");
                        // The total member count appears three times: as the plain count, inside
                        // the fan_member format string for the list header, and, in player mode
                        // only, after the my_fans_exp label below.
                        fansCountText.setText(String.format(context.getString(R.string.fan_member), entity.getTotalMembers()));

                        // mineFansExpText is bound only from the player layout, so it is null in
                        // anchor mode and this block is skipped.
                        if (mineFansExpText != null) {
                            mineFansExpText.setText(new SpannableTextBuilder()
                                    .append(context.getString(R.string.my_fans_exp), Color.parseColor("#333333"), null)
                                    .append(" " + entity.getTotalMembers(), Color.parseColor("#FFFFD537"), null)
                                    .build()
                            );
                        }

                        // The state layout switches to content only when the reply carries a
                        // member list; otherwise it stays as it was until onFinish checks for an
                        // empty list.
                        if (null != entity.getMemberList() && null != entity.getMemberList().getList()) {
                            fansStateLayout.showContent();

                            for (MineFansGroupEntity m : entity.getMemberList().getList()) {
                                m.setGroupName(entity.getName());
                                m.setLevel(entity.getLevel());
                                m.setDataType(2);
                                m.setAnchor(true);
                            }

                            fansGroupMembers.addAll(entity.getMemberList().getList());
                        }
                        fansAdapter.notifyDataSetChanged();
                        // Price tiers are shown only for viewers and only when the reply lists at
                        // least one; showFansCosts then selects the first tier.
                        if (null != entity.getCostList()) {
                            if (entity.getCostList().size() > 0 && !anchorMode) {
                                showFansCosts(entity.getCostList());
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the reply has been handled; it stops the pull spinner and
                        // rebuilds the stacked avatars from the current member list.
                        fansRefreshLayout.finishRefresh();
                        if (fansGroupMembers.size() > 0) {
                            fansAvatarPile.setVisibility(View.VISIBLE);
                            fansTopMembers.clear();
                            fansTopMembers.addAll(fansGroupMembers);
                            List<String> urls = new ArrayList<>();
                            // Takes at most the first three members, substituting the literal
                            // "secret" for stealth members, then reverses for right-to-left
                            // stacking. Example: members A, B (stealth), C, D give [A, "secret",
                            // C], reversed to [C, "secret", A].
                            for (int i = 0; i < fansTopMembers.size() && i < 3; i++) {
                                // 隐形
                                if (fansTopMembers.get(i).getStealth()) {
                                    urls.add("secret");
                                } else {
                                    urls.add(fansTopMembers.get(i).getLogoUrl());
                                }
                            }
                            Collections.reverse(urls);
                            if (urls.size() > 0) {
                                fansAvatarPile.setRightToLeft(true);
                                fansAvatarPile.setItemStyle(R.color.bg_yellow, 24, 24);
                                fansAvatarPile.setUrls(urls);
                            }
                        } else {
                            fansAvatarPile.setVisibility(View.GONE);
                        }

                        if (fansGroupMembers.size() == 0) {
                            fansStateLayout.showEmpty();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> errModel) {
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }
                });
    }


    /**
     * 加载粉丝团特权
     *
     * @param fid 粉丝团等级 1 2 3
     */
    private void loadFansPrivileges(int fid) {
        // The fid argument is the fan tier 1 to 3 from selectFansCost. Each call builds a new list
        // and adapter: two shared entries, a free-gift entry whose icon depends on the tier, then
        // the exclusive gift. Example: fid 2 gives comment flag, data card, free gift *1 with the
        // life icon, exclusive gift. Any other fid leaves out the free-gift entry, giving three
        // entries.
        fansPrivileges = new ArrayList<>();
        fansPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_comment_flag), R.drawable.icon_fans_comment_flag));
        fansPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.special_data_card), R.drawable.icon_fans_data_card));

        switch (fid) {
            case 1:
                String msg = context.getString(R.string.free_gift) + "*1";
                fansPrivileges.add(new GuardPrivilegeEntity(msg, R.drawable.icon_silent_free_gift));
                break;
            case 2:
                msg = context.getString(R.string.free_gift) + "*1";
                fansPrivileges.add(new GuardPrivilegeEntity(msg, R.drawable.icon_life_free_gift));
                break;
            case 3:
                msg = context.getString(R.string.free_gift) + "*1";
                fansPrivileges.add(new GuardPrivilegeEntity(msg, R.drawable.icon_love_free_gift));
                break;
        }

        fansPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_gift), R.drawable.icon_fans_exclusive_gift));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        fansPrivilegeAdapter = new GuardPrivilegeAdapter(activity, fansPrivileges, false);
        fanPrivilegeRecycler.setLayoutManager(linearLayoutManager);
        fanPrivilegeRecycler.setAdapter(fansPrivilegeAdapter);
    }

    /**
     * 显示粉丝团价格列表
     *
     * @param fansCostEntityList 粉丝团价格选项
     */
    private void showFansCosts(List<FansOptionsEntity.FansCostEntity> fansCostEntityList) {
        // Copies the tiers from the reply. Rows are filled positionally: entry 0 is the silent
        // row, 1 the life row and 2 the love row, each with its price formatted through
        // guard_coin_monthly.
        fansCosts = new ArrayList<>();
        fansCosts.clear();
        fansCosts.addAll(fansCostEntityList);
        if (fansCosts.size() <= 0) {
            return;
        }

        FansOptionsEntity.FansCostEntity fansSilentItem = fansCosts.get(0);
        if (null != fansSilentItem) {
            if (!TextUtils.isEmpty(fansSilentItem.getName())) {
                silentFanText.setText(fansSilentItem.getName());
            }
            silentFanCoinText.setText(String.format(getContext().getString(R.string.guard_coin_monthly), fansSilentItem.getPrice()));
        }

        FansOptionsEntity.FansCostEntity fansLifeItem = fansCosts.get(1);
        if (null != fansLifeItem) {
            if (!TextUtils.isEmpty(fansLifeItem.getName())) {
                lifeFanText.setText(fansLifeItem.getName());
            }
            lifeFanCoinText.setText(String.format(getContext().getString(R.string.guard_coin_monthly), fansLifeItem.getPrice()));
        }

        FansOptionsEntity.FansCostEntity fansLoveItem = fansCosts.get(2);
        if (null != fansLoveItem) {
            if (!TextUtils.isEmpty(fansLoveItem.getName())) {
                loveFanText.setText(fansLoveItem.getName());
            }
            loveFanCoinText.setText(String.format(getContext().getString(R.string.guard_coin_monthly), fansLoveItem.getPrice()));
        }
        // Each time fan info loads, the selection is reset to the first tier, and selectFansCost
        // then updates the join button and the fan privileges.
        selectFansCost(1);
    }


    /**
     * 显示守护选项信息
     */
    private void bindGuardOptions() {
        //守护特权
        guardPrivileges = new ArrayList<>();
        // Four base guard privileges are always listed. Entry 2 is the experience line whose text
        // refreshGuardPanel swaps per tier; tier extras are appended later by refreshPrivileges.
        guardPrivileges.clear();
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_recommend_bg), R.mipmap.live_guard_recommend_bg));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_avatar), R.mipmap.live_guard_avatar2));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.experience_add_half), R.mipmap.live_guard_exprience));
        guardPrivileges.add(new GuardPrivilegeEntity(context.getString(R.string.exclusive_gift), R.mipmap.live_guard_exclusive_gift));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // This builds a new list, so no tier extras from an earlier bind are in it;
        // refreshPrivileges' removeAll then finds nothing and simply clears pendingPrivileges.
        // refreshGuardPanel edits this same list and calls notifyDataSetChanged on this adapter.
        guardPrivilegeAdapter = new GuardPrivilegeAdapter(activity, guardPrivileges, true);
        guardPrivilegeRecycler.setLayoutManager(linearLayoutManager);
        guardPrivilegeRecycler.setAdapter(guardPrivilegeAdapter);

        // The base privileges stay visible even when no options have arrived; only the tier rows
        // and prices below need them.
        if (null == guardOptionsEntity) {
            return;
        }
        guardOptions = guardOptionsEntity.getList();
        // The three tier rows take the first three options in order; a title replaces the row's
        // layout text only when it is non-empty. Prices use guard_coin_monthly with each option's
        // monthly coin value.
        if (null != guardOptions && guardOptions.size() != 0) {
            GuardOptionsEntity.GuardOption silent = guardOptions.get(0);
            if (!TextUtils.isEmpty(silent.getGuardian_title())) {
                silentGuardText.setText(silent.getGuardian_title());
            }
            GuardOptionsEntity.GuardOption life = guardOptions.get(1);
            if (!TextUtils.isEmpty(life.getGuardian_title())) {
                lifeGuardText.setText(life.getGuardian_title());
            }
            GuardOptionsEntity.GuardOption love = guardOptions.get(2);
            if (!TextUtils.isEmpty(love.getGuardian_title())) {
                loveGuardText.setText(love.getGuardian_title());
            }

            silentCoinText.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(0).getMonth_guardian_ecoin()));
            lifeCoinText.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(1).getMonth_guardian_ecoin()));
            loveCoinText.setText(String.format(context.getString(R.string.guard_coin_monthly), guardOptions.get(2).getMonth_guardian_ecoin()));
            // Applies the current selectedGuardIndex to the rows, the privileges and the open
            // button now that options exist.
            refreshGuardPanel();
        }
    }

    //初始化视图
    private AppCompatImageView guardFansIcon;
    private AppCompatRadioButton guardRadio, fansRadio;
    private ViewGroup guardFansLayout;

    //主播模式控件
    private CircleImageView anchorLogo, fansLogo;
    private AppCompatTextView anchorNameText, guardCountText, listGuardText, listManagerText;
    private AppCompatImageView backIcon, openGuardListIcon, anchorBackIcon, openFansListIcon;
    private View anchorGuardLayout, anchorFansLayout;
    private PileLayout guardAvatarPile, fansAvatarPile;
    private ViewGroup topGuardLayout, guardListLayout, fanListLayout, topFansLayout, fansGroupLayout;
    private ViewGroup rankLayout, memberLayout, monthExpLayout;
    private AppCompatTextView monthExpText, monthRankText, fansMemberText, fansCountText, mineFansExpText;
    private RecyclerView guardPrivilegeRecycler, fanPrivilegeRecycler, guardRecyclerView, fansRecyclerView;
    private GuardPrivilegeAdapter guardPrivilegeAdapter, fansPrivilegeAdapter;
    private AppCompatTextView guardTabText, managerTabText;
    private StateLayout guardStateLayout, fansStateLayout;
    private RefreshView guardRefreshView;
    private SmartRefreshLayout fansRefreshLayout;
    private AppCompatCheckedTextView silentGuardText, lifeGuardText, loveGuardText, silentCoinText, lifeCoinText, loveCoinText;
    private ViewGroup silentGuardLayout, lifeGuardLayout, loveGuardLayout;
    private AppCompatTextView openGuardButton, lookMoreText, fansGroupNameText, loveLevelText, loveLevelTipText;
    private TextView updateGradeTipText;
    private AppCompatImageView guardComingImage, questionIcon, fansLevelIcon;
    private AppCompatTextView guardComingText;
    private ProgressBar levelProgressBar;
    private AppCompatImageView maxLevelImage;

    private ViewGroup silentFanLayout, lifeFanLayout, loveFanLayout;
    private AppCompatTextView openFanButton;

    private AppCompatCheckedTextView silentFanText, lifeFanText, loveFanText, silentFanCoinText, lifeFanCoinText, loveFanCoinText;
    private AppCompatButton updateGradeButton;


    //结构销毁
    @Override
    public void dismiss() {
        // Resets the dialog to the guard tab, list tab 1 and the summary screens (list screens
        // hidden) before closing, so the next show starts from the same state whichever screen was
        // open.
        guardRadio.setChecked(true);
        guardRadio.setTypeface(Typeface.DEFAULT_BOLD);
        currentTab = 1;
        if (anchorMode) {
            anchorGuardLayout.setVisibility(View.VISIBLE);
            anchorFansLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.GONE);
            playerFansLayout.setVisibility(View.GONE);
        } else {
            anchorGuardLayout.setVisibility(View.GONE);
            anchorFansLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.VISIBLE);
            playerFansLayout.setVisibility(View.GONE);
        }

        topGuardLayout.setVisibility(View.VISIBLE);
        guardFansLayout.setVisibility(View.VISIBLE);

        topFansLayout.setVisibility(View.VISIBLE);
        fanListLayout.setVisibility(View.GONE);

        guardListLayout.setVisibility(View.GONE);

        // Pairs with the registration in showAnchorGuard and showFansPanel; once dismissed,
        // onMessageEvent no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    public void updateDefaultPicture() {
        // Only viewers have the guard-coming image and text; the fields are null in anchor mode.
        if (anchorMode) {
            return;
        }

        if (guardOptionsEntity == null || guardOptionsEntity.getList() == null || guardOptionsEntity.getList().isEmpty()) {
            return;
        }

        // Scans the options for any one with open_status 1. If found, the server's default image
        // is loaded, or the bundled placeholder with its caption is used when that URL is empty;
        // if none matches, only the caption is shown and the image is left as is.
        boolean isOpened = false;
        for (int i = 0; i < guardOptionsEntity.getList().size(); i++) {
            if (guardOptionsEntity.getList().get(i).getOpen_status() == 1) {
                isOpened = true;
                break;
            }
        }

        if (isOpened) {
            if (TextUtils.isEmpty(guardOptionsEntity.getDefault_image_pic())) {
                guardComingImage.setImageResource(R.drawable.no_guard_coming);
                guardComingText.setVisibility(View.VISIBLE);
            } else {
                ImageLoader2.load(guardComingImage, guardOptionsEntity.getDefault_image_pic());
                guardComingText.setVisibility(View.GONE);
            }
        } else {
            guardComingText.setVisibility(View.VISIBLE);
        }
    }

    public void refreshGuardPanel() {
        // openGuardButton is null in anchor mode, so the whole panel refresh is skipped there.
        if (openGuardButton == null) {
            return;
        }


        // The button is enabled before the option checks, so it stays clickable even when no
        // options have loaded; onClick then shows a toast instead of buying.
        openGuardButton.setEnabled(true);

        // The selected index must fall inside the loaded options; showFansPanel can pass any
        // non-negative index, and a larger one leaves the panel unchanged.
        if (guardOptionsEntity == null || guardOptions == null || selectedGuardIndex >= guardOptions.size()) {
            return;
        }

        // The adapter takes a 1-based guard type: index 0 becomes type 1, index 2 becomes type 3.
        guardPrivilegeAdapter.setGuardType(selectedGuardIndex + 1);
        silentGuardText.setChecked(false);
        silentCoinText.setChecked(false);
        lifeGuardText.setChecked(false);
        lifeCoinText.setChecked(false);
        loveGuardText.setChecked(false);
        loveCoinText.setChecked(false);
        silentGuardLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        lifeGuardLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        loveGuardLayout.setBackgroundResource(R.drawable.shape_guard_bg);
        // All three rows are unchecked and given the plain background first, then only the
        // selected row is checked. Index 0 shows the half-experience text on privilege 2; indexes
        // 1 and 2 show the double-experience text.
        switch (selectedGuardIndex) {
            case 0:
                guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_half));
                silentGuardText.setChecked(true);
                silentCoinText.setChecked(true);
                silentGuardLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);//checked
                break;
            case 1:
                guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_double));
                lifeGuardText.setChecked(true);
                lifeCoinText.setChecked(true);
                lifeGuardLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                break;
            case 2:
                guardPrivileges.get(2).setStringRes(context.getString(R.string.experience_add_double));
                loveGuardText.setChecked(true);
                loveCoinText.setChecked(true);
                loveGuardLayout.setBackgroundResource(R.drawable.shape_guard_checked_bg);
                break;
        }
        guardPrivilegeAdapter.notifyDataSetChanged();
        // The level area shows the selected option's upgrade progress, level number, maximum-level
        // badge and upgrade tips.
        GuardOptionsEntity.GuardOption option = guardOptions.get(selectedGuardIndex);
        levelProgressBar.setProgress(option.getUpgrade_progress());
        loveLevelText.setText(option.getGuardian_level() + "");

        if (option.isIs_level_max()) {
            maxLevelImage.setVisibility(View.VISIBLE);
        } else {
            maxLevelImage.setVisibility(View.GONE);
        }
        loveLevelTipText.setText(option.getUpgrade_tips());

        // An opened tier shows the renew label with the formatted expiry time in brackets on a
        // second line in normal weight; an unopened tier shows the bold open label, which
        // buyGuardOrFans later compares against to tell opening from renewing.
        if (option.getOpen_status() == 1) {
            String str = "(" + TimeUtils.formatExpireTime(context, option.getExpire_time()) + ")";
            openGuardButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ShareUtils.setSpanText(context, openGuardButton, context.getString(R.string.at_once_xufei), "\n" + str,
                    R.color.color_white, R.color.color_white, 1, 0);
        } else {
            openGuardButton.setText(R.string.at_once_open);
            openGuardButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // updateGuardTip and refreshPrivileges both depend on selectedGuardIndex, so they run
        // after the selection is applied; the second notifyDataSetChanged shows the swapped tier
        // extras.
        updateGuardTip();
        refreshPrivileges();
        guardPrivilegeAdapter.notifyDataSetChanged();
    }

    //守护或粉丝团
    private boolean guardTabSelected = true;
    /**
     * Falls back to anchorId when the caller passes an empty value; it is sent with guard and fan
     * purchases and with the guard time edit.
     */
    private String sourceId;

    //当前选择的守护
    private int selectedGuardIndex = 0;
    /**
     * After refreshGuards this is the same list object held by guardOptionsEntity, so both views
     * of the options stay in step.
     */
    private List<GuardOptionsEntity.GuardOption> guardOptions;

    //当前选择的粉丝团
    private int fansCostIndex = 1;

    public void showAnchorGuard(String userLogo, String anchorName, String sourceId, String anchorId) {
        // A negative index is clamped to 0, so a later guardOptions.get(selectedGuardIndex) never
        // sees a negative value from here.
        selectedGuardIndex = (selectedGuardIndex <= -1) ? 0 : selectedGuardIndex;
        this.fansGroupName = anchorName;
        this.sourceId = TextUtils.isEmpty(sourceId) ? anchorId : sourceId;
        this.anchorId = anchorId;
        // Unregistering before registering keeps repeated shows from registering the same
        // subscriber twice, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        UserViewUtils.loadAvatar(context, userLogo, fansLogo);
        anchorNameText.setText(this.fansGroupName);
        // This path opens straight onto the fan tab: the guard tab is hidden, the fan tab is
        // centered, and only the player fan layout is shown, whatever anchorMode is.
        guardRadio.setVisibility(View.GONE);
        fansRadio.setGravity(Gravity.CENTER);
        fansRadio.setChecked(true);
        guardTabSelected = false;
        fansRadio.setTypeface(Typeface.DEFAULT_BOLD);
        anchorGuardLayout.setVisibility(View.GONE);
        playerGuardLayout.setVisibility(View.GONE);
        anchorFansLayout.setVisibility(View.GONE);
        playerFansLayout.setVisibility(View.VISIBLE);
        // Only fan data is loaded here through the auto-refresh; guard options and guard lists are
        // not requested on this path.
        initRecyclerViews();
        super.show();
    }

    public void showFansPanel(String userLogo, String anchorName, String sourceId, String anchorId, int selectedGuardIndex) {
        // Callers may preselect a guard tier; values of -1 or below fall back to the first tier.
        this.selectedGuardIndex = (selectedGuardIndex <= -1) ? 0 : selectedGuardIndex;
        this.fansGroupName = anchorName;
        this.sourceId = TextUtils.isEmpty(sourceId) ? anchorId : sourceId;
        this.anchorId = anchorId;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        guardRadio.setVisibility(View.VISIBLE);
        fansRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        guardRadio.setChecked(true);
        guardTabSelected = true;
        guardRadio.setTypeface(Typeface.DEFAULT_BOLD);
        anchorGuardLayout.setVisibility(View.GONE);
        playerGuardLayout.setVisibility(View.GONE);
        anchorFansLayout.setVisibility(View.GONE);
        playerFansLayout.setVisibility(View.GONE);
        // The guard summary matching the mode is shown first; the fan layouts stay hidden until
        // the fan tab is tapped.
        if (anchorMode) {
            anchorGuardLayout.setVisibility(View.VISIBLE);
        } else {
            playerGuardLayout.setVisibility(View.VISIBLE);
        }
        UserViewUtils.loadAvatar(context, userLogo, anchorLogo);
        UserViewUtils.loadAvatar(context, userLogo, fansLogo);
        anchorNameText.setText(fansGroupName);
        // Loads guard options, the guard list and fan data together; super.show follows so the
        // dialog is visible by the time the replies check isShowing.
        refreshGuardData();
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Tab switches only toggle which sub-layout is visible and which label is bold; no data is
        // reloaded.
        if (v.getId() == R.id.rb_guard) {
            guardTabSelected = true;
            guardRadio.setTypeface(Typeface.DEFAULT_BOLD);
            fansRadio.setTypeface(Typeface.DEFAULT);
            playerGuardLayout.setVisibility(View.GONE);
            anchorFansLayout.setVisibility(View.GONE);
            playerFansLayout.setVisibility(View.GONE);
            anchorGuardLayout.setVisibility(View.GONE);
            if (anchorMode) {
                anchorGuardLayout.setVisibility(View.VISIBLE);
            } else {
                playerGuardLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.rb_fans) {
            guardTabSelected = false;
            fansRadio.setTypeface(Typeface.DEFAULT_BOLD);
            guardRadio.setTypeface(Typeface.DEFAULT);
            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.GONE);
            anchorFansLayout.setVisibility(View.GONE);
            playerFansLayout.setVisibility(View.GONE);
            if (anchorMode) {
                anchorFansLayout.setVisibility(View.VISIBLE);
            } else {
                playerFansLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.look_more) {
            // Portrait opens the image page as an activity, putting anchorId under the anchor_name
            // key; landscape reuses an in-place dialog instead.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Intent lookMore = new Intent(context, GuardImageActivity.class);
                lookMore.putExtra("anchor_name", anchorId);
                context.startActivity(lookMore);
            } else {
                if (lookMoreDialog == null) {
                    lookMoreDialog = new LookMoreDialog(context);
                }
                lookMoreDialog.showGuardImages(anchorId);
            }
        } else if (v.getId() == R.id.icon_back) {
            // Returns from the guard list screen to the guard summary.
            topGuardLayout.setVisibility(View.VISIBLE);
            guardFansLayout.setVisibility(View.VISIBLE);
            guardListLayout.setVisibility(View.GONE);
        }
        //当前选中的守护:region
        else if (v.getId() == R.id.ll_silent) {
            // Guard rows map to indexes 0, 1 and 2, unlike the fan rows, which map to tiers 1, 2
            // and 3.
            selectedGuardIndex = 0;
            refreshGuardPanel();
        } else if (v.getId() == R.id.ll_life) {
            selectedGuardIndex = 1;
            refreshGuardPanel();
        } else if (v.getId() == R.id.ll_love) {
            selectedGuardIndex = 2;
            refreshGuardPanel();
        } else if (v.getId() == R.id.btn_openFan) {
            // Joining needs the price tiers from loadFansInfo; until they arrive a fixed toast is
            // shown instead of a request.
            if (null == fansCosts || fansCosts.isEmpty()) {
                ToastUtils2.showToast(getContext(), "暂时不能加入");
                return;
            }
            buyGuardOrFans(false);
        } else if (v.getId() == R.id.btn_openGuard) {
            // Opening needs loaded options with the selected index inside them; otherwise a fixed
            // toast is shown.
            if (null == guardOptions || selectedGuardIndex >= guardOptions.size()) {
                ToastUtils2.showToast(getContext(), "暂时不能开通");
                return;
            }
            buyGuardOrFans(true);
        } else if (v.getId() == R.id.btn_update_grade) {//更新守护时间

            // The time editor opens only for a tier already opened, and only when context is a
            // FragmentActivity, because it needs that activity's fragment manager. Its result is
            // handled in onEditTimeResult.
            if (guardOptions.get(selectedGuardIndex).getOpen_status() == 1) {

                if (null == context || !(context instanceof FragmentActivity)) return;
                EditGuardTimeDialog.Companion.show(((FragmentActivity) context).getSupportFragmentManager(), anchorId, sourceId, "" + guardOptions.get(selectedGuardIndex).getGuardian_id(), confirmed -> onEditTimeResult(confirmed));
            }
        } else if (v.getId() == R.id.fans_group_layout) {
            // 粉丝团名字
            if (fansGroupId == 0) {
                ToastUtils2.showToastRes(context, R.string.cannot_rename);
            } else {
                // Renaming passes the name currently displayed; it is refused while fansGroupId is
                // still 0, meaning no fan info reply has set it.
                context.startActivity(
                        new Intent(context, RenameFansActivity.class)
                                .putExtra("fans_group_name", fansGroupNameText.getText().toString())
                );
            }
        } else if (v.getId() == R.id.month_exp_layout || v.getId() == R.id.rank_layout) {
            // 守护模式
            if (!anchorMode) {
                // The rank view opens only for viewers; streamer taps on the exp or rank areas do
                // nothing.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(context, FansGroupRankActivity.class);
                    intent.putExtra("is_from_living", true);
                    context.startActivity(intent);
                } else {
                    if (fansRankDialog == null) {
                        fansRankDialog = new FansRankDialog(context);
                    }
                    fansRankDialog.showRank();
                }
            }
        } else if (v.getId() == R.id.member_layout || v.getId() == R.id.fans_list || v.getId() == R.id.iv_openFansList) {
            // Switches to the member list screen and starts from page 0; the refresh listeners
            // from initRecyclerViews check this visibility to decide how to page.
            fanListLayout.setVisibility(View.VISIBLE);
            guardFansLayout.setVisibility(View.GONE);
            topFansLayout.setVisibility(View.GONE);
            loadFansMembers(false);
        } else if (v.getId() == R.id.ic_anchor_back || v.getId() == R.id.ic_player_back) {
            fanListLayout.setVisibility(View.GONE);
            guardFansLayout.setVisibility(View.VISIBLE);
            topFansLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.ic_qaq_guard_fans || v.getId() == R.id.iv_question_guard) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                context.startActivity(new Intent(context, GuardLevelIntroActivity.class)
                        .putExtra("guard_or_fan", guardTabSelected));
            } else {
                if (guardLevelDialog == null) {
                    guardLevelDialog = new GuardLevelDialog(context);
                }
                guardLevelDialog.showIntro(guardTabSelected);
            }

        } else if (v.getId() == R.id.iv_openGuardList) {
            // Opening the guard list loads both lists so both tab labels show counts. The panel
            // height is three fifths of the screen height, for example 2400 px gives 1440 px.
            currentTab = 1;
            updateTabStyle();
            loadGuardList(false);
            loadGuardManagers(false);
            guardListLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Resources.getSystem().getDisplayMetrics().heightPixels * 3 / 5));
            guardListLayout.setVisibility(View.VISIBLE);
            topGuardLayout.setVisibility(View.GONE);
            guardFansLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_Guard) {
            // A tab already reporting itself as selected is not reloaded; otherwise the tab
            // number, highlight and list contents switch and that tab's first page is requested.
            if (guardTabText.isSelected()) {
                return;
            }
            currentTab = 1;
            updateTabStyle();
            loadGuardList(false);
        } else if (v.getId() == R.id.tv_listGuard) {
            if (listGuardText.isSelected()) {
                return;
            }
            currentTab = 1;
            updateTabStyle();
            loadGuardList(false);
        } else if (v.getId() == R.id.tv_Manager) {
            if (managerTabText.isSelected()) {
                return;
            }
            currentTab = 2;
            updateTabStyle();
            loadGuardManagers(false);
        } else if (v.getId() == R.id.tv_listManager) {
            if (listManagerText.isSelected()) {
                return;
            }
            currentTab = 2;
            updateTabStyle();
            loadGuardManagers(false);
        }
        //当前选中的粉丝团:region
        else if (v.getId() == R.id.ll_silent_fan) {
            // Fan rows pass tiers 1 to 3, which selectFansCost stores in fansCostIndex and uses as
            // the tier sent in the join request.
            selectFansCost(1);
        } else if (v.getId() == R.id.ll_life_fan) {
            selectFansCost(2);
        } else if (v.getId() == R.id.ll_love_fan) {
            selectFansCost(3);
        }
    }

    /**
     * Returns Unit because it serves as the result callback of the Kotlin time-edit dialog. The
     * dialog is dismissed whatever the outcome; only a confirmed edit, with an entry present in
     * guardListData at the selected index, posts the option's guardianType on USER_UPDATE_GUARD.
     */
    private Unit onEditTimeResult(Boolean confirmed) {
        dismiss();
        if (confirmed && guardOptions != null) {//编辑时间成功
            if (guardListData.size() > selectedGuardIndex && guardListData.get(selectedGuardIndex) != null) {
                LiveDataBusX.getInstance().with("USER_UPDATE_GUARD", Integer.class).postValue(guardOptions.get(selectedGuardIndex).guardianType);
            }
        }

        return Unit.INSTANCE;
    }

    /*购买守护或者粉丝团*/
    private void buyGuardOrFans(boolean isGuard) {
        //购买守护
        if (isGuard) {
            // The selected option's guardian_id is the type sent to the purchase call, together
            // with anchorId and sourceId.
            int guardType = guardOptions.get(selectedGuardIndex).getGuardian_id();
            GuardPurchase.INSTANCE.buyGuard(guardType, anchorId, sourceId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<BuyGuardResultEntity>() {

                @Override
                public void onSuccess(@Nullable BuyGuardResultEntity buyResultEntity) {
                    // USER_OPEN_GUARD is posted before the isShowing check, so listeners hear of
                    // the purchase even when the dialog closed during the request; it needs
                    // guardListData to hold an entry at the selected index.
                    if (null != guardOptions && guardListData.size() > selectedGuardIndex && guardListData.get(selectedGuardIndex) != null) {
                        LiveDataBusX.getInstance().with("USER_OPEN_GUARD", Integer.class).postValue(guardOptions.get(selectedGuardIndex).guardianType);
                    }

                    if (!isShowing()) {
                        return;
                    }
                    //购买完成之后立即更新余额
                    if (null != buyResultEntity) {
                        // The reply's two balance values are stored right away so other screens
                        // show the new balance.
                        GiftCountStore.UserPrivilegeHolder.setUserProperty(new UserProperty(buyResultEntity.getBarley(), buyResultEntity.getEcoin()));
                    }

                    // The button text tells renewing from opening: any text other than the open
                    // label means the tier was already opened, so the renew success toast is
                    // shown. The dialog then closes.
                    if (!openGuardButton.getText().toString().equals(context.getString(R.string.at_once_open))) {
                        ToastUtils2.showToast(context, context.getString(R.string.xufei_success));
                    }
                    dismiss();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // The same button-text test picks the renew-failed or open-failed toast.
                    if (!openGuardButton.getText().toString().equals(context.getString(R.string.at_once_open))) {
                        ToastUtils2.showToast(context, context.getString(R.string.xufei_failt));
                    } else {
                        ToastUtils2.showToast(context, context.getString(R.string.open_failt));
                    }
                }

                @Override
                public void onFail(@Nullable BaseResponse<BuyGuardResultEntity> baseResponse) {
                    if (baseResponse == null) return;
                    String code = baseResponse.getCode();
                    // An insufficient-balance code closes this dialog and opens the recharge
                    // prompt; other failure codes are ignored.
                    if ("E_ASSET_ECOIN_NOT_ENOUGH".equals(code)) {//余额不足
                        dismiss();
                        // 显示充值窗口
                        DialogUtils.showMoneyNotEnoughDialog(activity, false);
                    }

                }
            });
        } else {
            // fansCostIndex (1 to 3) is the tier requested.
            LotusApi.getBuyFan(anchorId, fansCostIndex, sourceId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<BuyFanResultEntity, Object>() {
                        @Override
                        public void onSuccess(BuyFanResultEntity buyResultEntity) {
                            // USER_JOIN_FANS_GROUP carries the joined tier and is posted even if
                            // the dialog has already closed.
                            LiveDataBusX.getInstance().with("USER_JOIN_FANS_GROUP", Integer.class).postValue(fansCostIndex);
                            if (!isShowing()) {
                                return;
                            }
                            // Any button text other than the join label means a renewal, so the
                            // renew success toast is shown; the dialog then closes and the
                            // open-fans dialog gets the streamer name and tier.
                            if (!openFanButton.getText().toString().equals(context.getString(R.string.join_fans))) {
                                ToastUtils2.showToast(context, context.getString(R.string.xufei_success));
                            }
                            dismiss();
                            DialogUtils.showOpenFansDialog(new WeakReference<>(activity), fansGroupName, fansCostIndex, false);
                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> errModel) {
                            if (null == errModel) {
                                return;
                            }
                            // The server message is always shown; the code is then parsed to an
                            // int, and 19009 additionally closes this dialog and opens the
                            // recharge prompt, matching the existing insufficient-balance note.
                            ToastUtils2.showToast(context, errModel.getMessage());
                            int code = NumberUtils.toInt(errModel.getCode());
                            // 余额不足
                            if (code == 19009) {
                                dismiss();
                                DialogUtils.showMoneyNotEnoughDialog(activity, false);
                            }
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable e) {
                        }
                    });
        }
    }

    /**
     * 选择粉丝团项
     *
     * @param costIndex 粉丝团等级 1，2，3
     */
    private void selectFansCost(int costIndex) {
        // Selection is ignored until price tiers exist. Otherwise the tier is stored, all rows are
        // reset, and only the matching row is checked and given the fans highlight background.
        if (fansCosts != null && fansCosts.size() > 0) {
            openFanButton.setEnabled(true);
            fansCostIndex = costIndex;
            silentFanText.setChecked(false);
            silentFanCoinText.setChecked(false);
            lifeFanText.setChecked(false);
            lifeFanCoinText.setChecked(false);
            loveFanText.setChecked(false);
            loveFanCoinText.setChecked(false);
            silentFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            lifeFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);
            loveFanLayout.setBackgroundResource(R.drawable.shape_guard_bg);

            switch (costIndex) {
                case 1:
                    silentFanText.setChecked(true);
                    silentFanCoinText.setChecked(true);
                    silentFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                    break;
                case 2:
                    lifeFanText.setChecked(true);
                    lifeFanCoinText.setChecked(true);
                    lifeFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                    break;
                case 3:
                    loveFanText.setChecked(true);
                    loveFanCoinText.setChecked(true);
                    loveFanLayout.setBackgroundResource(R.drawable.shape_fans_checked_bg);
                    break;
            }

            try {
                // Tier n reads entry n - 1. A non-zero expireAt shows the renew label with the
                // formatted expiry; zero shows the bold join label that buyGuardOrFans compares
                // against. Any exception here is swallowed and leaves the button text as it was.
                if (fansCosts.get(costIndex - 1).getExpireAt() != 0) {
                    StringBuilder expireTime = new StringBuilder("(" + TimeUtils.formatExpireTime(context, fansCosts.get((costIndex - 1)).getExpireAt()) + ")");
                    openFanButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ShareUtils.setSpanText(context, openFanButton, context.getString(R.string.at_once_xufei), expireTime.toString(),
                            R.color.color_white, R.color.color_white, 1, 0);
                } else {
                    openFanButton.setText(R.string.join_fans);
                    openFanButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } catch (Exception ignored) {
            }

            // Rebuilds the fan privilege list and its adapter for the chosen tier on every
            // selection.
            loadFansPrivileges(costIndex);
        }
    }

    private Context context;
    private GuardListAdapter guardListAdapter;
    private FansGroupRvAdapter fansAdapter;


    // 当前页数
    private int fansPage = 0;
    /**
     * Next page cursor for the guard list; loadGuardList resets it to 0 for a fresh load and
     * treats -1 as having no further pages.
     */
    private int guardPage = 0;


    private GuardOptionsEntity guardOptionsEntity;// 守护选项信息
    private List<GuardListEntityArray.GuardEntity> guardList;      // 守护列表记录
    private List<GuardListEntityArray.GuardEntity> managerList;    // 管理者列表记录
    /**
     * The list the guard list adapter actually shows; it is refilled from guardList or managerList
     * depending on the current tab, so the adapter keeps the same list object.
     */
    private List<GuardListEntityArray.GuardEntity> guardListData;   // 守护列表数据
    private List<MineFansGroupEntity> fansGroupMembers;
    /**
     * Copy of the members used only to pick up to three avatars for the stacked pile.
     */
    private List<MineFansGroupEntity> fansTopMembers;

    private List<GuardListEntityArray.GuardEntity> topGuardList;   // 置顶守护列表前3名
    private List<FansOptionsEntity.FansCostEntity> fansCosts;    // 粉丝团价格选项列表
    private List<GuardPrivilegeEntity> guardPrivileges;          // 守护特权
    private List<GuardPrivilegeEntity> fansPrivileges;           // 粉丝团特权
    // 标签 1:守护列表，2:守护管理
    private int currentTab = 1;// 默认守护列表
    /**
     * Fan group id from the last fan info reply; 0 until one arrives.
     */
    private long fansGroupId;

    private View playerGuardLayout;
    private View playerFansLayout;

    private void initViews() {
        // The dialog slides in from the bottom. In portrait it spans the screen width; in
        // landscape it takes the short side as width at the bottom end. Example: a 2340x1080
        // landscape screen gives a 1080 px wide panel, while the same phone in portrait
        // (1080x2340) gives the full 1080 px width.
        setContentView(R.layout.dialog_guard_fans);
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = context.getResources().getDisplayMetrics().widthPixels;
                window.setGravity(Gravity.BOTTOM);
            } else {
                params.width = context.getResources().getDisplayMetrics().heightPixels;
                window.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        guardRadio = findViewById(R.id.rb_guard);
        fansRadio = findViewById(R.id.rb_fans);

        // The fan tab is hidden when the cached key_fans_club_control value is empty, and the
        // guard tab is then centered alone.
        if (TextUtils.isEmpty(AppCache.getInstance(context).getString("key_fans_club_control"))) {
            fansRadio.setVisibility(View.GONE);
            guardRadio.setGravity(Gravity.CENTER);
        }
        anchorGuardLayout = findViewById(R.id.anchor_guard_layout);
        playerGuardLayout = findViewById(R.id.player_guard_layout);
        anchorFansLayout = findViewById(R.id.anchor_fans_layout);
        playerFansLayout = findViewById(R.id.player_fans_layout);

        guardFansIcon = findViewById(R.id.ic_qaq_guard_fans);
        guardFansLayout = findViewById(R.id.guard_fans_layout);

        fansRadio.setOnClickListener(this);
        guardRadio.setOnClickListener(this);
        guardFansIcon.setOnClickListener(this);

        // The guard tab starts checked in both modes; the tab labels and the visible summary
        // depend on anchorMode.
        guardRadio.setChecked(true);
        if (anchorMode) {
            guardRadio.setText(context.getString(R.string.my_guards));
            fansRadio.setText(context.getString(R.string.my_fans));
            anchorGuardLayout.setVisibility(View.VISIBLE);
            playerGuardLayout.setVisibility(View.GONE);
            // Streamer branch: binds the guard list views, both list tab labels and the fan
            // summary and list views from the anchor layouts; tier rows, open buttons and
            // privilege recyclers are not bound here.
            anchorLogo = anchorGuardLayout.findViewById(R.id.ic_anchor_logo);
            anchorNameText = anchorGuardLayout.findViewById(R.id.tv_anchor_name);
            guardCountText = anchorGuardLayout.findViewById(R.id.tv_guard_count);
            guardAvatarPile = anchorGuardLayout.findViewById(R.id.guard_list);
            topGuardLayout = anchorGuardLayout.findViewById(R.id.top_guard_layout);

            guardListLayout = anchorGuardLayout.findViewById(R.id.guardlist_layout);
            backIcon = anchorGuardLayout.findViewById(R.id.icon_back);
            openGuardListIcon = anchorGuardLayout.findViewById(R.id.iv_openGuardList);
            listGuardText = anchorGuardLayout.findViewById(R.id.tv_listGuard);
            listManagerText = anchorGuardLayout.findViewById(R.id.tv_listManager);
            managerTabText = anchorGuardLayout.findViewById(R.id.tv_Manager);
            guardTabText = anchorGuardLayout.findViewById(R.id.tv_Guard);
            guardRefreshView = anchorGuardLayout.findViewById(R.id.refresh_layout);
            guardStateLayout = anchorGuardLayout.findViewById(R.id.state_layout);
            guardRecyclerView = anchorGuardLayout.findViewById(R.id.recycler_view);

            listGuardText.setOnClickListener(this);
            openGuardListIcon.setOnClickListener(this);
            guardTabText.setOnClickListener(this);
            managerTabText.setOnClickListener(this);
            backIcon.setOnClickListener(this);
            listManagerText.setOnClickListener(this);

            //fans
            fansLogo = anchorFansLayout.findViewById(R.id.ic_anchor_fans_logo);
            fansGroupLayout = anchorFansLayout.findViewById(R.id.fans_group_layout);
            fansLevelIcon = anchorFansLayout.findViewById(R.id.ic_fans_level);
            fansGroupNameText = anchorFansLayout.findViewById(R.id.tv_fans_group_name);
            fansAvatarPile = anchorFansLayout.findViewById(R.id.fans_list);
            openFansListIcon = anchorFansLayout.findViewById(R.id.iv_openFansList);
            monthExpText = anchorFansLayout.findViewById(R.id.tv_month_exp);
            rankLayout = anchorFansLayout.findViewById(R.id.rank_layout);
            monthRankText = anchorFansLayout.findViewById(R.id.tv_month_rank);
            memberLayout = anchorFansLayout.findViewById(R.id.member_layout);
            monthExpLayout = anchorFansLayout.findViewById(R.id.month_exp_layout);
            fansMemberText = anchorFansLayout.findViewById(R.id.tv_fans_member);

            topFansLayout = anchorFansLayout.findViewById(R.id.top_fans_layout);
            fanListLayout = anchorFansLayout.findViewById(R.id.fanlist_layout);
            anchorBackIcon = anchorFansLayout.findViewById(R.id.ic_anchor_back);
            fansCountText = anchorFansLayout.findViewById(R.id.tv_fans_count);
            fansRefreshLayout = anchorFansLayout.findViewById(R.id.smart_refresh_layout);
            fansRecyclerView = anchorFansLayout.findViewById(R.id.recycler_view);
            fansStateLayout = anchorFansLayout.findViewById(R.id.state_layout);


            anchorBackIcon.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            memberLayout.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            fansGroupLayout.setOnClickListener(this);
            fansAvatarPile.setOnClickListener(this);
            openFansListIcon.setOnClickListener(this);
        } else {
            // Viewer branch: binds the three guard tier rows, level progress, open and
            // update-grade buttons and the guard privilege recycler, plus the fan tier rows, join
            // button and fan privilege recycler, all from the player layouts.
            guardRadio.setText(context.getString(R.string.ta_guards));
            fansRadio.setText(context.getString(R.string.ta_fans));
            anchorGuardLayout.setVisibility(View.GONE);
            playerGuardLayout.setVisibility(View.VISIBLE);
            anchorLogo = playerGuardLayout.findViewById(R.id.ic_anchor_logo);
            anchorNameText = playerGuardLayout.findViewById(R.id.tv_anchor_name);
            guardCountText = playerGuardLayout.findViewById(R.id.tv_guard_count);
            guardAvatarPile = playerGuardLayout.findViewById(R.id.guard_list);
            guardPrivilegeRecycler = playerGuardLayout.findViewById(R.id.guard_rv);
            topGuardLayout = playerGuardLayout.findViewById(R.id.top_guard_layout);

            guardListLayout = playerGuardLayout.findViewById(R.id.guardlist_layout);
            silentGuardLayout = playerGuardLayout.findViewById(R.id.ll_silent);
            lifeGuardLayout = playerGuardLayout.findViewById(R.id.ll_life);
            loveGuardLayout = playerGuardLayout.findViewById(R.id.ll_love);
            silentGuardText = playerGuardLayout.findViewById(R.id.tv_silentGuard);
            lifeGuardText = playerGuardLayout.findViewById(R.id.tv_lifeGuard);
            loveGuardText = playerGuardLayout.findViewById(R.id.tv_loveGuard);
            silentCoinText = playerGuardLayout.findViewById(R.id.tv_coin_silent_guard);
            lifeCoinText = playerGuardLayout.findViewById(R.id.tv_coin_life_guard);
            loveCoinText = playerGuardLayout.findViewById(R.id.tv_coin_love_guard);
            lookMoreText = playerGuardLayout.findViewById(R.id.look_more);
            guardComingImage = playerGuardLayout.findViewById(R.id.iv_guard_coming);
            guardComingText = playerGuardLayout.findViewById(R.id.tv_guard_coming1);
            guardRefreshView = playerGuardLayout.findViewById(R.id.refresh_layout);
            guardStateLayout = playerGuardLayout.findViewById(R.id.state_layout);
            guardRecyclerView = playerGuardLayout.findViewById(R.id.recycler_view);
            maxLevelImage = playerGuardLayout.findViewById(R.id.iv_max);
            levelProgressBar = playerGuardLayout.findViewById(R.id.home_progress);
            loveLevelText = playerGuardLayout.findViewById(R.id.tv_figure_my_love_level);
            loveLevelTipText = playerGuardLayout.findViewById(R.id.tv_love_level_need_to_upgrade);
            openGuardButton = playerGuardLayout.findViewById(R.id.btn_openGuard);
            backIcon = playerGuardLayout.findViewById(R.id.icon_back);
            openGuardListIcon = playerGuardLayout.findViewById(R.id.iv_openGuardList);
            questionIcon = playerGuardLayout.findViewById(R.id.iv_question_guard);
            guardTabText = playerGuardLayout.findViewById(R.id.tv_Guard);
            updateGradeTipText = playerGuardLayout.findViewById(R.id.tv_update_grade_tip);
            updateGradeButton = playerGuardLayout.findViewById(R.id.btn_update_grade);

            questionIcon.setOnClickListener(this);
            openGuardListIcon.setOnClickListener(this);
            guardTabText.setOnClickListener(this);
            backIcon.setOnClickListener(this);
            openGuardButton.setOnClickListener(this);
            silentGuardLayout.setOnClickListener(this);
            lifeGuardLayout.setOnClickListener(this);
            loveGuardLayout.setOnClickListener(this);
            lookMoreText.setOnClickListener(this);
            updateGradeButton.setOnClickListener(this);


            //fans
            fansLogo = playerFansLayout.findViewById(R.id.ic_anchor_fans_logo);
            fansLevelIcon = playerFansLayout.findViewById(R.id.ic_fans_level);
            fansGroupNameText = playerFansLayout.findViewById(R.id.tv_fans_group_name);
            fansAvatarPile = playerFansLayout.findViewById(R.id.fans_list);
            openFansListIcon = playerFansLayout.findViewById(R.id.iv_openFansList);
            monthExpText = playerFansLayout.findViewById(R.id.tv_month_exp);
            rankLayout = playerFansLayout.findViewById(R.id.rank_layout);
            monthRankText = playerFansLayout.findViewById(R.id.tv_month_rank);
            memberLayout = playerFansLayout.findViewById(R.id.member_layout);
            monthExpLayout = playerFansLayout.findViewById(R.id.month_exp_layout);
            fansMemberText = playerFansLayout.findViewById(R.id.tv_fans_member);

            mineFansExpText = playerFansLayout.findViewById(R.id.tv_mine_fans_exp);

            silentFanLayout = playerFansLayout.findViewById(R.id.ll_silent_fan);
            silentFanText = playerFansLayout.findViewById(R.id.tv_silentFan);
            silentFanCoinText = playerFansLayout.findViewById(R.id.tv_coin_silent_fan);
            lifeFanLayout = playerFansLayout.findViewById(R.id.ll_life_fan);
            lifeFanText = playerFansLayout.findViewById(R.id.tv_lifeFan);
            lifeFanCoinText = playerFansLayout.findViewById(R.id.tv_coin_life_fan);
            loveFanLayout = playerFansLayout.findViewById(R.id.ll_love_fan);
            loveFanText = playerFansLayout.findViewById(R.id.tv_loveFan);
            loveFanCoinText = playerFansLayout.findViewById(R.id.tv_coin_love_fan);

            fanPrivilegeRecycler = playerFansLayout.findViewById(R.id.fan_rv);
            openFanButton = playerFansLayout.findViewById(R.id.btn_openFan);

            topFansLayout = playerFansLayout.findViewById(R.id.top_fans_layout);
            fanListLayout = playerFansLayout.findViewById(R.id.fanlist_layout);
            anchorBackIcon = playerFansLayout.findViewById(R.id.ic_player_back);
            fansCountText = playerFansLayout.findViewById(R.id.tv_fans_count);
            fansRefreshLayout = playerFansLayout.findViewById(R.id.smart_refresh_layout);
            fansRecyclerView = playerFansLayout.findViewById(R.id.recycler_view);
            fansStateLayout = playerFansLayout.findViewById(R.id.state_layout);

            anchorBackIcon.setOnClickListener(this);
            openFanButton.setOnClickListener(this);
            silentFanLayout.setOnClickListener(this);
            lifeFanLayout.setOnClickListener(this);
            loveFanLayout.setOnClickListener(this);
            memberLayout.setOnClickListener(this);
            monthExpLayout.setOnClickListener(this);
            rankLayout.setOnClickListener(this);
            fansAvatarPile.setOnClickListener(this);
            openFansListIcon.setOnClickListener(this);

        }
    }

    /**
     * 加载守护列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void loadGuardList(boolean isLoadMore) {
        // A fresh load restarts at page 0; a load-more request stops early once the cursor is -1.
        if (!isLoadMore) {
            guardPage = 0;
        }
        if (guardPage == -1) {
            return;
        }

        String requestLog = "requestGuardList " + anchorId;
        // Pages hold 20 guards; callbacks write into guardList, so refreshGuards must already have
        // allocated it.
        LotusApi.getAuthGuards(anchorId, guardPage, 20).subscribe(new ResponseObserver<PageBean<GuardListEntityArray.GuardEntity>, Object>() {
            @Override
            public void onSuccess(PageBean<GuardListEntityArray.GuardEntity> pageBean) {
                if (null != pageBean) {
                    // A fresh reply clears the accumulated guards before updateGuardList merges
                    // the page.
                    if (!isLoadMore) {
                        guardList.clear();
                    }
                    updateGuardList(isLoadMore, 1, pageBean.getList(), null);
                    if (null != guardOptionsEntity) {
                        // The reply total also updates the opened-people count kept in the options
                        // entity, which setupAdapters shows as the guard count.
                        guardOptionsEntity.setOpened_peoples(pageBean.getTotal());
                    }
                    if (guardList.size() > 0) {
                        if (null != listGuardText) {
                            // Both guard tab labels show the reply total when the list is
                            // non-empty and 0 otherwise.
                            listGuardText.setText(context.getString(R.string.guard_list, pageBean.getTotal()));
                        }
                        guardTabText.setText(context.getString(R.string.guard_list, pageBean.getTotal()));
                    } else {
                        if (null != listGuardText) {
                            listGuardText.setText(context.getResources().getString(R.string.guard_list, 0));
                        }
                        guardTabText.setText(context.getResources().getString(R.string.guard_list, 0));
                    }

                    // Stores the next cursor; load-more stays on only while it is above 0.
                    guardPage = pageBean.getNext();
                    guardRefreshView.setEnableLoadMore(guardPage > 0);
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> errModel) {
                // On failure both guard tab labels fall back to a count of 0; the list itself is
                // left unchanged.
                if (null != listGuardText) {
                    listGuardText.setText(context.getResources().getString(R.string.guard_list, 0));
                }
                guardTabText.setText(context.getResources().getString(R.string.guard_list, 0));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Rebuilds the stacked avatars from up to the first three guards, reversed for
                // right-to-left drawing. Example: guards A, B, C, D give [A, B, C], displayed as
                // [C, B, A].
                if (guardList != null && guardList.size() > 0) {
                    topGuardList.clear();
                    topGuardList.addAll(guardList);
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < topGuardList.size() && i < 3; i++) {
                        urls.add(topGuardList.get(i).getLogourl());
                    }
                    Collections.reverse(urls);
                    if (urls.size() > 0) {
                        guardAvatarPile.setRightToLeft(true);
                        guardAvatarPile.setItemStyle(R.color.bg_yellow, 24, 24);
                        guardAvatarPile.setUrls(urls);
                    }
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                if (null != listGuardText) {
                    listGuardText.setText(context.getResources().getString(R.string.guard_list, 0));
                }
                guardTabText.setText(context.getResources().getString(R.string.guard_list, 0));
            }
        });
    }

    /**
     * 加载守护管理
     *
     * @param isLoadMore 是否加载更多
     */
    private void loadGuardManagers(boolean isLoadMore) {
        // The manager request has no paging: isLoadMore only decides whether managerList is
        // appended to or replaced, and which spinner updateGuardList stops.
        LotusApi.getGuardRoom().subscribe(new ResponseObserver<GuardManager, Object>() {
            @Override
            public void onSuccess(GuardManager guardManager) {
                // The displayed list changes only while the manager tab is current, but both
                // manager tab labels always get the count, with a missing reply or list counting
                // as 0.
                if (currentTab == 2) {
                    updateGuardList(isLoadMore, 2, null, guardManager);
                }
                int totalCount = 0;
                if (null == guardManager || null == guardManager.managers) {
                    totalCount = 0;
                } else {
                    totalCount = guardManager.managers.size();
                }
                if (null != listManagerText) {
                    listManagerText.setText(context.getResources().getString(R.string.guard_manager_list, totalCount));
                }
                if (null != managerTabText) {
                    managerTabText.setText(context.getResources().getString(R.string.guard_manager_list, totalCount));
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> errModel) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    //刷新守护列表
    private void updateGuardList(boolean isLoadMore, int type, List<GuardListEntityArray.GuardEntity> data, GuardManager guardManager) {
        // Nothing is drawn before setupAdapters has created the adapter or after the dialog has
        // closed.
        if (null == guardListAdapter) {
            return;
        }
        if (!isShowing()) {
            return;
        }

        // guardListData is rebuilt from scratch on each call. Type 1 merges the page into
        // guardList and type 2 merges the managers into managerList; every entry shown is tagged
        // with the type so the adapter can tell guards from managers.
        guardListData.clear();
        if (type == 1) {
            if (!isLoadMore) {
                guardList.clear();
            }
            if (null != data) {
                guardList.addAll(data);
            }
            if (guardList.size() > 0) {
                for (GuardListEntityArray.GuardEntity guard : guardList) {
                    guard.setType(type);
                    guardListData.add(guard);
                }
            }
            // An empty guard list shows the no-guard hint and image.
            updateEmptyState(guardListData, R.string.not_person_open_guard, R.drawable.ic_no_open_guard);
        } else {
            if (!isShowing()) {
                return;
            }
            // A null manager reply leaves guardListData cleared and returns before the spinner is
            // stopped and the adapter is notified.
            if (null == guardManager) {
                return;
            }
            if (!isLoadMore) {
                managerList.clear();
            }
            if (null != guardManager.managers) {
                managerList.addAll(guardManager.managers);
            }
            for (GuardListEntityArray.GuardEntity guard : managerList) {
                guard.setType(type);
                guardListData.add(guard);
            }
            updateEmptyState(guardListData, R.string.not_guard_manager, R.drawable.ic_no_guard_manager);
        }

        // Stops whichever spinner matches the request kind, then redraws the list.
        if (isLoadMore) {
            guardRefreshView.finishLoadMore();
        } else {
            guardRefreshView.finishRefresh();
        }
        guardListAdapter.notifyDataSetChanged();
    }

    private void updateEmptyState(List<?> data, @StringRes int stringRes, @DrawableRes int imgRes) {
        // An empty list swaps the state layout's empty hint and image for the given resources
        // before showing it; any exception while looking them up is printed and the empty view is
        // still shown.
        if (data.size() == 0) {
            View view = guardStateLayout.getNoDataView();
            if (view != null) {
                try {
                    TextView emptyTextView = view.findViewById(R.id.state_layout_empty_hint);
                    emptyTextView.setText(stringRes);
                    ImageView imageView = view.findViewById(R.id.state_layout_empty_img);
                    imageView.setImageResource(imgRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            guardStateLayout.showEmpty();
        } else {
            guardStateLayout.showContent();
        }
    }

    /**
     * 设置Guard tip
     */
    private void updateGuardTip() {
        // Needs loaded options and the player-only update-grade views. The button is marked
        // selected when the chosen tier is opened.
        if (guardOptions == null || guardOptions.size() == 0)
            return;

        updateGradeButton.setSelected(guardOptions.get(selectedGuardIndex).getOpen_status() == 1);

        // Each tier has its own tip and button text; for a tier not yet opened, the tip is then
        // replaced by the default hold-time text.
        switch (selectedGuardIndex) {
            case 0:
                updateGradeTipText.setText(R.string.update_grade_momo_tip);
                updateGradeButton.setText(R.string.update_grade_momo);
                break;
            case 1:
                updateGradeTipText.setText(R.string.update_grade_life_tip);
                updateGradeButton.setText(R.string.update_grade_life);
                break;
            case 2:
                updateGradeTipText.setText(R.string.update_grade_love_tip);
                updateGradeButton.setText(R.string.update_grade_love);
                break;
        }

        if (guardOptions.get(selectedGuardIndex).getOpen_status() != 1) {//没开通过具体时间
            updateGradeTipText.setText(R.string.default_hold_time_tip);
        }
    }

    /**
     * 更新tab样式
     */
    private void updateTabStyle() {
        // Returns until setupAdapters has built the adapter. Otherwise it bolds the current tab's
        // labels, greys the other, and copies guardList or managerList into guardListData.
        if (guardListAdapter == null || guardListData == null) {
            return;
        }

        if (currentTab == 1) {
            if (null != listGuardText) {
                listGuardText.setTextColor(context.getResources().getColor(R.color.day));
                listGuardText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (null != listManagerText) {
                listManagerText.setTypeface(Typeface.DEFAULT);
                listManagerText.setTextColor(context.getResources().getColor(R.color.color_3));
            }
            if (null != guardTabText) {
                guardTabText.setTextColor(context.getResources().getColor(R.color.day));
                guardTabText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (null != managerTabText) {
                managerTabText.setTypeface(Typeface.DEFAULT);
                managerTabText.setTextColor(context.getResources().getColor(R.color.color_3));
            }

            guardListData.clear();
            guardListData.addAll(guardList);
            guardListAdapter.notifyDataSetChanged();
        } else {
            if (null != listGuardText) {
                listGuardText.setTextColor(context.getResources().getColor(R.color.color_3));
                listGuardText.setTypeface(Typeface.DEFAULT);
            }
            if (null != listManagerText) {
                listManagerText.setTypeface(Typeface.DEFAULT_BOLD);
                listManagerText.setTextColor(context.getResources().getColor(R.color.day));
            }
            if (null != managerTabText) {
                managerTabText.setTypeface(Typeface.DEFAULT_BOLD);
                managerTabText.setTextColor(context.getResources().getColor(R.color.day));
            }
            if (null != guardTabText) {
                guardTabText.setTextColor(context.getResources().getColor(R.color.color_3));
                guardTabText.setTypeface(Typeface.DEFAULT);
            }

            guardListData.clear();
            guardListData.addAll(managerList);
            guardListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置适配器
     */
    public void setupAdapters() {
        // guardCountText shows the opened-people count from the options, which loadGuardList later
        // updates with the list total.
        if (null != guardOptionsEntity) {
            guardCountText.setText(context.getString(R.string.open_guard_count, guardOptionsEntity.getOpened_peoples()));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Adapter callback codes: -1 reloads the managers; 0 shows the empty manager state and a
        // zero count; any other value is shown directly as the manager count in both labels.
        guardListAdapter = new GuardListAdapter(context, guardListData, anchorMode, new ValueCallback<Integer>() {
            @Override
            public void onCallback(Integer data) {
                int type = data;
                if (type == -1) {
                    loadGuardManagers(false);
                } else {
                    if (type == 0) {
                        updateEmptyState(Collections.emptyList(), R.string.not_guard_manager, R.drawable.ic_no_guard_manager);
                        if (null != listManagerText) {
                            listManagerText.setText(context.getResources().getString(R.string.guard_manager_list, 0));
                        }
                        if (null != managerTabText) {
                            managerTabText.setText(context.getResources().getString(R.string.guard_manager_list, 0));
                        }
                    } else {
                        if (null != listManagerText) {
                            listManagerText.setText(context.getResources().getString(R.string.guard_manager_list, type));
                        }
                        if (null != managerTabText) {
                            managerTabText.setText(context.getResources().getString(R.string.guard_manager_list, type));
                        }
                    }
                }
            }
        });

        // Pull and load-more both follow currentTab: tab 1 pages the guard list, tab 2 reloads the
        // managers.
        guardRefreshView.setRefreshHeader(new MaterialHeader(getContext()));
        guardRefreshView.setEnableAutoLoadMore(true);
        guardRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (currentTab == 1) {
                    loadGuardList(true);
                } else {
                    loadGuardManagers(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (currentTab == 1) {
                    loadGuardList(false);
                } else {
                    loadGuardManagers(false);
                }
            }
        });

        guardRecyclerView.setLayoutManager(layoutManager);
        guardRecyclerView.setAdapter(guardListAdapter);

        // Streamers load the manager list and apply the tab style; viewers bind the guard tiers
        // and privileges instead. This runs on every refreshGuards completion, so each refresh
        // replaces the adapter and listeners.
        if (anchorMode) {
            loadGuardManagers(false);
            updateTabStyle();
        } else {
            bindGuardOptions();
        }
    }


    /**
     * 刷新守护选项数据，完成后通知观看用户更新
     */
    public void refreshGuards(int guardId, int level) {
        // New lists replace the old ones before the request, which drops earlier guards and
        // managers; list loads started right after this call write into these new lists.
        guardListData = new ArrayList<>();
        guardList = new ArrayList<>();
        managerList = new ArrayList<>();
        topGuardList = new ArrayList<>();
        LotusApi.getGuardOptions(anchorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GuardOptionsEntity, Object>() {

                    @Override
                    public void onSuccess(GuardOptionsEntity entity) {

                        // A reply after the dialog has closed is ignored; onFinish below still
                        // runs setupAdapters.
                        if (!isShowing()) {
                            return;
                        }
                        if (null != entity) {
                            // The existing options entity is kept and its count, list and default
                            // image are overwritten; guardOptions then points at the new list.
                            if (null == guardOptionsEntity) {
                                guardOptionsEntity = new GuardOptionsEntity();
                            }
                            guardOptionsEntity.setOpened_peoples(entity.getOpened_peoples());
                            guardOptionsEntity.setList(entity.getList());
                            guardOptionsEntity.setDefault_image_pic(entity.getDefault_image_pic());
                            guardOptions = guardOptionsEntity.getList();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // After the request, adapters are rebuilt, an update_watch_user broadcast
                        // carries the guardId and level arguments (both -1 from refreshGuardData
                        // and the event handler), and the default guard picture is refreshed.
                        setupAdapters();
                        Intent it = new Intent("update_watch_user");
                        it.putExtra("guardId", guardId);
                        it.putExtra("level", level);
                        context.sendBroadcast(it);
                        updateDefaultPicture();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> errModel) {

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage messageEvent) {
        // Delivered on the main thread while the dialog is registered: what value 43 reloads the
        // guard options and adapters, and what value 56 reloads the fan-group summary.
        if (messageEvent.getWhat() == 43) {
            refreshGuards(-1, -1);
        }
        if (messageEvent.getWhat() == 56) {
            loadFansInfo();
        }
    }
}
