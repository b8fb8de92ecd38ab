/*
 * Lets the user pick an app language from nine fixed entries and apply it. initView reads the
 * saved language id, builds the list with LanguageAdapter and preselects that id. Taps on rows
 * only move the choice held in selectedLanguage and the adapter's check mark. The complete button
 * stores the id through ContextUtils and restarts HomeTabActivity in a fresh task, while the back
 * button leaves without saving.
 */
package com.qz.video.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.utils.ContextUtils;
import com.qz.video.utils.DensityUtils;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseInjectActivity {
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_fun)
    TextView mTvFunc;
    @BindView(R.id.recyclerview)
    RecyclerView mRvList;
    private LanguageAdapter languageAdapter;

    /**
     * Language id chosen on this screen; starts from the saved value and is stored only when the
     * complete button is tapped.
     */
    private int selectedLanguage;
    
    /**
     * Reads the stored language id; initView uses it to preselect the matching row.
     */
    private int getSavedLanguage(){
        return ContextUtils.getLanguageType(YZBApplication.getInstance());
    }

    /**
     * Stores selectedLanguage; only the complete button calls this, so picks made in the list are
     * dropped if the user backs out.
     */
    private void saveLanguage(){
        ContextUtils.setLanguageType(YZBApplication.getInstance(),selectedLanguage);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Set before initStatusBar so that call sees this screen's own status bar choice.
        mDefaultStatusBar = false;
        initStatusBar();
        selectedLanguage = getSavedLanguage();
        mTvTitle.setText(getString(R.string.language_setting));
        mTvFunc.setText(getString(R.string.complete));
        mTvFunc.setVisibility(View.VISIBLE);
        mTvFunc.setTextColor(ContextCompat.getColor(mContext,R.color.color_primary_5_3_0));
        languageAdapter = new LanguageAdapter(mContext);
        // Marks the saved language before any rows exist; once setList supplies them, bind shows
        // the check on the row whose id matches.
        languageAdapter.setSelectedId(selectedLanguage);
        languageAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<LanguageItem>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, LanguageItem t, int position) {
                // Only the in-memory choice and the check mark change here; nothing is saved until
                // the complete button is tapped.
                if(t != null){
                    selectedLanguage = t.getId();
                    languageAdapter.setSelectedId(selectedLanguage);
                }
            }
        });

        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only adapter position 0 gets a 10dp top gap, which spaces the whole list from
                // what sits above it without adding space between rows.
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.top = DensityUtils.dp2px(mContext,10);
                }
            }
        });
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));

        mRvList.setAdapter(languageAdapter);

        // Each id is the value stored through ContextUtils, so an id must keep pairing with the
        // same language string; for example, picking the third row stores 2.
        List<LanguageItem> tempLanguageList = new ArrayList<>();
        tempLanguageList.add(new LanguageItem(0,getString(R.string.language_simple_chinese)));
        tempLanguageList.add(new LanguageItem(1,getString(R.string.language_tradition_chinese)));
        tempLanguageList.add(new LanguageItem(2,getString(R.string.language_english)));
        tempLanguageList.add(new LanguageItem(3,getString(R.string.language_japanese)));
        tempLanguageList.add(new LanguageItem(4,getString(R.string.language_korea)));
        tempLanguageList.add(new LanguageItem(5,getString(R.string.language_french)));
        tempLanguageList.add(new LanguageItem(6,getString(R.string.language_german)));
        tempLanguageList.add(new LanguageItem(7,getString(R.string.language_tailand)));
        tempLanguageList.add(new LanguageItem(8,getString(R.string.language_vitnan)));

        languageAdapter.setList(tempLanguageList);
    }

    @OnClick({R.id.tv_title_fun,R.id.iv_common_back})
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch(view.getId()){
            // Leaves without saving, so the stored language is unchanged.
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_title_fun:
                // Saves first, then starts HomeTabActivity with NEW_TASK and CLEAR_TASK, which
                // clears the existing task so the home screen and everything above it are
                // recreated after the new language is stored.
                saveLanguage();
                Intent intent = new Intent(mContext, HomeTabActivity.class);
                intent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Single-view-type adapter that shows each item's name and a check icon on the row whose id
     * equals selectedId.
     */
    private static class LanguageAdapter extends CommonBaseRvAdapter<LanguageItem>{

        /**
         * -1 matches none of the ids 0 to 8 set up in initView, so no row is checked until
         * setSelectedId runs.
         */
        private int selectedId = -1;

        public LanguageAdapter(Context c) {
            super(c);
        }

        @Override
        protected ItemDelegate<LanguageItem> createItemDelegate(int viewType) {
            return new ItemDelegate<LanguageItem>() {
                @Override
                public void bind(CommonBaseRVHolder<LanguageItem> holder, LanguageItem item, int position) {
                    holder.setText(R.id.tv_language_name,item.getName());
                    // Both branches are needed because holders are reused; a recycled holder would
                    // otherwise keep the check from its previous row.
                    if(selectedId == item.getId()){
                        holder.setVisibility(R.id.iv_sel,View.VISIBLE);
                    }else{
                        holder.setVisibility(R.id.iv_sel,View.GONE);
                    }
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.item_language_select;
                }

                @Override
                public void recycle(CommonBaseRVHolder<LanguageItem> holder) {

                }
            };
        }

        public void setSelectedId(int selectedId){
            this.selectedId = selectedId;
            // Rebinds every row, since both the previously checked row and the new one must
            // change.
            notifyDataSetChanged();
        }
    }

    /**
     * Immutable pair of a language id and its display name.
     */
    private static class LanguageItem{

        public LanguageItem(int id,String name){
            this.id = id;
            this.name = name;
        }

        private String name;

        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
