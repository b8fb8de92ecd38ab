package com.talteren.network.bean.cycle;

/** Size and kind (1 image) of one uploaded file of a post; fileName is the stored file id. */
public class ProductMediaMeta {
    private String fileName;
    private int height;
    private int width;
    private int mediaType;
    private Integer duration;

    public ProductMediaMeta(String fileName, int height, int width, int mediaType, Integer duration) {
        this.fileName = fileName;
        this.height = height;
        this.width = width;
        this.mediaType = mediaType;
        this.duration = duration;
    }

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public int getHeight() { return height; }
    public int getWidth() { return width; }
}
