/*
 * Carries the fan-group options reply as private fields with matching getters and setters, so it
 * can be filled either by field or by property. The member page reuses the nested MemberList,
 * which FansMemberEntity also holds, and its rows are MineFansGroupEntity objects. The join prices
 * are a list of FansCostEntity.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/** An anchor's fan group: name, level, this month's rank and experience, members and the join prices (app/fans/group/options). */
public class FansOptionsEntity implements Serializable {
    /**
     * When a reply leaves a key out, numbers default to 0 and references to null, so readers must
     * check lists and strings for null.
     */
    private String name;
    private String groupName;
    private int level;
    private int fid;
    private int thisMonthRank;
    private long thisMonthExp;
    private int totalMembers;
    private MemberList memberList;
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<FansCostEntity> costList;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getFid() { return fid; }
    public void setFid(int fid) { this.fid = fid; }
    public int getThisMonthRank() { return thisMonthRank; }
    public void setThisMonthRank(int thisMonthRank) { this.thisMonthRank = thisMonthRank; }
    public long getThisMonthExp() { return thisMonthExp; }
    public void setThisMonthExp(long thisMonthExp) { this.thisMonthExp = thisMonthExp; }
    public int getTotalMembers() { return totalMembers; }
    public void setTotalMembers(int totalMembers) { this.totalMembers = totalMembers; }
    public MemberList getMemberList() { return memberList; }
    public void setMemberList(MemberList memberList) { this.memberList = memberList; }
    public List<FansCostEntity> getCostList() { return costList; }
    public void setCostList(List<FansCostEntity> costList) { this.costList = costList; }

    /**
     * Implements Serializable like MemberList, because serializing the outer object fails on any
     * field value whose class does not.
     */
    public static class FansCostEntity implements Serializable {
        private String name;
        private int price;
        private long expireAt;
        private int index;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getPrice() { return price; }
        public void setPrice(int price) { this.price = price; }
        public long getExpireAt() { return expireAt; }
        public void setExpireAt(long expireAt) { this.expireAt = expireAt; }
        public int getIndex() { return index; }
        public void setIndex(int index) { this.index = index; }
    }

    public static class MemberList implements Serializable {
        private List<MineFansGroupEntity> list;
        /**
         * Paging value of the member page, shaped like next in MemberListEntity.
         */
        private int next;

        public List<MineFansGroupEntity> getList() { return list; }
        public void setList(List<MineFansGroupEntity> list) { this.list = list; }
        public int getNext() { return next; }
        public void setNext(int next) { this.next = next; }
    }
}
