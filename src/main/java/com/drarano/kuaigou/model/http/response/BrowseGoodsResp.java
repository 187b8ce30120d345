package com.drarano.kuaigou.model.http.response;

/**
 * Reply to submitBrowseGoodsRecord; nothing of it is read.
 */
public class BrowseGoodsResp {
}
