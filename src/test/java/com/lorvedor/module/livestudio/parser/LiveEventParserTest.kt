/*
 * Feeds JSON batches to LiveEventParser, PkMessageParser and HibiCommentParser and records which
 * overridden callbacks fire, to check how each key of a message is routed. Input is a JSON array
 * of objects, and each key inside an object is one event. Text results land in lines and other
 * callbacks in calls. Each parse idles the main looper, so any callbacks the parser posts to the
 * main thread have run before the assertions.
 */
package com.lorvedor.module.livestudio.parser

import android.app.Application
import android.os.Looper
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.talteren.network.bean.studio.RedEnvelop
import com.talteren.network.bean.studio.WishInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveEventParserTest {
    /**
     * Text of comment-like events, in arrival order.
     */
    private val lines = ArrayList<String>()
    /**
     * Tags for the non-text callbacks. wishList carries the list size, so an empty list and a
     * two-item list would differ.
     */
    private val calls = ArrayList<String>()

    /**
     * Only four callbacks are overridden. Any other event goes to CommentMessageListener's own
     * handling and is not recorded here.
     */
    private val listener = object : CommentMessageListener() {
        override fun onPraise(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) { lines.add(praiseMmdEntity.content) }
        override fun onRedPack(redEnvelop: RedEnvelop) { calls.add("redpack") }
        override fun onGiftRedPack(redEnvelop: RedEnvelop) { calls.add("giftRedpack") }
        override fun onWishList(wishList: List<WishInfo>) { calls.add("wishList${wishList.size}") }
    }

    private fun parse(json: String) {
        // A new parser per call, so no parsing state carries over between batches.
        LiveEventParser(listener).parseMessages(json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun commentsLikesAndGiftsBecomeCommentLines() {
        // Two keys in one object give two lines in key order: barrage, then hibi_barrage. The
        // multi-user gift's expected line joins both receivers with '、' and ends with the gift
        // name and x3.
        parse("""[{"barrage":{"nickname":"Ann","content":"hi"},"hibi_barrage":{"nickname":"Bob","content":"yo"}},
            {"thumbs_up_reward":{"content":"Cat liked","number":1}},
            {"gift_send_to_multi_user":{"fromUser":{"nickName":"Dan"},"toUsers":[{"nickName":"Eve"},{"nickName":"Fay"}],
              "goodsName":"Rose","goodsCount":3,"goodsId":7,"vid":"v1"}}]""")
        assertEquals(listOf("Ann：hi", "Bob：yo", "Cat liked", "Dan 送给 Eve、Fay Rose x3"), lines)
    }

    @Test
    fun otherEventsGoToTheirOwnCallbacks() {
        // popular_redpack and game_coin_popular_redpack both reach onRedPack. The wish_list
        // without data fires nothing. The one with two items gives wishList2. contributor_changed
        // adds neither a call nor a line.
        parse("""[{"popular_redpack":{},"game_coin_popular_redpack":{},"gift_redpack":{}},
            {"wish_list":{}},{"wish_list":{"data":[{},{}]}},{"contributor_changed":{"vid":"v1"}}]""")
        assertEquals(listOf("redpack", "redpack", "giftRedpack", "wishList2"), calls)
        assertEquals(emptyList<String>(), lines)
    }

    @Test
    fun badJsonDeliversNothing() {
        // A bare object instead of an array, and text that is not JSON, must both be dropped
        // without throwing and without any callback.
        parse("""{"barrage":{"content":"not in an array"}}""")
        parse("not json")
        assertEquals(emptyList<String>(), lines)
    }

    @Test
    fun pkAndHibiParsersRouteTheirKeys() {
        val pk = ArrayList<String>()
        // Each callback is overridden to add a tag, so the expected list shows exactly which keys
        // fire and in what order.
        object : PkMessageParser() {
            override fun onPkInfo(pkEntity: PkInfoEntity) { pk.add("info") }
            override fun onPkScore(pkScoreEntity: PkScoreEntity) { pk.add("score") }
            override fun onPkResult(pkResultEntity: PkResultEntity) { pk.add("result") }
            override fun onPkEnd() { pk.add("end") }
            override fun onPkToggleMode(pkToggleMode: PkToggleMode) { pk.add("toggle") }
            override fun onPkPunishScore(pkPunishScore: PkPunishScoreEntity) { pk.add("punish") }
            override fun onPkGuessPush(pkGuessPush: PkGuessPushEntity) { pk.add("guessPush") }
            override fun onPkGuessEnd(pkGuessEnd: PkGuessEndEntity) { pk.add("guessEnd") }
            override fun onPkGuessReward(pkGuessReward: PkChipReward) { pk.add("guessReward") }
            override fun onPkCancelPunish(cancelPunish: PkCancelPunishEntity) { pk.add("cancelPunish") }
            override fun onPkLevelChange(list: ArrayList<ChatMessageEntity.PkLevelChangeItem>) { pk.add("level${list.size}") }
        }.parseMessages("""[{"pk_info":{},"pk_score":{}},{"pk_end_exception":1,"pk_end":{}},{"pkLevelChange":[{"name":"a"}]}]""")
        val hibi = ArrayList<String>()
        object : HibiCommentParser() {
            override fun onType1Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity) { hibi.add("1") }
            override fun onType2Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity) { hibi.add("2") }
            override fun onType3Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity) { hibi.add("3") }
            override fun onType4Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity) { hibi.add("4") }
        }.parseMessages("""[{"hibi_comment":{"type":"2"}},{"hibi_comment":{"type":"9"}},{"hibi_comment":{"type":""}},{"hibi_comment":{"type":"4"}}]""")
        // One idle after both parsers have run, so their posted callbacks all run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("info", "score", "end", "end", "level1"), pk)
        assertEquals(listOf("2", "4"), hibi)
    }
}
