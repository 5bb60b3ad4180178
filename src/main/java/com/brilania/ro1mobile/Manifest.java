package com.brilania.ro1mobile;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Custom permission name that guards ADM message delivery to this package.
     */
    public static final class permission {
        /** Permission required to receive ADM messages.
         This ensures that only your application can receive ADM messages for your app.
         */
        public static final String C2D_MESSAGE="com.brilania.ro1mobile.permission.C2D_MESSAGE";
    }
}
