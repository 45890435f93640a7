package com.melnetro.life.utils

import java.time.YearMonth

/**
 * Month title of the calendar pages, for example 2024年3月.
 */
fun YearMonth.formatMonth(): String = "${year}年${monthValue}月"
