package com.dralatia.rigorilegends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchLoadsLocalhost() {
        // Registers a WebView provider with the shadow before launch, so code querying the current
        // WebView package gets this one.
        var webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dralatia.rigorilegends");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // A second launch checks that a fresh activity loads the same URL again.
        for (int time = 0; time < 2; time++) {
            var activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        }
    }
}
