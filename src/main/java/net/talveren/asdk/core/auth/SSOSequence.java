/*
 * Runs authorization by opening SetupActivity on the ID login URL with grade 2, passing the
 * listener stored by execute.
 */
package net.talveren.asdk.core.auth;

import android.content.Context;

import net.talveren.asdk.core.util.Url;

public class SSOSequence extends AuthorizeSequenceBase {
    /**
     * @hide
     */
    public SSOSequence(Context context, String serviceCode) {
        super(context, serviceCode);
    }

    @Override
    protected void run() {
        SetupActivity.setup(mContext, Url.getIdLoginUrl(), mListener, 2);
    }
}
