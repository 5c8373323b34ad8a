/*
 * Switches among the background, logo and text sub-menus so that one of them is visible at a time.
 * initializeSubMenuLayout must run first, because showSubMenu reads its lateinit fields.
 */
package com.valdedor.tshirt.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.valdedor.tshirt.R

class MenuVisibility(val activity: Activity) {

    lateinit var bgMenuLayout: LinearLayout

    lateinit var itemsMenuLayout: LinearLayout

    lateinit var textMenuLayout: LinearLayout

    lateinit var saveMenuLayout: LinearLayout

    lateinit var context: Context

    fun initializeSubMenuLayout() {
        bgMenuLayout = activity.findViewById(R.id.bg_sub_menu_layout)

        // This is the same logo_sub_menu_layout view that LogoSubMenu attaches its tab listeners
        // to.
        itemsMenuLayout = activity.findViewById(R.id.logo_sub_menu_layout)

        textMenuLayout = activity.findViewById(R.id.text_sub_menu_layout)

        context = activity.applicationContext
    }

    /**
     * 1 shows the background menu, 2 the logo menu and 3 the text menu, and the other two are set
     * to GONE. Any other value changes nothing.
     */
    fun showSubMenu(i: Int) {

        when (i) {
            1 -> {
                bgMenuLayout.visibility = View.VISIBLE
                itemsMenuLayout.visibility = View.GONE
                textMenuLayout.visibility = View.GONE
            }
            2 -> {
                bgMenuLayout.visibility = View.GONE
                itemsMenuLayout.visibility = View.VISIBLE
                textMenuLayout.visibility = View.GONE
            }
            3 -> {
                bgMenuLayout.visibility = View.GONE
                itemsMenuLayout.visibility = View.GONE
                textMenuLayout.visibility = View.VISIBLE
            }
        }

    }
}
