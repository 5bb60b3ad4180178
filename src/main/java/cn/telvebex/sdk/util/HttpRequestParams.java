/*
 * Lists the parameter names sent to the server for accounts, friends, messages, achievements,
 * leaderboards, challenges, comments, topics, configuration and billing. Each constant is only the
 * key string; the values come from the calling code. Some keys appear in more than one spelling or
 * under more than one constant, so each call must use the exact constant its server endpoint
 * expects.
 */
package cn.telvebex.sdk.util;

public class HttpRequestParams {

    public static final String TOKEN = "token";
    public static final String USER_NAME = "user_name";
    /**
     * USER_PWD is sent when logging in; password changes use the separate old and new keys below.
     */
    public static final String USER_PWD = "user_pwd";
    public static final String USER_PWD_OLD = "oldpwd";
    public static final String USER_PWD_NEW = "newpwd";
    public static final String RANDOM_STR = "randNum";
    public static final String SEX = "sex";
    public static final String NAME = "name";
    public static final String UID = "uid";
    /**
     * Keys for asking for one page of a list: the page number and the number of entries per page.
     */
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_SIZE = "pageSize";
    public static final String CHALLENGE_ID = "challenger_id";
    /**
     * Two spellings of the challenge id key, one with underscores and one in camel case. They are
     * separate request parameters, not aliases for each other.
     */
    public static final String CHALLENGE_ID_1 = "challengerId";
    /**
     * Names one challenge receiver. CHALLENGE_RECEIVER_IDS below uses a different, snake_case key.
     */
    public static final String CHALLENGE_RECEIVER_ID = "byChallengerUid";
    public static final String CHALLENGE_TYPE = "challenger_type";
    public static final String MESSAGE_ALL_FLAG = "all_flag";
    public static final String MESSAGE_FROM_UID = "msgFromUid";
    /**
     * Differs from MESSAGE_FROM_UID only in letter case and suffix; the server treats keys by
     * their exact text, so the two are not interchangeable.
     */
    public static final String MESSAGE_FROM_ID = "msgfromid";
    public static final String MESSAGE = "message";
    public static final String ACHIEVEMENT_ID = "achievementId";
    /**
     * A second achievement id spelling next to ACHIEVEMENT_ID. SYS_ACHIEVEMENT_ID further down is
     * a third, separate key.
     */
    public static final String ACHIEVEMENT_ID_NEW = "achievement_id";
    public static final String NICK_NAME = "nickName";
    public static final String CITY = "city";
    public static final String PROVINCE = "province";
    public static final String CONTENT = "content";
    public static final String TEL = "tel";
    public static final String SCORE = "score";
    public static final String FRIEND_FLAG = "friend_flag";
    public static final String FRIEND_ID = "friendId";
    /**
     * Holds the same string as CHALLENGE_CROSS_ID, so leaderboard and challenge requests send the
     * same parameter name.
     */
    public static final String LEADERBOARD_ID = "leaderboard_id";
    public static final String COMMENT_ID = "commentId";
    public static final String MS_ISDN = "msisdn";
    public static final String IMSI = "imsi";
    public static final String REPLYTOPICA_ID = "reply_topical_id";
    public static final String TITLE = "topical_title";
    public static final String TOPICAL_ID = "topical_id";
    public static final String FRIENDS_LEADERBOARD = "friends_leaderboard";
    /**
     * GAME_ID is sent under the product_id key; the constant name does not match its key text.
     */
    public static final String GAME_ID = "product_id";
    public static final String LEADERBOARD_DATA_SPAN = "data_span";
    public static final String LEADERBOARD_TYPE = "leaderboard_type";
    public static final String SYS_ACHIEVEMENT_ID = "sys_achievement_id";
    public static final String GAME_CROSS_ID = "g_leaderboard_id";
    public static final String CONFIG_ID = "config_id";
    public static final String CONFIG_VALUE = "config_value";
    public static final String CHALLENGE_TRY_COUNT = "experiment_num";
    public static final String CHALLENGE_TIME_LONG = "time_long";
    public static final String CHALLENGE_PEOPLE_NUM = "people_num";
    public static final String CHALLENGE_HONOR = "honor_use";
    public static final String CHALLENGE_CROSS_ID = "leaderboard_id";
    public static final String CHALLENGE_SCORE = "challenge_score";
    /**
     * The billing keys mix casing styles, and each must match the server exactly. The last two
     * repeat the values of Const.PARAM_IS_PROTECT and Const.PARAM_DEVICE_ID.
     */
    public static final String BILLING_CODE = "Pi";
    public static final String BILLING_PHONE_NUMBER = "uAccount";
    public static final String BILLING_VERIFY_CODE = "VERICODE";
    public static final String BILLING_PROTECT = "isP";
    public static final String BILLING_DEVICE_ID = "dID";

    /**
     * Keys for sharing: the list of user ids to share with and the reason given.
     */
    public static final String SHARE_TO_IDS = "by_sharer_uid";
    public static final String SHARE_REASON = "cause";

    public static final String CHALLENGE_RECEIVER_IDS = "by_challenger_uid";

    /**
     * Lowercase message id key, separate from the from-id keys above.
     */
    public static final String MESSAGE_ID = "msgid";
}
