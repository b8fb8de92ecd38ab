/*
 * Search screen that shows hot and history keyword tags until a search runs, then swaps to result
 * sections for users, live rooms and videos, or to an empty view. Every search, whether typed,
 * submitted from the keyboard or picked from a tag, funnels through startSearch. startSearch
 * clears the adapters, writes the keyword into the input box, saves it to per-user history and
 * fires the network request. History lives in the app key-value cache as one comma-joined string
 * under historyKey, and is mirrored in historyKeywords for the tag layout. The three show methods
 * toggle the same containers, and each leaves just one of the tag panel, result panel or empty
 * view shown.
 */
package com.qz.video.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.common.util.ScreenUtils;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.utils.BuriedPointCache;
import com.talteren.network.bean.SearchKeywordsEntity;
import com.talteren.network.repository.account.AccountRepository;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter_new.SearchRvAdapter;
import com.qz.video.bean.SearchInfoEntity;
import com.qz.video.bean.search.SearchVideoEntity;
import com.qz.video.bean.video2.VideoEntity2;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.view.flowlayout.FlowLayout;
import com.qz.video.view.flowlayout.TagAdapter;
import com.qz.video.view.flowlayout.TagFlowLayout;
import com.qz.video.view_new.EmptyLayout;
import com.rockingzoo.R;

import lib.video.base.cache.AppCache;

