/*
 * Installs a known signing signature for the app, runs Application.onCreate, and checks the first
 * AppSignatureHelper log line against a hash recomputed here.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartLogsTheSmsRetrieverHashOfTheSignature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // Any fixed signature serves, since the expected hash is computed from it below.
        Signature signature = new Signature("30820122300d06092a864886f70d0101010500");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[] {signature};

        app.onCreate();

        byte[] sha = MessageDigest.getInstance("SHA-256").digest(
                (pkg + " " + signature.toCharsString()).getBytes(StandardCharsets.UTF_8));
        // java.util.Base64 gives the same characters as android.util.Base64 here: 9 bytes make 72
        // bits, exactly 12 characters with no padding either way, of which 11 are kept.
        String hash = Base64.getEncoder().withoutPadding().encodeToString(Arrays.copyOf(sha, 9)).substring(0, 11);
        assertEquals("pkg: " + pkg + " -- hash: " + hash,
                ShadowLog.getLogsForTag("AppSignatureHelper").get(0).msg);
    }
}
