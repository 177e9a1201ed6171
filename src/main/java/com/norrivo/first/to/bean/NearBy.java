/*
 * One page of nearby users as NearByUser rows. The list is null until setListUser is called.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Page of nearby users.
 */
public class NearBy {
    private List<NearByUser> listUser;

    public List<NearByUser> getListUser() {
        return listUser;
    }

    public void setListUser(List<NearByUser> listUser) {
        this.listUser = listUser;
    }
}
