// Stand-in for the OneSignal push SDK's notification (not served here; a push service has no host
// under Robolectric). The app's handler takes it and reads nothing from it.
package com.onesignal;

public class OSNotification {
}
