/*
 * Keeps the app's downloaded resource catalogue and answers lookups against it. update serialises
 * an AppResourcesEntity to JSON in a private SharedPreferences file, and most lookups read and
 * parse that JSON again through getStoredResources. So they see the latest saved catalogue, and
 * when nothing valid is stored they yield null, an empty collection or a blank
 * DBResourcesUiEntity. The many UI getters all funnel into three private searches over the ui list
 * that match on position, type and a level contained in the entry. Gifts, the bottom menu and
 * parsed SVGA animations are also held in memory, while a few flags share the same preferences
 * file.
 */
package com.talteren.network

import android.content.Context
import android.content.SharedPreferences
import android.util.ArrayMap
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.NumberUtils
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.bean.CommentBackgroundResourceEntity
import com.brivatix.resources.bean.ProgramIcon
import com.brivatix.resources.bean.UserTitle
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesLivingThemeEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.talteren.network.bean.RoomBottomMenuEntity
import com.talteren.network.util.GiftUtils
import com.talteren.network.util.parseAppModel
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File

object AppResources {
    /**
     * Returns the object itself, so callers that use instance and callers that use the object
     * directly share the same state.
     */
    val instance: AppResources get() = this

    /**
     * Every preference read and file path below depends on this context, so the network client
     * must be initialised before any of them runs.
     */
    fun getContext(): Context = EVBaseNetworkClient.getContext()


    /** SharedPreferences Key | 当前的资源列表, 所有资源的缓存*/
    private const val SP_KEY_APP_RESOURCES_JSON = "SP_KEY_APP_RESOURCES_JSON"
    private const val sp_key_have_sound = "sp_key_have_sound"
    private  const val sp_key_have_pk_gift = "sp_key_have_pk_gift"

    /**
     * Keyed by the animation's url; entries are only added by putSvga here and are never removed
     * in this object.
     */
    private var svgaCache = hashMapOf<String, SVGAVideoEntity>()

    private var resourcesStale = false

