/*
 * Starts AppActivity under Robolectric against different fake package states and checks the single
 * log line it writes under the TFGuardian tag. Helpers change the shadow package manager, and
 * start() builds the activity afterwards, so each test must set up the device first and start
 * last.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ShadowPackageManager device() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        device().installPackage(info);
    }

    private String start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Reads the first TFGuardian entry, and an empty log makes get(0) throw here.
        return ShadowLog.getLogsForTag("TFGuardian").get(0).msg;
    }

    @Test
    public void cleanDeviceReportsNothing() {
        // An exact match pins the whole line, including field order and spacing.
        assertEquals("isRoot=false isRootBlocked=false isAdBlock=false", start());
    }

    @Test
    public void rootToolIsRootAndBlocked() {
        install("com.devicefaker.plus");
        assertTrue(start().startsWith("isRoot=true isRootBlocked=true"));
    }

    @Test
    public void busyboxIsBlockedWithoutRoot() {
        install("com.ashens.xposedmodules");
        assertTrue(start().startsWith("isRoot=false isRootBlocked=true"));
    }

    @Test
    public void internetNotGrantedIsAdBlock() {
        PackageInfo self = device().getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Strips INTERNET from this app's own requested permissions in place, so the activity
        // starts without having requested it.
        self.requestedPermissions = Arrays.stream(self.requestedPermissions)
                .filter(p -> !p.equals(Manifest.permission.INTERNET)).toArray(String[]::new);
        assertTrue(start().endsWith("isAdBlock=true"));
    }
}
