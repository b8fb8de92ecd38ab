/*
 * Plain holder for the outcome of one compose attempt. Every field has a matching getter and
 * setter that store and return the value unchanged, with no checks or derived values. Strings stay
 * null and the flag stays false until a setter runs.
 */
package com.qz.video.bean.gift;

/** The outcome of composing fragment tools: what was made, from which tool, and why it failed. */
public class ComposeEntity {
    private String composeImg;
    private String composeName;
    private String toolImg;
    /**
     * The flag is a primitive, so an entity whose flag was never set reads as not successful.
     */
    private boolean sucess;
    private String failReason;

    public String getComposeImg() { return composeImg; }
    public void setComposeImg(String composeImg) { this.composeImg = composeImg; }
    public String getComposeName() { return composeName; }
    public void setComposeName(String composeName) { this.composeName = composeName; }
    public String getToolImg() { return toolImg; }
    public void setToolImg(String toolImg) { this.toolImg = toolImg; }
    public boolean isSucess() { return sucess; }
    public void setSucess(boolean sucess) { this.sucess = sucess; }
    public String getFailReason() { return failReason; }
    public void setFailReason(String failReason) { this.failReason = failReason; }
}
