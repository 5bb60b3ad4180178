/*
 * Shows a short toast, centered on screen, that uses an inflated layout as its error notice. The
 * constructor builds the toast once, and show can then be called whenever the notice is needed.
 */
package net.talveren.asdk.api.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.talveren.asdk.core.GConnectivityManager;
import net.talveren.asdk.core.Injector;
import net.talveren.asdk.core.RR;

public class AsyncErrorDialog {
    private Toast toast;
    
    public AsyncErrorDialog(Context context){
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	LinearLayout layout = (LinearLayout) inflater.inflate(RR.layout("gree_async_error_dialog"), null);        

        toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

    }
       
    public void show(){
        toast.show();
    }
    /**
     * Returns true when the injected connectivity check fails. The context argument is not read.
     */
    public static boolean shouldShowErrorDialog(Context context) {
        return !Injector.getInstance(GConnectivityManager.class).checkConnectivity();
    }
}
