/*
 * Captures the generic List<CircleCategory> type so Gson can deserialize category lists.
 */
package com.melnetro.life.ui.main

import com.melnetro.netmodule.net.model.CircleCategory

import com.google.gson.reflect.TypeToken as TypeCapture

class CircleCategoryListType : TypeCapture<List<CircleCategory>>()
