/*
 * Tracks which of a fixed set of runtime and system-settings permissions the app holds, and
 * reports them for analytics. initPermissionList builds the list of PermissionItem checks once,
 * adding the optional ones only when the device needs them. refreshPermissions then asks each item
 * whether it is granted, writes the result into permissionMap keyed by EnPermission and counts the
 * missing ones. getInstance runs that refresh on every call, so getCurrentPermission, getItemSize
 * and the analytics JSON reflect state as of the last getInstance call.
 */
package com.cydalin.whatsdeleted.utils;

import android.app.Application;
import android.text.TextUtils;

import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.whatsdeleted.NotificationMonitorService;
import com.cydalin.whatsdeleted.permission.AutoStartPermission;
import com.cydalin.whatsdeleted.permission.BatteryOptimizationPermission;
import com.cydalin.whatsdeleted.permission.NotificationListenerPermission;
import com.cydalin.whatsdeleted.permission.PermissionItem;
import com.cydalin.whatsdeleted.permission.StoragePermission;
import com.cydalin.whatsdeleted.permission.StoragePermission2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - Storage : 存储权限
 * - Notification : 通知栏读取权限
 * - AutoStart : 自启动权限
 * - Battery : 电池省电优化权限
 * - File : 文件管理器权限
 */
public class AppsPermissionUtil {

    /**
     * Each constant carries the label written into the analytics permission string; Unknown has an
     * empty label.
     */
    public enum EnPermission {

        Storage("Storage"),
        Notification("Notification"),
        AutoStart("AutoStart"),
        Battery("Battery"),
        File("File"),
        Unknown("");

        private final String perType;

        EnPermission(String perType) {
            this.perType = perType;
        }

        public static String getTypeName(EnPermission perType) {
            return perType.perType;
        }

    }


    /**
     * Filled once by initPermissionList; its order decides which ungranted item ends up as
     * currentPermission.
     */
    private final List<PermissionItem> permissionList = new ArrayList<>();
    /**
     * Holds entries only for permissions added to the list, plus any Unknown written by
     * updatePermissionState; a missing key is neither granted nor denied for
     * isAllPermissionGranted.
     */
    private final Map<EnPermission, Boolean> permissionMap = new HashMap<>();
    /**
     * Falls back to the application object from AppModuleApplication; while it is null every item
     * is recorded as not granted.
     */
    private Application context;
    private PermissionItem currentPermission;
    /**
     * Number of items found not granted in the last refresh.
     */
    private int itemSize;

    private static AppsPermissionUtil instance;

    public static AppsPermissionUtil getInstance() {
        if (instance == null) {
            instance = new AppsPermissionUtil();
        }
        // Checked on every call, so a later call picks up the application if it was still null the
        // first time.
        if (instance.context == null) {
            instance.context = AppModuleApplication.sApplication;
        }

        // 刷新权限列表
        instance.refreshPermissions();

        return instance;
    }


    /**
     * Rebuilds itemSize and permissionMap from the live grant state. currentPermission ends as the
     * last ungranted item in list order, or null when all are granted.
     */
    public final void refreshPermissions() {
        initPermissionList();

        itemSize = 0;
        currentPermission = null;
        for (PermissionItem item : permissionList) {
            // Without a context the grant checks cannot run, so each item is stored as false but
            // neither counted in itemSize nor made currentPermission; callers then see zero
            // missing items while isAllPermissionGranted reports False.
            if (context == null) {
                updatePermissionState(item, false);
                continue;
            }

            boolean isGranted = item.isGranted(context, NotificationMonitorService.class.getName());
            if (!isGranted) {
                currentPermission =  item;
                ++itemSize;
                updatePermissionState(item, false);
            } else {
                updatePermissionState(item, true);
            }

        }

    }

    public final void initPermissionList() {
        // Builds only when empty, so repeat refreshes reuse the same item objects;
        // StoragePermission2 and its Storage entry are always added, the others only when their
        // own check says the device needs them.
        if (permissionList.size() == 0) {
            StoragePermission2 storagePermission2 = new StoragePermission2();
            permissionList.add(storagePermission2);
            permissionMap.put(EnPermission.Storage, false);

            StoragePermission storagePermission = new StoragePermission();
            if (storagePermission.isManualSetupNeeded()) {
                permissionList.add(storagePermission);
                permissionMap.put(EnPermission.File, false);
            }
            BatteryOptimizationPermission batteryOptimizationPermission = new BatteryOptimizationPermission();
            if (batteryOptimizationPermission.isSdkAtLeastN()) {
                permissionList.add(batteryOptimizationPermission);
                permissionMap.put(EnPermission.Battery, false);
            }

            AutoStartPermission autoStartPermission = new AutoStartPermission();
            if (autoStartPermission.isManualSetupNeeded()) {
                permissionList.add(autoStartPermission);
                permissionMap.put(EnPermission.AutoStart, false);
            }

            NotificationListenerPermission notificationListenerPermission = new NotificationListenerPermission();
            if (notificationListenerPermission.isSupported()) {
                permissionList.add(notificationListenerPermission);
                permissionMap.put(EnPermission.Notification, false);
            }

        }
    }

    /**
     * 全部权限已授予返回 "True"，否则返回 "False"
     */
    public final String isAllPermissionGranted() {
        try {
            Collection<Boolean> values = permissionMap.values();
            // An empty map has no FALSE value and so yields True.
            if (values.contains(Boolean.FALSE)) {
                return "False";
            }
            return "True";
        } catch (Throwable e) {
            ThrowableUtils.throwIfDebug(e);
        }
        return "False";
    }

    public final void updatePermissionState(PermissionItem item, boolean state) {
        EnPermission permission;
        // The instanceof tests run in this order and the first match wins, so StoragePermission2
        // is tested before StoragePermission is reached.
        if (item instanceof StoragePermission2) {
            permission = EnPermission.Storage;
        } else if (item instanceof StoragePermission) {
            permission = EnPermission.File;
        } else if (item instanceof BatteryOptimizationPermission) {
            permission = EnPermission.Battery;
        } else if (item instanceof AutoStartPermission) {
            permission = EnPermission.AutoStart;
        } else if (item instanceof NotificationListenerPermission) {
            permission = EnPermission.Notification;
        } else {
            permission = EnPermission.Unknown;
        }
        permissionMap.put(permission, state);
    }

    public JSONObject getAnalyticsJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_allow", isAllPermissionGranted());
        json.put("permission", getPermissionMap2String());
        return json;
    }

    public PermissionItem getCurrentPermission() {
        return currentPermission;
    }

    public int getItemSize() {
        return itemSize;
    }

    /**
     * Returns the same list refreshPermissions iterates, not a copy.
     */
    public List<PermissionItem> getPermissionList() {
        return permissionList;
    }

    public String getPermissionMap2String() {
        StringBuilder result = new StringBuilder();
        // Joins the labels of granted entries with ';' and strips the last separator; HashMap
        // order leaves the sequence unspecified, e.g. Storage and Battery granted gives
        // Storage;Battery or Battery;Storage.
        for (EnPermission key : permissionMap.keySet()) {
            Boolean value = permissionMap.get(key);
            if (value != null && value.equals(Boolean.TRUE)) {
                result.append(EnPermission.getTypeName(key)).append(";");
            }
        }

        // When nothing is granted, a fixed marker string is returned instead of an empty value.
        if (TextUtils.isEmpty(result)) {
            return "Error to Permission";
        }
        return result.substring(0, result.length() - 1);
    }
}
