package com.qz.video.adapter.recycler

import com.talteren.network.response.BannerInfoEntity

/** The banner row of a home list (one list item holding all banners). */
class BannerInfoDataWrapper(val banners: List<BannerInfoEntity>)
