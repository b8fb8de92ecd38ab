package sdk.base.social.wxpay.callback;

/** Optional hooks around a WeChat payment. */
public interface WxPayCallback {
}
