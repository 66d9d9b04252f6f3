package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** This class has Guardian logic.
 *
 * Guardian is a security tool for detecting root privilege modification and
 * ad blocking.
 */

public class TFGuardian {
	
    /** Main Activity
     *
     * We use the activity to access the package manager for detecting
     * root/ad blocking cases.
     */
    private Activity mActivity = null;

    /**
     * Must be called before any check, because every check dereferences mActivity and a null
     * activity throws NullPointerException.
     */
    public void setActivity(Activity act) {
        mActivity = act;
    }

    /** Check for Modifications of Root Privileges
     *
     * List the package names which are related to root privileges.
     * @return true if any of the listed packages is installed
     */
    public boolean isRoot() {
        boolean IsPackageLiving = false;
        final String[] PACKAGE_BLACK_LIST = {
            // Root Utilities
            "com.noshufou.android.su", //superuser
            "eu.chainfire.supersu", //supersu
            "eu.chainfire.supersu.pro", //supersu-pro
            "com.koushikdutta.superuser", //superuser(other)
            // Device fakers
            "jp.kbc.ma34.devicefaker", //Device_Faker(JP)
            "com.devicefaker.free", //Device+Faker
            "com.devicefaker.plus", //Device+Faker+Plus
        };

        // Counts packages reported missing, since getApplicationInfo throws NameNotFoundException
        // for each one not installed.
        int missingPkgCount = 0;
        PackageManager  pm = mActivity.getApplicationContext().getPackageManager();

        for (int pos = 0; pos < PACKAGE_BLACK_LIST.length; pos++) {
        try{
            pm.getApplicationInfo(PACKAGE_BLACK_LIST[pos], 0);
        } catch (PackageManager.NameNotFoundException e) {
            missingPkgCount++;
        }
        }

        // Any installed package leaves the count short. With 7 entries and one installed, 6 != 7,
        // so the result is true.
        if(PACKAGE_BLACK_LIST.length != missingPkgCount){
            IsPackageLiving = true;
        }

        return IsPackageLiving;

    }

    /** @return true: rooted, or busybox/Xposed packages installed
     */
    public boolean isRootBlocked(){
        // Starts true so that a root result returns without scanning the second list.
        boolean IsPackageLiving = true;

        if(!isRoot()){
            final String[] PACKAGE_BLACK_LIST = {
                "stericson.busybox",
                "stericson.busybox.donate",
                "ru.meefik.busybox",
                "com.jrummy.busybox.installer",
                "burrows.apps.busybox",
                "me.timos.busyboxonrails",
                "com.bitcubate.root.busybox.complete",
                "com.spazedog.xposed.additionsgb",
                "com.ashens.xposedmodules",
            };
            int missingPkgCount = 0;

            PackageManager  pm = mActivity.getApplicationContext().getPackageManager();

            for (int pos = 0; pos < PACKAGE_BLACK_LIST.length; pos++) {
                try{
                    pm.getApplicationInfo(PACKAGE_BLACK_LIST[pos], 0);
                } catch (PackageManager.NameNotFoundException e) {
                    missingPkgCount++;
                }
            }

            // Cleared only when all 9 lookups failed, meaning none of these packages is installed.
            if(PACKAGE_BLACK_LIST.length == missingPkgCount){
                IsPackageLiving = false;
            }
        }
        return IsPackageLiving;
    }

    /** @return true: INTERNET permission granted
     */
    public boolean isRightPermission(){
        PackageManager  pm = mActivity.getApplicationContext().getPackageManager();
        return pm.checkPermission(Manifest.permission.INTERNET, mActivity.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** @return true: AdBlock
     */
    public boolean isAdBlock() {
        // Ad blocking is inferred only from the INTERNET permission not being granted to this
        // package.
        return (!isRightPermission());
    }
}
