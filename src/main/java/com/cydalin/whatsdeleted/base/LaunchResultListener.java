package com.cydalin.whatsdeleted.base;

import android.content.Intent;

/**
 * Receives a request code and the result data; no result code is passed.
 */
public interface LaunchResultListener {
     void onActivityResult(int requestCode, Intent data);
}
