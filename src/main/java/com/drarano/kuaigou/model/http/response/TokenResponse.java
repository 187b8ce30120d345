package com.drarano.kuaigou.model.http.response;

/**
 * Reply to getToken: the token for the image upload host.
 */
public class TokenResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
