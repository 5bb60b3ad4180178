/*
 * Picks the sequence for a target grade: 1 gives the lite-user flow, 2 and 3 share the SSO flow,
 * and any other value (for example 0 or -1) falls back to the dialog flow.
 */
package net.talveren.asdk.core.auth;

import android.content.Context;

public class AuthorizeSequenceFactory {
    public static AuthorizeSequenceBase getExecuter(Context context, String serviceCode, int targetGrade) {
        AuthorizeSequenceBase executer;
        switch(targetGrade){
            case 1:
                executer = new LiteUserSequence(context, serviceCode);
                break;
            case 2:
                // No break
            case 3: 
                executer = new SSOSequence(context, serviceCode);
                break;
            default:
                executer = new DialogSequence(context, serviceCode);
                break;
        }
        return executer;
    } 
}
