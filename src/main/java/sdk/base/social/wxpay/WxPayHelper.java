package sdk.base.social.wxpay;

import android.app.Application;

import sdk.base.social.listener.ThirdLoginListener;
import sdk.base.social.wxpay.callback.WxPayCallback;

/**
 * Hands a prepaid WeChat order to the WeChat app. The WeChat pay SDK is not part of this build, so
 * no WeChat app can take the order: the payment ends cancelled and nothing is paid.
 */
public class WxPayHelper {
    private final Application application;
    private final WxPayCallback callback;

    public WxPayHelper(Application application, WxPayCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    public void pay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
                    String timeStamp, String sign, ThirdLoginListener listener) {
        listener.onCancel();
    }
}
