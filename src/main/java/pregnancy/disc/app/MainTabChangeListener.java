/*
 * Reacts to tab switches: on API level 7 and below it repaints the tab colors first, then rebuilds
 * the wheel only when the new tab is the disc tab (matched by its title string) or the one whose
 * id is Settings.
 */
package pregnancy.disc.app;

import android.os.Build;
import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    MainTabActivity mainTabActivity;

    MainTabChangeListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            mainTabActivity.fixTabColors();
        }
        boolean isSettingsTab = "Settings".equals(tabId);
        boolean isDiscTab = mainTabActivity.getString(R.string.tabDiscTitle).equals(tabId);
        if (!isDiscTab && !isSettingsTab) {
            return;
        }
        mainTabActivity.setupWheel();
    }
}
