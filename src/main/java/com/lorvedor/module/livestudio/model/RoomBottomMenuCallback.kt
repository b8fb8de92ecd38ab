/*
 * Response observer that stores a fetched bottom-menu entity in AppResources and then runs the
 * optional onDone callback.
 */
package com.lorvedor.module.livestudio.model

import com.talteren.network.AppResources
import com.talteren.network.bean.RoomBottomMenuEntity
import com.lorvedor.sdk.network.observer.ResponseObserver as BaseObserver

class RoomBottomMenuCallback(
	private val onDone: (() -> Unit)?
): BaseObserver<RoomBottomMenuEntity, Any>() {
	override fun onSuccess(t: RoomBottomMenuEntity) {
		AppResources.setBottomMenu(t)
		onDone?.invoke()
	}
}
