package shared.core.common.api

object ApiConstants {
    /** Account-name prefix of a phone number of the default country (86). */
    const val COUNTRY_CODE_PREFIX = "86_"
}
