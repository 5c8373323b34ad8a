package com.valdedor.tshirt.utils

import android.content.Context
import android.widget.LinearLayout

/**
 * Sizes the tiles of the catalog grid from the display, two square tiles to a row.
 */
class GetDisplayMatrix(private val context: Context) {

    fun setChooseBgMatrix(layout: LinearLayout) {
        val side = context.resources.displayMetrics.widthPixels / 2
        val params = layout.layoutParams
        params.width = side
        params.height = side
        layout.layoutParams = params
    }
}
