/*
 * Lists the three follow categories, each tied to the string resource for its label.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.annotation.StringRes
import com.melnetro.life.R

enum class FollowCategory(@StringRes val stringRes: Int) {
    CIRCLE(R.string.circle_follow),
    BLOGGER(R.string.blogger_follow),
    ASSOCIATIONS(R.string.associations_follow),
}
