/*
 * Logs a user in as a lite user through OAuth. run reports success at once when an access token
 * exists. Otherwise it makes sure a device UUID exists, reads the user key and starts OAuth in one
 * of three ways: in sandbox mode through an app list, through an installed companion app, or by
 * requesting the lite-user URL. Responses pass through RedirectHandler, which stores cookies and
 * routes each redirect Location by its URL prefix. Responses that are not redirects are reported
 * to the listener as errors.
 */
package net.talveren.asdk.core.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.talveren.asdk.core.GLog;
import net.talveren.asdk.core.Injector;
import net.talveren.asdk.core.analytics.performance.IPerformanceManager;
import net.talveren.asdk.core.analytics.performance.PerformanceData;
import net.talveren.asdk.core.analytics.performance.PerformanceIndexMap;
import net.talveren.asdk.core.request.Constants;
import net.talveren.asdk.core.request.GreeRequest;
import net.talveren.asdk.core.request.OnResponseCallback;
import net.talveren.asdk.core.request.ResponseHandler;
import net.talveren.asdk.core.request.ResponseHolder;
import net.talveren.asdk.core.request.StringConverter;
import net.talveren.asdk.core.request.helper.MethodHelper;
import net.talveren.asdk.core.storage.CookieStorage;
import net.talveren.asdk.core.util.CoreData;
import net.talveren.asdk.core.util.DeviceInfo;
import net.talveren.asdk.core.util.Scheme;
import net.talveren.asdk.core.util.Url;
import net.talveren.asdk.core.util.Util;
import net.talveren.oauth.signpost.exception.OAuthException;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpStatus;
import org.apache.http.message.BasicListHeaderIterator;
import org.json.JSONException;
import org.json.JSONObject;

public class LiteUserSequence extends AuthorizeSequenceBase {
    private static final String TAG = LiteUserSequence.class.getSimpleName();
    /**
     * Filled from AuthorizeContext before startOAuth, and appended as the context parameter to the
     * lite-user and SSO URLs built here.
     */
    private String mUserKey = null;
    JSONObject mAppList = null;
    /**
     * A new record is created for the login flow index on each OAuth start.
     */
    protected PerformanceData mPerformData;
    private IPerformanceManager mManager;
    
    /**
     * Receives the message SetupActivity sends back after a companion-app attempt. Code 1 with no
     * access token falls back to a fresh request token whose URL is requested directly. Any other
     * code, or code 1 when a token is already held, reports an error.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (!mAuthorizer.hasOAuthAccessToken() && msg.what == 1) {
                mAuthorizer.retrieveRequestToken(null, new AuthorizerCore.OnOAuthResponseListener<String>() {

                    @Override
                    public void onSuccess(String url) {
                        request(url);
                        mAuthorizer.clearRequestTokenParams();
                    }

                    @Override
                    public void onFailure(OAuthException e) {
                        // The error is reported from the alert's close callback, not right away.
                        OAuthUtil.handleException(e, mContext, null, null,
                                new OAuthUtil.OnCloseOAuthAlertListener() {
                                    @Override
                                    public void onClose() {
                                        mListener.onError();
                                    }
                                });
                        mAuthorizer.clearRequestTokenParams();
                    }});
            } else {
                mListener.onError();
            }
        }
    };
    
    
    /**
     * @hide
     */
    public LiteUserSequence(Context context, String serviceCode) {
        super(context, serviceCode);
        
        mManager = Injector.getInstance(IPerformanceManager.class);

    }

    @Override
    public void run() {
        // With a token already held, a user info request is made and success is reported right
        // after the call. Agreement requests are ignored on this path.
        if (mAuthorizer.hasOAuthAccessToken()) {
            UserInfoUpdater.AgreementListener listener = new UserInfoUpdater.AgreementListener() {
                @Override public void onNeedAgreement(String url) {}
            };
            (new UserInfoUpdater(mContext)).listener(listener).request();
            mListener.onSuccess();
            return;
        }

        // The user key is read only once a UUID exists, so a missing UUID is fetched first, and a
        // failed fetch ends in an error.
        if(DeviceInfo.getUuid() == null) {
            DeviceInfo.updateUuid(new OnResponseCallback<String>() {
                @Override
                public void onSuccess(int statusCode, HeaderIterator header, String body) {
                    mUserKey = AuthorizeContext.getUserKey();
                    startOAuth();        
                }

                @Override
                public void onFailure(int statusCode, HeaderIterator header, String body) {
                    mListener.onError();
                }
            });
        } else {
            mUserKey = AuthorizeContext.getUserKey();
            startOAuth();
        }
        
    }
    
    private void startOAuth() {

        mPerformData = mManager.createData(PerformanceIndexMap.PerformanceFlowIndex.LOGIN);
        // In sandbox development mode SSO always goes through the app list. Otherwise the
        // companion app is tried first, and the lite-user URL is requested only when that app is
        // not installed.
        if("sandbox".equals(CoreData.get("developmentMode"))) {
            startSso();
        } else {
            if(!trySso()){
                request(getEnterAsLiteUserString());
            }
        }

    }

