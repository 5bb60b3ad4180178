/*
 * Declares the authorizer contract that sequences obtain through the injector. It covers the
 * login, logout, reauthorize and upgrade entry points, which report through listener callbacks,
 * and accessors for the held OAuth token, secret and user id. It also covers request signing,
 * clearing of token state, and the two asynchronous OAuth token steps.
 */
package net.talveren.asdk.core.auth;

import android.app.Activity;
import android.content.Context;

import net.talveren.asdk.api.auth.Authorizer;
import net.talveren.oauth.signpost.exception.OAuthCommunicationException;
import net.talveren.oauth.signpost.exception.OAuthExpectationFailedException;
import net.talveren.oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.client.methods.HttpUriRequest;

public interface IAuthorizer {
    abstract boolean logout();

    abstract void logout(final Context context, final Authorizer.LogoutListener logoutListener, final Authorizer.AuthorizeListener authorizeListener, final Authorizer.UpdatedLocalUserListener updater);

    abstract int directLogout(Activity activity, Authorizer.LogoutListener listener,
            final Authorizer.AuthorizeListener authorizeListener,
            final Authorizer.UpdatedLocalUserListener updater);

    abstract void authorize(final Context context, String serviceCode, final Authorizer.AuthorizeListener authorizeListener,
                                   final Authorizer.UpdatedLocalUserListener localUserUpdater);

    abstract void reauthorize(final Context context, final Authorizer.AuthorizeListener authorizeListener);

    abstract void authorize(final Context context, String serviceCode, final Authorizer.AuthorizeListener authorizeListener,
            final Authorizer.UpdatedLocalUserListener localUserUpdater, int grade);

    abstract void upgrade(Context context, int targetGrade, String serviceCode, Authorizer.UpgradeListener upgradeListener,
            Authorizer.UpdatedLocalUserListener updater);

    abstract String getOAuthAccessToken();

    abstract String getOAuthAccessTokenSecret();

    abstract String getOAuthUserId();

    /**
     * Signing can throw any of the three OAuth exceptions, so callers must handle them before
     * sending the request.
     */
    abstract void signFor2Legged(HttpUriRequest request) throws OAuthMessageSignerException, OAuthExpectationFailedException,
            OAuthCommunicationException;

    abstract void signFor3Legged(HttpUriRequest request) throws OAuthMessageSignerException, OAuthExpectationFailedException,
            OAuthCommunicationException;

    abstract void clearAccessTokenParams();

    abstract void clearRequestTokenParams();

    abstract void clearOAuth();

    /**
     * Reports a URL string to the listener on success. LiteUserSequence passes a null context here
     * and, in its handler, clears the request token parameters after either outcome.
     */
    abstract void retrieveRequestToken(Context context, AuthorizerCore.OnOAuthResponseListener<String> listener);

    /**
     * LiteUserSequence passes the whole callback URL as the verifier. Success carries no value.
     */
    abstract void retrieveAccessToken(Context context, String verifier,
            AuthorizerCore.OnOAuthResponseListener<Void> listener);

    /**
     * LiteUserSequence checks this first and skips its whole OAuth flow when a token is already
     * held.
     */
    abstract boolean hasOAuthAccessToken();

    abstract boolean isAuthorized();

}
