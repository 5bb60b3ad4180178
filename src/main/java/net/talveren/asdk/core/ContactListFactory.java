/*
 * Holds one shared contact list implementation for callers to fetch. Code in the same package can
 * replace it.
 */
package net.talveren.asdk.core;

public class ContactListFactory {

    private static IContactList mContactList = new GreeContactList();
    
    private ContactListFactory(){}
    
    public static IContactList getInstance(){
        return mContactList;
    }
    
    static void setContactList(IContactList contactList){
        mContactList = contactList;
    }
}
