/*
 * Supplies the lists for a province, city and district picker, each read from a string-array
 * resource. getProvinces builds the province list once and keeps it behind a soft reference.
 * getCities and getDistricts turn the chosen names into positions in the lists passed to them,
 * then pick an array id from fixed tables keyed by those positions. When flag is true the lists
 * are taken to start with a 不限 entry, so each position is lowered by one to match the tables. A 不限
 * choice returns a one-entry list, and any position a table does not name falls back to a default
 * array.
 */
package com.melnetro.widget.picker

import android.content.Context
import com.melnetro.life.R
import java.lang.ref.SoftReference
import unnamed.PanelIds

/**
 * Its only state is the cached province list, which all callers in the process share through this
 * object.
 */
internal object CityUtils {

    /**
     * The reference is replaced after the collector clears it, so a later call rebuilds the list
     * instead of getting an empty one.
     */
    private var cached = SoftReference<MutableList<String>>(ArrayList())

    /**
     * 获取所有省份
     */
    fun Context.getProvinces(flag: Boolean): List<String> {
        // Reuses the list while the collector has not cleared it; otherwise a new empty list is
        // created and stored, so the emptiness check below fills it again. Callers get this cached
        // list itself rather than a copy.
        val provinces = cached.get() ?: ArrayList<String>().also { cached = SoftReference(it) }
        // Fill the cached list while it is empty; a cleared reference is replaced by a new list
        if (provinces.isEmpty()) {
            // Filling happens only while the list is empty, so later calls get the filled list
            // back unchanged. Example: with flag true and a resource array holding A, B, C, the
            // list becomes 不限, A, B, C.
            provinces.also {
                if (flag) it.add("不限")
                // Names are appended in the order of the resource array, after the optional 不限
                // entry. PanelIds.provinces goes to getStringArray, so it has to be an array
                // resource id.
                it.addAll(resources.getStringArray(PanelIds.provinces).asList())
            }
        }
        return provinces ?: emptyList()
    }


    /**
     * 获取所有城市
     */
    fun Context.getCities(flag: Boolean, pName: String, ps: List<String>): List<String> {
        // A 不限 province has no cities of its own, so a single 不限 entry is returned without reading
        // any resource.
        if (pName == "不限") return listOf("不限")
        // Position of pName in ps, lowered by one when flag says ps leads with 不限. Example: flag
        // true, ps = 不限, A, B and pName B gives 2 - 1 = 1; flag false with ps = A, B also gives 1.
        // A name missing from ps gives -1, or -2 with flag, and falls to the default.
        val index = ps.indexOf(pName) + if (flag) -1 else 0
        return resources.getStringArray(
            when (index) {
                1 -> PanelIds.p1
                2 -> PanelIds.p2
                3 -> PanelIds.p3
                4 -> PanelIds.p4
                5 -> PanelIds.p5
                6 -> PanelIds.p6
                7 -> PanelIds.p7
                8 -> PanelIds.p8
                9 -> PanelIds.p9
                10 -> PanelIds.p10
                11 -> PanelIds.p11
                12 -> PanelIds.p12
                13 -> PanelIds.p13
                14 -> PanelIds.p14
                15 -> PanelIds.p15
                16 -> PanelIds.p16
                17 -> PanelIds.p17
                18 -> PanelIds.p18
                19 -> PanelIds.p19
                20 -> PanelIds.p20
                21 -> PanelIds.p21
                22 -> PanelIds.p22
                23 -> PanelIds.p23
                24 -> PanelIds.p24
                25 -> PanelIds.p25
                26 -> PanelIds.p26
                27 -> PanelIds.p27
                28 -> PanelIds.p28
                29 -> PanelIds.p29
                30 -> PanelIds.p30
                31 -> PanelIds.p31
                32 -> PanelIds.p32
                33 -> PanelIds.p33
                else -> PanelIds.p0
            }
        ).asList()
    }


