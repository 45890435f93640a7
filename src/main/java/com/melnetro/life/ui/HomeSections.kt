package com.melnetro.life.ui

/**
 * The bottom bar's tabs, in bar order: the bar draws one item per value and bottomSelected holds
 * the ordinal. Each route is a destination of the nested "home" graph.
 */
enum class HomeSections(val route: String) {
    CIRCLES("home/circles"),
    FOLLOW("home/follow"),
    MINE("home/mine")
}
