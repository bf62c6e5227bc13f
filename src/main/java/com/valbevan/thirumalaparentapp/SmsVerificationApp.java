/*
 * On process start, builds an AppSignatureHelper with this application and calls getAppSignatures,
 * without using its return value.
 */
package com.valbevan.thirumalaparentapp;

import android.app.Application;

import com.valbevan.thirumalaparentapp.helper.AppSignatureHelper;

public class SmsVerificationApp extends Application {
    @Override public void onCreate() {
        super.onCreate();
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        appSignatureHelper.getAppSignatures();
    }
}
