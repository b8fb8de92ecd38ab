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
    /**
     * Not exclusive: every non-null field fires its callback in this order, so one message can
     * trigger several handlers.
     */
    override fun onMessage(messageEntity: ChatMessageEntity) {
        messageEntity.pkInfo?.let { onPkInfo(it) }
        messageEntity.pkScore?.let { onPkScore(it) }
        messageEntity.pkResult?.let { onPkResult(it) }
        messageEntity.pkToggleMode?.let { onPkToggleMode(it) }
        messageEntity.pkPunishScore?.let { onPkPunishScore(it) }
        messageEntity.pkGuessPush?.let { onPkGuessPush(it) }
        messageEntity.pkGuessEnd?.let { onPkGuessEnd(it) }
        messageEntity.pkGuessReward?.let { onPkGuessReward(it) }
        // pkEndException and pkEnd both call onPkEnd without their payload; if both are set,
        // onPkEnd runs twice.
        messageEntity.pkEndException?.let { onPkEnd() }
        messageEntity.pkEnd?.let { onPkEnd() }
        messageEntity.cancelPunish?.let { onPkCancelPunish(it) }
        messageEntity.pkLevelChange?.let { onPkLevelChange(it) }
    }

    abstract fun onPkInfo(pkEntity: PkInfoEntity)

    abstract fun onPkScore(pkScoreEntity: PkScoreEntity)

    abstract fun onPkResult(pkResultEntity: PkResultEntity)

    /**
     * Takes no argument, so a handler cannot tell a normal end from an exception end.
     */
    abstract fun onPkEnd()

    abstract fun onPkToggleMode(pkToggleMode: PkToggleMode)

    abstract fun onPkPunishScore(pkPunishScore: PkPunishScoreEntity)

    abstract fun onPkGuessPush(pkGuessPush: PkGuessPushEntity)
    abstract fun onPkGuessEnd(pkGuessEnd: PkGuessEndEntity)
    abstract fun onPkGuessReward(pkGuessReward: PkChipReward)
    abstract fun onPkCancelPunish(cancelPunish: PkCancelPunishEntity)
    /**
     * The list is passed as received; nothing here checks whether it is empty.
     */
    abstract fun onPkLevelChange(list: ArrayList<ChatMessageEntity.PkLevelChangeItem>)

}
