package com.talteren.network.bean.cycle;

import java.util.List;

/** One page of comments (or of one comment's replies); next is -1 at the end. */
public class CycleCommentPageEntity {
    private List<CycleCommentEntity> list;
    private int next;

    public List<CycleCommentEntity> getList() { return list; }
    public int getNext() { return next; }
}
