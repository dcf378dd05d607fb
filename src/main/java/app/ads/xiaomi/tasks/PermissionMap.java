package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.XiaoMiAds;

import java.util.HashMap;

public class PermissionMap extends HashMap<String, Boolean>
{
    public final XiaoMiAds ads;

    public PermissionMap(XiaoMiAds ads)
    {
        this.ads = ads;
        // Both permissions start at false and are keyed by their full Android permission name.
        Boolean def = false;
        put("android.permission.READ_PHONE_STATE", def);
        put("android.permission.WRITE_EXTERNAL_STORAGE", def);
    }
}
