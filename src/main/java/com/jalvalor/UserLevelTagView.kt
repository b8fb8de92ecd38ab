/*
 * Shows a user's profile tags inside one ConstraintLayout: user level, anchor and wealth levels,
 * constellation, noble icon, badge image, official certification name, gender with age, and guild
 * tag. The child views are inflated once, when the view is constructed. Each setter then updates
 * only its own child from one raw value. Several setters hide their view when there is nothing to
 * show. setUser passes one UserInfoEntity to all nine setters, so a caller can fill every tag at
 * once or call a single setter to refresh one tag.
 */
package com.jalvalor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import coil.load

import com.lorvedor.module.livestudio.util.showAnchorLevel
import com.lorvedor.module.livestudio.util.showWealthLevel
import com.brivatix.common.util.NumberUtils
import com.gartelor.tree.databinding.UserLevelTagViewBinding
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.AppConfig
import com.talteren.network.response.UserGuildTagEntity
import com.talteren.network.response.UserInfoEntity
import com.rockingzoo.R

import lib.video.base.cache.AppCache

class UserLevelTagView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0,
                                                 defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToParent set to true, so the tag views become children of this layout
     * during construction and every setter can run right after the constructor.
     */
    private val binding : UserLevelTagViewBinding = UserLevelTagViewBinding.inflate(LayoutInflater.from(context),this,true)

    fun setAnchorLevel(anchorLevel: Int) {
        binding.userAnchorLevelNewIv.showAnchorLevel(anchorLevel)
    }

    fun setBadgerLevel(userBadge: Int) {
        // The icon string is looked up in the app cache by badge number, so badge 4 reads the key
        // "badge_icon_4". A missing or empty entry hides the icon.
        val badgeIcon = AppCache.getInstance().getString("badge_icon_" + userBadge)
        if (TextUtils.isEmpty(badgeIcon)) {
            binding.userBadgerLevelNewIv.visibility = View.GONE
        } else {
            binding.userBadgerLevelNewIv.visibility = View.VISIBLE
            // The view is made visible first, and then Coil loads the cached string into it.
            binding.userBadgerLevelNewIv.load(badgeIcon)
        }
    }

    fun setConstellation(birthday: String?) {
        // An empty birthday skips the TimeUtils lookup, and a null or empty result from TimeUtils
        // also hides the label below.
        val constellation =
            if (birthday.isNullOrEmpty()) "" else TimeUtils.getConstellationOf(
                binding.userConstellationNewTv.context,
                birthday
            )
        if (constellation.isNullOrEmpty()) {
            binding.userConstellationNewTv.visibility = View.GONE
        } else {
            binding.userConstellationNewTv.text = constellation
            binding.userConstellationNewTv.visibility = View.VISIBLE
        }
    }

    fun setNobleLevel(nobleLevel: Int) {
        @DrawableRes var resId = 0
        // Only levels 1 to 7 have icons. Any other value clears the icon.
        resId = when (nobleLevel) {
            1 -> R.mipmap.icon_noble_level_1
            2 -> R.mipmap.icon_noble_level_2
            3 -> R.mipmap.icon_noble_level_3
            4 -> R.mipmap.icon_noble_level_4
            5 -> R.mipmap.icon_noble_level_5
            6 -> R.mipmap.icon_noble_level_6
            7 -> R.mipmap.icon_noble_level_7
            else -> 0
        }
        // Level 0 and every unknown level reach this branch. Clearing the drawable stops the view
        // from keeping an icon set by an earlier call.
        if (resId <= 0) {
            binding.userNobleLevelNewIv.setImageDrawable(null)
            return
        }
        // Passing a null theme loads the mipmap without applying any theme.
        val drawable = ResourcesCompat.getDrawable(context.resources, resId, null)
        binding.userNobleLevelNewIv.setImageDrawable(drawable)
    }


    fun setOfficialCert(certificationId: String?) {
        var levelName: String? = null
        // An unknown or null id gives no entity. An entity with an empty name is treated the same
        // way, and both cases hide the label.
        val certificationEntity = AppConfig.findCertificationById(certificationId)
        if (null != certificationEntity) {
            levelName = certificationEntity.name
        }
        if (TextUtils.isEmpty(levelName)) {
            binding.officialCertLevelNameTwo.visibility = View.GONE
        } else {
            binding.officialCertLevelNameTwo.text = levelName
            binding.officialCertLevelNameTwo.visibility = View.VISIBLE
        }
    }

    /**
     * Each setter touches a different child view, so the call order has no effect. String levels
     * pass through NumberUtils.toSafeInt first, and birthday feeds both the constellation and the
     * age.
     */
    fun setUser(mUserInfoEntity: UserInfoEntity) {
        setUserLevel(NumberUtils.toSafeInt(mUserInfoEntity.userLevel))
        setAnchorLevel(NumberUtils.toSafeInt(mUserInfoEntity.anchorLevel))
        setConstellation(mUserInfoEntity.birthday)
        setNobleLevel(NumberUtils.toSafeInt(mUserInfoEntity.nobleLevel))
        setBadgerLevel(mUserInfoEntity.userBadge)
        setOfficialCert(mUserInfoEntity.certification)
        setGenderAge(mUserInfoEntity.birthday, mUserInfoEntity.sex)
        setUserUnion(mUserInfoEntity.guildTag)
        setWealthLevel(NumberUtils.toSafeInt(mUserInfoEntity.vipLevel))
    }

    /**
     * Picks a background by range. For example, 120 falls in 101..130 and gets
     * live_icon_level_100, while 201 or any negative level falls through to live_icon_level_300.
     */
    fun setUserLevel(userLevel: Int) {
        // The label copies this container's own visibility instead of being forced to VISIBLE.
        binding.userLevelNewTv.visibility = visibility
        binding.userLevelNewTv.text = userLevel.toString()
        val backgroundId: Int
        if (userLevel in 0..50) {
            backgroundId = R.drawable.live_icon_level_0
        } else if (userLevel in 51..100) {
            backgroundId = R.drawable.live_icon_level_50
        } else if (userLevel in 101..130) {
            backgroundId = R.drawable.live_icon_level_100
        } else if (userLevel in 131..150) {
            backgroundId = R.drawable.live_icon_level_150
        } else if (userLevel in 151..200) {
            backgroundId = R.drawable.live_icon_level_200
        } else {
            backgroundId = R.drawable.live_icon_level_300
        }
        binding.userLevelNewTv.setBackgroundResource(backgroundId)
    }

    fun setUserUnion(guildTag: UserGuildTagEntity?) {
        if (guildTag != null && !TextUtils.isEmpty(guildTag.name)) {
            binding.tvUserUnionName.visibility = View.VISIBLE
            // The plain name is set first, so if building the styled text throws, the catch leaves
            // this plain name on screen.
            binding.tvUserUnionName.text = guildTag.name

            if (!TextUtils.isEmpty(guildTag.level)) {
                try {
                    // The level is prefixed with no separator and only its characters are bold.
                    // For example, level "3" and name "Fox" show "3Fox" with the "3" bold.
                    val mSpannableStringBuilder =
                        SpannableStringBuilder(guildTag.level + guildTag.name)
                    val fontSpan = StyleSpan(Typeface.BOLD)
                    mSpannableStringBuilder.setSpan(
                        fontSpan,
                        0,
                        guildTag.level!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvUserUnionName.text = mSpannableStringBuilder
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Types other than 0 to 3 set no background, so the view keeps whatever background it
            // already had.
            when (guildTag.type) {
                0 -> binding.tvUserUnionName.setBackgroundResource(
                    R.drawable.shape_tag_union_blue_raduis7_bg
                )

                1 -> binding.tvUserUnionName.setBackgroundResource(
                    R.drawable.shape_tag_union_red_raduis7_bg
                )

                2 -> binding.tvUserUnionName.setBackgroundResource(
                    R.drawable.shape_tag_union_green_raduis7_bg
                )

                3 -> binding.tvUserUnionName.setBackgroundResource(
                    R.drawable.shape_tag_union_yellow_raduis7_bg
                )
            }
        } else {
            binding.tvUserUnionName.visibility = View.GONE

        }

    }

    fun setWealthLevel(wealthLevel: Int) {
        binding.userWealthLevelNewIv.showWealthLevel(wealthLevel)
    }

    fun setGenderAge(birthday: String?, sex: String?) {
        // An empty birthday gives an age of 0, which is still shown as "0".
        val age = if (TextUtils.isEmpty(birthday)) 0 else TimeUtils.getAge(birthday)
        var drawable: Drawable? = null
        // Only the exact string "male" picks the boy icon. Null, empty or any other value gets the
        // girl icon.
        drawable = if ("male" == sex) {
            ResourcesCompat.getDrawable(
                binding.userGenderTv.resources,
                R.drawable.personal_icon_boy_with_age,
                null
            )
        } else {
            ResourcesCompat.getDrawable(
                binding.userGenderTv.resources,
                R.drawable.personal_icon_girl_with_age,
                null
            )
        }

        // The label is hidden only when the drawable fails to load. Otherwise it shows the age
        // over the icon, using the container's own visibility.
        if (drawable == null) {
            binding.userGenderTv.visibility = View.GONE
        } else {
            binding.userGenderTv.visibility = visibility
            binding.userGenderTv.background = drawable
            binding.userGenderTv.text = age.toString()
        }
    }
}
