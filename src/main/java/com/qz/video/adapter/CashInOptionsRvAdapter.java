/*
 * Lists top-up options in a RecyclerView and tracks one selected row. Each row shows the price,
 * which is the option's rmb value divided by 100, truncated to two decimals and formatted with a
 * USD or RMB string depending on platform. It also shows the coin count (price times coinRate,
 * floored) and, when the option's ecoin exceeds that count, the difference as bonus coins. Setting
 * the selection, clearing it or loading a new list rebinds or resets every row.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talteren.network.bean.pay.CashInOptionEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.rockingzoo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CashInOptionsRvAdapter extends CommonBaseRvAdapter<CashInOptionEntity> {
    /**
     * A value of -1 means no selection. Any index outside the list also counts as no selection in
     * getSelectedItem.
     */
    private int selectedPosition;
    //比率
    private float coinRate = 0;

    public CashInOptionsRvAdapter(Context context) {
        super(context);
    }

    /**
     * Returns null when nothing is selected or the stored index is outside 0 to getItemCount() -
     * 1.
     */
    public CashInOptionEntity getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getDataList().get(selectedPosition);
        }

        return null;
    }

    public void clearSelection() {
        selectedPosition = -1;

        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; only rows bound afterwards use the new rate. With the default 0,
     * every row shows 0 coins.
     */
    public void setCoinRate(float coinRate) {
        this.coinRate = coinRate;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;

        notifyDataSetChanged();
    }

    @Override
    protected ItemDelegate<CashInOptionEntity> createItemDelegate(int viewType) {
        return new ItemDelegate<CashInOptionEntity>() {

            @Override
            public int getLayoutId() {
                return R.layout.cash_in_recycler_item_options;
            }

            @Override
            public void bindData(CommonBaseRVHolder<CashInOptionEntity> holder, CashInOptionEntity model, int position) {
                View container = holder.getView(R.id.ll_cash_option_item);

                TextView tvEcoin = (TextView) holder.getView(R.id.item_ecoin);
                TextView tvRMB = (TextView) holder.getView(R.id.item_rmb);
                TextView tvRecommendTips = (TextView) holder.getView(R.id.tv_self);
                TextView tvPresentedCoin = (TextView) holder.getView(R.id.item_presented_coin);

                try {
                    // The value is converted through Double.toString so BigDecimal gets the
                    // decimal text rather than the binary double. Example: rmb 599 gives 5.99, and
                    // rmb 12345 gives 123.45, truncated downward.
                    BigDecimal bgRMB = new BigDecimal(Double.toString(model.getRmb())).divide(new BigDecimal(Double.toString(100)), 2, RoundingMode.DOWN);
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Platform 17 selects the many_usd format; all other platforms use many_rmb.
                    if (model.getPlatform() == 17) {
                        tvRMB.setText(String.format(context.getString(R.string.many_usd), df.format(bgRMB.doubleValue())));
                    } else {
                        tvRMB.setText(String.format(context.getString(R.string.many_rmb), df.format(bgRMB.doubleValue())));
                    }
                    // Example: a price of 5.99 at coinRate 10 is 59.9, floored to 59 coins.
                    double ecoin = bgRMB.multiply(new BigDecimal(Float.toString(coinRate))).setScale(0, RoundingMode.FLOOR).doubleValue();
                    tvEcoin.setText(context.getString(R.string.many_easy_coin, (int) ecoin));
                    // 有赠送币时显示
                    double presentedECoin = model.getEcoin() - ecoin;
                    // Continuing the example, an option ecoin of 66 gives 66 - 59 = 7.0 bonus
                    // coins. A difference of zero or less hides the bonus line.
                    if (presentedECoin <= 0) {
                        tvPresentedCoin.setVisibility(View.GONE);
                    } else {
                        tvPresentedCoin.setVisibility(View.VISIBLE);
                        tvPresentedCoin.setText(context.getString(R.string.additional_presented_coin_hint, String.valueOf(presentedECoin)));
                    }
                } catch (Exception e) {
                    // Reached, for example, when rmb is NaN or infinite, because BigDecimal
                    // rejects that text. The price then shows 0.00, and the bonus line is made
                    // INVISIBLE so it still keeps its space.
                    if (model.getPlatform() == 17) {
                        tvRMB.setText(String.format(context.getString(R.string.many_usd), "0.00"));
                    } else {
                        tvRMB.setText(String.format(context.getString(R.string.many_rmb), "0.00"));
                    }
                    tvPresentedCoin.setVisibility(View.INVISIBLE);
                }
                // 推荐提示
                if (model.getPinned() == 4) {
                    // Pinned value 4 shows the tv_self tip in place of the ll_default block.
                    tvRecommendTips.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.ll_default, View.GONE);
                } else {
                    tvRecommendTips.setVisibility(View.GONE);
                    holder.setVisibility(R.id.ll_default, View.VISIBLE);
                }

                // 选中样式
                if (selectedPosition == position) {
                    // The selected row gets the selected background and white text. Other rows get
                    // the unselected background with the default colours.
                    container.setBackgroundResource(R.drawable.shape_cash_in_item_sel);
                    tvEcoin.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvRMB.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvRecommendTips.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                } else {
                    container.setBackgroundResource(R.drawable.shape_cash_in_item_unsel);
                    tvEcoin.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
                    tvRMB.setTextColor(ContextCompat.getColor(context, R.color.app_primary_color));
                    tvRecommendTips.setTextColor(ContextCompat.getColor(context, R.color.colorBlack6));
                }

            }

            @Override
            public void onViewHolderCreated(CommonBaseRVHolder<CashInOptionEntity> holder) {

            }
        };
    }

    @Override
    public void setDataList(List<CashInOptionEntity> list) {
        // The selection is reset before the new list is stored, so an index from the old list
        // never marks a row in the new one.
        selectedPosition = -1;

        super.setDataList(list);
    }
}
