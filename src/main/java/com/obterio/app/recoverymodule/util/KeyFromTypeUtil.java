/*
 * Derives a grouping key for a scanned file, either from its extension or from its path.
 * getTypeKey chooses the route by sort type. The extension route normalises the extension in
 * FileTypes.getExt and maps it to a type name. The path route tries known app package names, then
 * a thumbnail marker, then album membership. An exception on either route is caught and gives the
 * localized Other label, so neither route throws to its caller.
 */
package com.obterio.app.recoverymodule.util;

import android.text.TextUtils;

import app.scan.ScanFileValue;

import com.cydalin.common.util.AlbumUtil;
import com.cydalin.common.util.ThrowableUtils;

import java.util.Locale;

public abstract class KeyFromTypeUtil {


    private static final String mThumbnail = "Thumbnail";
    /**
     * This lowercased copy is matched against the lowercased path, while the mixed-case form is
     * the one returned as the key.
     */
    private static final String stringThumbnail = mThumbnail.toLowerCase(Locale.ROOT);

    private static final String mAlbum = "Album";


    public static String getTypeFromExtension(ScanFileValue next) {
        String type;
        try {
            String tempExt = FileTypes.getExt(next);
            if (TextUtils.isEmpty(tempExt)) {
                type = CommonStrings.otherLabel;
            } else {
                type = FileTypes.getType(tempExt);
            }

        } catch (Exception e) {
            type = CommonStrings.otherLabel;
        }
        return type;
    }

    public static String getTypeFromPath(ScanFileValue next) {
        String type;
        try {
            // Lowercasing makes every check below case-insensitive; the package names in AppTypes
            // are already lowercase. A null path throws here and is caught, which gives Other.
            String tempPath = next.path.toLowerCase(Locale.ROOT);
            if (tempPath.isEmpty()) {
                type = CommonStrings.otherLabel;
            } else {
                AppTypes[] values = AppTypes.values();
                String filterType = null;
                // Constants are tried in declaration order and the first substring hit wins. For
                // example, a path containing "com.facebook.orca" yields "Messenger".
                for (AppTypes appTypes : values) {
                    if (tempPath.contains(appTypes.path)) {
                        filterType = appTypes.name;
                        break;
                    }
                }

                if (filterType != null) {
                    type = filterType;

                } else {
                    if (tempPath.contains(stringThumbnail)) {
                        type = mThumbnail;
                    } else {

                        // The album lookup uses the original, not lowercased, path together with
                        // the file name.
                        boolean isAlbum = AlbumUtil.INSTANCE.isInAlbum(next.path, next.name);
                        type = isAlbum ? mAlbum : CommonStrings.otherLabel;

                    }
                }
            }

        } catch (Exception e) {
            type = CommonStrings.otherLabel;
        }
        return type;
    }

    public static String getTypeKey(ScanFileValue next,int sortType) {
        String key;
        // Only sort type 3 groups by extension; every other value, including unknown ones, groups
        // by path.
        if (sortType == 3) {
            key = getTypeFromExtension(next);
        }else {
            key = getTypeFromPath(next);
        }
        return key;
    }


    public enum FileTypes {
        All,
        doc,
        ppt,
        xls,
        zip,
        rar,
        apk,
        txt,
        pdf,
        Other;


        /**
         * Takes the preview extension and, when the file name has a dot, keeps only what follows
         * the last dot of that extension, so ".pdf" becomes "pdf". With no dot in the extension,
         * lastIndexOf gives -1 and substring(0) leaves it unchanged. An empty result falls back to
         * the raw extension. On any exception it returns "" after ThrowableUtils.throwIfDebug.
         */
        public static String getExt(ScanFileValue next) {
            String ext = null;
            try {
                ext = next.iPreviewGetFileExt();
                String tempName = next.name;
                if (tempName.contains(".")){
                    int lastIndex = ext.lastIndexOf('.');
                    ext = ext.substring(lastIndex + 1);
                }

                ext = TextUtils.isEmpty(ext) ? next.iPreviewGetFileExt() : ext;
            } catch (Exception e) {
                ThrowableUtils.throwIfDebug(e);
                ext = "";
            }
            return ext;
        }


        /**
         * The switch is case-sensitive and accepts each extension with or without a leading dot. A
         * match returns the enum constant's name, so "docx" gives "doc". "PDF" or an unlisted
         * extension gives the localized Other label.
         */
        public static String getType(String ext) {
            String type;
            switch (ext) {
                case ".doc":
                case "doc":
                case "docx":
                case ".docx":
                case "wps":
                case ".wps":
                    type = doc.name();
                    break;
                case ".ppt":
                case "ppt":
                case ".pptx":
                case "pptx":
                    type = ppt.name();
                    break;
                case ".xls":
                case "xls":
                case ".xlsx":
                case "xlsx":
                    type = xls.name();
                    break;
                case ".zip":
                case "zip":
                    type = zip.name();
                    break;
                case ".rar":
                case "rar":
                    type = rar.name();
                    break;
                case ".apk":
                case "apk":
                    type = apk.name();
                    break;
                case ".txt":
                case "txt":
                    type = txt.name();
                    break;
                case ".pdf":
                case "pdf":
                    type = pdf.name();
                    break;
                default:
                    type = CommonStrings.otherLabel;
                    break;
            }

            return type;

        }

    }


    /**
     * Pairs a package name, matched as a substring of the lowercased path, with the display name
     * that is returned as the key.
     */
    public enum AppTypes {

     WhatsApp_Business("com.whatsapp.w4b", "WhatsApp Business") ,
      Twitter("com.twitter.android", "Twitter"),
      Facebook("com.facebook.katana", "Facebook"),
      Messenger("com.facebook.orca", "Messenger"),
      Instagram("com.instagram.android", "Instagram"),
      WeChat("com.tencent.mm", "WeChat"),
      QQ("com.tencent.mobileqq", "QQ"),
      Viber("com.viber.voip", "Viber"),
      LINE("jp.naver.line.android", "LINE");

      final String path, name;

      AppTypes(String path, String name) {
          this.path = path;
          this.name = name;
        }

    }
}
