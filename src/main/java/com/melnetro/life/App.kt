/*
 * Runs at process start: it sets up logging, initialises the SDK and the key-value stores, and
 * starts push only if privacy has been accepted. It then fetches the circle category list on a
 * background coroutine and caches it as JSON for GlobalUtil to read. The stores are initialised
 * before GlobalUtil is first touched, because its getters and its one-time field initialisers read
 * from SpDataStore.
 */
package com.melnetro.life

import com.google.gson.Gson
import com.melnetro.life.mvvm.executeForData
import com.melnetro.life.utils.ProtoDataStore
import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CircleItemData
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ConditionChecker
import unnamed.PrefKeys
import unnamed.PushHelper
import unnamed.SdkInitializer
import unnamed.ServiceLocator

@HiltAndroidApp
class App: Hilt_App() {

    fun initStores() {
        SpDataStore.init(applicationContext)
        ProtoDataStore.initDataStore(applicationContext)
        ServiceLocator.init(this)
    }

    fun initLogConfig() {
        val logConfig = PrettyFormatStrategy.newBuilder().showThreadInfo(true).methodCount(5).methodOffset(7)
            .tag("MyAppZg").showThreadInfo(false)
            .build()
        Logger.addLogAdapter(AndroidLogAdapter(logConfig))
    }

    override fun onCreate() {
        super.onCreate()

        initLogConfig()

        // Runs before initStores, so this call cannot depend on anything that SpDataStore,
        // ProtoDataStore or ServiceLocator provide.
        SdkInitializer.init(applicationContext)

        initStores()

        PushHelper.preInit(this)

        // This is the first access to GlobalUtil, which runs its field initialisers, so it has to
        // come after initStores. When no value has been stored, the getter returns true, so push
        // init runs on a fresh install.
        val isPrivacyAccepted = GlobalUtil.isPrivacyAccepted
        if (isPrivacyAccepted) {
            Logger.d("umeng LoginInit.init")
            PushHelper.init(ConditionChecker.check())
        }

        GlobalScope.launch(Dispatchers.IO) {
            val util = GlobalUtil
            // 不在日志中输出 token 原文
            Logger.d("token:***,uerId:${util.getUserId()}")

            //初始化circleCategories列表信息
            val circleCategoryData = executeForData(Api.instance.service.circleCategories())
            // When no data comes back, the cache is left alone and any list stored earlier stays
            // in place.
            if (circleCategoryData != null) {
                val circleItemData = circleCategoryData.data as CircleItemData?
                val cateList = circleItemData?.circleCategoryList
                if (cateList != null) {
                    // map is used only for its side effect, which is to flag each item in place;
                    // the list it returns is thrown away. For ids [1,2,3], dark becomes true,
                    // false, false.
                    cateList.map {
                        //id 为 1 的分类设为深色
                        it.dark = it.id == 1
                    }
                    val json = Gson().toJson(cateList)
                    Logger.d("App circleCategoryList str: "+json)
                    // The write is synchronous on the IO thread. GlobalUtil.circleCategories was
                    // parsed when the object was first accessed, so it keeps the old list until
                    // the process restarts.
                    SpDataStore.setSync(PrefKeys.circleCategoryListKey, json)
                }
            }
        }
    }
}
