/*
 * Gathers device and app details into static fields at startup and turns part of them into JSON.
 * `init` reads the package info, the `app_name` resource, a device-identity JSON string, the MAC
 * address and the system language. `getJsonString` only reports what `init` and other callers have
 * stored. `getDeviceInfo` and the MAC helpers both rely on `checkPermission` before reading
 * protected values. The MAC lookup switches strategy by API level.
 */
package com.chen.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chen.pay.common.GoodsBuild;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonInfo{


    public static Context mApplication;
    public static int  mGameVersion;
    /**
     * `init` never sets this. `getJsonString` sends -1 when it is true and 1 when it is false.
     */
    public static boolean mIsDebug;
    public static String mSystemLanaguage = "";
    public static String mUserID = "";
    public static String mDeviceID = "";
    public static String mGameName = "";
    public static String mPackageName = "";
    public static String mGameVersionName = "";
    public static String mMac = "";

    /**
     * This throws when the app's own package info cannot be found, and in that case none of the
     * later fields are filled.
     */
    public static void init(Context context)
            throws PackageManager.NameNotFoundException{

        mApplication = context;

        PackageManager packageManager = mApplication.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(mApplication.getPackageName(),
                PackageManager.GET_META_DATA);

        mPackageName = packageInfo.packageName;
        mGameVersion = packageInfo.versionCode;
        mGameVersionName = packageInfo.versionName;
        // The app name is looked up by resource name at runtime rather than by a generated
        // constant.
        int stringId = ResourceUtil.getStringId(mApplication,"app_name");
        mGameName = mApplication.getResources().getString(stringId);

        // `mDeviceID` holds the full JSON text from `getDeviceInfo`, not a bare identifier.
        mDeviceID = getDeviceInfo(mApplication);
        mMac = getMac(mApplication);
        System.out.println("CommonInfo:mGameName="+mGameName
                +",mDeviceID="+mDeviceID+",mMac="+mMac);
        Locale locale = Locale.getDefault();
        // Only the language code of the default locale is kept; the country is dropped.
        mSystemLanaguage = locale.getLanguage();
    }

    public static String getDeviceInfo(Context context) {
        String device_id = null;
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony ID is read only when `READ_PHONE_STATE` is granted; otherwise
            // `device_id` stays null and the fallbacks below are used.
            if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                device_id = tm.getDeviceId();
            }
            String mac = getMac(context);
            json.put("mac", mac);
            // The ID falls back from telephony ID, to MAC, to `ANDROID_ID`. For example, with no
            // phone permission and an empty MAC, `ANDROID_ID` is stored.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMac(Context context) {
        if (context == null) {
            return "";
        }
        String macAddress = "";
        // Below API 23 only `WifiManager` is asked. On 23 and above the network interfaces are
        // read first, and `WifiManager` is used when that returns null or empty.
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getMacBySystemInterface(context);
        } else {
            macAddress = getMacByJavaAPI();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = getMacBySystemInterface(context);
            }
        }
        return macAddress;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getMacByJavaAPI() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();

                // Only interfaces named `wlan0` or `eth0` are considered, and the first one found
                // decides the result.
                if (!"wlan0".equals(nif.getName()) && !"eth0".equals(nif.getName())) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();

                // A matching interface without a hardware address ends the search with null, even
                // if another matching interface follows.
                if (macBytes == null || macBytes.length == 0) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon. For example, bytes
                    // `0x0A` and `0xFF` give `"0A:FF:"`. The trailing colon is removed below, and
                    // the text is lowercased to `"0a:ff"`.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString().toLowerCase(Locale.getDefault());
            }
        } catch (Throwable ex) {
        }
        return null;
    }

    private static String getMacBySystemInterface(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                // This requires `ACCESS_WIFI_STATE`. Any `Throwable`, such as a missing Wi-Fi
                // service, results in an empty string.
                return wifi.getConnectionInfo().getMacAddress();
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;

        if (context == null) {
            return result;
        }

        // On API 23 and above the runtime permission state is checked. Older versions check the
        // install-time grant through `PackageManager`.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Called through reflection so it also builds against older SDKs
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                // Any reflection failure is caught below and treated as not granted.
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }

        return result;
    }

    public static String getJsonString(){
        JSONObject json = new JSONObject();
        try {
            json.put("gameName",mGameName);
            json.put("userid",mUserID);
            json.put("packageName",mPackageName);
            // The shop key is read from `GoodsBuild` each time the JSON is built, so it reflects
            // the current value.
            json.put("shop_key", GoodsBuild.getShopKey());
            json.put("IsDebug",mIsDebug?-1:1);
            json.put("SystemLanaguage",mSystemLanaguage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  json.toString();
    }
}
