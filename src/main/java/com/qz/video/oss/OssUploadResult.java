package com.qz.video.oss;

/** The backend's reply to a stored upload: the stored file's name. */
public class OssUploadResult {
    private String filename;

    public String getFilename() {
        return filename;
    }
}
