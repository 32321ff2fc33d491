/*
 * Reads this app's own manifest meta-data and returns its CHANNEL string, or null when there is no
 * meta-data bundle, no such string key, or the lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {
    /** 读取清单中 application 的 meta-data "CHANNEL"，没有时返回 null */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
