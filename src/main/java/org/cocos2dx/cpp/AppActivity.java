/*
 * Creates a TFGuardian when the activity starts, hands it the activity, and logs its root,
 * root-blocked and ad-block results as one line under the TFGuardian tag.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/** Main Activity: hands itself to TFGuardian and logs its checks at start. */
public class AppActivity extends Activity {

    private TFGuardian mGuardian = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGuardian = new TFGuardian();
        // The activity is handed over before any check is read.
        mGuardian.setActivity(this);
        Log.i("TFGuardian", "isRoot=" + mGuardian.isRoot() + " isRootBlocked=" + mGuardian.isRootBlocked()
                + " isAdBlock=" + mGuardian.isAdBlock());
    }
}
