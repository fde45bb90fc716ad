/*
 * Wraps the Sensors Data SDK. initSensors starts the SDK and registers super and profile
 * properties. The static track helpers post work to mLinkService, and that work ends in
 * trackInternal. trackInternal sends events straight to the SDK once initResult reaches initSize;
 * until then it queues them in eventList. markInitReady counts readiness signals and, on the one
 * that reaches initSize, schedules flushQueue to replay the queue in order. If readiness lags more
 * than initThresholdValue behind the first queued event, trackInternal forces the remaining
 * signals itself.
 */
package com.cydalin.common.util.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.language.LangType;
import com.cydalin.common.language.LanguageManager;
import com.cydalin.common.util.ChannelUtils;
import com.cydalin.common.util.ExecutorFactory;
import com.cydalin.common.util.Logger;

import java.util.LinkedList;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据调用逻辑封装, 属性上报
 */
public class AppAnalytics {
    private static final String SA_TAG = "";
    /**
     * Reported as lib_version in both the super properties and the profile.
     */
    private final String libVersion = "5.2.2";
    /**
     * 应用语言, 启动时初始化
     */
    private String pLang;
    /**
     * 系统语言
     */
    private final String osLang;

    /**
     * 上次初始化的时间, 用于避免短时间内重复初始化
     */
    private long mAppStartMills;

    /**
     * 3000 ms that may pass between the first queued event and a later one before readiness is
     * forced.
     */
    private final long initThresholdValue = TimeUnit.SECONDS.toMillis(3);

    /**
     * Time of the first event queued while not ready; zero means nothing has been queued yet.
     */
    private long initStartTime;

    /**
     * Number of markInitReady calls needed before events go straight to the SDK.
     */
    private final int initSize = 2;

    /**
     * The static track entry points, the ready flush and trackAppStart all run their work on this
     * executor instead of the caller's thread.
     */
    private final ExecutorService mLinkService;

    public abstract static class SingletonHolder {
        /**
         * Built through the tag constructor with a null tag, which just delegates to the
         * no-argument constructor.
         */
        private static final AppAnalytics instance = new AppAnalytics(null);

        public static AppAnalytics getInstance() {
            return instance;
        }
    }

    /**
     * Events held back until initResult reaches initSize; they are replayed oldest first.
     */
    private final LinkedList<Event> eventList;

    /**
     * Counts readiness signals from 0 up to initSize.
     */
    private final AtomicInteger initResult;

    /**
     * A pending event name with its properties, kept in eventList until flushed.
     */
    public static class Event {
        public String eventName;
        public JSONObject properties;

        public Event(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return "Event{" +
                    "name='" + eventName + '\'' +
                    ", jsonObject=" + properties +
                    '}';
        }
    }

    public AppAnalytics() {
        initResult = new AtomicInteger(0);
        eventList = new LinkedList<>();
        mLinkService = ExecutorFactory.createExecutor(1, "AppAnalytics");
        osLang = Locale.getDefault().getLanguage();
        // Uses a null context here; trackAppStart later resolves again with a real one.
        pLang = resolveLanguage(null);
    }

    public AppAnalytics(PrivateConstructorTag tag) {
        this();
    }

    public static void flushEvents(AppAnalytics appAnalytics) {
        appAnalytics.flushQueue();
    }

    /**
     * 此为无参事件跟踪
     *
     * @param parentEvent 检测事件
     */
    public static void trackEvent(final String parentEvent) {
        final AppAnalytics appAnalytics = AppAnalytics.getInstance();

        appAnalytics.mLinkService.execute(() -> trackEventName(appAnalytics, parentEvent));
    }

    public static void trackAction(final String parentEvent, final String name, final String value) {
        final AppAnalytics appAnalytics = AppAnalytics.getInstance();

        appAnalytics.mLinkService.execute(() -> trackKeyValue(name, value, appAnalytics, parentEvent));
    }

    public static AppAnalytics getInstance() {
        return SingletonHolder.getInstance();
    }

    public static void trackEventObject(final String parentEvent, final JSONObject object) {
        final AppAnalytics appAnalytics = AppAnalytics.getInstance();

        appAnalytics.mLinkService.execute(() -> trackWithProperties(appAnalytics, parentEvent, object));
    }

    public static void trackEventName(AppAnalytics appAnalytics, String eventName) {
        appAnalytics.trackInternal(SA_TAG + eventName, new JSONObject());
    }

    public static void trackKeyValue(String name, String value, AppAnalytics appAnalytics, String parentEvent) {
        // Normalises to one key/value pair. For example, ("", "x") gives {"Action":"x"}, ("click",
        // "") gives {"Action":"click"}, ("", "") gives {"Action":"value"}, and ("k", "v") stays
        // {"k":"v"}.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            name = "Action";
        }

