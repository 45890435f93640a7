/*
 * Shows one page of circle entries as two stacked card lists. CircleListForTagPage reads category
 * 0 from the view model's pagesByCategory LiveData, turns it into Compose state, and either shows
 * an empty view or hands the list to MyLazyColumnPage. That list first shows a "followed" section
 * holding only entries with attentionStatus 1, then a section with every entry. getCardModifier
 * works out each row's rounded corners from its position, so every section reads as one card. A
 * tap on any row passes CircleTagEditPage and an "id,circleName" string back to the caller through
 * onZgSelected.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.page.circle.CircleOrgListViewModel
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.netmodule.net.model.ZgPageData

import unnamed.Logger
import unnamed.ThemeColors

/**
 * Scaffold page with a top bar whose back action is the caller's back lambda. The body follows the
 * page data held in the view model's map under key 0.
 */
@Composable
fun CircleListForTagPage(model: CircleOrgListViewModel = hiltViewModel(), back: () -> Unit, onZgSelected: (Pair<EasyNavDest, String?>) -> Unit) {
    Logger.debug("CircleListForTagPage..")
    // If the map has no entry for key 0, data is null, so value is null too, and the body renders
    // an empty list, not the empty view.
    val data: MutableLiveData<ZgPageData<CircleAttentionOrgInfo>>? = model.pagesByCategory[0]
    // The initial value of null means the first compositions see no page yet. Recomposition
    // happens as the LiveData emits new pages.
    val value: State<ZgPageData<CircleAttentionOrgInfo>?>? = data?.asFlow()?.collectAsState(initial = null)
    Scaffold(topBar = {
        TopBar(title = "圈子标签", modifier = Modifier.statusBarsPadding(), back = back)
    }, backgroundColor = ThemeColors.pageBackground()) { padding ->
        Logger.debug("padding:${padding}")

        // Only a loaded page whose list has size 0 shows ErrorOrEmptyView. While the page is still
        // null (not yet loaded or missing), this is false, and the else branch draws an empty
        // LazyColumn.
        val empty = (value?.value?.list?.size == 0)
        if (empty) {
            ErrorOrEmptyView(text = R.string.no_data)
        } else {
            // Falls back to an empty list so MyLazyColumnPage always gets a non-null list.
            val list = value?.value?.list ?: emptyList<CircleAttentionOrgInfo>()
            MyLazyColumnPage(list, Modifier.fillMaxSize(), onZgSelected)
        }
    }
}

/**
 * Draws the two sections in one LazyColumn. Each header is its own item and is skipped when its
 * section has no rows. function gets the navigation pair for the tapped row.
 */
@Composable
fun MyLazyColumnPage(list: List<CircleAttentionOrgInfo> = emptyList(), modifier: Modifier = Modifier,
                     function: (Pair<EasyNavDest, String?>) -> Unit = {}) {
    // Computed again on every recomposition from the full list. Entries keep their original order.
    val attentionList = list.filter {
        it.attentionStatus == 1
    }
    LazyColumn(modifier = modifier) {
        item {
            if (attentionList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "已添加圈子",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = ThemeColors.textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp
                )
            }
        }
        // Keys are built from the position with a "1_" prefix so they can't clash with the "2_"
        // keys of the all-entries section below. Because the keys follow position rather than the
        // entry, rows are matched by index when the list changes.
        itemsIndexed(attentionList, key = { i, item ->
            "1_${i}"
        }) { i, item ->
            Column(getCardModifier(attentionList, i)) {
                if (i != 0) { // no divider above the first item
                    Divider(color = Color(0xFFEBEDF0), thickness = 0.5.dp)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clickable(false) {
                            Logger.debug("clicked")
                            // The argument is the id and circleName joined by a comma. For
                            // example, id 7 and name "Run" give "7,Run".
                            function.invoke(EasyNavDest.CircleTagEditPage to "${item.id},${item.circleName}")
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows a 1-based position number, so the first followed row shows "1". Only
                    // this section shows numbers.
                    Text(
                        text = (i + 1).toString(),
                        color = ThemeColors.textSecondary(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.5.sp,
                    )
                    Spacer(modifier = Modifier.width(13.dp))
                    Text(
                        text = item.circleName,
                        modifier = Modifier
                            .height(20.dp)
                            .weight(1f),
                        color = ThemeColors.textPrimary(),
                        fontSize = 14.sp,
                        letterSpacing = 0.5.sp
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right_setting),
                        contentDescription = null,
                        tint = Color(0xFF969799)
                    )
                }
            }
        }
        // Depends on the full list, so this header is shown whenever there is any entry, even when
        // none has attentionStatus 1.
        item {
            if (list.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "所有圈子",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = ThemeColors.textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp
                )
            }
        }
        // Same row layout as the followed section, without the position number. Cards are shaped
        // against the full list's indices.
        itemsIndexed(list, key = { i, _ ->
            "2_${i}"
        }) { i, item ->
            Column(modifier = getCardModifier(list, i)) {
                if (i != 0) {
                    Divider(color = Color(0xFFEBEDF0), thickness = 0.5.dp)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clickable(false) {
                            Logger.debug("clicked")
                            function(EasyNavDest.CircleTagEditPage to "${item.id},${item.circleName}")
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.circleName,
                        modifier = Modifier
                            .height(20.dp)
                            .weight(1f),
                        color = ThemeColors.textPrimary(),
                        fontSize = 14.sp,
                        letterSpacing = 0.5.sp
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right_setting),
                        contentDescription = null,
                        tint = Color(0xFF969799)
                    )
                }
            }
        }
    }
}

/**
 * Picks the card background for row i of a section so the rows join into one rounded white block.
 * Take a list of 3: row 0 gets the top corners, row 1 has square corners, and row 2 gets the
 * bottom corners. A list of 1 gets all four corners.
 */
@Composable
private fun getCardModifier(list: List<CircleAttentionOrgInfo>, i: Int): Modifier {
    // The single-item check must come first. Otherwise i == 0 would match and leave the only card
    // with square bottom corners.
    val cardModifier = if (list.size == 1) {
        Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
    } else if (i == 0) {
        Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
    } else if (i != list.lastIndex) {
        Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White)
    } else {
        Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
    }
    // Applied after the background, so this padding insets the content inside the white card,
    // while the earlier 16dp padding sets the card's outer margin from the screen edges.
    return cardModifier.padding(start = 16.dp, end = 13.dp)
}
