/*
 * Each with() call returns a fresh builder, so permission lists are never shared. addPermission
 * calls chain and keep only the permissions that are not yet granted, and initPermission requests
 * them together.
 */
package com.garratra.auction.tool;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at once for every added permission the app does not hold yet.
 */
public class RxPermissionsTool {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private final List<String> mPermissions = new ArrayList<>();

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder addPermission(String permission) {
            // Granted permissions are dropped here, so the later request covers only the missing
            // ones.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissions.add(permission);
            }
            return this;
        }

        public void initPermission() {
            if (!mPermissions.isEmpty()) {
                // The grant result comes back to the activity's onRequestPermissionsResult with
                // request code 1.
                ActivityCompat.requestPermissions(mActivity, mPermissions.toArray(new String[0]), 1);
            }
        }
    }
}
