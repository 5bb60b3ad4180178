/*
 * Contract for producing a contact list as a string from a context.
 */
package net.talveren.asdk.core;

import android.content.Context;

public interface IContactList {
    public String getContactList(Context ctx);
}