    /**
     * @return SharedPreferences
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        // Created on first use, so the context it depends on must be available by the time any
        // method touches preferences.
        EVBaseNetworkClient.getContext().getSharedPreferences("app_resources", Context.MODE_PRIVATE)
    }

    /** 读取本地保存的资源 */
    private fun loadStoredResources(): AppResourcesEntity? {
        // An absent key returns null at once; a parse failure is printed and also yields null, so
        // callers treat corrupt JSON exactly like an empty store.
        return try {
            val json = mSharedPreferences.getString(SP_KEY_APP_RESOURCES_JSON, null)
                    ?: return null
            JsonUtil.helper.parse(json, AppResourcesEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * @see AppResourcesEntity
     */
    private fun getStoredResources(): AppResourcesEntity? {
        // No parsed copy is kept, so each call repeats the read and the JSON parse, and a method
        // that calls this twice parses twice.
        return loadStoredResources()
    }

    /**
     * @param appResourcesEntity 需要保存的资源
     */
    fun update(appResourcesEntity: AppResourcesEntity) {
        try {
            // Cleared before serialising, so it stays false even if toJson below throws.
            resourcesStale = false
            val json = JsonUtil.helper.toJson(appResourcesEntity)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next getStoredResources call already sees the new JSON.
            mSharedPreferences.edit().putString(SP_KEY_APP_RESOURCES_JSON, json).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even when saving failed, because the catch above does not return; the PK gift flag
        // is written whenever the callback delivers its list.
        GiftUtils.giftHelper.loadGiftList(11) {
            setHavePkGift(it.isNotEmpty())
        }
    }

    /**
     * @param list
     */
    fun setGiftCache(list: List<DBResourcesGiftEntity>) {
        // Clears and refills the same list instance that getGifts hands out, so earlier returned
        // references see the new contents; passing an empty list makes getGifts fall back to the
        // stored gifts.
        giftCache.clear()
        giftCache.addAll(list)
    }

    /**
     * 底部菜单，仅内存存储
     */
    private var bottomMenu: RoomBottomMenuEntity? = null

    /**
     * @return RoomBottomMenuEntity
     */
    fun getBottomMenu(): RoomBottomMenuEntity? {
        return bottomMenu
    }

    fun setBottomMenu(menu: RoomBottomMenuEntity) {
        bottomMenu = menu
    }

    /** User whose voice ends the cloud room's local recording once heard ("-100" after that). */
    var mNowHaveSoundUserName: String? = null

    /** Remembers [name] as the user who uploaded the cloud room's recording. */
    fun saveRecordUploadUser(name: String?) {
        mSharedPreferences.edit().putString("sp_key_record_upload_user", name).apply()
    }

    /**
     * SharedPreferences是否有声音播放||SP是否存标识 sp_key_have_sound
     */
    fun setHaveSound( have:String?){
        try {
            // A null value removes the key, after which getHaveSound reports "-1".
            mSharedPreferences.edit().putString(sp_key_have_sound, have).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SharedPreferences是否有声音播放
     */
    fun getHaveSound():String{
        return try {
            // Falls back to "-1" both when nothing has been stored and when reading throws.
            val result = mSharedPreferences.getString(sp_key_have_sound, "-1")
            result ?: "-1"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
             "-1"
        }
    }

    /**
     * @return 用户头衔
     */
    fun getUserTitles(): MutableList<UserTitle>? {
        return getStoredResources()?.title
    }

    /**
     * 获取当前id的用户头衔图标
     * @param id 用户头衔id
     * @return 用户头衔图标
     */
    fun getUserTitleIcon(id: Int): String? {
        // Returns the icon of the first title whose id matches; a missing or empty title list, or
        // no match, gives null.
        if(getStoredResources()?.title.isNullOrEmpty()){
            return null
        }
        getStoredResources()?.title!!.forEach {
            if (it.id == id) return it.icon
        }
        return null
    }

    /**
     * 获取当前id的用户头衔文件地址
     * @param id 用户头衔id
     * @return 用户头衔文件地址
     */
    fun getUserTitleFileUrl(id: Int): String? {
        if(getStoredResources()?.title.isNullOrEmpty()){
            return null
        }
        getStoredResources()?.title!!.forEach {
            if (it.id == id) return it.fileUrl
        }
        return null
    }

    /**
     * 获取节目图标地址
     * @param ownerId 图标ID
     * @return 图标地址
     */
    fun getProgramIconUrl(ownerId: Int): String? {
        // Matches on iconId rather than a general id; the first match wins.
        if(getStoredResources()?.programmesIcons.isNullOrEmpty()){
            return null
        }
        getStoredResources()?.programmesIcons!!.forEach {
            if (it.iconId == ownerId) return it.url
        }
        return null
    }

    /**
     * 获取节目图标列表
     * @return 节目图标
     */
    fun getProgramIcons(): MutableList<ProgramIcon>? {
        return getStoredResources()?.programmesIcons
    }

    /**
     * @param position 位置
     * @param type ID
     * @param level 用户等级
     * @return 位置、类型和等级都匹配的排版控件
     */
    private fun findUiByPositionTypeLevel(position: Int, type: Int, level: Int): DBResourcesUiEntity? {
        // Returns the first entry in stored order whose position and type are equal and whose
        // level collection contains level. For position 1, type 5, level 3, an entry with level
        // [1,2,3] matches, while one with [4,5] is skipped.
        getStoredResources()?.ui?.forEach {
            if (it.position == position && it.type == type && it.level.contains(level)) {
                return it
            }
        }
        return null
    }

    /**
     * @param typeName 名称字符串ID
     * @param level 用户等级
     * @return 类型和等级都匹配的排版控件
     */
    private fun findUiByTypeNameLevel(typeName: String, level: Int): DBResourcesUiEntity? {
        getStoredResources()?.ui?.forEach {
            // Position is not checked here, so a matching type and level at any position is
            // accepted.
            if (it.type == NumberUtils.toInt(typeName) && it.level.contains(level)) {
                return it
            }
        }
        return null
    }

    /**
     * @param typeName 名称字符串ID
     * @param level 用户等级
     * @return 类型和等级匹配、位于 position 1 的富豪挂件排版控件
     */
    private fun findRichManPendantUi(typeName: String, level: Int): DBResourcesUiEntity? {
        getStoredResources()?.ui?.forEach {
            // Adds two conditions to the type-and-level match: the richManPendant flag must be set
            // and the position must be 1.
            if (it.type == NumberUtils.toInt(typeName) && it.level.contains(level) && it.richManPendant && it.position == 1) {
                return it
            }
        }
        return null
    }

    /** Badge [id]'s art (its icon url as cached under "badge_icon_<id>"), or null for none. */
    fun getUserBadge(id: Int): DBResourcesUiEntity? =
        lib.video.base.cache.AppCache.getInstance().getString("badge_icon_$id")?.takeIf { it.isNotEmpty() }?.let { DBResourcesUiEntity().apply { url = it } }

    /** Avatar pendant [id] (the rich-man set when [richMan]); a stealthy user shows none. */
    fun getPendant(id: Int, richMan: Boolean, stealth: Boolean): DBResourcesUiEntity =
        (if (stealth) null else if (richMan) findRichManPendantUi("8", id) else findUiByPositionTypeLevel(1, 8, id)) ?: DBResourcesUiEntity()

    /** The avatar frame of noble level [level]. */
    fun getNobleAvatarFrame(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(1, 5, level) ?: DBResourcesUiEntity()

    /** The card background of VIP (wealth) level [level]. */
    fun getVipLevelBackground(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(3, 2, level) ?: DBResourcesUiEntity()

    /**
     * ui  位置position 1   type  8
     */
    fun getUiType18ByLevel(level: Int): DBResourcesUiEntity =  findUiByPositionTypeLevel(1, 8, level)?.apply {
        // When the found entry has a non-empty fileUrl, it is copied into url so callers can
        // always read url. The change is made on the parsed object only and is not saved back.
        // When there is no match, a new empty entity is returned, so the result is never null.
        if (!fileUrl.isNullOrEmpty()) url = fileUrl
    } ?: DBResourcesUiEntity()

    /**
     * position 1 type 1
     */
    fun getUiType11ByLevel(level: Int): DBResourcesUiEntity {
        // Same url-from-fileUrl substitution and empty fallback as the position 1 type 8 lookup,
        // here for position 1 type 1.
        return findUiByPositionTypeLevel(1, 1, level)?.apply {
            if (!fileUrl.isNullOrEmpty()) url = fileUrl
        } ?: DBResourcesUiEntity()
    }

    /**
     * 同 getUiType11ByLevel
     */
    fun getPosition1Type1Ui(level: Int): DBResourcesUiEntity = getUiType11ByLevel(level)

    /**
     * 同 getUiType11ByLevel
     */
    fun getLevelType1Ui(level: Int): DBResourcesUiEntity = getUiType11ByLevel(level)

    /**
     * position 1 type 2
     */
    fun getUiType12ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(1, 2, level)?.apply {
        // Position 1 type 2 with the same fileUrl-over-url preference.
        if (!fileUrl.isNullOrEmpty()) url = fileUrl
    } ?: DBResourcesUiEntity()

    /**
     * 同 getUiType12ByLevel
     */
    fun getPosition1Type2Ui(level: Int): DBResourcesUiEntity = getUiType12ByLevel(level)

    /**
     * position 1 type 5
     */
    fun getUiType15ByLevel(level: Int): DBResourcesUiEntity {
        // Position 1 type 5; unlike getNobleAvatarFrame for the same position and type, this
        // copies fileUrl into url.
        return findUiByPositionTypeLevel(1, 5, level)?.apply {
            if (!fileUrl.isNullOrEmpty()) url = fileUrl
        } ?: DBResourcesUiEntity()
    }

    /**
     * position 1 type 3
     */
    fun getUiType13ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(1, 3, level)?.apply {
        // Position 1 type 3, with fileUrl preferred when present.
        if (!fileUrl.isNullOrEmpty()) url = fileUrl
    } ?: DBResourcesUiEntity()

    /**
     * position 1 type 6
     */
    fun getUiType16ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(1, 6, level)?.apply {
        // Position 1 type 6 by exact position; contrast getUiType6ByLevel, which can match type 6
        // at any position.
        if (!fileUrl.isNullOrEmpty()) url = fileUrl
    } ?: DBResourcesUiEntity()

    /**
     * position 3 type 5
     */
    fun getUiType35ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(3, 5, level) ?: DBResourcesUiEntity()

    /**
     * position 4 type 5
     */
    @Deprecated("知足上没有用到")
    fun getUiType45ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(4, 5, level) ?: DBResourcesUiEntity()

    /**
     * position 6 type 3
     */
    fun getUiType63ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(6, 3, level) ?: DBResourcesUiEntity()

    /**
     * position 6 type 4
     */
    fun getUiType64ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(6, 4, level) ?: DBResourcesUiEntity()

    /**
     * position 18 type 4
     */
    fun getUiType184ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(18, 4, level) ?: DBResourcesUiEntity()

    /**
     * position 18 type 7
     */
    fun getUiType187ByLevel(level: Int): DBResourcesUiEntity = findUiByPositionTypeLevel(18, 7, level) ?: DBResourcesUiEntity()

    /**
     * position 19 type 8
     */
    fun getUiType198ByLevel(level: Int): DBResourcesUiEntity {
        // Position 19 type 8, with fileUrl preferred when present.
        return findUiByPositionTypeLevel(19, 8, level)?.apply {
            if (!fileUrl.isNullOrEmpty()) url = fileUrl
        } ?: DBResourcesUiEntity()
    }

    /**
     * type 6；nobility 与 pkGift 都为 true 时取 position 1 的富豪挂件
     * @param level
     * @param nobility
     * @param pkGift
     */
    fun getUiType6ByLevel(level: Int, nobility: Boolean, pkGift: Boolean): DBResourcesUiEntity{
        // Both flags must be true to restrict the search to the position 1 rich-man entry. For
        // example, level 3 with nobility true and pkGift false takes the else branch and returns
        // the first type 6 entry containing 3 at any position.
        return if (nobility && pkGift) {
            findRichManPendantUi("6", level)?.apply {
                if (!fileUrl.isNullOrEmpty()) url = fileUrl
            } ?: DBResourcesUiEntity()
        } else {
            findUiByTypeNameLevel("6", level)?.apply {
                if (!fileUrl.isNullOrEmpty()) url = fileUrl
            } ?: DBResourcesUiEntity()
        }
    }

    /**
     *  ui  位置position 19   type  5
     */
    fun getUiType195ByLevel(level: Int): DBResourcesUiEntity {
        // Position 19 type 5, with fileUrl preferred when present.
        return findUiByPositionTypeLevel(19, 5, level)?.apply {
            if (!fileUrl.isNullOrEmpty()) url = fileUrl
        } ?: DBResourcesUiEntity()
    }

    /**
     *  从ui 里 取出对应等级的 等级过渡动画
     */
    fun getLevelListFileUrl(level: String): String? {
        getStoredResources()?.ui?.forEach { t ->
            if ((t.position == 21) && (t.type == 9)) {
                t.levelList?.let {
                    // Only entries at position 21 with type 9 are considered, and an entry matches
                    // only when levelList equals level exactly. The first matching entry's fileUrl
                    // is returned, even when that fileUrl is null.
                    if (it == level) {
                        return t.fileUrl
                    }
                }
            }
        }
        return null
    }

    /**
     *  从ui 里 取出所有的 等级过渡动画
     */
    fun getUiFileUrls(): ArrayList<String> {
        val urls = arrayListOf<String>()
        // Collects every non-null fileUrl at position 21 with type 9, in stored order; an empty
        // list means nothing stored or no such entries.
        getStoredResources()?.ui?.forEach { t ->
            if ((t.position == 21) && (t.type == 9)) {
                t.fileUrl?.let {
                    urls.add(it)
                }
            }
        }
        return urls
    }

    /**
     * 存储svga文件
     * @param url String
     * @param videoItem SVGAVideoEntity
     */
    fun putSvga(url: String, videoItem: SVGAVideoEntity) {
        // A later call with the same url replaces the earlier animation.
        svgaCache[url] = videoItem
    }

    /**
     * @param url
     * @return SvgaVideoItem
     */
    fun getSvgaByUrl(url: String): SVGAVideoEntity?{
        // Null when the url was never cached through putSvga.
        return svgaCache[url]
    }

    /**
     * 本地礼物 List
     */
    private val giftCache = arrayListOf<DBResourcesGiftEntity>()

    /**
     * @return 礼物资源本地缓存，若无则取保存的资源
     */
    fun getGifts(): ArrayList<DBResourcesGiftEntity> {
        // The in-memory list wins whenever it has entries, and the list itself is returned rather
        // than a copy, so changes a caller makes to it affect later lookups.
        return if (giftCache.isNotEmpty()) {
            giftCache
        } else {
            getStoredResources()?.gifts ?: arrayListOf()
        }
    }

    /**
     * @return 礼物单个资源 DB
     */
    fun getGiftById(id: Int): DBResourcesGiftEntity? {
        // Linear search over whichever gift source getGifts chose; the first id match is returned.
        getGifts().forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    /**
     * Locks on the AppResources object, so this write and hasPkGift do not interleave with each
     * other.
     */
    @Synchronized
    fun setHavePkGift(has:Boolean){
        mSharedPreferences.edit().putBoolean(sp_key_have_pk_gift, has).apply()
    }

    /** #HAVE PK GIFT */
    @Synchronized
    fun hasPkGift(): Boolean {
        // Defaults to true when never written, so the flag reads true until update's gift load
        // callback has stored a value.
        return mSharedPreferences.getBoolean(sp_key_have_pk_gift, true)
    }


    /**
     * @return 礼物菜单
     */
    fun getGiftMenu(): ArrayMap<Int, String> {
        // An empty ArrayMap stands in for a missing store or a missing giftMenu.
        return getStoredResources()?.giftMenu ?: ArrayMap()
    }

    /**
     * 礼物列表中第一个 type == 5 的礼物
     * @return gift
     */
    fun getFirstGiftTypeFive(): DBResourcesGiftEntity? {
        // First gift with type 5 in the order getGifts returns, or null if none.
        getGifts().forEach { gift ->
            if (gift.type == 5) {
                return gift
            }
        }
        return null
    }

    /**
     * @return 应用主题列表
     */
    fun getAppThemes(): ArrayList<DBResourcesAppThemeEntity> {
        // Empty list when nothing is stored or the entity has no app themes.
        return getStoredResources()?.appTheme ?: arrayListOf()
    }

    /**
     * @return 直播主题列表
     */
    fun getLiveThemes(): ArrayList<DBResourcesLivingThemeEntity> {
        // Empty list when nothing is stored or the entity has no live themes.
        return getStoredResources()?.liveThemes ?: arrayListOf()
    }

    /**
     * position 20 type 4 的 ui 列表
     */
    fun getBannerUiList(): ArrayList<DBResourcesUiEntity> {
        val ui4List = arrayListOf<DBResourcesUiEntity>()
        getStoredResources()?.ui?.forEach {
            // Keeps every entry at position 20 with type 4, in stored order; no level filter is
            // applied here.
            if (it.position == 20 && it.type == 4) {
                ui4List.add(it)
            }
        }
        return ui4List
    }

    /**
     * @return 对应id的评论背景
     */
    fun getCommentBackground(id: Int?): CommentBackgroundResourceEntity? {
        // A null id returns before the preferences are read.
        if (id == null){
            return null
        }
        getStoredResources()?.commentBackgroundResourceList?.forEach {
            if (it.id == id){
                return it
            }
        }
        return null
    }

    fun getNobleSvgaUrl(): String? {
        // Null when nothing is stored or the stored entity has no such url.
        return getStoredResources()?.nobleSvgaUrl
    }

    fun getResourceFile(id: String): File {
        val context = EVBaseNetworkClient.getContext()
        // The path is the app's external files directory, then the value of parseAppModel(), then
        // id; for id "abc" that is <externalFilesDir>/<parseAppModel()>/abc.
        val rootPath = context.getExternalFilesDir(null)?.absolutePath+File.separator+ parseAppModel()
        // Only builds the File object; nothing here checks whether it exists or creates it.
        return File("$rootPath${File.separator}$id")
    }

}
