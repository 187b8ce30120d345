/*
 * Adds four public string fields, read and written directly, to BaseResponse.
 */
package com.drarano.kuaigou.model.http.response;

public class WelcomeResponse extends BaseResponse{

    public String resultCode;
    public String resultMsg;
    public String paramo;
    public String params;

}
