/*
 * One page of search results as SearchUser rows. The list is null until setListSearch is called.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Page of search results.
 */
public class Search {
    private List<SearchUser> listSearch;

    public List<SearchUser> getListSearch() {
        return listSearch;
    }

    public void setListSearch(List<SearchUser> listSearch) {
        this.listSearch = listSearch;
    }
}
