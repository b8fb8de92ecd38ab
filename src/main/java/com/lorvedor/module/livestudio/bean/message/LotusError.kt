package com.lorvedor.module.livestudio.bean.message

/** A refusal of the live preparation: 19213 verification needed, 19301 phone binding needed. */
class LotusError(val code: Int, val message: String?)