    private String getEnterAsLiteUserString(){
        // Appends the user key as the context parameter. A null key is appended as the text null,
        // giving "...&context=null".
        return Url.getEnterAsLiteUserWithoutUI() + "&context=" + mUserKey;
    }
    
    /**
     * Starts SSO from the app list (used in sandbox mode).
     */
    private void startSso() {
        // The JSON body is stored in mAppList, then authorization starts with target=app, so the
        // token goes to SetupActivity instead of being requested. Malformed JSON or a failed
        // request reports an error.
        OAuthUtil.requestAppList(mUserKey, new OnResponseCallback<String>() {

            @Override
            public void onSuccess(int statusCode, HeaderIterator header, String body) {
                try {
                    GLog.d(TAG, "app list = " + body);
                    mAppList = new JSONObject(body);
                    startAuthorization(getStartAuthorizationSchemeForSso());
                } catch (JSONException e) {
                    GLog.printStackTrace(TAG, e);
                    mListener.onError();
                }
            }

            @Override
            public void onFailure(int statusCode, HeaderIterator header, String body) {
                mListener.onError();
            }
        });
    }
    
    private static String getStartAuthorizationSchemeForSso() {
        // The added target=app query is what sends startAuthorization into its SetupActivity
        // branch.
        return Scheme.getStartAuthorizationScheme() + "?target=app";
    }

    /**
     * Returns false only when the companion package is missing. When it returns true, the outcome
     * arrives later through the request token callback.
     */
    private boolean trySso() {
        if(Util.getPackageInfo(mContext, "jp.gree.android.app") == null){
            return false;
        }
        
        mAuthorizer.retrieveRequestToken(null, new AuthorizerCore.OnOAuthResponseListener<String>() {
            @Override
            public void onSuccess(String url) {
                startSsoWithGreeApp(url);
            }
            
            @Override
            public void onFailure(OAuthException e) {
                mListener.onError();
            }
        });
        
        return true;
    }
    
    private void startSsoWithGreeApp(String url) {
        // Adds the user key to the token URL. SetupActivity then drives the companion app and
        // sends its result message to mHandler.
        StringBuilder AuthorizeUrl = new StringBuilder(url);
        AuthorizeUrl.append("&context=").append(mUserKey);
        SetupActivity.requestAuthorization(mContext, AuthorizeUrl.toString(), "jp.gree.android.app", mListener, mHandler);
    }

    /**
     * Sends the URL with no OAuth signing and sync set to false. RedirectHandler handles redirects
     * itself, so this callback sees only other responses, and both branches report an error. Only
     * a chain of redirects can move the flow forward.
     */
    private void request(String url) {
        StringConverter converter = new StringConverter();
        RedirectHandler<String> handler = new RedirectHandler<String>(new OnResponseCallback<String>() {
            @Override public void onSuccess(int statusCode, HeaderIterator header, String body) {
                GLog.e(TAG, "Response success, code: " + statusCode + " with response: " + body);
                mListener.onError();
            }

            @Override public void onFailure(int statusCode, HeaderIterator header, String body) {
                GLog.e(TAG, "Response failure, code: " + statusCode + " with response: " + body);
                mListener.onError();
            }
        });

        (new GreeRequest(url, MethodHelper.parseInt(0)))
        .oauth(Constants.OAUTH_TYPE._NONE)
        .sync(false)
        .request(converter, handler);
    }
    
    /**
     * Lets a response's headers be read more than once. The original iterator is drained into a
     * list at construction, each getHeaderItor call returns a new iterator over that list, and the
     * first usable Location value is cached.
     */
    private class ExtendedHolder<T> extends ResponseHolder<T> {
        private List<Header> mHeaderList;
        String mLocation;

        public ExtendedHolder(ResponseHolder<T> holder) {
            super(holder);

            mHeaderList = createHeaderList(mHeaderItor);
            // Must run after createHeaderList, because it reads the headers through a fresh
            // iterator over that list.
            mLocation = getLocation(getHeaderItor());
        }

        int getStatusCode() {
            return mStatusCode;
        }

        HeaderIterator getHeaderItor() { // This returns fresh iterator
            return new BasicListHeaderIterator(mHeaderList, null);
        }
        
        private List<Header> createHeaderList(HeaderIterator headerItor) {
            List<Header> list = new ArrayList<Header>();
            while (headerItor.hasNext()) {
                list.add(headerItor.nextHeader());
            }
            return list;
        }
        
        private String getLocation(HeaderIterator headerItor) {
            while(headerItor.hasNext()) {
                Header header = headerItor.nextHeader();
                if(! "Location".equals(header.getName())) {
                    continue;
                }
                // Keeps only the part before the first semicolon, so "a/b;x=1" gives "a/b". A
                // value made only of semicolons splits into an empty array, and the search then
                // moves on to the next Location header.
                String[] params = header.getValue().split(";");
                if(params.length > 0) {
                    return params[0];
                }
            }
            return null;
        }
    }

