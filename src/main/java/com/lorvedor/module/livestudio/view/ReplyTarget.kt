package com.lorvedor.module.livestudio.view

/** Whom a comment answers: nobody (a plain comment) or the user [name] shown as [nickname]. */
class ReplyTarget(val name: String? = null, val nickname: String? = null)
