/*
 * Base for the authorization sequences. The constructor stores the context and service code and
 * fetches the injected authorizer. execute then either cancels at once or stores the listener and
 * hands control to the subclass's run.
 */
package net.talveren.asdk.core.auth;

import android.content.Context;

import net.talveren.asdk.core.Injector;
import net.talveren.asdk.core.util.Util;

public abstract class AuthorizeSequenceBase {
    protected static final String QUERY_PARAM_SERVICE_CODE = "service_code";
    
    protected IAuthorizer mAuthorizer;
    protected String mServiceCode;
    protected Context mContext;
    protected SetupActivity.SetupListener mListener;
    
    /**
     * @hide
     */
    public AuthorizeSequenceBase(Context context, String serviceCode) {
        this.mContext = context;
        this.mServiceCode = serviceCode;
        mAuthorizer = Injector.getInstance(IAuthorizer.class);
    }

	public void execute(SetupActivity.SetupListener listener) {
        // Cancels only when opting out is allowed and the network is down. Otherwise run starts
        // even while offline.
        if(Util.canOptOutOfGREE() && !Util.isNetworkConnected(mContext)) {
            if(listener != null){
                listener.onCancel();
            }
        } else {
            this.mListener = listener;
            run();
        }
    }
	
    protected abstract void run();
}
