/*
 * Receives OneSignal callbacks when a notification arrives and does nothing with them.
 */
package com.valbevan.thirumalaparentapp;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

class OneSignalRecivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
    }
}
