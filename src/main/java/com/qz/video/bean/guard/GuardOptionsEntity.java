/*
 * Describes the guard tiers on offer for an anchor, with a people count and a default picture.
 * Each tier in the list is a GuardOption, and both classes are plain fields with matching getters
 * and setters. Every value, including each tier's level, progress, price and expiry, is stored
 * exactly as set or deserialized.
 */
package com.qz.video.bean.guard;

import java.io.Serializable;
import java.util.List;

/** The guard tiers one can buy for an anchor, how many opened them and the default guard picture (app/guardian/options). */
public class GuardOptionsEntity implements Serializable {
    /**
     * Null until set, so callers must handle a missing list as well as an empty one.
     */
    private List<GuardOption> list;
    private int opened_peoples;
    /**
     * Held as a raw string and neither checked nor resolved here.
     */
    private String default_image_pic;

    public List<GuardOption> getList() { return list; }
    public void setList(List<GuardOption> list) { this.list = list; }
    public int getOpened_peoples() { return opened_peoples; }
    public void setOpened_peoples(int opened_peoples) { this.opened_peoples = opened_peoples; }
    public String getDefault_image_pic() { return default_image_pic; }
    public void setDefault_image_pic(String default_image_pic) { this.default_image_pic = default_image_pic; }

    /**
     * Must stay Serializable: Java serialization of the outer entity with a non-empty list would
     * throw NotSerializableException otherwise.
     */
    public static class GuardOption implements Serializable {
        /**
         * These three fields are public and also have accessors, so direct writes and setter calls
         * change the same storage.
         */
        public boolean isAdvance;
        public List<Integer> advancePrivileges;
        public int guardianType;
        private String guardian_title;
        /**
         * Price and expiry are longs while the other counters are ints, so values from one group
         * should not be narrowed into the other.
         */
        private long month_guardian_ecoin;
        private int upgrade_progress;
        private int guardian_level;
        private boolean is_level_max;
        private String upgrade_tips;
        private int open_status;
        private long expire_time;
        private int guardian_id;

        /**
         * The getter drops the field's "is" prefix only once (isAdvance, setAdvance), unlike
         * isIs_level_max below, which keeps the field name whole.
         */
        public boolean isAdvance() { return isAdvance; }
        public void setAdvance(boolean isAdvance) { this.isAdvance = isAdvance; }
        public List<Integer> getAdvancePrivileges() { return advancePrivileges; }
        public void setAdvancePrivileges(List<Integer> advancePrivileges) { this.advancePrivileges = advancePrivileges; }
        public int getGuardianType() { return guardianType; }
        public void setGuardianType(int guardianType) { this.guardianType = guardianType; }
        public String getGuardian_title() { return guardian_title; }
        public void setGuardian_title(String guardian_title) { this.guardian_title = guardian_title; }
        public long getMonth_guardian_ecoin() { return month_guardian_ecoin; }
        public void setMonth_guardian_ecoin(long month_guardian_ecoin) { this.month_guardian_ecoin = month_guardian_ecoin; }
        public int getUpgrade_progress() { return upgrade_progress; }
        public void setUpgrade_progress(int upgrade_progress) { this.upgrade_progress = upgrade_progress; }
        public int getGuardian_level() { return guardian_level; }
        public void setGuardian_level(int guardian_level) { this.guardian_level = guardian_level; }
        public boolean isIs_level_max() { return is_level_max; }
        public void setIs_level_max(boolean is_level_max) { this.is_level_max = is_level_max; }
        public String getUpgrade_tips() { return upgrade_tips; }
        public void setUpgrade_tips(String upgrade_tips) { this.upgrade_tips = upgrade_tips; }
        public int getOpen_status() { return open_status; }
        public void setOpen_status(int open_status) { this.open_status = open_status; }
        public long getExpire_time() { return expire_time; }
        public void setExpire_time(long expire_time) { this.expire_time = expire_time; }
        public int getGuardian_id() { return guardian_id; }
        public void setGuardian_id(int guardian_id) { this.guardian_id = guardian_id; }
    }
}
