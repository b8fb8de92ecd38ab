package com.lorvedor.module.livestudio.bean.message

/** One privilege tile of the fan club / guard panels: text, image, and [flag] 1 when not owned yet. */
class FansPrivilege(var descId: Int, var resId: Int, var flag: Int = 0)
