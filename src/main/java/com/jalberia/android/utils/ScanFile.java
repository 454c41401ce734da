package com.jalberia.android.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class ScanFile {

    /**
     * Asks the media scanner to rescan the path, so the gallery drops or picks up the file.
     */
    public void refreshGallery(Context context, String path, int sdkVersion) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
