package com.talteren.network.bean.cycle;

import java.util.List;

/** One page of posts; next is the start of the following page, -1 at the end. */
public class CycleBasePageEntity {
    private List<CycleDetailEntity> list;
    private int next;
    private int count;

    public List<CycleDetailEntity> getList() { return list; }
    public int getNext() { return next; }
    public int getCount() { return count; }
}
