package com.qz.video.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.rockingzoo.R;
import com.talteren.network.bean.GiftsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.video.base.cache.AppCache;
import network.host.NetworkFacade;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The gift panel of a 1-to-1 call: the gifts of the app's gift list (AppCache "gift_list"), each
 * sent to the anchor with one tap, a recharge button and the custom-count entry.
 */
public class SoloGiftDialog extends Dialog {
    private final LinearLayout list;
    private Callback callback;
    private String anchorName;
    private String clientName;
    private String vid;
    private int giftType;
    private int fansId;
    private List<FansOptionsEntity.FansCostEntity> giftCosts = new ArrayList<>();
    private GuardOptionsEntity guardOptions;
    private View giftButton;

    public interface Callback {
        void onCustomCountRequested(int currentCount);

        void onGiftSelected(String giftName);

        void onRecharge();

        void onPanelOpen();

        void onPanelClose();
    }

    interface Api {
        @FormUrlEncoded
        @POST("app/gift/send")
        Observable<Object> send(@FieldMap Map<String, Object> params);
    }

    public SoloGiftDialog(Activity activity, boolean solo) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        setContentView(scroll);
        setOnShowListener(d -> { if (callback != null) callback.onPanelOpen(); });
        setOnDismissListener(d -> { if (callback != null) callback.onPanelClose(); });
    }

    public void setCallback(Callback callback) { this.callback = callback; }
    public void setGiftButton(View giftButton) { this.giftButton = giftButton; }
    public void setAnchorName(String anchorName) { this.anchorName = anchorName; }
    public void setClientName(String clientName) { this.clientName = clientName; }
    public void setVid(String vid) { this.vid = vid; }
    public void setGiftType(int giftType) { this.giftType = giftType; }
    public void setFansId(int fansId) { this.fansId = fansId; }
    public void setGiftCosts(List<FansOptionsEntity.FansCostEntity> costs) { this.giftCosts = costs; }
    public void setGuardOptions(GuardOptionsEntity guardOptions) { this.guardOptions = guardOptions; }

    /** The gifts drawn as graffiti (none in a call). */
    public List<GiftsBean> getGraffitiList() {
        return new ArrayList<>();
    }

    /** The app's gift list. */
    public List<GiftsBean> getGifts() {
        return com.qz.video.utils.ShareUtils.getGiftList(getContext());
    }

    /** Rebuilds the panel from the gift list. */
    public void refresh() {
        list.removeAllViews();
        for (GiftsBean gift : getGifts()) {
            Button b = new Button(getContext());
            b.setText(gift.getName() + " (" + gift.getCost() + ")");
            b.setOnClickListener(v -> sendGift(gift, 1));
            list.addView(b);
        }
        Button custom = new Button(getContext());
        custom.setText(R.string.self_input);
        custom.setOnClickListener(v -> { if (callback != null) callback.onCustomCountRequested(1); });
        list.addView(custom);
        Button recharge = new Button(getContext());
        recharge.setText(R.string.recharge);
        recharge.setOnClickListener(v -> { if (callback != null) callback.onRecharge(); });
        list.addView(recharge);
    }

    private void sendGift(GiftsBean gift, int count) {
        if (callback != null) callback.onGiftSelected(gift.getName());
        Map<String, Object> p = new HashMap<>();
        String session = UserSession.INSTANCE.getSessionId();
        p.put("sessionid", session == null ? "" : session);
        p.put("name", anchorName == null ? "" : anchorName);
        p.put("vid", vid == null ? "" : vid);
        p.put("giftId", gift.getId());
        p.put("count", count);
        NetworkFacade.getGatewayService().create(Api.class).send(p)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> { }, e -> Toast.makeText(getContext(),
                        "The gift could not be sent", Toast.LENGTH_SHORT).show());
    }
}
