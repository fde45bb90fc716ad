/*
 * Holds a file path together with a list that starts with one file-scheme Uri built from it.
 */
package com.prirara.common.files;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

final class FileUriList
extends ArrayList<Uri>{
    final String filePath;
    public FileUriList(String parPath) {
        super();
        filePath = parPath;
        this.add(Uri.fromFile(new File(parPath)));
    }
}
