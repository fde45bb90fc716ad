package com.cydalin.whatsdeleted.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FileIntentFactory {

    /**
     * Wildcard type used for unlisted extensions and for multi-file sharing, so any handler can
     * offer itself.
     */
    private static final String TYPE_ALL = "*/*";
    private static final String TYPE_IMAGE = "image/*";
    private static final String TYPE_VIDEO = "video/*";
    private static final String TYPE_AUDIO = "audio/*";
    private static final String TYPE_PDF = "application/pdf";//.pdf
    private static final String TYPE_WORD = "application/msword";//.doc
    private static final String TYPE_EXCEL = "application/vnd.ms-excel";  //excel
    private static final String TYPE_PPT = "application/vnd.ms-powerpoint"; //.ppt
    private static final String TYPE_TXT = "text/plain";//.txt
    private static final String TYPE_CHM = "application/x-chm";
    private static final String TYPE_APK = "application/vnd.android.package-archive";

    public static Intent createOpenIntent(Context context, String strPath) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows starting the intent from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);

        Uri data;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(new File(strPath));
        } else {
            // getUriForFile requires the authority to match a provider declared in the manifest
            // and the path to lie under that provider's configured roots; otherwise it throws
            // IllegalArgumentException.
            data = FileProvider.getUriForFile(context, "com.obterio.app.provider", new File(strPath));
        }

        intent.setDataAndType(data, TYPE_ALL);

        return intent;
    }

    /**
     * Unlike the other builders, this always uses a file Uri, takes no context and adds no read
     * grant; createFileIntent routes apk files through createDocumentIntent instead.
     */
    public static Intent createApkIntent(String strPath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(strPath)), TYPE_APK);

        return intent;
    }

    /**
     * Sets CLEAR_TOP rather than NEW_TASK and adds the same two integer extras as
     * createVideoIntent.
     */
    public static Intent createAudioIntent(Context context, String strPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);

        Uri data;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(new File(strPath));
        } else {
            data = FileProvider.getUriForFile(context, "com.obterio.app.provider", new File(strPath));
        }

        intent.setDataAndType(data, TYPE_AUDIO);

        return intent;
    }

    public static Intent createChmIntent(Context context, String strPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Always uses a FileProvider Uri, with no branch for versions below N.
        Uri data = FileProvider.getUriForFile(context, "com.obterio.app.provider", new File(strPath));

        intent.setDataAndType(data, TYPE_CHM);
        return intent;
    }

    public static Intent createImageIntent(Context context, String strPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri data;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(new File(strPath));
        } else {
            data = FileProvider.getUriForFile(context, "com.obterio.app.provider", new File(strPath));
        }

        intent.setDataAndType(data, TYPE_IMAGE);

        return intent;
    }

    /**
     * Shared by the document types; the caller supplies the MIME string, which createFileIntent
     * takes from the constants above.
     */
    public static Intent createDocumentIntent(Context context, String strPath, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri data;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(new File(strPath));
        } else {
            data = FileProvider.getUriForFile(context, "com.obterio.app.provider", new File(strPath));
        }

        intent.setDataAndType(data, type);

        return intent;
    }

    /**
     * Converts each path to a Uri in list order with the same version rule as the openers and
     * attaches them as EXTRA_STREAM; an empty list yields a send intent with no streams.
     */
    public static Intent createShareMultipleIntent(Context context, List<String> pathList) {
        ArrayList<Uri> uriList = new ArrayList();
        for (int i = 0; i < pathList.size(); i++) {
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(new File(pathList.get(i)));
            } else {
                uri = FileProvider.getUriForFile(context, "com.obterio.app.provider", new File(pathList.get(i)));
            }
            uriList.add(uri);
        }

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setType(TYPE_ALL);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);

        return intent;
    }

    public static Intent createVideoIntent(Context context, String strPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);

        Uri data;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(new File(strPath));
        } else {
            data = FileProvider.getUriForFile(context, "com.obterio.app.provider", new File(strPath));
        }

        intent.setDataAndType(data, TYPE_VIDEO);

        return intent;
    }

    public static Intent createFileIntent(Context context, String path) {
        File file = new File(path);
        // Returns null when no file exists at the path, so callers must check before starting the
        // intent.
        if (!file.exists()) {
            return null;
        }

        // The extension is the text after the last dot, lowercased in the default locale; with no
        // dot lastIndexOf gives -1, so the whole name is used, e.g. 'notes' goes to the default
        // case while 'photo.JPG' gives 'jpg' and an image intent.
        String extType = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
        switch (extType) {
            case "m4a":
            case "mp3":
            case "mid":
            case "xmf":
            case "ogg":
            case "wav":
                return createAudioIntent(context, path);

            case "3gp":
            case "mp4":
                return createVideoIntent(context, path);

            case "jpg":
            case "gif":
            case "png":
            case "bmp":
            case "jpeg":
                return createImageIntent(context, path);

            // apk files get a view intent through the document builder, with the version-dependent
            // Uri and the read grant.
            case "apk":
                return createDocumentIntent(context, path, TYPE_APK);

            case "pdf":
                return createDocumentIntent(context, path, TYPE_PDF);

            case "doc":
            case "docx":
                return createDocumentIntent(context, path, TYPE_WORD);

            case "ppt":
            case "pptx":
                return createDocumentIntent(context, path, TYPE_PPT);

            case "xlsx":
            case "xls":
                return createDocumentIntent(context, path, TYPE_EXCEL);

            case "txt":
                return createDocumentIntent(context, path, TYPE_TXT);

            case "chm":
                return createChmIntent(context, path);
            default:
                return createOpenIntent(context, path);
        }
    }
}