    /**
     * 获取所有区县
     * [pName] 省名称
     * [cityName] 地级市名称
     */
    fun Context.getDistricts(
        flag: Boolean,
        pName: String,
        ps: List<String>,
        cityName: String,
        cs: List<String>
    ): List<String> {
        // Only cityName is tested for 不限 here. If pName is 不限 with flag true, it sits at position
        // 0, becomes -1 below and falls to the default p0.
        if (cityName == "不限") return listOf("不限")
        // Same position rule as getCities: the index in ps, lowered by one when flag is true.
        val index1 = ps.indexOf(pName) + if (flag) -1 else 0
        // The city position follows the same rule, so with flag true cs also needs one leading
        // entry before the cities for the positions to line up.
        val index2 = cs.indexOf(cityName) + if (flag) -1 else 0
        // The outer position picks the province and the inner one the city. Example: flag false,
        // pName at ps position 2 and cityName at cs position 3 gives p2c3. A cityName at position
        // 0, or one missing from cs, gives p2c0.
        return when (index1) {
            // Provinces 0 and 1 return one array whatever the city, so index2 is ignored for them.
            0 -> PanelIds.p0c0
            1 -> PanelIds.p1c0
            // Within a province, city positions from 1 up to the size of its table pick their own
            // array. The first city, a missing one and any higher position fall to that province's
            // c0 array.
            2 -> when (index2) {
                1 -> PanelIds.p2c1
                2 -> PanelIds.p2c2
                3 -> PanelIds.p2c3
                4 -> PanelIds.p2c4
                5 -> PanelIds.p2c5
                6 -> PanelIds.p2c6
                7 -> PanelIds.p2c7
                8 -> PanelIds.p2c8
                9 -> PanelIds.p2c9
                10 -> PanelIds.p2c10
                else -> PanelIds.p2c0
            }
            3 -> when (index2) {
                1 -> PanelIds.p3c1
                2 -> PanelIds.p3c2
                3 -> PanelIds.p3c3
                4 -> PanelIds.p3c4
                5 -> PanelIds.p3c5
                6 -> PanelIds.p3c6
                7 -> PanelIds.p3c7
                8 -> PanelIds.p3c8
                9 -> PanelIds.p3c9
                10 -> PanelIds.p3c10
                else -> PanelIds.p3c0
            }
            4 -> when (index2) {
                1 -> PanelIds.p4c1
                2 -> PanelIds.p4c2
                3 -> PanelIds.p4c3
                4 -> PanelIds.p4c4
                5 -> PanelIds.p4c5
                6 -> PanelIds.p4c6
                7 -> PanelIds.p4c7
                8 -> PanelIds.p4c8
                9 -> PanelIds.p4c9
                10 -> PanelIds.p4c10
                11 -> PanelIds.p4c11
                else -> PanelIds.p4c0
            }
            5 -> when (index2) {
                1 -> PanelIds.p5c1
                2 -> PanelIds.p5c2
                3 -> PanelIds.p5c3
                4 -> PanelIds.p5c4
                5 -> PanelIds.p5c5
                6 -> PanelIds.p5c6
                7 -> PanelIds.p5c7
                8 -> PanelIds.p5c8
                9 -> PanelIds.p5c9
                10 -> PanelIds.p5c10
                11 -> PanelIds.p5c11
                12 -> PanelIds.p5c12
                13 -> PanelIds.p5c13
                else -> PanelIds.p5c0
            }
            6 -> when (index2) {
                1 -> PanelIds.p6c1
                2 -> PanelIds.p6c2
                3 -> PanelIds.p6c3
                4 -> PanelIds.p6c4
                5 -> PanelIds.p6c5
                6 -> PanelIds.p6c6
                7 -> PanelIds.p6c7
                8 -> PanelIds.p6c8
                else -> R.array.p6c0
            }
            7 -> when (index2) {
                1 -> PanelIds.p7c1
                2 -> PanelIds.p7c2
                3 -> PanelIds.p7c3
                4 -> PanelIds.p7c4
                5 -> PanelIds.p7c5
                6 -> PanelIds.p7c6
                7 -> PanelIds.p7c7
                8 -> PanelIds.p7c8
                9 -> PanelIds.p7c9
                else -> R.array.p7c0
            }
            // Like provinces 0 and 1, province 8 has a single district array for every city.
            8 -> PanelIds.p8c0
            9 -> when (index2) {
                1 -> PanelIds.p9c1
                2 -> PanelIds.p9c2
                3 -> PanelIds.p9c3
                4 -> PanelIds.p9c4
                // This entry also takes its id from R.array; it is still one of the city positions
                // of province 9.
                5 -> R.array.p9c5
                6 -> PanelIds.p9c6
                7 -> PanelIds.p9c7
                8 -> PanelIds.p9c8
                9 -> PanelIds.p9c9
                10 -> PanelIds.p9c10
                11 -> PanelIds.p9c11
                12 -> PanelIds.p9c12
                else -> PanelIds.p9c0
            }
            10 -> when (index2) {
                1 -> PanelIds.p10c1
                2 -> PanelIds.p10c2
                3 -> PanelIds.p10c3
                4 -> PanelIds.p10c4
                5 -> PanelIds.p10c5
                6 -> PanelIds.p10c6
                7 -> PanelIds.p10c7
                8 -> PanelIds.p10c8
                9 -> PanelIds.p10c9
                10 -> PanelIds.p10c10
                else -> PanelIds.p10c0
            }
            11 -> when (index2) {
                1 -> PanelIds.p11c1
                2 -> PanelIds.p11c2
                3 -> PanelIds.p11c3
                4 -> PanelIds.p11c4
                5 -> PanelIds.p11c5
                6 -> PanelIds.p11c6
                7 -> PanelIds.p11c7
                8 -> PanelIds.p11c8
                9 -> PanelIds.p11c9
                10 -> PanelIds.p11c10
                11 -> PanelIds.p11c11
                12 -> PanelIds.p11c12
                13 -> PanelIds.p11c13
                14 -> PanelIds.p11c14
                15 -> PanelIds.p11c15
                else -> PanelIds.p11c0
            }
            12 -> when (index2) {
                1 -> PanelIds.p12c1
                2 -> PanelIds.p12c2
                3 -> PanelIds.p12c3
                4 -> PanelIds.p12c4
                5 -> PanelIds.p12c5
                6 -> PanelIds.p12c6
                7 -> PanelIds.p12c7
                8 -> PanelIds.p12c8
                else -> PanelIds.p12c0
            }
            13 -> when (index2) {
                1 -> PanelIds.p13c1
                2 -> PanelIds.p13c2
                3 -> PanelIds.p13c3
                4 -> PanelIds.p13c4
                5 -> PanelIds.p13c5
                6 -> PanelIds.p13c6
                7 -> PanelIds.p13c7
                8 -> PanelIds.p13c8
                else -> PanelIds.p13c0
            }
            14 -> when (index2) {
                1 -> PanelIds.p14c1
                2 -> PanelIds.p14c2
                3 -> PanelIds.p14c3
                4 -> PanelIds.p14c4
                5 -> PanelIds.p14c5
                6 -> PanelIds.p14c6
                7 -> PanelIds.p14c7
                8 -> PanelIds.p14c8
                else -> PanelIds.p14c0
            }
            15 -> when (index2) {
                1 -> PanelIds.p15c1
                2 -> PanelIds.p15c2
                3 -> PanelIds.p15c3
                4 -> PanelIds.p15c4
                5 -> PanelIds.p15c5
                6 -> PanelIds.p15c6
                7 -> PanelIds.p15c7
                8 -> PanelIds.p15c8
                else -> PanelIds.p15c0
            }
            16 -> when (index2) {
                1 -> PanelIds.p16c1
                2 -> PanelIds.p16c2
                3 -> PanelIds.p16c3
                4 -> PanelIds.p16c4
                5 -> PanelIds.p16c5
                6 -> PanelIds.p16c6
                7 -> PanelIds.p16c7
                8 -> PanelIds.p16c8
                else -> PanelIds.p16c0
            }
            17 -> when (index2) {
                1 -> PanelIds.p17c1
                2 -> PanelIds.p17c2
                3 -> PanelIds.p17c3
                4 -> PanelIds.p17c4
                5 -> PanelIds.p17c5
                6 -> PanelIds.p17c6
                7 -> PanelIds.p17c7
                8 -> PanelIds.p17c8
                else -> PanelIds.p17c0
            }
            18 -> when (index2) {
                1 -> PanelIds.p18c1
                2 -> PanelIds.p18c2
                3 -> PanelIds.p18c3
                4 -> PanelIds.p18c4
                5 -> PanelIds.p18c5
                6 -> PanelIds.p18c6
                7 -> PanelIds.p18c7
                8 -> PanelIds.p18c8
                else -> R.array.p18c0
            }
            19 -> when (index2) {
                1 -> PanelIds.p19c1
                2 -> PanelIds.p19c2
                3 -> PanelIds.p19c3
                4 -> PanelIds.p19c4
                5 -> PanelIds.p19c5
                6 -> PanelIds.p19c6
                7 -> PanelIds.p19c7
                8 -> PanelIds.p19c8
                else -> R.array.p19c0
            }
            20 -> when (index2) {
                1 -> PanelIds.p20c1
                2 -> PanelIds.p20c2
                3 -> PanelIds.p20c3
                4 -> PanelIds.p20c4
                else -> R.array.p20c0
            }
            // Province 21 also ignores the city position and returns one array.
            21 -> PanelIds.p21c0
            22 -> when (index2) {
                1 -> PanelIds.p22c1
                2 -> PanelIds.p22c2
                3 -> PanelIds.p22c3
                4 -> PanelIds.p22c4
                else -> R.array.p22c0
            }
            23 -> when (index2) {
                1 -> PanelIds.p23c1
                2 -> PanelIds.p23c2
                3 -> PanelIds.p23c3
                4 -> PanelIds.p23c4
                else -> PanelIds.p23c0
            }
            24 -> when (index2) {
                1 -> PanelIds.p24c1
                2 -> PanelIds.p24c2
                3 -> PanelIds.p24c3
                4 -> PanelIds.p24c4
                else -> PanelIds.p24c0
            }
            25 -> when (index2) {
                1 -> PanelIds.p25c1
                2 -> PanelIds.p25c2
                3 -> PanelIds.p25c3
                4 -> PanelIds.p25c4
                5 -> PanelIds.p25c5
                else -> PanelIds.p25c0
            }
            26 -> when (index2) {
                1 -> PanelIds.p26c1
                2 -> PanelIds.p26c2
                3 -> PanelIds.p26c3
                4 -> PanelIds.p26c4
                5 -> PanelIds.p26c5
                6 -> PanelIds.p26c6
                7 -> PanelIds.p26c7
                8 -> PanelIds.p26c8
                9 -> PanelIds.p26c9
                else -> PanelIds.p26c0
            }
            27 -> when (index2) {
                1 -> PanelIds.p27c1
                2 -> PanelIds.p27c2
                3 -> PanelIds.p27c3
                4 -> PanelIds.p27c4
                5 -> PanelIds.p27c5
                6 -> PanelIds.p27c6
                7 -> PanelIds.p27c7
                8 -> PanelIds.p27c8
                9 -> PanelIds.p27c9
                10 -> PanelIds.p27c10
                11 -> PanelIds.p27c11
                12 -> PanelIds.p27c12
                13 -> PanelIds.p27c13
                else -> PanelIds.p27c0
            }
            28 -> when (index2) {
                1 -> PanelIds.p28c1
                2 -> PanelIds.p28c2
                3 -> PanelIds.p28c3
                4 -> PanelIds.p28c4
                5 -> PanelIds.p28c5
                6 -> PanelIds.p28c6
                7 -> PanelIds.p28c7
                else -> PanelIds.p28c0
            }
            29 -> when (index2) {
                1 -> PanelIds.p29c1
                2 -> PanelIds.p29c2
                3 -> PanelIds.p29c3
                4 -> PanelIds.p29c4
                else -> PanelIds.p29c0
            }
            30 -> when (index2) {
                1 -> PanelIds.p30c1
                2 -> PanelIds.p30c2
                3 -> PanelIds.p30c3
                4 -> PanelIds.p30c4
                5 -> PanelIds.p30c5
                6 -> PanelIds.p30c6
                7 -> PanelIds.p30c7
                8 -> PanelIds.p30c8
                9 -> PanelIds.p30c9
                10 -> PanelIds.p30c10
                11 -> PanelIds.p30c11
                12 -> PanelIds.p30c12
                13 -> PanelIds.p30c13
                14 -> PanelIds.p30c14
                else -> R.array.p30c0
            }
            // Provinces 31 to 33 return the same arrays that getCities gives for them, so their
            // district list equals their city list. Any other outer position, including -1 for a
            // missing name, resolves to p0, which is also the default in getCities.
            31 -> PanelIds.p31
            32 -> PanelIds.p32
            33 -> PanelIds.p33
            else -> PanelIds.p0
        }.let { resources.getStringArray(it) }.asList()
    }

}
