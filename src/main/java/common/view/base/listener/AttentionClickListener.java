package common.view.base.listener;

import com.talteren.network.bean.AttentionEntity;

/** A tap on a row's follow button. */
public interface AttentionClickListener {
    void onAttentionClick(AttentionEntity attention);
}
