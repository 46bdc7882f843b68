package com.solderio.shop.bean;

/**
 * A time slot of the 整点抢 (hourly sale) page: its name and its start and end (seconds since the epoch).
 */
public class MyBean {

    private String id;
    private String name;
    /**
     * start and end are seconds since the epoch; multiply by 1000 for Java's milliseconds, so
     * 1500000000 becomes 1500000000000.
     */
    private long start;
    private long end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
