/*
 * Carries purchase and verification settings read as "resource" attributes, plus static helpers
 * that send GET requests through NetRequest. Each helper creates an anonymous NetRequest that
 * supplies the method and the path, then calls launch(). The outcome goes to the optional
 * callback; if the callback is null, a message is shown or, for statistics, logged. The static
 * helpers do not read the instance fields: they receive their URL as a parameter, so a caller
 * passes a value such as getBuyUrl() itself.
 */
package cn.telvebex.gamebilling.resource;

import android.text.TextUtils;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.gamebilling.request.NetRequest;
import cn.telvebex.gamebilling.request.RequestArgs;
import cn.telvebex.sdk.attribute.StringAttribute;
import cn.telvebex.sdk.callback.BaseCallback;
import cn.telvebex.sdk.resource.Resource;
import cn.telvebex.sdk.resource.ResourceClass;
import cn.telvebex.sdk.response.Response;
import cn.telvebex.sdk.util.ResourcesUtil;
import cn.telvebex.sdk.util.Util;

public class Charge extends Resource {

    /**
     * All seven fields are null until their attribute or setter assigns them.
     */
    private String mBuyUrl;
    private String mBuySms;
    private String mBuySmsCode;
    private String mBuySmsCheck;
    private String mCid;
    private String mChannelId;
    private String mCpId;

