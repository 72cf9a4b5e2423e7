/*
 * Plain holder for a product's id, name, integer price and integer type code.
 */
package com.spark.peak.bean;

public class ProductBean {
    public String id;
    public String name;
    public int price;


    public int type;
}
