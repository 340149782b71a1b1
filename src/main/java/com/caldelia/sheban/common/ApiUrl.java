package com.caldelia.sheban.common;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * 上传文件的远程文件名.
 */
public final class ApiUrl {

    private ApiUrl() {
    }

    /**
     * A new object name for an upload, unique per call (32 hex digits). The caller adds the
     * extension.
     */
    @NonNull
    public static String newFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A new object name for a real-person check photo, under face/. The caller adds the extension.
     */
    @NonNull
    public static String uploadPath() {
        return "face/" + newFileName();
    }
}
