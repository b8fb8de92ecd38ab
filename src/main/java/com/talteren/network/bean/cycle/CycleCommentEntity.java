/*
 * Holds a comment and, through replyList, further comments of the same type, so replies nest as a
 * tree. Reply count, expanded flag and reply list can be changed after loading; id, author and
 * text are read-only.
 */
package com.talteren.network.bean.cycle;

import java.io.Serializable;
import java.util.List;

/** A comment on a post, or a reply to one; replyList is filled once the replies are opened. */
public class CycleCommentEntity implements Serializable {
    private int id;
    private CycleUserInfo userInfo;
    private String content;
    private int replyCount;
    private boolean expanded;
    /**
     * Stays null until setReplyList is called. replyCount is held separately and is never derived
     * from this list's size.
     */
    private List<CycleCommentEntity> replyList;

    public int getId() { return id; }
    public CycleUserInfo getUserInfo() { return userInfo; }
    public String getContent() { return content; }
    public int getReplyCount() { return replyCount; }
    public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
    public boolean getExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public List<CycleCommentEntity> getReplyList() { return replyList; }
    public void setReplyList(List<CycleCommentEntity> replyList) { this.replyList = replyList; }
}
