package com.qz.video.adapter_new

import com.yalantis.ucrop.decoration.GridSpacingItemDecoration

/** Equal gaps of [spacing] px between the cells of a [spanCount]-column grid (and at its edges). */
class SpaceItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    GridSpacingItemDecoration(spanCount, spacing, includeEdge)
