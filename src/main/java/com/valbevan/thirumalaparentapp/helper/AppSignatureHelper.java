package com.valbevan.thirumalaparentapp.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the app's hash strings as the SMS Retriever API defines them: for the package and each
 * signing certificate, SHA-256 of "<package> <certificate chars>", its first 9 bytes in base64
 * (no padding, no wrap), the first 11 characters.
 */
public class AppSignatureHelper {
    private static final String TAG = "AppSignatureHelper";

    private Context context;

    public AppSignatureHelper(Context context) {
        this.context = context;
    }

    /**
     * Each hash is logged. The list is empty when the app has no signatures or on an error.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        try {
            String packageName = context.getPackageName();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return hashes;
            }
            for (Signature signature : signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                String appInfo = packageName + " " + signature.toCharsString();
                byte[] sha = digest.digest(appInfo.getBytes(StandardCharsets.UTF_8));
                String hash = Base64.encodeToString(Arrays.copyOf(sha, 9),
                        Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
                Log.d(TAG, "pkg: " + packageName + " -- hash: " + hash);
                hashes.add(hash);
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to compute the app's hashes", e);
        }
        return hashes;
    }
}
