package com.obterio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start with Robolectric as its host (README: `mvn test -Dtest=AppHost`): the
 * host creates the application and the manifest's launcher activity, runs the main looper so the
 * app navigates by itself, and starts each activity the app asks for. It prints which activity
 * is on screen with its visible texts and writes a PNG of each screen under target/screens/.
 * Where a screen waits for the user (the purchase page), it presses Back as a user would.
 * Not part of the test suite: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        String launcher = found.isEmpty() ? "com.obterio.app.AppStartupActivity" : found.get(0).activityInfo.name;
        launch.setClassName(app, launcher);
        ShadowApplication host = Shadows.shadowOf(app);
        // The device's shared storage is mounted, as on a phone.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent next = launch;
        List<String> seen = new ArrayList<>();
        for (int step = 0; next != null && step < 8; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            show(activity, step);
            seen.add(type.getSimpleName());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = host.getNextStartedActivity();
            if (next == null && !activity.isFinishing() && step < 4) {
                System.out.println("[host] " + type.getSimpleName() + " waits for the user: Back");
                activity.onBackPressed();
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                View close = activity.isFinishing() ? null : findClose(activity.getWindow().getDecorView());
                if (close != null) {
                    System.out.println("[host] Back did nothing: the user taps " + idName(close));
                    close.performClick();
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                next = host.getNextStartedActivity();
            }
        }
        System.out.println("[host] screens: " + String.join(" -> ", seen));
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[host] on screen: " + activity.getClass().getName() + " texts=" + texts);
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("[host] wrote " + out);
    }

    /** The visible view a user would tap to close the page: its id names "close". */
    private static View findClose(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.isClickable() && idName(view).contains("close")) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findClose(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
