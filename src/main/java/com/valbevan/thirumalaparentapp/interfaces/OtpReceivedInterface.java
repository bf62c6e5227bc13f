/*
 * Callback pair that reports either a received OTP string or a timeout.
 */
package com.valbevan.thirumalaparentapp.interfaces;

public interface OtpReceivedInterface {
    public void onOtpReceived(String otp);
    public void onOtpTimeout();
}
