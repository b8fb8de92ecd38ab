/*
 * Holds a topic's id, title, cover, description and counters as read-only fields. Having no
 * setters, it gets its values only through deserialization or reflection.
 */
package com.talteren.network.bean.cycle;

import java.io.Serializable;

/** A moments topic. */
public class CycleEntity implements Serializable {
    private int id;
    private String title;
    private String coverUrl;
    private String description;
    private CycleStatistics statistics;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getCoverUrl() { return coverUrl; }
    public String getDescription() { return description; }
    public CycleStatistics getStatistics() { return statistics; }
}
