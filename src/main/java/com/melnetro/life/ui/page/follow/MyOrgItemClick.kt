/*
 * Click handler for one org tile: it logs the dId of the org at index, then passes that dId to
 * onSelect.
 */
package com.melnetro.life.ui.page.follow

import com.melnetro.netmodule.net.model.Org

import kotlin.Unit

import unnamed.Logger

internal class MyOrgItemClick(
    private val datas: List<Org>,
    private val index: Int,
    private val onSelect: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        Logger.log("datas[index].dId:${datas[index].dId}")
        onSelect(datas[index].dId)
    }
}
