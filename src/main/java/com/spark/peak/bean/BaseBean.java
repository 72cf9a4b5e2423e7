package com.spark.peak.bean;

import java.io.Serializable;

/**
 * Response envelope. Per the sample, errcode 0 pairs with errmsg "OK", and data carries the typed
 * payload.
 */
public class BaseBean<T> implements Serializable{

    /**
     * "data": { //返回结果参考每个接口的data说明
     * },
     * "errcode": 0, //返回码
     * "errmsg": "OK" //错误描述
     */

    public T data;
    public int errcode;
    public String errmsg;
}
