/*
 * Loads emoji definitions from a bundled JSON asset and hands the parsed list to a callback.
 * loadEmoji runs the blocking asset read and Gson parse on the io scheduler, then switches to the
 * main thread to call the callback. On an error the stack trace is printed and the callback is not
 * called.
 */
package com.lorvedor.sdk.viewlibrary.emoji

import android.content.Context

import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiInfo
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.InputStreamReader

object EmojiManager {

    private fun loadEmojiInfo(context: Context, type: String): EmojiInfo {
        val stream = context.applicationContext.assets.open("evemoji/evemoji.json") ?: return EmojiInfo()
        val inputStreamReader = InputStreamReader(stream)
        val reader = BufferedReader(inputStreamReader)
        // Collects the asset text into one string before parsing, so Gson sees the whole document
        // at once.
        val sb = StringBuilder()
        var line: String?
        while (true) {
            line = reader.readLine()
            if (line == null) {
                break
            }
            // 跳过空行
            if (line.isNotEmpty()) {
                sb.append(line)
            }
        }
        stream.close()
        reader.close()
        inputStreamReader.close()
        return Gson().fromJson(sb.toString(), EmojiInfo::class.java)
    }

    fun loadEmoji(context: Context, emoji: (list: ArrayList<EmojiEntity>) -> Unit) {
        // A single dummy emission starts the chain, and that empty string is what reaches
        // loadEmojiInfo as type.
        Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .map {
                loadEmojiInfo(context, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onNext = {
                emoji.invoke(it.list)
            })
    }
}
