/*
 * The visitors of my profile as SeeMe rows, each with a UserBase and a last-visit time. The list
 * is null until set.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Visitors of my profile.
 */
public class SeeMeList {
    private List<SeeMe> seeMeList;

    public List<SeeMe> getSeeMeList() {
        return seeMeList;
    }

    public void setSeeMeList(List<SeeMe> seeMeList) {
        this.seeMeList = seeMeList;
    }
}