    private class RedirectHandler<T> extends ResponseHandler<T> {
        public RedirectHandler(OnResponseCallback<T> callback) {
            super(callback);
        }

        @Override
        public void onResponse(ResponseHolder<T> holder) {
            // A missing holder is reported as a 400 failure with a message and no headers.
            if(holder == null) {
                String str = "holder is null";
                onFailure(HttpStatus.SC_BAD_REQUEST, null, null, str);
                return;
            } else if(holder instanceof ExtendedHolder) {
                super.onResponse(holder);
                return;
            }

            ExtendedHolder<T> exHolder = new ExtendedHolder<T>(holder);
            // Cookies are stored from every response, redirect or not, before the status is
            // checked.
            CookieStorage.setCookie(exHolder.getHeaderItor());

            // Codes 301, 302, 303 and 307 pass the cached Location to onRedirect and bypass the
            // callback. Any other code reaches the callback.
            switch(exHolder.getStatusCode()) {
            case HttpStatus.SC_MOVED_PERMANENTLY:
            case HttpStatus.SC_MOVED_TEMPORARILY:
            case HttpStatus.SC_SEE_OTHER:
            case HttpStatus.SC_TEMPORARY_REDIRECT:
                onRedirect(exHolder.mLocation);
                break;
            default:
                super.onResponse(holder);
            }
        }
    }
    
    /**
     * Routes a redirect by prefix, tested in this order: start authorization, choose account
     * (opens SetupActivity on the lite-user URL with the user key), access token. Anything else is
     * requested again through the same handler, so redirect chains are followed one hop at a time.
     */
    private void onRedirect(String url) {
        if(url.startsWith(Scheme.getStartAuthorizationScheme())) {
            startAuthorization(url);
        } else if(url.startsWith(Scheme.getChooseAccount())) {
            StringBuilder builder = new StringBuilder(Url.getEnterAsLiteUser());
            builder.append("&context=").append(mUserKey);
            SetupActivity.setup(mContext, builder.toString(), mListener);
        } else if(url.startsWith(Scheme.getAccessTokenScheme())) {
            retrieveAccessToken(url);
        } else {
            request(url);
        }
    }
    
    /**
     * Gets a fresh request token. The target query parameter of the redirect URL then decides
     * whether the token URL opens in SetupActivity with grade -1 (target=app) or is requested
     * directly.
     */
    private void startAuthorization(final String url) {
        final Uri uri = Uri.parse(url);
        if(uri == null) {
            GLog.w(TAG, "Illegal scheme for start-authorization.");
            mListener.onError();
        }
        
        mAuthorizer.retrieveRequestToken(null, new AuthorizerCore.OnOAuthResponseListener<String>() {
            @Override
            public void onSuccess(String token) {
                final String target = uri.getQueryParameter("target");
                if("app".equals(target)) {
                    SetupActivity.setup(mContext, token, mListener, -1);
                } else {
                    request(token);
                }
            }
            
            @Override
            public void onFailure(OAuthException e) {
                mListener.onError();
            }
        });
    }
    
    private void retrieveAccessToken(final String url) {
        // Created on the calling thread, so the worker thread's posts run back on it. This
        // requires that thread to have a looper.
        final Handler uiHandler = new Handler();
        final Uri uri = Uri.parse(url);
        if(uri == null) {
            GLog.w(TAG, "Illegal scheme for get-accesstoken.");
            mListener.onError();
        }
        
        // A non-empty denied parameter ends the flow with an error before any token call is made.
        String denied = uri.getQueryParameter("denied");
        if(!TextUtils.isEmpty(denied)) {
            GLog.d(TAG, "SSO is denied");
            mListener.onError();
            return;
        }
        
        mAuthorizer.retrieveAccessToken(null, url, new AuthorizerCore.OnOAuthResponseListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A one-element array lets the anonymous listener set a flag that the
                        // enclosing thread reads.
                        final boolean[] needsAgreement = { false };
                        UserInfoUpdater.AgreementListener listener = new UserInfoUpdater.AgreementListener() {
                            @Override
                            public void onNeedAgreement(final String url) {
                                // The dialog is built and shown on the UI thread; its dismiss
                                // reports the success, in place of the one posted below.
                                needsAgreement[0] = true;
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AgreementDialog dialog = new AgreementDialog(mContext, url);
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                mListener.onSuccess();
                                            }
                                        });
                                        dialog.show();
                                    }
                                });
                            }
                        };

                        // The flag is read right after request returns, so it reflects only a
                        // listener call made during this sync request.
                        UserInfoUpdater updater = new UserInfoUpdater(mContext).sync(true).listener(listener);
                        updater.request();
                        if (needsAgreement[0]) {
                            return;
                        }
                        
                        // Success is posted back to the handler's thread instead of being called
                        // from the worker thread.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onSuccess();
                            }
                        });
                    }
                })).start();
            }
            
            @Override
            public void onFailure(OAuthException e) {
                GLog.e(TAG, "Failed to get access token");
                mListener.onError();
            }
        });
    }
}
