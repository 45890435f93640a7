package com.melnetro.life

import android.app.Application
import com.melnetro.life.mvvm.executeForData
import com.melnetro.life.utils.ProtoDataStore
import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CircleItemData
import dagger.hilt.android.HiltAndroidApp
import unnamed.ConditionChecker
import unnamed.PrefKeys
import unnamed.PushHelper
import unnamed.SdkInitializer
import unnamed.ServiceLocator
import unnamed.co
import unnamed.cz
import unnamed.da0
import unnamed.e7
import unnamed.nm0
import unnamed.tz
import unnamed.z1

@HiltAndroidApp
class App: Application() {

    fun initStores() {
        SpDataStore.init(applicationContext)
        ProtoDataStore.instance.initDataStore(applicationContext)
        ServiceLocator.init(this)
    }

    fun initLogConfig() {
        val logConfig = nm0.k().d(true).b(5).c(7)
            .e("MyAppZg").d(false)
            .a()
        da0.a(z1(logConfig))
    }

    /**
     * GlobalUtil reads SpDataStore in its property initializers when the object first loads, so
     * the stores must be initialized before GlobalUtil is first touched.
     */
    override fun onCreate() {
        super.onCreate()

        initLogConfig()

        SdkInitializer.instance.init(applicationContext)

        initStores()

        PushHelper.preInit(this)

        val isPrivacyAccepted = GlobalUtil.isPrivacyAccepted
        if (!isPrivacyAccepted) {
            da0.c("umeng LoginInit.init")
            PushHelper.init(ConditionChecker.check())
        }

        e7.d(cz.a, co.b()) {
            val util = GlobalUtil
            // 不在日志中输出 token 原文
            da0.c("token:***,uerId:${util.getUserId()}")

            //初始化circleCategories列表信息
            val circleCategoryData = executeForData(Api.instance.service.oneClickLogin())
            // If the response or its category list is null, the previously stored list stays as it
            // is.
            if (circleCategoryData != null) {
                val circleItemData = circleCategoryData.data as CircleItemData?
                val cateList = circleItemData?.circleCategoryList
                if (cateList != null) {
                    // setDark runs before serialization, so the saved JSON marks only the category
                    // with id 1 as dark.
                    cateList.map {
                        //id 为 1 的分类设为深色
                        it.setDark(it.id == 1)
                    }
                    val json = tz().t(cateList)
                    da0.c("App circleCategoryList str: "+json)
                    SpDataStore.setSync(PrefKeys.circleCategoryListKey, json)
                }
            }
        }
    }
}
