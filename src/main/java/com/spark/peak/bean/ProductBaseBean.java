/*
 * Pairs a list of product entries with one address; both fields stay null until assigned.
 */
package com.spark.peak.bean;

import java.util.List;

public class ProductBaseBean {
    public List<ProductBean> products;
    public AddressBean defaultAddr;
}
