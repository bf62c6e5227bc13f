// Stand-in for the OneSignal push SDK's entry point: the SDK is not served here, and a push
// service has no host under Robolectric. It keeps the handler it is given and logs (tag
// "OneSignal") the start and the tags it is sent; it delivers no notifications.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class OneSignal {

    static final String TAG = "OneSignal";

    static NotificationReceivedHandler notificationReceivedHandler;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTags(JSONObject keyValues) {
        Log.i(TAG, "sendTags " + keyValues);
    }

    public static class Builder {

        private NotificationReceivedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationReceivedHandler = handler;
            Log.i(TAG, "init");
        }
    }
}
