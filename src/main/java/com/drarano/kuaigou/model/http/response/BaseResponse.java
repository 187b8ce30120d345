package com.drarano.kuaigou.model.http.response;

import java.io.Serializable;

/**
 * 返回数据实体的基类
 */
public class BaseResponse implements Serializable {
}
