package com.caldelia.sheban.common;

import java.util.UUID;

/**
 * Names for uploaded files: a fresh name per upload, to which callers add the extension.
 */
public final class ApiUrl {

    private ApiUrl() {
    }

    public static String newFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The remote name of a face photo (UploadFaceFragment). */
    public static String uploadPath() {
        return newFileName();
    }
}
