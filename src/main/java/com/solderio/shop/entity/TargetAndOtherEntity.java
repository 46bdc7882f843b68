package com.solderio.shop.entity;

import java.util.List;

/**
 * 筛选目标: a filter group (target, its choices in targetList) or one choice of it; position is the
 * chosen choice of a group, -1 when none.
 */
public class TargetAndOtherEntity {

    private String id;
    private String pid;
    private String target;
    private String typeid;
    /**
     * -1 means nothing is chosen. Any other value is an index into targetList, so keep it below
     * that list's size.
     */
    private int position = -1;
    /**
     * This is null until setTargetList is called. The setter keeps the list it is given without
     * copying it, so later changes to that list show here.
     */
    private List<TargetAndOtherEntity> targetList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<TargetAndOtherEntity> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<TargetAndOtherEntity> targetList) {
        this.targetList = targetList;
    }
}