    /**
     * Registers under the tag "resource"; every attribute below stores its text value as given,
     * with no parsing.
     */
    public static ResourceClass getResourceClass() {
        ResourceClass klass = new ResourceClass(Charge.class, "resource") {

            @Override
            public Resource factory() {
                return new Charge();
            }
        };
        klass.getAttributes().put("usr-buy-url", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((Charge) resource).mBuyUrl = value;
            }

            @Override
            public String get(Resource resource) {
                return ((Charge) resource).mBuyUrl;
            }
        });
        klass.getAttributes().put("usr-buy-sms", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((Charge) resource).mBuySms = value;
            }

            @Override
            public String get(Resource resource) {
                return ((Charge) resource).mBuySms;
            }
        });
        klass.getAttributes().put("sms-check-string", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((Charge) resource).mBuySmsCheck = value;
            }

            @Override
            public String get(Resource resource) {
                return ((Charge) resource).mBuySmsCheck;
            }
        });
        klass.getAttributes().put("usr-buy-smscode", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((Charge) resource).mBuySmsCode = value;
            }

            @Override
            public String get(Resource resource) {
                return ((Charge) resource).mBuySmsCode;
            }
        });
        klass.getAttributes().put("usr-tb-cid", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((Charge) resource).mCid = value;
            }

            @Override
            public String get(Resource resource) {
                return ((Charge) resource).mCid;
            }
        });
        klass.getAttributes().put("usr-tb-chid", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((Charge) resource).mChannelId = value;
            }

            @Override
            public String get(Resource resource) {
                return ((Charge) resource).mChannelId;
            }
        });
        klass.getAttributes().put("usr-tb-cpid", new StringAttribute() {

            @Override
            public void set(Resource resource, String value) {
                ((Charge) resource).mCpId = value;
            }

            @Override
            public String get(Resource resource) {
                return ((Charge) resource).mCpId;
            }
        });

        return klass;
    }

    public Charge() {
        super();
    }

    /**
     * Sends a purchase request to buyUrl; the arguments added depend on which inputs are
     * non-empty.
     */
    public static void charge(final String buyUrl, String billingCode, String phoneNumber, String verifyCode, final ChargeCallback callback) {
        RequestArgs args = new RequestArgs();

        // Each optional value is added only when it is non-empty, so null and "" leave the key
        // out.
        if (!TextUtils.isEmpty(billingCode))
            args.put("Pi", billingCode);
        if (!TextUtils.isEmpty(phoneNumber))
            args.put("uAccount", phoneNumber);
        if (!TextUtils.isEmpty(verifyCode))
            args.put("VERICODE", verifyCode);

        // This reduces to "no phone number, or a verification code given". No phone adds isP and
        // dID without uAccount. A phone with no code sends only Pi and uAccount. A phone with a
        // code sends Pi, uAccount, VERICODE, isP and dID.
        if (TextUtils.isEmpty(phoneNumber) || (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode))) {
            args.put("isP", "0");
            String deviceId = GameInterface.getDeviceId(false);
            args.put("dID", deviceId);
        }

        // The anonymous request captures buyUrl and callback, which is why both parameters are
        // final.
        NetRequest req = new NetRequest(args) {

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String path() {
                return buyUrl;
            }

            // The response body is ignored; success carries no data to the callback.
            @Override
            public void onSuccess(Object responseBody) {
                if (callback != null) {
                    callback.onSuccess();
                } else {
                    Util.showMessage(GameInterface.getInstance().getContext(), ResourcesUtil.getString("gc_billing_ok"));
                }
            }

            @Override
            public void onFailure(String exceptionMessage) {
                if (callback != null) {
                    // exceptionMessage is not passed on; the callback receives the
                    // "gc_billing_fail" resource text instead.
                    callback.onFailure(ResourcesUtil.getRString("gc_billing_fail"));
                } else {
                    Util.showMessage(GameInterface.getInstance().getContext(), ResourcesUtil.getString("gc_billing_fail"));
                }
            }
        };
        req.launch();
    }

    /**
     * Sends no query arguments, so the whole request is the given url.
     */
    public static void submitStatData(final String url, final SubmitStaCallback callback) {
        NetRequest req = new NetRequest() {

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String path() {
                return url;
            }

            @Override
            public void onSuccess(Object responseBody) {
                if (callback != null) {
                    // Both outcomes report only fixed marker strings, never the response body or
                    // the error text.
                    callback.onSuccess("[Sta info OK]");
                } else {
                    Util.log("GameBilling", "[Sta info OK]", true);
                }
            }

            @Override
            public void onFailure(String exceptionMessage) {
                if (callback != null) {
                    callback.onFailure("[Sta info Failure]");
                } else {
                    Util.log("GameBilling", "[Sta info Failure]", true);
                }
            }
        };
        req.launch();
    }

    /**
     * On success the response body is cast to Response, so the body must be a Response, and its
     * message is handed to the callback.
     */
    public static void verifyGamePlayer(final String url, final GamePlayerCallback callback) {
        NetRequest req = new NetRequest() {

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String path() {
                return url;
            }

            @Override
            public void onSuccess(Object responseBody) {
                if (callback != null) {
                    Response rsp = (Response) responseBody;
                    callback.onSuccess(rsp.getMessage());
                } else {
                    Util.showMessage(GameInterface.getInstance().getContext(), ResourcesUtil.getString("gc_billing_ok"));
                }
            }

            @Override
            public void onFailure(String exceptionMessage) {
                if (callback != null) {
                    // As in charge, the request's own error text is dropped in favor of a resource
                    // string.
                    callback.onFailure(ResourcesUtil.getRString("gc_billing_fail"));
                } else {
                    Util.showMessage(GameInterface.getInstance().getContext(), ResourcesUtil.getString("gc_billing_fail"));
                }
            }
        };
        req.launch();
    }

    /**
     * Sends pckId as "packageId" without an emptiness check, unlike charge, which skips empty
     * values.
     */
    public static void verifyRO(final String url, String pckId, final GamePlayerCallback callback) {
        RequestArgs args = new RequestArgs();
        args.put("packageId", pckId);

        NetRequest req = new NetRequest(args) {

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String path() {
                return url;
            }

            @Override
            public void onSuccess(Object responseBody) {
                if (callback != null) {
                    Response rsp = (Response) responseBody;
                    // The same Response cast and message hand-off as in verifyGamePlayer.
                    callback.onSuccess(rsp.getMessage());
                } else {
                    Util.showMessage(GameInterface.getInstance().getContext(), ResourcesUtil.getString("gc_billing_check_ro_ok"));
                }
            }

            @Override
            public void onFailure(String exceptionMessage) {
                if (callback != null) {
                    callback.onFailure(ResourcesUtil.getRString("gc_billing_check_ro_fail"));
                } else {
                    Util.showMessage(GameInterface.getInstance().getContext(), ResourcesUtil.getString("gc_billing_check_ro_fail"));
                }
            }
        };
        req.launch();
    }

    public void setBuyUrl(String mBuyUrl) {
        this.mBuyUrl = mBuyUrl;
    }

    public String getBuyUrl() {
        return mBuyUrl;
    }

    public void setBuySms(String mBuySms) {
        this.mBuySms = mBuySms;
    }

    public String getBuySms() {
        return mBuySms;
    }

    public void setBuySmsCode(String mBuySmsCode) {
        this.mBuySmsCode = mBuySmsCode;
    }

    public String getBuySmsCode() {
        return mBuySmsCode;
    }

    public void setBuySmsCheck(String mBuySmsCheck) {
        this.mBuySmsCheck = mBuySmsCheck;
    }

    public String getBuySmsCheck() {
        return mBuySmsCheck;
    }

    /**
     * Writes mCid, the same field as the "usr-tb-cid" attribute; setChannelId and
     * setOnlineGameCPID likewise map to "usr-tb-chid" and "usr-tb-cpid".
     */
    public void setOnlineGameCID(String mOnlineGameCID) {
        this.mCid = mOnlineGameCID;
    }

    public String getOnlineGameCID() {
        return mCid;
    }

    public void setChannelId(String mOnlineGameCHID) {
        this.mChannelId = mOnlineGameCHID;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setOnlineGameCPID(String mOnlineGameCPID) {
        this.mCpId = mOnlineGameCPID;
    }

    public String getOnlineGameCPID() {
        return mCpId;
    }

    /**
     * Success takes no arguments; failures arrive through the onFailure(String) inherited from
     * BaseCallback, which charge calls.
     */
    public static abstract class ChargeCallback extends BaseCallback {

        public abstract void onSuccess();
    }

    /**
     * Shared by verifyGamePlayer and verifyRO; onSuccess receives the Response message.
     */
    public static abstract class GamePlayerCallback extends BaseCallback {

        public abstract void onSuccess(String message);
    }

    /**
     * Used by submitStatData; onSuccess receives the fixed text "[Sta info OK]", and onFailure
     * receives "[Sta info Failure]".
     */
    public static abstract class SubmitStaCallback extends BaseCallback {

        public abstract void onSuccess(String message);
    }
}
