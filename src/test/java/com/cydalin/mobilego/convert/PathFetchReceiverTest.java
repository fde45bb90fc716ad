package com.cydalin.mobilego.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cydalin.mobilego.daemon.TableProvider;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The desktop peer's path list: it writes /sdcard/.mgc/conpath.json and broadcasts FETCH_PATH;
 * the receiver the manifest registers fills each missing convert_path and leaves the markers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PathFetchReceiverTest {

    @Test
    public void peerListGetsItsPathsFilled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TableProvider.class, "media");
        ContentValues row = new ContentValues();
        row.put("_data", "/sdcard/DCIM/Camera/IMG_7.jpg");
        Uri photo = context.getContentResolver().insert(Uri.parse("content://media/external/images/media"), row);

        File dir = new File("/sdcard/.mgc");
        for (String name : new String[]{"conpath.json", "1", "2"}) {
            new File(dir, name).delete();
        }
        dir.mkdirs();
        File list = new File(dir, "conpath.json");
        Files.write(list.toPath(), ("{\"lines\":[{\"origin_path\":\"" + photo + "\"},"
                + "{\"origin_path\":\"file:///sdcard/Music/song.mp3\"},"
                + "{\"origin_path\":\"content://media/external/audio/media/9\",\"convert_path\":\"/sdcard/kept.mp3\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        context.sendBroadcast(new Intent("com.android.mgc.FETCH_PATH"));
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray lines = new org.json.JSONObject(new String(Files.readAllBytes(list.toPath()),
                StandardCharsets.UTF_8)).getJSONArray("lines");
        assertEquals("/sdcard/DCIM/Camera/IMG_7.jpg", lines.getJSONObject(0).getString("convert_path"));
        assertEquals("/sdcard/Music/song.mp3", lines.getJSONObject(1).getString("convert_path"));
        assertEquals("/sdcard/kept.mp3", lines.getJSONObject(2).getString("convert_path"));
        assertTrue(new File(dir, "1").exists() && new File(dir, "2").exists());
    }
}
