/*
 * Static helpers for package info, toasts, network state and decoding numeric character
 * references. Package lookups swallow NameNotFoundException and return false or an empty string,
 * while the network checks read ConnectivityManager's active network and log when there is none.
 */
package jp.co.brimeren.woman.topics.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class AppUtils 
{
    private static final String TAG = "AppUtils";
    
    private static final String NETWORK_TYPE_WIFI = "WIFI";
    private static final String NETWORK_TYPE_3G   = "3G";
    
    /**
     * デバッグモードかどうかを返します
     * 
     * @return true:debuggable  false: NOT debuggable
     */
    public static boolean isDebuggable(Context ctx)
    {
        // Stays false when ctx is null or the package lookup fails.
        boolean debuggable = false;
 
        if (ctx != null) {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appinfo;
            try {
                appinfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return debuggable;
            }

            // FLAG_DEBUGGABLE mirrors the manifest's android:debuggable setting.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }

        return debuggable;
    }


    public static String getVersionName(Context ctx)
    {
        // Returns "" when the lookup fails; unlike isDebuggable, ctx must be non-null.
        String ver = "";
        
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            ver = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) { }
        
        return ver;
    }
    
    /** 共通のshort Toast */
    public static void showToastShort(Context ctx, String msg) {
        // Toast.makeText needs a thread with a Looper, normally the UI thread.
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }
    
    /** 共通のlong Toast */
    public static void showToastLong(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }
    
    public static boolean isConnected(Context ctx) {
        boolean isConnected = true;
        ConnectivityManager cm  = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network or one that is not connected gives false.
        NetworkInfo nwInfo = cm.getActiveNetworkInfo();
        
        // ネットワークに接続されている場合
        if (nwInfo!=null && nwInfo.isConnected()) {
            Log.d(TAG, "Network connection are correct");
            isConnected = true;
        }
        // ネットワークに接続されていない場合ログ出力
        else {
            Log.e(TAG, "No network connection!");
            isConnected = false;
        }
        
        return isConnected;
    }
    
    public static String getNetworkType(Context ctx) {
        // The result is "WIFI", "3G" or null.
        String networkType = null;
        ConnectivityManager cm  = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = cm.getActiveNetworkInfo();
        
        if (null == nwInfo) {
            // ネットワークに接続されていない場合ログ出力
            Log.e(TAG, "No network connection!");
        } else if (nwInfo.isConnected()) {
            // Type names are compared with "WIFI" exactly and "mobile" ignoring case. Any mobile connection is
            // reported as "3G"; other types and no connection return null.
            if (nwInfo.getTypeName().equals(NETWORK_TYPE_WIFI)) {
                Log.d(TAG, "Network type is Wi-Fi");
                networkType = NETWORK_TYPE_WIFI;
            } else if (nwInfo.getTypeName().equalsIgnoreCase("mobile")) {
                Log.d(TAG, "Network type is 3G");
                networkType = NETWORK_TYPE_3G;
            } else {
                // Wi-Fi・モバイル以外の場合ログ出力
                Log.e(TAG, "No network connection!");
            }
        } else {
            // ネットワークに接続されていない場合ログ出力
            Log.e(TAG, "No network connection!");
        }
        
        return networkType;
    }
    
    public static void showUnderConstructDialog(Context ctx) {
        Dialog dlg = new Dialog(ctx);
        dlg.show();
    }
    
    public static String converNumericCharacterReference(String srcNCRString) {
        // Each ";"-separated piece must be exactly one reference. Example: "&#x41;&#66;" → "&#x41"
        // = 0x41 = 65 'A' and "&#66" = 66 'B' → "AB". Other text in a piece, or an empty input,
        // makes parseInt throw NumberFormatException.
        char[] result = new char[srcNCRString.split(";").length];
        // A piece that contains "&#x" in any case is parsed as hex after the prefix is removed;
        // otherwise "&#" is removed and the rest is parsed as decimal. The char cast keeps only
        // the low 16 bits, so "&#x1F600" becomes 0xF600. A trailing ";" adds no piece, because
        // split drops trailing empty strings.
        for (int i=0; i < srcNCRString.split(";").length; i++ ) {
            if (srcNCRString.split(";")[i].toLowerCase().indexOf("&#x") != -1) {
                result[i] = (char)Integer.parseInt(srcNCRString.split(";")[i].toLowerCase().replace("&#x", ""), 16);
            }
            else {
                result[i] = (char)Integer.parseInt(srcNCRString.split(";")[i].replace("&#", ""));
            }
        }
        return new String(result);
    }
    
   
}
