package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Page of the "fate" photo grid.
 */
public class Fate {
    private List<FateUser> listUser;

    public List<FateUser> getListUser() {
        return listUser;
    }

    public void setListUser(List<FateUser> listUser) {
        this.listUser = listUser;
    }
}
