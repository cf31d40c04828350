/*
 * Collects constant key strings for values such as the IC card, amounts, points, member, shop and
 * agent ids, the token, city, province, version and profile fields. Every key except SCRATCH_KEY
 * uses the E_COMMUNITY_ prefix.
 */
package com.brabetia.e_community.config;

public class PrefKeys {

    /**
     * The value does not follow the E_COMMUNITY_ pattern of the other keys. Any entry saved under
     * it can only be found again with this exact string, so changing the value would leave entries
     * saved earlier unreachable.
     */
    public static final String SCRATCH_KEY = "Scrath";
    public static final String ICCARD_KEY = "E_COMMUNITY_ICCARD";
    public static final String AMOUNT_KEY = "E_COMMUNITY_AMOUNT";
    // 红包
    public static final String AMOUNT_RED_KEY = "E_COMMUNITY_AMOUNT_RED";

    /**
     * Every key value in this class is distinct. A new key needs its own string, because two
     * constants with the same value would address one shared entry.
     */
    public static final String POINT_KEY = "E_COMMUNITY_POINT";
    public static final String USER_TYPE_KEY = "E_COMMUNITY_USER_TYPE";
    public static final String LIFEHALL_ID_KEY = "E_COMMUNITY_LIFEHALL_ID";
    public static final String LIFEHALL_NAME_KEY = "E_COMMUNITY_LIFEHALL_NAME";
    public static final String MID_KEY = "E_COMMUNITY_MID";
    public static final String SID_KEY = "E_COMMUNITY_SID";
    public static final String SNAME_KEY = "E_COMMUNITY_SNAME";
    public static final String LIFE_PICTURE_KEY = "E_COMMUNITY_LIFE_PICTURE";
    public static final String AGENT_ID_KEY = "E_COMMUNITY_AGENT_ID";
    public static final String PHONE_KEY = "E_COMMUNITY_PHONE";
    public static final String PHONE_MINUTE_KEY = "E_COMMUNITY_PHONE_MINUTE";
    public static final String AGENT_NAME_KEY = "E_COMMUNITY_AGENT_NAME";
    public static final String TOKEN_KEY = "E_COMMUNITY_TOKEN";
    public static final String CITY_KEY = "E_COMMUNITY_CITY";
    public static final String PROVINCE_KEY = "E_COMMUNITY_PROVINCE";
    public static final String VERSION_KEY = "E_COMMUNITY_VERSION";
    public static final String VERSIONNAME_KEY = "E_COMMUNITY_VERSIONNAME";

    public static final String CITY_NAME_KEY = "E_COMMUNITY_CITY_NAME";
    public static final String NICKNAME_KEY = "E_COMMUNITY_NICKNAME";
    public static final String MOBILE_KEY = "E_COMMUNITY_MOBILE";
    public static final String MY_ADDRESS_KEY = "E_COMMUNITY_MY_ADDRESS";
    public static final String MY_HEAD_PHOTO_KEY = "E_COMMUNITY_MY_HEAD_PHOTO";
    public static final String LIFEHALL_ADDRESS_KEY = "E_COMMUNITY_LIFEHALL_ADDRESS";

}
