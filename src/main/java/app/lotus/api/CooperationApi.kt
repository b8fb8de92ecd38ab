package app.lotus.api

import app.network.api.MiscApi
import com.lorvedor.sdk.network.response.BaseResponse
import com.qz.video.bean.gift.PackageToolArrayEntity
import com.qz.video.bean.pay.OtherPayEntity
import com.qz.video.bean.pay.PaypalOrderResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.base.BaseRequest
import network.retrofit.getGwRetrofit

/** Calls of the flat endpoints that MiscApi declares: package tools, other recharge ways, PayPal orders. */
object CooperationApi : BaseRequest() {

    /** The other ways to recharge (title and the page that opens). */
    @JvmStatic
    fun getOtherPayList(): Observable<BaseResponse<List<OtherPayEntity>>> =
        getGwRetrofit().create(MiscApi::class.java).listThirdPartyRecharges(makeBasicParams())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** A PayPal order for recharge product [productId]: its id and the Braintree token. */
    @JvmStatic
    fun createPaypalOrder(productId: String?): Observable<BaseResponse<PaypalOrderResult>> =
        getGwRetrofit().create(MiscApi::class.java).createPaypalOrder(makeBasicParams().apply { put("productid", productId ?: "") })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Tools [start]..[start]+[count] of [type] ("0" all, "1" fragments and limited ones), with fan group [fansId]. */
    fun getPackageTools(start: Int, count: Int, type: String, fansId: String): Observable<BaseResponse<PackageToolArrayEntity>> =
        getGwRetrofit().create(MiscApi::class.java).listPackageTools(makeBasicParams().apply {
            put("start", start)
            put("count", count)
            put("type", type)
            put("fid", fansId)
        })

    /** Cooperations [start]..[start]+[count] of the home channel list. */
    @JvmStatic
    fun getCooperations(start: Int, count: Int): Observable<BaseResponse<com.talteren.network.bean.home.CooperationEntityArray>> =
        getGwRetrofit().create(MiscApi::class.java).listCooperations(makeBasicParams().apply { put("start", start); put("count", count) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Notices and videos [start]..[start]+[count] of cooperation [coid]. */
    @JvmStatic
    fun getCooperationDetail(coid: String?, start: Int, count: Int): Observable<BaseResponse<com.qz.video.bean.MultiContentEntityArray>> =
        getGwRetrofit().create(MiscApi::class.java).listCooperationVideos(makeBasicParams().apply {
            put("coid", coid ?: "")
            put("start", start)
            put("count", count)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
