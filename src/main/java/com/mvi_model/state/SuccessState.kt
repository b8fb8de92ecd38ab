package com.mvi_model.state

/** A loaded state holding the loaded items. */
class SuccessState(val data: List<Any>?)
