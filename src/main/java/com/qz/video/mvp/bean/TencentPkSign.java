/*
 * Carries the userSign string of a server reply through a plain getter and setter, and
 * Serializable lets it travel in an Intent or a Bundle.
 */
package com.qz.video.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** Signature for joining the streaming room. */
public class TencentPkSign implements Serializable {
    private String userSign;

    public String getUserSign() { return userSign; }
    public void setUserSign(String userSign) { this.userSign = userSign; }
}
