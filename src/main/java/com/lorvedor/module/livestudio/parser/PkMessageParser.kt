/*
 * Checks each PK-related payload of a ChatMessageEntity in a fixed order and calls the matching
 * abstract hook, which a subclass must implement. Because BaseMessageParser posts onMessage, all
 * hooks run on the main thread. One entity holding several PK payloads fires several hooks in the
 * order written.
 */
package com.lorvedor.module.livestudio.parser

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

abstract class PkMessageParser : BaseMessageParser() {
    override fun onMessage(messageEntity: ChatMessageEntity) {
        messageEntity.getPkInfo()?.let { onPkInfo(it) }
        messageEntity.getPkScore()?.let { onPkScore(it) }
        messageEntity.getPkResult()?.let { onPkResult(it) }
        messageEntity.getPkToggleMode()?.let { onPkToggleMode(it) }
        messageEntity.getPkPunishScore()?.let { onPkPunishScore(it) }
        messageEntity.getPkGuessPush()?.let { onPkGuessPush(it) }
        messageEntity.getPkGuessEnd()?.let { onPkGuessEnd(it) }
        messageEntity.getPkGuessReward()?.let { onPkGuessReward(it) }
        // An abnormal end and a normal end both call onPkEnd without a payload, so an entity that
        // carries both triggers onPkEnd twice.
        messageEntity.getPkEndException()?.let { onPkEnd() }
        messageEntity.getPkEnd()?.let { onPkEnd() }
        messageEntity.getCancelPunish()?.let { onPkCancelPunish(it) }
        messageEntity.getPkLevelChange()?.let { onPkLevelChange(it) }
    }

    abstract fun onPkInfo(pkEntity: PkInfoEntity)

    abstract fun onPkScore(pkScoreEntity: PkScoreEntity)

    abstract fun onPkResult(pkResultEntity: PkResultEntity)

    /**
     * Takes no argument, so implementations cannot tell an abnormal end from a normal one.
     */
    abstract fun onPkEnd()

    abstract fun onPkToggleMode(pkToggleMode: PkToggleMode)

    abstract fun onPkPunishScore(pkPunishScore: PkPunishScoreEntity)

    abstract fun onPkGuessPush(pkGuessPush: PkGuessPushEntity)
    abstract fun onPkGuessEnd(pkGuessEnd: PkGuessEndEntity)
    abstract fun onPkGuessReward(pkGuessReward: PkChipReward)
    abstract fun onPkCancelPunish(cancelPunish: PkCancelPunishEntity)
    /**
     * Receives the list exactly as getPkLevelChange returns it; nothing here checks it for
     * emptiness.
     */
    abstract fun onPkLevelChange(list: ArrayList<ChatMessageEntity.PkLevelChangeItem>)

}
