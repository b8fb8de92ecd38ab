package com.talteren.network.bean

/** The user's server-side switches (app/user/setting/info); 1 = on. */
class UserSettingEntity {
    var vipUiSelect: Int = 0
    var noDisturbMode: Int = 0
    var pickupAutoReply: Int = 0
    var live: Int = 0
    /** 0 hides the switch (not allowed for this user), 1 on, 2 off. */
    var liveStealth: Int = 0
    var listStealth: Int = 0
    var richManPendantStealth: Int = 0
}
