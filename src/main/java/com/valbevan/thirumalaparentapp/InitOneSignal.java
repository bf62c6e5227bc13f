/*
 * Wraps the OneSignal push SDK. initOnesignal starts it so notifications show even while the app
 * is in the foreground, it unsubscribes when notifications are disabled, and received pushes go to
 * OneSignalRecivedHandler. setUserTag then sends the phone number, class and section as tags.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Context;

import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class InitOneSignal {

    OneSignal oneSignal;

    void initOnesignal(Context context)
    {
        OneSignal.startInit(context)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new OneSignalRecivedHandler())
                .init();
    }

    void setUserTag(String phNo,String clas,String sec)
    {
        JSONObject data = new JSONObject();
        try {
            data.put("phno", phNo);
            data.put("clas", clas);
            data.put("sec", sec);
            OneSignal.sendTags(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
