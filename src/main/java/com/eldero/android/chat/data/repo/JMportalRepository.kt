/*
 * Loads the site list from a JPaas endpoint. It keeps a flag in shared preferences so the server
 * can reply that nothing changed instead of sending the list again. Each call sends two requests
 * for the same method: one in READ cache mode keyed by the cached flag, and one in WRITE mode
 * keyed by the current flag. A fresh list rotates the stored flags and is reduced to type 0 sites,
 * one of them marked selected. Otherwise the READ response is parsed by queryAllSite, and any
 * failure yields an empty list.
 */
package com.eldero.android.chat.data.repo

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.data.bean.response.jmportal.FindAllSiteResponse
import com.eldero.android.complat.SPUtils
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.cache.CacheMode
import com.eldero.android.platform.network.converter.SerializationConverter
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object JMportalRepository {
  private const val TAG = "JMportalRequest"
  /**
   * SITE_FLAG holds the last siteflag the server returned; SITE_FLAG_CACHE holds the flag sent by
   * the previous successful WRITE request.
   */
  private const val SITE_FLAG_CACHE = "SITE_FLAG_CACHE"
  private const val SITE_FLAG = "SITE_FLAG"

  /**
   * 获取全部站点
   */
  suspend fun requestAllSite(): List<FindAllSiteResponse.SiteSortBean> {
    // The defaults apply before anything is stored, so a first call sends "flag" and reads with a
    // key ending in "-cache".
    val spFlag = SPUtils.init().getString(SITE_FLAG, "flag")
    val spFlagCache = SPUtils.init().getString(SITE_FLAG_CACHE, "cache")

    val openIdWriteCache = BaseConfig.JMPORTAL_APP_ID
    val contentWriteCache = JsonObject().apply {
      addProperty("flag", spFlagCache)
      JPaasRepository.addNecessaryProperty(this)
    }.let { Gson().toJson(it) }
    val compareWriteCache =
      "${BaseConfig.JMPORTAL_APP_ID}-findAllSiteByMobileId-$spFlagCache"
    // Once a list has arrived, SITE_FLAG_CACHE equals the flag that was just sent, so on the next
    // call this key matches the key the earlier WRITE request used.
    var initWriteCacheResponse = JPaasRepository.requestJPaas(
      openIdWriteCache,
      "findAllSiteByMobileId",
      contentWriteCache,
      CacheMode.READ,
      compareWriteCache,
      BaseConfig.JMPORTAL_JPAAS_URL
    )

    val openIdUpdateCache = BaseConfig.JMPORTAL_APP_ID
    val contentUpdateCache = JsonObject().apply {
      addProperty("flag", spFlag)
      JPaasRepository.addNecessaryProperty(this)
    }.let { Gson().toJson(it) }
    val compareUpdateCache =
      "${BaseConfig.JMPORTAL_APP_ID}-findAllSiteByMobileId-$spFlag"
    val initResponse = JPaasRepository.requestJPaas(
      openIdUpdateCache,
      "findAllSiteByMobileId",
      contentUpdateCache,
      CacheMode.WRITE,
      compareUpdateCache,
      BaseConfig.JMPORTAL_JPAAS_URL
    )

    try {
      if (initResponse.isNotEmpty()) {
        val allSiteResponse = SerializationConverter.jsonDecoder
          .decodeFromString(
            Json.serializersModule.serializer(FindAllSiteResponse::class.java),
            initResponse
          ) as FindAllSiteResponse
        val list = mutableListOf<FindAllSiteResponse.SiteSortBean>()
        var index = 0
        val siteSortList = allSiteResponse.data?.siteSortList ?: emptyList()
        if (siteSortList.isNotEmpty()) {
          // The flags rotate here: the flag sent now becomes the cached flag, and the server's new
          // siteflag, or "" if it is null, is sent next time.
          SPUtils.init().putString(SITE_FLAG_CACHE, spFlag)
          SPUtils.init().putString(SITE_FLAG, allSiteResponse.data?.siteflag ?: "")
          siteSortList.forEach {
            // Only type 0 sites are kept, and only they are checked against the saved SITESORTID.
            if (it.type == 0) {
              list.add(it)
            }
            val siteSortId = SPUtils.init().getString("SITESORTID", "")
            if (it.type == 0 && siteSortId.isNotEmpty() && siteSortId == it.iid) {
              // Example: types 0,1,0 with iids A,B,C and SITESORTID C give list [A,C] and index 1;
              // if no iid matches, index stays 0.
              index = list.size - 1
            }
          }
        } else if (allSiteResponse.msg?.contains("flag无变化") == true) {
          // 使用缓存数据
          initWriteCacheResponse.let {
            // The READ response is used instead, and an empty one gives an empty list.
            return if (initWriteCacheResponse.isEmpty()) {
              emptyList()
            } else {
              queryAllSite(initWriteCacheResponse)
            }
          }
        }
        // If no type 0 site was kept, this lookup throws, and the catch below turns that into an
        // empty list.
        list[index].selected = true
        return list
      } else {
        // An empty WRITE response falls back to the READ response in the same way.
        initWriteCacheResponse.let {
          return if (initWriteCacheResponse.isEmpty()) {
            emptyList()
          } else {
            queryAllSite(initWriteCacheResponse)
          }
        }
      }
    } catch (e: java.lang.Exception) {
      // Errors from decoding or indexing are reported to Bugly and logged, and the method then
      // returns an empty list.
      CrashReport.postCatchedException(e)
      LogDog.e(e, TAG)
    }

    return emptyList()
  }

  /**
   * 清除站点缓存
   */
  @JvmStatic
  fun clearCache() {
    clearCacheSite()
  }

  /**
   * Filters and selects like requestAllSite but leaves the stored flags unchanged; a list with no
   * type 0 site throws at list[index], and the catch in requestAllSite handles it.
   */
  private fun queryAllSite(response: String): List<FindAllSiteResponse.SiteSortBean> {
    val allSiteResponse = SerializationConverter.jsonDecoder
      .decodeFromString(
        Json.serializersModule.serializer(FindAllSiteResponse::class.java),
        response
      ) as FindAllSiteResponse
    val list = mutableListOf<FindAllSiteResponse.SiteSortBean>()
    var index = 0
    val siteSortList = allSiteResponse.data?.siteSortList ?: emptyList()
    if (siteSortList.isNotEmpty()) {
      siteSortList.forEach {
        if (it.type == 0) {
          list.add(it)
        }
        val siteSortId = SPUtils.init().getString("SITESORTID", "")
        if (it.type == 0 && siteSortId.isNotEmpty() && siteSortId == it.iid) {
          index = list.size - 1
        }
      }
    }
    list[index].selected = true
    return list
  }

  /**
   * Both stored flags become empty strings, which requestAllSite then sends and uses in its cache
   * keys.
   */
  fun clearCacheSite() {
    SPUtils.init().putString(SITE_FLAG_CACHE, "")
    SPUtils.init().putString(SITE_FLAG, "")
  }

}
