/*
 * Parses hand-written JSON with a plain Gson into the reply envelope and into ActivityOrgVo. It
 * checks the envelope fields, a generic data payload, and the sign-up text and registrability
 * derived from flag, userJoinCount and organizeUserCount.
 */
package com.melnetro.netmodule.net.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The model classes as the app reads them: Gson on the backend's reply envelope. */
class ModelJsonTest {
    private val gson = Gson()

    @Test
    fun replyEnvelopeWithCategories() {
        val json = """{"data":{"circleCategoryList":[{"categoryName":"运动","id":1},{"categoryName":"读书","id":2,"dark":false}],
            "slogan":"hi"},"message":"ok","status":200,"success":true}"""
        // The TypeToken keeps the generic argument that a class literal would lose; the first
        // category omits dark, and the second sets it to false.
        val type = object : TypeToken<ResponseItemData<CircleItemData>>() {}.type
        val reply: ResponseItemData<CircleItemData> = gson.fromJson(json, type)
        assertTrue(reply.success)
        assertEquals(listOf("运动", "读书"), reply.data.circleCategoryList.map { it.categoryName })
        assertEquals(false, reply.data.circleCategoryList[1].dark)
    }

    @Test
    fun signUpStatusFollowsFlagAndSeats() {
        // With flag false and 1 of 3 joined, the user can sign up; at 3 of 3 the seats are full;
        // with flag true the text is 已报名 and registration is refused whatever the count.
        fun org(flag: Boolean, joined: Int) = gson.fromJson(
            """{"flag":$flag,"userJoinCount":$joined,"organizeUserCount":3}""", ActivityOrgVo::class.java)
        assertEquals("我要报名", org(false, 1).signUpStatusText)
        assertTrue(org(false, 1).isRegistrable)
        assertEquals("名额已满", org(false, 3).signUpStatusText)
        assertFalse(org(false, 3).isRegistrable)
        assertEquals("已报名", org(true, 3).signUpStatusText)
        assertFalse(org(true, 1).isRegistrable)
    }
}
