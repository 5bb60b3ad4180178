/*
 * Holds a game's billing settings as a Resource whose fields can be filled by name through the
 * attribute table that getResourceClass builds. The descriptor is registered under the tag
 * "billingconfig", and its factory creates an instance with default values. One StringAttribute
 * per field converts between text and the field's type. The typed getters and setters reach the
 * same fields, so a value written through an attribute is seen by the matching getter, and the
 * other way round. Integer and boolean attributes parse their input, so their stored value depends
 * on the parsing rules noted below.
 */
package cn.telvebex.gamebilling.resource;

import cn.telvebex.sdk.attribute.StringAttribute;
import cn.telvebex.sdk.resource.Resource;
import cn.telvebex.sdk.resource.ResourceClass;

public class BillingConfig extends Resource {

    /**
     * Starting value of mTimeBilling, kept until the "gametime" attribute or setTimeBilling
     * replaces it.
     */
    private static final int DEFAULT_BILLING_TIME = 60000;

    /**
     * The three string fields start as "", so their getters return an empty string rather than
     * null until something assigns them.
     */
    private String mName = "";
    private String mCpName = "";
    private String mTel = "";
    private int mTimeBilling = DEFAULT_BILLING_TIME;
    /**
     * The boolean flags start false until their "is..." attribute or setter assigns them.
     */
    private boolean mIsCheckGamePlayer;
    private boolean mIsAntiHacking;
    private boolean mNeedSoundAsk;
    private boolean mNetBilling;
    private boolean mNeedLogo;
    /**
     * Unlike the other strings this has no initializer, so it is null until "versiontype" or
     * setVersionType assigns it.
     */
    private String mVersionType;

    /**
     * Builds a new descriptor on every call; each key put into getAttributes() is the text name
     * used to read or write one field.
     */
    public static ResourceClass getResourceClass() {
        // The factory returns a fresh instance with default field values; the attributes then
        // write into that instance.
        ResourceClass klass = new ResourceClass(BillingConfig.class, "billingconfig") {

            @Override
            public Resource factory() {
                return new BillingConfig();
            }
        };
        klass.getAttributes().put("gamename", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mName = value;
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mName;
            }
        });
        klass.getAttributes().put("cpname", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mCpName = value;
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mCpName;
            }
        });
        klass.getAttributes().put("gametel", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mTel = value;
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mTel;
            }
        });
        // Stores the parsed integer: "30000" becomes 30000, while "30s", "" or null throw
        // NumberFormatException from Integer.parseInt and leave the field unchanged.
        klass.getAttributes().put("gametime", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mTimeBilling = Integer.parseInt(value);
            }

            @Override
            public String get(Resource resource) {
                // Appending "" turns the int into decimal text, e.g. the default gives "60000".
                return ((BillingConfig) resource).mTimeBilling + "";
            }
        });
        // Boolean.parseBoolean returns true only for "true" in any letter case; "yes", "1", "" or
        // null all store false and throw nothing.
        klass.getAttributes().put("ischeckgameplayer", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mIsCheckGamePlayer = Boolean.parseBoolean(value);
            }

            @Override
            public String get(Resource resource) {
                // Returns the text "true" or "false".
                return ((BillingConfig) resource).mIsCheckGamePlayer + "";
            }
        });
        klass.getAttributes().put("isantihacking", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mIsAntiHacking = Boolean.parseBoolean(value);
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mIsAntiHacking + "";
            }
        });
        klass.getAttributes().put("isneedsound", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mNeedSoundAsk = Boolean.parseBoolean(value);
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mNeedSoundAsk + "";
            }
        });
        klass.getAttributes().put("isnetbilling", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mNetBilling = Boolean.parseBoolean(value);
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mNetBilling + "";
            }
        });
        klass.getAttributes().put("isneedlogo", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mNeedLogo = Boolean.parseBoolean(value);
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mNeedLogo + "";
            }
        });
        // The value is stored as given with no conversion, so get returns null until it is set.
        klass.getAttributes().put("versiontype", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((BillingConfig) resource).mVersionType = value;
            }

            @Override
            public String get(Resource resource) {
                return ((BillingConfig) resource).mVersionType;
            }
        });

        return klass;
    }

    /**
     * Calls the Resource constructor; all field defaults come from the initializers above.
     */
    public BillingConfig() {
        super();
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setCpName(String cp) {
        this.mCpName = cp;
    }

    public String getCpName() {
        return mCpName;
    }

    public void setTel(String tel) {
        this.mTel = tel;
    }

    public String getTel() {
        return mTel;
    }

    /**
     * Stores any int without checks, including zero or negative values; the "gametime" attribute
     * writes the same field.
     */
    public void setTimeBilling(int timeBilling) {
        mTimeBilling = timeBilling;
    }

    public int getTimeBilling() {
        return mTimeBilling;
    }

    /**
     * Writes the same flag as the "ischeckgameplayer" attribute, even though the parameter has a
     * different name.
     */
    public void setCheckGamePlayer(boolean needGetUserInfo) {
        this.mIsCheckGamePlayer = needGetUserInfo;
    }

    public boolean isCheckGamePlayer() {
        return mIsCheckGamePlayer;
    }

    public void setNeedSoundAsk(boolean needSoundAsk) {
        this.mNeedSoundAsk = needSoundAsk;
    }

    public boolean isNeedSoundAsk() {
        return mNeedSoundAsk;
    }

    public boolean isNetBilling() {
        return mNetBilling;
    }

    public void setNetBilling(boolean mNetBilling) {
        this.mNetBilling = mNetBilling;
    }

    public boolean isNeedLogo() {
        return mNeedLogo;
    }

    public void setNeedLogo(boolean mNeedLogo) {
        this.mNeedLogo = mNeedLogo;
    }

    public void setAntiHacking(boolean isAntiHacking) {
        this.mIsAntiHacking = isAntiHacking;
    }

    public boolean isAntiHacking() {
        return mIsAntiHacking;
    }

    public void setVersionType(String versionType) {
        this.mVersionType = versionType;
    }

    public String getVersionType() {
        return mVersionType;
    }
}
