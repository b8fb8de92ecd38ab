package com.talteren.bridge.magicindicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** The app's tab indicator: a rounded block behind the selected title. */
class QzIndigator(context: Context) : LinePagerIndicator(context)
