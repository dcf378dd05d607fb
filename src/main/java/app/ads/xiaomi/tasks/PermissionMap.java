/*
 * Map from permission name to a flag, with both flags starting false.
 */
package app.ads.xiaomi.tasks;

import android.Manifest;

import com.jalretro.ads.sxxiaomiads.XiaoMiAds;

import java.util.HashMap;

public class PermissionMap extends HashMap<String, Boolean>
{
    public final XiaoMiAds ads;

    public PermissionMap(XiaoMiAds ads)
    {
        this.ads = ads;
        // Only these two keys exist at construction; the ads reference is kept but not used here.
        put(Manifest.permission.READ_PHONE_STATE, false);
        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
    }
}