        // A lone name becomes the value, so the pair is still reported under the Action key.
        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(value)) {
            value = name;
            name = "Action";
        }

        if (TextUtils.isEmpty(name)) {
            name = "Action";
        }

        if (TextUtils.isEmpty(value)) {
            value = "value";
        }

        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(name, value);

            appAnalytics.trackInternal(SA_TAG + parentEvent, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 属性上报
     *
     * @param eventName  事件名称
     * @param properties 属性
     */
    public static void trackWithProperties(AppAnalytics appAnalytics, String eventName, JSONObject properties) {
        appAnalytics.trackInternal(SA_TAG + eventName, properties);
    }

    /**
     * 注册广告id
     */
    public static void registerDynamicProperties() {
        // The SDK asks this callback for extra properties. It returns ad_id from AdjustTracker, or
        // null if building the object throws.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("ad_id", AdjustTracker.getAdjustId());
                    return properties;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Builds a fresh list on each call. The names are unregistered as super properties and unset
     * on the profile right after each registration.
     */
    public LinkedList<String> getRemovePropertyName() {
        final LinkedList<String> list = new LinkedList<>();

        list.add("$ip");
        list.add("plang");
        list.add("oslang");
        list.add("pbrand");
        list.add("os_version");

        return list;
    }

    public final String resolveLanguage(Context context) {
        String language = null;

        // Keeps osLang only if it equals the language of some LangType; otherwise English's
        // language is used.
        for (LangType langType : LangType.values()) {
            if (langType.getLanguage().equals(osLang)) {
                language = osLang;

                break;
            }
        }

        // The chosen language is passed together with the context to
        // LanguageManager.readSavedLanguage, whose result is returned.
        return LanguageManager.readSavedLanguage(context, language == null ? LangType.English.getLanguage() : language);
    }

    public final String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public void markInitReady() {
        // Calls after readiness is reached are ignored, so the flush is scheduled only by the call
        // that reaches initSize.
        if (initResult.get() >= initSize) {
            return;
        }

        if (initResult.incrementAndGet() == initSize) {
            // The flush runs on mLinkService, so events queued before this point are replayed
            // after the caller returns, not inline.
            mLinkService.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        AppAnalytics.flushEvents(AppAnalytics.this);
                    }
                }
            });
        }
    }

    /**
     * 初始化app统计
     *
     * @param context   上下文
     * @param serverUrl 数据接收地址
     * @param uid       用户id
     * @param isVip     是否是Vip
     * @param tid       tid
     * @param pid       pid
     */
    public void initSensors(final Context context,
                            String serverUrl,
                            final String uid,
                            final boolean isVip,
                            final String tid,
                            final String pid) {
        final long currentTimeMillis = System.currentTimeMillis();

        // Calls within 500 ms of the previous accepted call return without reinitialising the SDK.
        if (currentTimeMillis - mAppStartMills < 500) {
            return;
        }

        mAppStartMills = currentTimeMillis;

        final SAConfigOptions configOptions = new SAConfigOptions(serverUrl);

        // 开启全部 AutoTrack 事件
        configOptions.enableVisualizedAutoTrack(true)
                .setAutoTrackEventType(15);

        configOptions.setFlushBulkSize(5);
        configOptions.setFlushInterval(3000);

        // The SDK must be started first, because the property registration below goes through
        // SensorsDataAPI.sharedInstance().
        SensorsDataAPI.startWithConfigOptions(context, configOptions);

        registerSuperProperties3(context, uid, tid, pid);

        registerProfile(context, uid, isVip, tid, pid);

        Logger.debug("SA.SensorsId", SensorsDataAPI.sharedInstance().getDistinctId());

        // 必须在子线程
        mLinkService.execute(() -> {
            // Runs on the executor because trackAppStart sleeps for one second.
            trackAppStart(context);
        });
    }

    /**
     * @param context 上下文
     */
    public final void trackAppStart(Context context) {
        // 延迟 1s 执行
        try {
            TimeUnit.SECONDS.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Like every event here, this goes through trackInternal, so it is queued if readiness has
        // not been reached.
        trackInternal("AppStart", new JSONObject());

        try {

            final JSONObject properties = new JSONObject();

            // Refreshes pLang with a context-aware lookup as it reports it.
            properties.put("language", pLang = resolveLanguage(context));

            // is_vip here comes from AccountManager, not from the isVip flag passed to
            // initSensors.
            properties.put("is_vip", AccountManager.getInstance(context).isSupported());

            trackInternal(SA_TAG + "userinformation", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context 上下文
     * @param uid     用户id
     * @param tid     tid
     * @param pid     pid
     */
    public final void registerSuperProperties3(Context context, String uid, String tid, String pid) {
        try {
            final JSONObject properties = new JSONObject();

            try {
                // A missing package only loses the two version fields; the other properties are
                // still registered.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);

                properties.put("version_now", packageInfo.versionName);
                properties.put("pver", packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            properties.put("lib_version", libVersion);

            // Integer division of the raw offset in ms truncates toward zero: +5:30 is 19800000 →
            // 5500 → "5", and −3:30 is −12600000 → −3500 → "−3".
            properties.put("oszone", String.valueOf(TimeZone.getDefault().getRawOffset() / 3600 / 1000));

            properties.put("device_brand", Build.BRAND);

            properties.put("psource", "GP");
            properties.put("device_language", osLang);
            properties.put("app_language", pLang);

            properties.put("$os", "Android");
            properties.put("osbit", getCpuAbi());
            properties.put("device_version", Build.VERSION.RELEASE);
            properties.put("ostype", "Android");

            properties.put("uid", uid);
            properties.put("tid", tid);
            properties.put("pid", pid);

            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

            for (String propertyName : this.getRemovePropertyName()) {
                SensorsDataAPI.sharedInstance().unregisterSuperProperty(propertyName);
            }

            registerDynamicProperties();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void flushQueue() {
        Event event = null;
        try {

            // The loop ends when getFirst throws on an empty list, and that exception is caught
            // below. Each event is sent before it is removed, in insertion order.
            while ((event = eventList.getFirst()) != null) {
                SensorsDataAPI.sharedInstance().track(event.eventName, event.properties);
                eventList.removeFirst();
            }
        } catch (NoSuchElementException ignore) {}
    }

    /**
     * 初始化未完成时事件先入队等待, 等待超出阈值则强行初始化
     */
    public final void trackInternal(final String event, final JSONObject jsonObject) {
        // Holds the instance lock, so checking readiness and adding to eventList cannot interleave
        // between concurrent trackInternal calls.
        synchronized (this) {
            if (initResult.get() == initSize) {
                if (eventList.size() == 0) {
                    SensorsDataAPI.sharedInstance().track(event, jsonObject);
                } else {
                    // Queued events are sent before the current one so they keep their original
                    // order.
                    flushQueue();

                    SensorsDataAPI.sharedInstance().track(event, jsonObject);
                }

            } else {
                // The event is queued even when this call forces readiness below; it is then sent
                // by the flush that markInitReady schedules.
                eventList.add(new Event(event, jsonObject));

                long initTime = System.currentTimeMillis();
                // Only the first queued event sets the start time; the threshold is checked on
                // later queued events. Example: first at 1000 ms and another at 4100 ms gives 3100
                // > 3000, so readiness is forced.
                if (initStartTime == 0) {
                    initStartTime = initTime;
                } else {
                    //如果初始化时间超过 InitThresholdValue, 则强制初始化检测完成, 并刷新事件
                    if (initTime - initStartTime > initThresholdValue) {
                        // Two calls are made because initSize is 2; if one signal has already
                        // arrived, the second call returns early.
                        markInitReady();

                        markInitReady();
                    }
                }
            }
        }
    }

    /**
     * 标记一次性属性
     *
     * @param context 上下文
     * @param uid     用户id
     * @param isVip   用户是否是vip
     * @param tid     tid
     * @param pid     pid
     */
    public final void registerProfile(Context context, String uid, boolean isVip, String tid, String pid) {
        try {

            final JSONObject properties = new JSONObject();

            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);

                properties.put("version_now", packageInfo.versionName);
                properties.put("pver", packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException ep) {
                ep.printStackTrace();
            }

            // Unlike the super properties, psource here comes from the channel value instead of a
            // fixed string.
            properties.put("psource", ChannelUtils.getChannelValue(context, "channelName"));

            properties.put("lib_version", libVersion);

            properties.put("oszone", String.valueOf(TimeZone.getDefault().getRawOffset() / 3600 / 1000));

            properties.put("device_brand", Build.BRAND);

            properties.put("device_language", osLang);
            properties.put("app_language", pLang);

            properties.put("os", "Android");
            properties.put("osbit", getCpuAbi());
            properties.put("device_version", Build.VERSION.RELEASE);
            properties.put("ostype", "Android");

            properties.put("uid", uid);
            properties.put("user_type", isVip ? "Paid_User" : "Free");
            properties.put("tid", tid);
            properties.put("pid", pid);
            properties.put("is_vip", isVip);

            // Stored once on the profile, while registerDynamicProperties supplies ad_id per
            // event.
            properties.put("ad_id", AdjustTracker.getAdjustId());

            // Sent as a profile set, separate from the super properties registered in
            // registerSuperProperties3.
            SensorsDataAPI.sharedInstance().profileSet(properties);

            for (String propertyName : this.getRemovePropertyName()) {
                SensorsDataAPI.sharedInstance().profileUnset(propertyName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