import app.lotus.api.LotusApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseInjectActivity {
    public static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Cache key for the search history, built as a fixed prefix plus the current user id so each
     * account keeps its own list; it is built in initViews and rebuilt on each loadSearchHistory
     * call.
     */
    private String historyKey;
    /**
     * Starts as the keyword from the launching intent and is overwritten by saveSearchHistory with
     * each searched text; the three more buttons forward whatever it holds to the result screen.
     */
    private String keyword;
    /**
     * Search type sent with every request; it comes from the intent and is set to "0" in initViews
     * when the extra is absent or empty.
     */
    private String searchType;
    private TagAdapter<String> hotTagAdapter;
    private TagAdapter<String> historyTagAdapter;
    /**
     * Backing list of hotTagAdapter; loadHotKeywords clears and refills it in place so the adapter
     * keeps reading the same list object.
     */
    private List<String> hotKeywords;
    /**
     * Backing list of historyTagAdapter, newest keyword first, kept in the same order as the
     * cached history string.
     */
    private List<String> historyKeywords;

    /**
     * Reusable holders for one response's rows; requestSearch clears and refills them on each
     * successful search before handing them to the adapters.
     */
    private List<Object> userResults = new ArrayList<>();
    private List<Object> liveResults = new ArrayList<>();
    private List<Object> videoResults = new ArrayList<>();
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * One adapter per result section; clearAdapters empties all three, and showSearchResults uses
     * their item counts to decide which sections appear.
     */
    private SearchRvAdapter userAdapter;
    private SearchRvAdapter liveAdapter;
    private SearchRvAdapter videoAdapter;

    /**
     * Empties the three result adapters, each null-checked first; startSearch calls this before
     * anything else so the previous query's rows are gone while the new request is in flight.
     */
    private void clearAdapters() {
        if (userAdapter != null) userAdapter.clear();
        if (liveAdapter != null) liveAdapter.clear();
        if (videoAdapter != null) videoAdapter.clear();
    }

    @Override
    protected void readIntent(Intent intent) {
        // Reads the optional search type and a preset keyword from the intent extras; the preset
        // keyword is only written into the input box later by bindListeners and does not start a
        // search by itself.
        super.readIntent(intent);

        searchType = getIntent().getStringExtra("extra_key_type");
        keyword = getIntent().getStringExtra("extra_key_keyword");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_list_new;
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.status_view)
    Space mSpaceStatus;

    @BindView(R.id.activity_search_layout)
    View rootLayout; // 根布局
    @BindView(R.id.activity_search_et_layout)
    View searchBarLayout; // 标题栏布局

    @BindView(R.id.iv_back)
    AppCompatImageView backBtn;

    @BindView(R.id.tv_search_btn)
    AppCompatTextView searchBtnTV;

    @BindView(R.id.ll_history_label)
    LinearLayout mLlSearchTags; //搜索历史

    @BindView(R.id.tfl_hot)
    TagFlowLayout mTflHot; // 热门标签

    @BindView(R.id.tfl_history)
    TagFlowLayout mTflHistory; // 历史标签

    @BindView(R.id.fl_his_text)
    FrameLayout mTvHisText; // 历史搜索文本
    @BindView(R.id.tv_hot_text)
    TextView mTvHostText; // 热搜的文本

    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;

    @BindView(R.id.search_result_layout_user)
    AppCompatTextView userLabel;
    @BindView(R.id.search_result_layout_live)
    AppCompatTextView liveLabel;
    @BindView(R.id.search_result_layout_recode)
    AppCompatTextView videoLabel;

    @BindView(R.id.tv_search_user_more)
    AppCompatTextView userMore;
    @BindView(R.id.tv_search_live_more)
    AppCompatTextView liveMore;
    @BindView(R.id.tv_search_video_more)
    AppCompatTextView videoMore;

    @BindView(R.id.fl_user_more)
    FrameLayout mFlUserMore; // 用户搜索更多结果
    @BindView(R.id.fl_live_more)
    FrameLayout mFlLiveMore; // 直播搜索更多结果
    @BindView(R.id.fl_video_more)
    FrameLayout mFlVideoMore; // 视频搜索更多结果

    @BindView(R.id.rv_user_list)
    RecyclerView mRvUserList; // 用户列表
    @BindView(R.id.rv_live_list)
    RecyclerView mRvLiveList; // 直播列表
    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideoList; // 视频列表

    @BindView(R.id.iv_search_clean)
    ImageView mIvSearchClean; // 搜索清除按钮

    @BindView(R.id.et_search_content)
    EditText mEtContent; // 搜索输入框

    @BindView(R.id.tv_history_search)
    TextView mTvhistory;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout; // 空布局

    @Override
    protected void initViews() {
        BuriedPointCache.instance.recordClickPoint(22);
        setStatusHeight(mSpaceStatus);

        hotKeywords = new ArrayList<>();
        historyKeywords = new ArrayList<>();
        // The cache must be assigned before loadSearchHistory and the clear-history click, both of
        // which read it.
        keyValueCache = AppCache.get(mContext);
        // Per-user key, e.g. user id 42 gives the prefix followed directly by 42.
        historyKey = "key_search_history_keyword" + AppLocalConfig.getUserId();
        if (TextUtils.isEmpty(searchType)) {
            searchType = "0";
        }


        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);


                int a = ScreenUtils.dp2px(EVBaseNetworkClient.appContext, 5);
                if (position == 0) {
                    outRect.left = a * 3;
                } else {
                    outRect.left = a;
                }
            }
        };


        // Each hot tag inflates the shared tag item without a parent, so wrap-content layout
        // params are set by hand; long keywords stay on one line and are shortened in the middle.
        hotTagAdapter = new TagAdapter<String>(hotKeywords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_tag_hot_layout, null);

                TextView mTag = view.findViewById(R.id.tv_tag_name);
                mTag.setTextColor(ContextCompat.getColor(mContext, R.color.app_primary_color));
                mTag.setSingleLine();
                mTag.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                mTag.setText(s);

                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);

                return view;
            }
        };
        mTflHot.setAdapter(hotTagAdapter);
        // Limits the flow layout's selection to one tag at a time.
        mTflHot.setMaxSelectCount(1);
        // Tapping a hot tag runs startSearch with that keyword; returning true marks the click as
        // handled.
        mTflHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                startSearch(hotTagAdapter.getItem(i));
                return true;
            }
        });

        // History tags reuse the hot tag item layout and the same one-line, middle-ellipsis setup,
        // differing only in text colour.
        historyTagAdapter = new TagAdapter<String>(historyKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_tag_hot_layout, null);

                TextView mTag = view.findViewById(R.id.tv_tag_name);
                mTag.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                mTag.setSingleLine();
                mTag.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                mTag.setText(s);

                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);

                return view;
            }
        };
        mTflHistory.setAdapter(historyTagAdapter);
        mTflHistory.setMaxSelectCount(1);
        mTflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Like the hot tags, a tapped history keyword is searched again, which also moves
                // it to the front of the history.
                startSearch(historyTagAdapter.getItem(i));
                return true;
            }
        });

        // 设置空布局
        if (BuildChannelFlags.useDefaultEmptyStyle()) {
            // The channel flag picks the empty view's content: default-style channels get the
            // default empty drawable with inline text, others the no-author drawable with a string
            // resource.
            mEmptyLayout.setEmptyContent(R.drawable.ic_default_empty, "\u6682\u65f6\u6ca1\u6709\u66f4\u591a\u5566");
        } else {
            mEmptyLayout.setEmptyContent(R.drawable.ic_no_author, getString(R.string.empty_title));
        }


        // 用户布局
        mRvUserList.setLayoutManager(new LinearLayoutManager(mContext));
        // Users list vertically while live and video rows scroll horizontally; each list gets its
        // own adapter instance.
        userAdapter = new SearchRvAdapter(mContext);
        mRvUserList.setAdapter(userAdapter);

        // 直播布局
        mRvLiveList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        liveAdapter = new SearchRvAdapter(mContext);
        mRvLiveList.setAdapter(liveAdapter);

        // 视频布局
        mRvVideoList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        videoAdapter = new SearchRvAdapter(mContext);
        mRvVideoList.setAdapter(videoAdapter);

        // Shared click handler for live and video rows; the user adapter gets none here. Only
        // SearchVideoEntity items react: a non-empty vid opens that live room through
        // LiveStudioManager, and an empty vid shows an error toast instead.
        CommonBaseRvAdapter.ItemBinder itemBinder = new CommonBaseRvAdapter.ItemBinder<Object>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, Object o, int position) {
                if (o instanceof SearchVideoEntity) {
                    SearchVideoEntity searchVideoEntity = (SearchVideoEntity) o;
                    if (!TextUtils.isEmpty(searchVideoEntity.getVid())) {
                        VideoEntity2 videoEntity = new VideoEntity2();
                        videoEntity.setLiving(searchVideoEntity.isLiving() ? 1 : 0);
                        videoEntity.setVid(searchVideoEntity.getVid());
                        videoEntity.setThumb(searchVideoEntity.getThumb());
                        videoEntity.setLogourl(searchVideoEntity.getThumb());
                        videoEntity.setNickname(searchVideoEntity.getNickname());
                        videoEntity.setName(searchVideoEntity.name);
                        videoEntity.setPermission(searchVideoEntity.getPermission());
                        videoEntity.setWatchCount(searchVideoEntity.getWatchCount());
                        videoEntity.setTitle(searchVideoEntity.getTitle());
                        videoEntity.setTopicTitle(searchVideoEntity.getTopicTitle());

                        LiveStudioManager.enterLiveRoom(mContext, searchVideoEntity.getVid());

                    } else {
                        ToastUtil.show(SearchActivity.this, "\u623f\u95f4\u5f02\u5e38\uff0c\u65e0\u6cd5\u8fdb\u5165\uff01");
                    }
                }
            }
        };

        liveAdapter.setItemBinder(itemBinder);
        videoAdapter.setItemBinder(itemBinder);

        // bindListeners also fills in the intent keyword, so it runs after the adapters exist and
        // before the tag data is loaded.
        bindListeners();

        // 加载热门标签
        if (!BuildChannelFlags.isHotSearchDisabled()) loadHotKeywords();
        // 加载历史搜索
        loadSearchHistory();
        // 显示标签布局
        showSearchTags();

        // Hides the video section up front on channels that hide video; showSearchResults repeats
        // this check because it recomputes every section's visibility from item counts.
        if (BuildChannelFlags.isVideoHidden()) {
            mFlVideoMore.setVisibility(View.GONE);
            mRvVideoList.setVisibility(View.GONE);
        }
    }

    // 缓存
    private AppCache keyValueCache;


    /**
     * Each branch compares the clicked id on its own; the ids are distinct, so one branch runs per
     * click. Back finishes the screen, the clear icon empties the input and returns to the tag
     * panel, the search button searches only non-empty text, clear-history wipes stored keywords,
     * and the three more buttons open the result screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_search_clean, R.id.tv_search_btn, R.id.iv_clear_his, R.id.tv_search_user_more, R.id.tv_search_live_more, R.id.tv_search_video_more})
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        if (R.id.iv_back == view.getId()) {
            StatisticsUtils.onEvent("search_cancel");
            finish();
        }

        if (R.id.iv_search_clean == view.getId()) {
            // Emptying the text also fires the watcher's empty branch, which shows the tag panel
            // and hides the clear icon; the next two lines do the same steps directly.
            mEtContent.setText("");
            mIvSearchClean.setVisibility(View.INVISIBLE);
            showSearchTags();
        }

        if (R.id.tv_search_btn == view.getId()) {
            if (!TextUtils.isEmpty(mEtContent.getText())) {
                startSearch(mEtContent.getText().toString());
            }
        }

        if (R.id.iv_clear_his == view.getId()) {
            // Removes both the cached string and the in-memory list, then redraws the tags, so the
            // next save starts a fresh history.
            keyValueCache.remove(historyKey);
            historyKeywords.clear();

            historyTagAdapter.notifyDataChanged();

            ToastUtils2.show(this, getString(R.string.clear_history_success), Toast.LENGTH_SHORT);
        }

        // 点击加载更多用户
        if (R.id.tv_search_user_more == view.getId()) {

            // Type "1" goes with the users more button; the live and video buttons below send "2"
            // and "3". Each passes the keyword from the last saved search.
            Intent intent = new Intent(mContext, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", keyword);
            intent.putExtra("extra_video_type", "1");
            mContext.startActivity(intent);

            StatisticsUtils.onEvent("search_view_more");
        }


        // 加载直播更多视频
        if (R.id.tv_search_live_more == view.getId()) {
            Intent intent = new Intent(mContext, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", keyword);
            intent.putExtra("extra_video_type", "2");
            mContext.startActivity(intent);

            StatisticsUtils.onEvent("search_view_more");
        }

        // 加载视频更多视频
        if (R.id.tv_search_video_more == view.getId()) {
            Intent intent = new Intent(mContext, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", keyword);
            intent.putExtra("extra_video_type", "3");
            mContext.startActivity(intent);

            StatisticsUtils.onEvent("search_view_more");
        }
    }

    /**
     * Wires the input box: editor actions start a search and a text watcher toggles the clear
     * icon. The box is then focused and given the intent keyword.
     */
    private void bindListeners() {
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH == actionId)) {
                    startSearch(mEtContent.getText().toString());
                    return true;
                }

                return false;
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable counts as empty text. Any non-empty text shows the clear icon.
                // Emptying the box drops back to the tag panel and hides the icon, even while
                // results are on screen.
                String str = s == null ? "" : s.toString();

                if (str.length() > 0) {
                    mIvSearchClean.setVisibility(View.VISIBLE);
                } else {
                    showSearchTags();
                    mIvSearchClean.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles Search, Send, Done, or an Enter key-down (this listener replaces the one
                // set above). Checking ACTION_DOWN keeps one Enter press from searching twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event
                        .getAction()))) {
                    // 点击搜索的时候，隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);

                    String name = mEtContent.getText().toString();


                    // An empty submission only hides the keyboard; no search and no history write
                    // happen.
                    if (!TextUtils.isEmpty(name)) {
                        startSearch(name);
                    }
                }

                // Returning false even after a search leaves the event unconsumed, so the editor's
                // default action handling still runs.
                return false;
            }
        });

        mEtContent.requestFocus();



        // Filling the box here fires the watcher added above, so a preset intent keyword shows the
        // clear icon but does not trigger a search.
        if (!TextUtils.isEmpty(keyword)) {
            mEtContent.setText(keyword);
        }
    }

    // 加载搜索历史
    private void loadSearchHistory() {
        // Clearing first keeps repeated calls from duplicating tags.
        historyKeywords.clear();

        historyKey = "key_search_history_keyword" + AppLocalConfig.getUserId();
        // This local keyword shadows the field and holds the whole cached string, e.g. "c,a,b,"
        // splits into c, a and b because split drops trailing empty strings.
        String keyword = keyValueCache.getString(historyKey);

        if (!TextUtils.isEmpty(keyword)) {

            String[] keywords = keyword.split(",");
            Collections.addAll(historyKeywords, keywords);
        }

        historyTagAdapter.notifyDataChanged();
    }

    // 加载热搜列表
    private void loadHotKeywords() {
        // Hot keywords come from the account repository. The hot title and tag layout are made
        // visible only for a non-empty list, and failures or errors leave them as they were.
        AccountRepository.INSTANCE.getHotKeywords().subscribe(new ApiCallback<SearchKeywordsEntity>() {
            @Override
            public void onSuccess(@Nullable SearchKeywordsEntity data) {
                // Skips view updates once the activity is finishing.
                if (isFinishing()) return;

                if (data != null) {
                    List<String> list = data.getKeywords();
                    if (list != null && list.size() > 0) {
                        mTvHostText.setVisibility(View.VISIBLE);
                        mTflHot.setVisibility(View.VISIBLE);

                        hotKeywords.clear();
                        hotKeywords.addAll(list);
                        hotTagAdapter.notifyDataChanged();
                    }
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<SearchKeywordsEntity> response) {

            }

            @Override
            public void onError(@NonNull Throwable t) {

            }
        });
    }


    /**
     * Reads the text from the input box rather than taking a parameter, so startSearch must set
     * the text before calling it. The stored string keeps every keyword followed by a comma,
     * newest first.
     */
    private void saveSearchHistory() {
        String tagName = mEtContent.getText().toString();

        if (TextUtils.isEmpty(tagName)) return;

        // Records the searched text as the keyword that the more buttons forward.
        keyword = tagName;

        String keywordStr = keyValueCache.getString(historyKey);
        // Prefixing a comma makes the test match whole entries only, so searching "a" does not
        // match a stored "ba," entry.
        if (!TextUtils.isEmpty(keywordStr) && ("," + keywordStr).contains("," + tagName + ",")) {
            // 去掉已存在的同名关键字
            keywordStr = ("," + keywordStr).replace("," + tagName + ",", ",").substring(1);
            // Worked example: stored "a,b," and tagName "b" turn ",a,b," into ",a," and then "a,".
            // The list drops its first "b" so it can be re-added at the front.
            historyKeywords.remove(tagName);
        }

        // The new entry goes in front, e.g. "b" plus "," plus "a," stores "b,a,"; no length limit
        // is applied here.
        keyValueCache.putString(historyKey, tagName + "," + keywordStr);

        // Inserting at index 0 mirrors the cache order, so the history tags show newest first.
        historyKeywords.add(0, tagName);
        historyTagAdapter.notifyDataChanged();
    }

    // 空布局
    private void showEmptyState() {
        // Used when a response has no rows in any section, or when the request fails.
        mLlSearchTags.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.GONE);
        mEmptyLayout.show();
    }

    // 搜索标签布局
    private void showSearchTags() {
        // Shows the keyword tag panel and hides the result panel, the empty view, and every result
        // list with its more button.
        mLlSearchTags.setVisibility(View.VISIBLE);
        mLlSearchResult.setVisibility(View.GONE);

        mEmptyLayout.hide();

        mFlUserMore.setVisibility(View.GONE);
        mRvUserList.setVisibility(View.GONE);

        mFlLiveMore.setVisibility(View.GONE);
        mRvLiveList.setVisibility(View.GONE);

        mFlVideoMore.setVisibility(View.GONE);
        mRvVideoList.setVisibility(View.GONE);
    }

    // 显示搜索结果信息
    private void showSearchResults() {
        mLlSearchTags.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.VISIBLE);
        mEmptyLayout.hide();


        // Each section and its more button show only when that adapter has rows; with 0 users, 2
        // lives and 0 videos, only the live section appears.
        if (userAdapter.getItemCount() > 0) {
            mFlUserMore.setVisibility(View.VISIBLE);
            mRvUserList.setVisibility(View.VISIBLE);
        } else {
            mFlUserMore.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.GONE);
        }


        if (liveAdapter.getItemCount() > 0) {
            mFlLiveMore.setVisibility(View.VISIBLE);
            mRvLiveList.setVisibility(View.VISIBLE);
        } else {
            mFlLiveMore.setVisibility(View.GONE);
            mRvLiveList.setVisibility(View.GONE);
        }


        if (videoAdapter.getItemCount() > 0) {
            mFlVideoMore.setVisibility(View.VISIBLE);
            mRvVideoList.setVisibility(View.VISIBLE);
        } else {
            mFlVideoMore.setVisibility(View.GONE);
            mRvVideoList.setVisibility(View.GONE);
        }


        // The channel flag overrides the count check above, so videos stay hidden even when the
        // response has some.
        if (BuildChannelFlags.isVideoHidden()) {
            mFlVideoMore.setVisibility(View.GONE);
            mRvVideoList.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the search type and keyword with the fixed arguments 0 and 20. The network work runs
     * on the io scheduler and results are handled on the main thread. The loading dialog opens on
     * subscribe and closes in onFinish.
     */
    private void requestSearch(String keyword) {
        LotusApi.searchInfo(searchType, keyword, 0, 20).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SearchInfoEntity, Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showLoadingDialog(R.string.loading_data, false, false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(SearchInfoEntity bean) {
                        // Results that arrive after the screen starts finishing are dropped.
                        if (isFinishing()) {
                            return;
                        }
                        // A null body changes nothing, so the adapters stay as clearAdapters left
                        // them.
                        if (null != bean) {

                            userResults.clear();
                            liveResults.clear();
                            videoResults.clear();

                            List<?> userEntities = bean.getUsers();
                            List<SearchVideoEntity> lives = bean.getLives();
                            List<SearchVideoEntity> videos = bean.getVideos();

                            // Keeps at most four users: the break runs after index 3 is added, so
                            // 10 users give indices 0 to 3. Lives and videos are kept in full.
                            if (userEntities != null && userEntities.size() > 0) {
                                for (int i = 0; i < userEntities.size(); i++) {
                                    userResults.add(userEntities.get(i));

                                    if (i >= 3) {
                                        break;
                                    }
                                }
                            }

                            if (lives != null) {
                                liveResults.addAll(lives);
                            }

                            if (videos != null) {
                                videoResults.addAll(videos);
                            }

                            userAdapter.setData(userResults);
                            liveAdapter.setData(liveResults);
                            videoAdapter.setData(videoResults);


                            // Any non-empty section shows the results panel; all three empty shows
                            // the empty view.
                            if (userAdapter.getItemCount() > 0 || liveAdapter.getItemCount() > 0 || videoAdapter.getItemCount() > 0) {
                                showSearchResults();
                            } else {
                                showEmptyState();
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // A failed response or any other error shows the empty view unless the
                        // screen is finishing.
                        if (!isFinishing()) {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (!isFinishing()) {
                            showEmptyState();
                        }
                    }
                });
    }

    /**
     * Common entry point for every search, and its order matters. Adapters are cleared first. The
     * keyword is then written into the box, which fires the watcher and shows the clear icon, with
     * the cursor moved to the end. Only then does saveSearchHistory, which reads the box, record
     * it before the request goes out.
     */
    private void startSearch(String keyword) {
        clearAdapters();
        mEtContent.setText(keyword);
        mEtContent.setSelection(mEtContent.length());
        hideSoftInput(mEtContent);

        saveSearchHistory();

        hideSoftKeyboard();
        // The request uses the parameter, which equals the box text just set above.
        requestSearch(keyword);
    }
}
