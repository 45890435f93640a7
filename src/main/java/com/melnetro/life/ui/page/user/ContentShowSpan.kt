/*
 * Span lambda that gives every grid item exactly one cell, ignoring both scope and index.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

val ContentShowSpan: (LazyGridItemSpanScope, Int) -> GridItemSpan = { _, _ -> GridItemSpan(1) }
