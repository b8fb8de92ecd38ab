/*
 * Wraps a list of ThemeItemBean so it can be stored as a Parcelable. writeToParcel writes the
 * count, then each item as a Serializable. ParcelableCreator reads back in the same order: first
 * the count, then that many items.
 */
package com.symetec.scattered.living_theme

import android.os.Parcel
import android.os.Parcelable

import com.obtavo.datalayer_public_related.bean.ThemeItemBean

import java.io.Serializable

data class ThemeItemParcelable(
    var list: ArrayList<ThemeItemBean> = ArrayList()
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(list.size)
        for (item in list) {
            out.writeSerializable(item)
        }
    }


    class ParcelableCreator : Parcelable.Creator<ThemeItemParcelable> {
        override fun createFromParcel(parcel: Parcel): ThemeItemParcelable {
            val size = parcel.readInt()
            val arrayList = ArrayList<ThemeItemBean>(size)
            // The read order must match writeToParcel exactly, or later reads go out of step.
            for (i in 0 until size) {
                val item = parcel.readSerializable()
                // The cast lets the deserialized object be added without a type check.
                @Suppress("UNCHECKED_CAST")
                (arrayList as ArrayList<Any?>).add(item)
            }
            return ThemeItemParcelable(arrayList)
        }

        override fun newArray(size: Int): Array<ThemeItemParcelable?>? {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because the Parcelable mechanism looks up CREATOR by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeItemParcelable> = ParcelableCreator()
    }
}
