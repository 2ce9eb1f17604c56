// Stand-in for Play Core's AppUpdateInfo (see AppUpdateManagerFactory.java).
package com.google.android.play.core.appupdate;

/**
 * Only two values here; Play Core's class reports more.
 */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }
}
