/*
 * Routes the text submitted from a bottom-sheet dialog to the profile field picked by
 * dialogTypeState's value at call time. Each branch converts the text and passes it to
 * model.update. On success, it saves the value locally and hides the sheet through scope.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.utils.ProtoDataStore
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import unnamed.ListJoiner
import unnamed.Logger
import unnamed.SexFormatter

class DialogInputHandler(
    private val model: UserInfoModifyViewModel,
    private val dialogTypeState: MutableState<DialogType>,
    private val scope: CoroutineScope,
    private val sheet: ModalBottomSheetState,
    private val labels: List<LabelInfoVo>
) : (String) -> Unit
{
    override fun invoke(it:String){
        Logger.log("todo with  dialog:${dialogTypeState.value},text:$it")
        when(dialogTypeState.value){
            DialogType.Sex ->{
                SexFormatter.toSex(it).also {sex ->
                    model.update(sex = sex, onSuccess = { scope.InfoModifyPageSetSexAndHide(sex,sheet) })
                }
            }
            DialogType.Age -> {
                model.update(age = it, onSuccess = { saveAge(it,scope,sheet) })
            }
            DialogType.Horoscope -> {
                model.update(constellation = it, onSuccess = { saveHoroscope(it,scope,sheet) })
            }
            DialogType.Mbti -> {
                model.update(mbti = it, onSuccess = { saveMbti(it,scope,sheet) })
            }
            DialogType.City ->{
                // Missing parts become empty strings and any parts after the third are dropped, so
                // "A,B" gives ("A","B","") and "A,B,C,D" gives ("A","B","C").
                val s = it.split(",")
                val triple = Triple(s.getOrNull(0) ?: "",s.getOrNull(1) ?: "",s.getOrNull(2) ?: "")
                model.update(city = triple, onSuccess = { saveCity(triple,scope,sheet) })
            }
            DialogType.StyleTag ->{
                // Empty text skips the update entirely, so no field changes.
                if (it.isNotEmpty()){
                    // comma-separated indices into labels
                    val s = it.split(",")
                    // Unparsable parts map to index 0, and out-of-range indices and label ids of 0
                    // are filtered out. With three labels, "2,5" yields only labels[2].labelId.
                    val ids = s.map { it.toIntOrNull() ?: 0}
                        .map { labels.getOrNull(it)?.labelId ?: 0}
                        .filter { it != 0 }
                    model.update(characterIds = ids, onSuccess = {
                        val styleLabels = ListJoiner.join(s.map { labels.getOrNull(it.toIntOrNull() ?: 0)?.labelName ?: ""  })
                        ProtoDataStore.setStyleLabels(styleLabels)
                        CoroutineLauncher.launch(scope){
                            sheet.hide()
                        }
                    })
                }
            }
            else -> Logger.log("非文本dialog do nothing at all ")
        }
    }
}
