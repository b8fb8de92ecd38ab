/*
 * Declares the circles-module entry points other modules reach through
 * AutoService.loadCycleModuleService(): fragments to embed, plus screens for publishing, details
 * and a circle's home. All eight members are abstract, so an implementation must supply each one.
 */
package com.talteren.bridge.auto_service

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Services of the circles ("cycle") module that other modules call (found through [AutoService]). */
interface ICycleModuleService {
    fun cyclePublishPermission(activity: AppCompatActivity, name: String)
    fun getCycleFragment(): Fragment
    /**
     * Takes productType before productId, the reverse of startCycleDetailActivity.
     */
    fun goCycleDetail(activity: FragmentActivity, productType: Int, productId: Int)
    fun openImageSelectActivity(data: ArrayList<String>)
    fun getCycleProductFragment(type: Int, topicId: Int, userId: String): Fragment
    fun publishCycle(activity: AppCompatActivity)
    fun startCycleHomeActivity(activity: Activity, cycleId: Int)
    fun startCycleDetailActivity(activity: FragmentActivity, productId: Int, productType: Int)
}
