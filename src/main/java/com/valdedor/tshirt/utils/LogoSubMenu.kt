/*
 * Wires the five children of the logo sub-menu. The first three tabs put a fresh adapter into
 * CreateActivity's shared recyclerView and hide the logo settings panel. The fourth tab shows that
 * panel, where an opacity seek bar sets the alpha of the selected DrawableSticker. The fifth child
 * makes CreateActivity.mainViewLayout visible. initializeLogoMenu must run after the activity's
 * layout is in place and before any other method, because the others read the lateinit
 * logoMenuLayout.
 */
package com.valdedor.tshirt.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import com.valdedor.tshirt.CreateActivity
import com.valdedor.tshirt.R
import com.valdedor.tshirt.adapters.ColorAdapter
import com.valdedor.tshirt.adapters.ItemsAdapter
import com.xiaopo.flying.sticker.DrawableSticker

class LogoSubMenu(val activity: Activity) {

    /**
     * Set only by initializeLogoMenu. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logoMenuLayout: LinearLayout

    fun initializeLogoMenu() {
        logoMenuLayout = activity.findViewById(R.id.logo_sub_menu_layout)

        // Child indices must match the layout order, and each tab passes its index plus one.
        logoMenuLayout.getChildAt(0).setOnClickListener {
            initiateLogoItemColor(1)
            loadAdapters(1)
            // Hides the settings panel so that only the list shows.
            activity.findViewById<LinearLayout>(R.id.logo_setting_layout).visibility = View.GONE
        }

        logoMenuLayout.getChildAt(1).setOnClickListener {
            initiateLogoItemColor(2)
            loadAdapters(2)
            activity.findViewById<LinearLayout>(R.id.logo_setting_layout).visibility = View.GONE
        }

        logoMenuLayout.getChildAt(2).setOnClickListener {
            initiateLogoItemColor(3)
            loadAdapters(3)
            activity.findViewById<LinearLayout>(R.id.logo_setting_layout).visibility = View.GONE
        }

        logoMenuLayout.getChildAt(3).setOnClickListener {
            initiateLogoItemColor(4)
            // This tab leaves the recyclerView adapter as it was, so the list keeps its previous
            // content.
            initLogoSettings()
        }

        // Recolors no tab and leaves the settings panel as it is. It only reveals the main view.
        logoMenuLayout.getChildAt(4).setOnClickListener {
            CreateActivity.mainViewLayout.visibility = View.VISIBLE

        }

    }

    /**
     * Detaches the current adapter and then attaches a newly built one, so no state carries over
     * from an earlier tap. Values outside 1 to 3 change nothing.
     */
    private fun loadAdapters(i: Int) {
        when (i) {
            1 -> {
                CreateActivity.recyclerView.adapter = null
                val adapter = ItemsAdapter(activity.applicationContext)
                adapter.loadData(1)
                CreateActivity.recyclerView.adapter = adapter
            }
            2 -> {
                CreateActivity.recyclerView.adapter = null
                val adapter = ItemsAdapter(activity.applicationContext)
                adapter.loadData(2)
                CreateActivity.recyclerView.adapter = adapter
            }
            3 -> {
                CreateActivity.recyclerView.adapter = null
                val adapter = ColorAdapter(activity.applicationContext, 3)
                CreateActivity.recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Runs on every tap of the fourth tab. setOnSeekBarChangeListener replaces any earlier
     * listener, so only one is active.
     */
    private fun initLogoSettings() {
        activity.findViewById<LinearLayout>(R.id.logo_setting_layout).visibility = View.VISIBLE

        activity.findViewById<SeekBar>(R.id.opacity_logo).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The progress value goes straight into setAlpha. fromUser is not checked, so changes
            // made in code also apply. Only DrawableSticker selections are affected.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                try {
                    if (CreateActivity.stickerView.currentSticker is DrawableSticker) {
                        (CreateActivity.stickerView.currentSticker as DrawableSticker).setAlpha(progress)
                        CreateActivity.stickerView.invalidate()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Touch start and stop need no handling, because every progress change is applied at
            // once.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    /**
     * Highlights tab i in light gray and sets the other three of the first four children to white.
     * The fifth child is never recolored, and other values leave all colors unchanged.
     */
    private fun initiateLogoItemColor(i: Int) {
        when (i) {
            1 -> {
                logoMenuLayout.getChildAt(0).setBackgroundColor(Color.LTGRAY)
                logoMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
            }
            2 -> {
                logoMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(1).setBackgroundColor(Color.LTGRAY)
                logoMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
            }
            3 -> {
                logoMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(2).setBackgroundColor(Color.LTGRAY)
                logoMenuLayout.getChildAt(3).setBackgroundColor(Color.WHITE)
            }
            4 -> {
                logoMenuLayout.getChildAt(0).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(1).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(2).setBackgroundColor(Color.WHITE)
                logoMenuLayout.getChildAt(3).setBackgroundColor(Color.LTGRAY)
            }
        }

    }

}
