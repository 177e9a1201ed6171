package com.norrivo.first.to.bean;

/**
 * Place of a profile or a search: only the province/state name is carried.
 */
public class Area {
    private String provinceName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
