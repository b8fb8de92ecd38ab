/*
 * Shows TopicEntity items as category check boxes. The box whose item id equals categoryId is
 * checked, and backgrounds and text colour depend on displayStyle. The item delegate looks its
 * views up in onViewHolderCreated and shows the check box in place of the plain name and icon
 * views; bindView then works on those stored views. applyItemStyle picks the background and
 * colour, and bindView then switches the checked item's text to white.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talteren.network.response.TopicEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.rockingzoo.R;

import java.util.List;

public class VideoCategoryAdapter extends CommonBaseRvAdapter<TopicEntity> {

    /**
     * Id of the checked category, compared to each item's id on bind.
     */
    private long categoryId;
    private Context context;

    /**
     * Only values 10 and 11 change styling; other values keep the layout's own background.
     */
    private int displayStyle;

    public VideoCategoryAdapter(Context context, int displayStyle, long categoryId) {
        super(context);
        this.context = context;
        this.categoryId = categoryId;
        this.displayStyle = displayStyle;
    }

    @Override
    protected ItemDelegate<TopicEntity> getItemDelegate(int viewType) {
        return new ItemDelegate<TopicEntity>() {

            CheckBox checkBox;
            private TextView nameView;
            private ImageView iconView;
            private LinearLayout layoutView;
            private ColorStateList defaultTextColors;

            @Override
            public void onViewHolderCreated(CommonBaseRVHolder<TopicEntity> viewHolder) {
                checkBox = viewHolder.getView(R.id.cb_video_category_name);
                nameView = viewHolder.getView(R.id.tv_category_name);
                iconView = viewHolder.getView(R.id.iv_category_icon);
                layoutView = viewHolder.getView(R.id.catagory_layout);
                // Captured before any styling, so each bind can first restore the layout's
                // original text colours.
                defaultTextColors = checkBox.getTextColors();
                checkBox.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
            }

            @Override
            public void bindView(CommonBaseRVHolder<TopicEntity> viewHolder, TopicEntity item, int position) {
                checkBox.setText(item.getTitle());
                // Reset before styling so a colour set for the item bound earlier doesn't carry
                // over.
                checkBox.setTextColor(defaultTextColors);
                applyItemStyle(checkBox, position);
                // The white text for the checked item comes after applyItemStyle, so it overrides
                // the style's colour.
                if (categoryId == item.getId()) {
                    checkBox.setChecked(true);
                    checkBox.setTextColor(context.getResources().getColor(R.color.color_white));
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_video_category;
            }
        };
    }

    private void applyItemStyle(CheckBox item, int position) {
        if (item == null) {
            return;
        }
        // Style 10 cycles four backgrounds by position. Position 5 gives 5 % 4 = 1 and so
        // shape_video_category_1, while positions 0, 4 and 8 use
        // shape_bg_item_video_category_selected. Text is white in every case.
        int styleIndex = position % 4;
        switch (displayStyle) {
            case 10:
                switch (styleIndex) {
                    case 1:
                        item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_1));
                        break;
                    case 2:
                        item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_2));
                        break;
                    case 3:
                        item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_3));
                        break;
                    default:
                        item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_item_video_category_selected));
                        break;
                }
                item.setTextColor(context.getResources().getColor(R.color.color_white));
                break;
            case 11:
                // Style 11 gives every row the same selector background and color_6 text.
                item.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_video_category));
                item.setTextColor(ContextCompat.getColor(context, R.color.color_6));
                break;
        }
    }

    @Override
    public void replaceItems(List<TopicEntity> items) {
        // Passes straight through to the base class.
        super.replaceItems(items);
    }

    public void setCategoryId(long categoryId) {
        // Doesn't refresh rows itself; only rows bound afterwards see the new id, so the adapter
        // must be notified to update visible rows.
        this.categoryId = categoryId;
    }
}
