/*
 * Collects string parameters per event name and logs events to Firebase Analytics, after setting
 * up Umeng game analytics. `init` creates the singleton, and `initActivity` must run before
 * `sendLogEvent` because it is the only place `mFirebaseAnalytics` is set. `setParam` stores
 * values in a `ParamInfo` keyed by event name, and `sendLogEvent` copies them into a `Bundle`.
 * Stored parameters are never cleared, so they are sent again with every later log of the same
 * event.
 */
package com.chen.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.common.UMCocosConfigure;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {

    /**
     * Maps each event name to its parameters. Entries are added by `setParam` and never removed.
     */
    Map<String,ParamInfo> mEventInfo = new HashMap<>();

    private FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsManager(){

    }
    static protected AnalyticsManager _single = null;
    /**
     * This returns null until `init` has been called.
     */
    public static AnalyticsManager getIntance() {
        return _single;
    }

    /**
     * The context argument is not used here. Later calls keep the first instance.
     */
    public static void init(Context context) {
        if (_single == null) {
            _single = new AnalyticsManager();
        }
    }

    public void initActivity(Context context) {

        UMConfigure.setLogEnabled(true);
        // Umeng is configured with the phone device type and no push secret before the game agent
        // is started.
        UMCocosConfigure.init(context,"YOUR_UMENG_APP_KEY"
                ,"Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void setParam(String sEvent,String sParamName,String sValue){

        ParamInfo info = null;

        // The first `setParam` for an event creates its entry. Setting the same parameter name
        // again overwrites the earlier value.
        if(mEventInfo.containsKey(sEvent)){
            info = mEventInfo.get(sEvent);
        }else{
            info = new ParamInfo(sEvent);
            mEventInfo.put(sEvent,info);
        }
        info.setParamInfo(sParamName,sValue);
    }

    public void sendLogEvent(String sEvent) {
        System.out.println("logging event ==========>sEvent="+sEvent);
        Bundle bundle = new Bundle();
        if(mEventInfo.containsKey(sEvent)){
            Map<String,Object> infos = mEventInfo.get(sEvent).getParamInfos();
            for (String skey : infos.keySet()){
                // Values only enter through `setParam`, which takes a `String`, so the cast holds
                // for every stored entry.
                String sValue = (String) infos.get(skey);
                bundle.putString(skey,sValue);
            }
        }
        int index = 0;
        int leng = AnalyticsInfo.mGameAnalyticsDefult.length;
        for(;index<leng;index++){
            String sName = AnalyticsInfo.mGameAnalyticsDefult[index];
            // Event names are matched ignoring case and logged under the constant's spelling. For
            // example, `sendLogEvent("LEVEL_UP")` logs `"level_up"` with the collected bundle.
            if(sName.equalsIgnoreCase(sEvent)){
                mFirebaseAnalytics.logEvent(sName,bundle);
                return;
            }
        }
        // Names that are not in the default list are logged exactly as given.
        mFirebaseAnalytics.logEvent(sEvent,bundle);
    }

    class ParamInfo{

        public String mKey;
        protected Map<String,Object> mParamInfo;

        public ParamInfo(String sKey){
            mKey = sKey;
            mParamInfo = new HashMap<>();
        }

        public Map<String,Object> getParamInfos(){
            return mParamInfo;
        }

        public Object getParamInfo(String sKey){
            return mParamInfo.get(sKey);
        }
        public void setParamInfo(String sKey,Object value){
            mParamInfo.put(sKey,value);
        }

    }
}
