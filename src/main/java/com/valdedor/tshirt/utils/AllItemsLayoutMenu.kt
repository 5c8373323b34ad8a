/*
 * Binds a column of category cards to one shared two-column grid. initializeCardLayouts looks up
 * the card container and the RecyclerView in the activity, then gives each of the container's
 * first 61 children a click handler. Each handler reads one list from OnlineData or LogoData,
 * wraps it in a new OnlineAdapterAll and swaps that adapter into the grid, so only the most recent
 * click decides what the grid shows. Both views live in lateinit fields shared by the handlers and
 * by setColors. initializeCardLayouts must therefore run before anything else touches them, and
 * only after the activity's content view contains both ids.
 */
package com.valdedor.tshirt.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdedor.tshirt.LogoData
import com.valdedor.tshirt.OnlineData
import com.valdedor.tshirt.R

/**
 * Takes the activity only for view lookups and the context only for building the
 * GridLayoutManager. Nothing in the class checks that the two belong together.
 */
class AllItemsLayoutMenu(val activity: Activity, val context: Context) {

    /**
     * The single grid that every card writes into. Each click replaces its adapter; it never
     * creates another list view.
     */
    lateinit var cardRecyclerView: RecyclerView
    /**
     * Parent of the cards. Children are addressed purely by position, so the child order in the
     * layout file is what ties each card to its data list.
     */
    lateinit var cardsLayout: LinearLayout

    /**
     * Meant to run once per inflated layout. Calling it again re-reads both views, resets the
     * layout manager and overwrites every click listener, because a view keeps only the last
     * listener set on it.
     */
    fun initializeCardLayouts() {
        // findViewById returns null when the id is not in the activity's current view hierarchy,
        // and assigning that null to these non-null fields throws. This must run after the
        // activity's layout is set.
        cardsLayout = activity.findViewById(R.id.cards_layout)
        cardRecyclerView = activity.findViewById(R.id.all_item_recyclerview)

        // Two spans per row, set once here and kept across every adapter swap, since the handlers
        // below replace only the adapter.
        cardRecyclerView.layoutManager = GridLayoutManager(context, 2)

        // Index 0. getChildAt returns null for an index past the last child, so the container
        // needs at least 61 children (0 through 60). Otherwise registration stops with a
        // NullPointerException at the first missing index, and later cards get no handler.
        cardsLayout.getChildAt(0).setOnClickListener(View.OnClickListener {
            // Detaching the current adapter first lets the RecyclerView drop the previous
            // category's views before the new list is bound.
            cardRecyclerView.adapter = null
            // The list is read when the card is clicked, not when the listener is registered. A
            // list filled in after initialization is still picked up on the next click.
            val data = OnlineData.templates
            // The second argument is 1 only for the cards at indices 0 and 1. Every later card
            // passes 2.
            val adapter = OnlineAdapterAll(data, 1)
            cardRecyclerView.adapter = adapter
        })

        // Index 1 repeats the steps of index 0 with the backgrounds list and the same argument 1.
        cardsLayout.getChildAt(1).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = OnlineData.backgrounds

            val adapter = OnlineAdapterAll(data, 1)
            cardRecyclerView.adapter = adapter
        })

        // From index 2 on, each card maps to one list in the order of the listeners below. For
        // example, tapping the fourth child (index 3) shows LogoData.animals with argument 2.
        cardsLayout.getChildAt(2).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.abstract_logo

            // A fresh adapter is built on every click, even when the same card is tapped twice in
            // a row, so no adapter object carries over between selections.
            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(3).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.animals

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(4).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.arrow

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(5).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.artAndDesign

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(6).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.automotive

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(7).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.avatars

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(8).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.awards

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(9).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.badges

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        // Each block differs from its neighbours only in the child index and the list it reads. A
        // typo in either sends a card to another category without any error.
        cardsLayout.getChildAt(10).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.barsandpub

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(11).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.business

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(12).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.casino

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(13).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.chat

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(14).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.cinema

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(15).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.cityElements

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(16).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.eighties

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(17).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.emoticons

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(18).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.engineering

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(19).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.estrice

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        // The handlers change only the grid's adapter. The tapped card view itself is left
        // untouched.
        cardsLayout.getChildAt(20).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.farm

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(21).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.fashion

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(22).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.ffDesigns

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(23).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.food

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(24).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.games

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(25).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.geometry

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(26).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.hairDressing

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(27).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.healthyLifeStyle

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(28).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.hippies

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(29).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.homeStuff

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(30).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.industry

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(31).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.jobs

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(32).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.landscape

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(33).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.love

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(34).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.marketing

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(35).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.menAccessories

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(36).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.miscellaneous

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(37).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.music

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(38).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.nature

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(39).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.photography

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(40).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.pirate

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(41).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.power

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(42).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.printing

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(43).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.religious

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(44).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.seasons

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(45).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.security

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(46).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.shoping

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(47).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.space

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(48).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.sports

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(49).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.stationary

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(50).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.tattoo

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(51).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.technology

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(52).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.textEditor

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(53).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.time

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(54).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.transport

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(55).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.travel

            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        // Adding a category means adding a child to cards_layout and a listener with the matching
        // index. Inserting a child in the middle of the layout shifts every later card onto the
        // next card's list.
        cardsLayout.getChildAt(56).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.utility
            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(57).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.web
            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })
        cardsLayout.getChildAt(58).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.womenBeauty
            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        cardsLayout.getChildAt(59).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            val data = LogoData.world
            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

        // Index 60 is the highest index registered here. Any further children in the container get
        // no listener from this method.
        cardsLayout.getChildAt(60).setOnClickListener(View.OnClickListener {
            cardRecyclerView.adapter = null
            // The only card after index 1 that reads from OnlineData instead of LogoData, yet it
            // passes 2 like the LogoData cards.
            val data = OnlineData.shapes
            val adapter = OnlineAdapterAll(data, 2)
            cardRecyclerView.adapter = adapter
        })

    }

    /**
     * Colors at most the first card. No other card's color is set, and no card's color is reset
     * here.
     */
    private fun setColors(selectedIndex: Int) {
        // Any selectedIndex other than exactly 1, including 0, leaves every card unchanged.
        // cardsLayout must already be set by initializeCardLayouts, or reading it throws
        // UninitializedPropertyAccessException.
        if (selectedIndex == 1) {
            // setBackgroundColor puts a plain color in place of any non-color background the card
            // had from its layout, such as a shape or ripple drawable.
            cardsLayout.getChildAt(0).setBackgroundColor(Color.BLUE)
        }
    }

}
