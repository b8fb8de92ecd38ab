/*
 * Implements the cycle module's cross-module service: it hands out cycle fragments and opens the
 * browse, home, publish and image-selector screens, either by Intent or through their start
 * helpers. It also relays the publish-permission check from CycleModel to LiveDataBusX under the
 * "cyclePublishPermission" key. Callers get the answer to that check by observing the bus channel,
 * not from a return value.
 */
package app.cycle

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.auto_service.ICycleModuleService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.model.CycleModel
import com.talteren.network.url.UrlHelper
import com.dorvilio.cycle.activity.CycleHomeActivity
import com.dorvilio.cycle.activity.CycleImageBrowseActivity
import com.dorvilio.cycle.activity.CycleImageSelectorActivity
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.dorvilio.cycle.activity.CycleVideoBrowseActivity
import com.dorvilio.cycle.dialog.CycleSVIPDialog
import com.dorvilio.cycle.fragment.CycleFragment
import com.dorvilio.cycle.fragment.CycleProductFragment
import com.obtavo.app_base.lifecycle.ActivityStack
import com.obtavo.app_base.lifecycle.LiveDataBusX

class CycleModuleServiceImpl : ICycleModuleService {
    private fun postPublishPermission(isOpen: Boolean?) {
        // Sets the bus value directly, so a null result from the model reaches subscribers as
        // null.
        LiveDataBusX.get().with("cyclePublishPermission",Boolean::class.java).value = isOpen
    }

    override fun cyclePublishPermission(activity: AppCompatActivity,name:String) {
        val model = ViewModelProvider(activity).get(CycleModel::class.java)
        // The observer is tied to the activity lifecycle, so results stop reaching the bus once
        // the activity is destroyed. Only one observer per activity is kept, and a result held
        // from an earlier check is not posted again.
        var ready = false
        // Drops every observer this activity owns on the result LiveData before adding a new one,
        // so repeated calls do not stack observers.
        model.publishPermissionResult().removeObservers(activity)
        model.publishPermissionResult().observe(activity){
            if (ready) postPublishPermission(it)
        }
        // Set only after observe() returns, so only results that arrive from now on, such as the
        // one started by the next line, are posted.
        ready = true
        // Starts the check for the given name; the answer comes back through
        // publishPermissionResult() to the observer above.
        model.checkPublishPermission(name)
    }


    /**
     * Returns a new instance on each call.
     */
    override fun getCycleFragment(): Fragment {
        return CycleFragment()
    }

    override fun goCycleDetail(activity: FragmentActivity,productType: Int, productId: Int) {
        // Type 1 opens the video browser and every other value opens the image browser, unlike
        // startCycleDetailActivity, which sends unknown types to a web page.
        val intent = Intent(
            activity,
            if (productType == 1) CycleVideoBrowseActivity::class.java else CycleImageBrowseActivity::class.java
        )
        intent.putExtra("productId", productId)
        activity.startActivity(intent)
    }


    /**
     * 图片选择跳转接口，非 SVIP 用户弹出 SVIP 对话框
     */
    override fun openImageSelectActivity(data: ArrayList<String>) {
        // Throws a NullPointerException when no user info is stored.
        AppLocalConfig.getUserInfo()!!.let {
            if (it.isSvip){
                val mTopAc = ActivityStack.getInstance().getTopActivity()
                // Opens the selector from whatever activity is on top of ActivityStack; the !!
                // throws if the stack has none.
                CycleImageSelectorActivity.imageSelector(mTopAc!!,data)
            }else{
                CycleSVIPDialog().show()
            }

        }

    }

    override fun getCycleProductFragment(type: Int,topicId: Int,userId:String): Fragment {
        return CycleProductFragment.getInstance(type,topicId,userId)
    }

    override fun publishCycle(activity: AppCompatActivity) {
        activity.run {
            val intent =  Intent(this, CyclePublishActivity::class.java)
            startActivity(intent)
        }

    }

    override fun startCycleHomeActivity(activity: Activity, cycleId: Int) {
        CycleHomeActivity.start(activity,cycleId)
    }

    override fun startCycleDetailActivity(activity: FragmentActivity, productId: Int, productType: Int) {
        when(productType){
            1->{
                CycleVideoBrowseActivity.start(activity,productId)
            }
            2->{
                CycleImageBrowseActivity.start(activity,productId)
            }
            else -> {
                // When no app module service is found, nothing opens; otherwise productType 3 with
                // productId 42 gives the detail URL with "?id=42" appended, passed through
                // UrlHelper.
                val loadService = AutoService.loadAppModuleService()
                loadService?.let {s ->
                    s.startWebActivity(activity, UrlHelper.getInstance().buildUrl((AppConfig.getCycleDetailUrl() ?: "") +"?id=$productId") )
                }
            }
        }
    }



}
