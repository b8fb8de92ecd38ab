package com.lorvedor.module.livestudio.util

import android.view.View
import android.widget.TextView
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.AppConfig

/** The constellation of [birthday] ("yyyy-MM-dd"); hidden when there is none. */
fun TextView.setConstellation(birthday: String?) {
    val constellation = if (birthday.isNullOrEmpty()) null else TimeUtils.getConstellationOf(context, birthday)
    text = constellation
    visibility = if (constellation.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** The name of official certification [certification]; hidden when it names none. */
fun TextView.setRealNameVerified(certification: String?) {
    val name = AppConfig.findCertificationById(certification)?.name
    text = name
    visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Sex sign and age ("♂ 25"); any sex other than "male" shows the female sign. */
fun textSex(view: TextView, sex: String?, birthday: String) {
    val age = if (birthday.isEmpty()) 0 else TimeUtils.getAge(birthday)
    view.text = (if (sex == "male") "♂ " else "♀ ") + age
}
