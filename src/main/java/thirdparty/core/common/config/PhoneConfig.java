package thirdparty.core.common.config;

/** Phone number settings. */
public final class PhoneConfig {
    /** Country code put in front of phone numbers shown and sent. */
    public static final String COUNTRY_CODE_PREFIX = "86_";

    private PhoneConfig() {
    }
}
