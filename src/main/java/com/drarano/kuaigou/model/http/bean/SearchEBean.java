/*
 * Wraps one SearchAnchorsResponse so it can be handed on as a single object. The constructor sets
 * the response and the setter replaces it, and it stays null if null is passed in.
 */
package com.drarano.kuaigou.model.http.bean;

import com.drarano.kuaigou.model.http.response.SearchAnchorsResponse;

public class SearchEBean {

    private SearchAnchorsResponse response;

    public SearchEBean(SearchAnchorsResponse response){
        this.response = response;
    }

    public SearchAnchorsResponse getResponse() {
        return response;
    }

    public void setResponse(SearchAnchorsResponse response) {
        this.response = response;
    }
}
