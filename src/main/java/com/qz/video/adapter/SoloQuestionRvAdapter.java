/*
 * Shows SoloQuestionEntity items, each with a title, a price text, a background that cycles
 * through three drawables by position, and a check mark on the one selected row. The selection is
 * a single index held by the adapter. setSelectedPosition changes it and redraws every row, and
 * getSelectedItem reads the item at that index from the base adapter's list.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity.SoloQuestionEntity;
import com.rockingzoo.R;

public class SoloQuestionRvAdapter extends CommonBaseRvAdapter<SoloQuestionEntity> {

    /**
     * Starts at 0, so the first row shows as checked before any selection is made.
     */
    private int selectedPosition=0;

    public SoloQuestionRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemDelegate<SoloQuestionEntity> getItemDelegate(int viewType) {
        return new ItemDelegate<SoloQuestionEntity>() {
            @Override
            public void onViewHolderCreated(CommonBaseRVHolder<SoloQuestionEntity> viewHolder) {

            }

            @Override
            public void bindView(CommonBaseRVHolder<SoloQuestionEntity> viewHolder, SoloQuestionEntity item, int position) {
                viewHolder.setText(R.id.tv_message, item.getTitle());
                // The price goes through the many_easy_coin format string taken from the adapter's
                // context.
                viewHolder.setText(R.id.tv_price, String.format(mContext.getString(R.string.many_easy_coin), item.getPrice()));
                CardView cardView = viewHolder.getView(R.id.card_view);
                // Backgrounds repeat every three rows: position 4 gives 4 % 3 = 1 and so
                // truth_bg2.
                int temp=position%3;
                if(temp==0){
                    cardView.setBackgroundResource(R.drawable.truth_bg1);
                }else if(temp==1){
                    cardView.setBackgroundResource(R.drawable.truth_bg2);
                }else{
                    cardView.setBackgroundResource(R.drawable.truth_bg3);
                }
                CheckedTextView checkedTextView = viewHolder.getView(R.id.ctv_select);
                // The check state is set on every bind, so a recycled row drops a check left over
                // from another position.
                if(position==selectedPosition){
                    checkedTextView.setChecked(true);
                }else{
                    checkedTextView.setChecked(false);
                }

            }

            @Override
            public int getLayoutId() {
                return R.layout.item_solo_question_layout;
            }
        };
    }

    public SoloQuestionEntity getSelectedItem() {
        // Returns null for an empty list or for an index that is negative or past the end, instead
        // of throwing.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) {
            return null;
        }
        return getItems().get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows, so the row that was checked before gets unchecked too.
        notifyDataSetChanged();
    }
}
