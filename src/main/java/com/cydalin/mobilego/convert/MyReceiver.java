/*
 * Handles one broadcast action by rebuilding a JSON list of path pairs kept on external storage.
 * When the list file exists, it creates a first marker file, parses the list, resolves each entry
 * whose converted path is empty from its origin path read as a URI, and copies the other entries
 * unchanged. After the last entry it replaces the list file with the rebuilt JSON and then creates
 * a second marker. A failure while reading or parsing the list also creates that second marker.
 */
package com.cydalin.mobilego.convert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import util.FileHelper;
import util.FileUtils;
import com.cydalin.common.util.JsonUtils;

import com.google.gson.Gson;
import com.cydalin.mobilego.convert.bean.PathBean;
import com.cydalin.mobilego.convert.bean.UrlPathBean;

import java.util.ArrayList;
import java.util.List;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Rebuilt entries for the current broadcast; a fresh list is made each time a non-empty list
     * is read, so entries never carry over between broadcasts.
     */
    private List<PathBean> lines;
    /**
     * JSON list file: read first, then deleted and written again with the rebuilt entries.
     */
    private String srcPath = "/sdcard/.mgc/conpath.json";
    /**
     * Marker created after the rebuilt list is written, or when reading the list throws.
     */
    private String notiPath = "/sdcard/.mgc/2";
    /**
     * Marker created as soon as the list file is found, before any parsing.
     */
    private String receiPath = "/sdcard/.mgc/1";

    // Resolves missing converted paths in the path list file and writes the list back
    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder sb;
        if (intent != null && "com.android.mgc.FETCH_PATH".equals(intent.getAction())) {
            new StringBuilder().append("onReceive: ").append(intent.getAction());
            try {
                if (FileUtils.exists(this.srcPath)) {
                    FileHelper.createFile(this.receiPath);
                    // If parsing yields null or a bean without lines, the size call below throws,
                    // and the outer catch still creates the second marker.
                    UrlPathBean urlPathBean = (UrlPathBean) JsonUtils.fromJson2(FileUtils.readText(FileUtils.openFile(this.srcPath)), UrlPathBean.class);
                    new StringBuilder().append("onReceive: ").append(urlPathBean).append("--url size:").append(urlPathBean.getLines().size());
                    if (!FileUtils.isEmpty(urlPathBean.getLines())) {
                        this.lines = new ArrayList();
                        for (int i = 0; i < urlPathBean.getLines().size(); i++) {
                            try {
                                // Null entries are skipped, so they drop out of the rewritten
                                // list.
                                if (urlPathBean.getLines().get(i) != null) {
                                    new StringBuilder().append("onReceive: ").append(i);
                                    // Only an empty converted path is resolved, through
                                    // FileUtils.getPath with the context. If that throws, only
                                    // this entry is lost and the loop goes on.
                                    if (TextUtils.isEmpty(urlPathBean.getLines().get(i).getConvert_path())) {
                                        String convertPath = FileUtils.getPath(context, Uri.parse(urlPathBean.getLines().get(i).getOrigin_path()));
                                        new StringBuilder().append("onReceive: Origin_path1----").append(urlPathBean.getLines().get(i).getOrigin_path()).append("--convert_path1--").append(convertPath);
                                        this.lines.add(new PathBean(urlPathBean.getLines().get(i).getOrigin_path(), convertPath));
                                    } else {
                                        this.lines.add(new PathBean(urlPathBean.getLines().get(i).getOrigin_path(), urlPathBean.getLines().get(i).getConvert_path()));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // The write is tied to the last index and sits in its own try, so
                                // a throw on the last entry still lets the earlier entries be
                                // saved. If no entry survived, because all were null or all
                                // failed, nothing is rewritten and the second marker is not
                                // created.
                                if (i == urlPathBean.getLines().size() - 1 && !FileUtils.isEmpty(this.lines)) {
                                    String json = new Gson().toJson(new UrlPathBean(this.lines));
                                    new StringBuilder().append("onReceive: ").append(json);
                                    FileHelper.deleteFile(this.srcPath);
                                    FileUtils.writeText(json, this.srcPath);
                                    // The second marker is created only after the new list has
                                    // been written.
                                    int createFile = FileHelper.createFile(this.notiPath);
                                    sb = new StringBuilder();
                                    sb.append("onReceive: ");
                                    sb.append(createFile);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                // Any throw from the existence check, the first marker, reading or parsing lands
                // here, so a failed read still leaves the second marker.
                FileHelper.createFile(this.notiPath);
                e2.printStackTrace();
            }
        }
    }
}
