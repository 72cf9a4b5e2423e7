/*
 * Read-only view of one order: payment, delivery and status codes, the delivery address as an
 * AddressBean, and a list of ProductsBean lines. Every field has a getter and only id has a
 * setter. ProductsBean is an inner class, so in Java each one needs an enclosing OrderDetail.
 */
package com.spark.peak.bean;

import java.util.List;

public class OrderDetail {

    private String id;
    private String createDate;
    private int deliveryWay;
    private String deliveryBillNo;
    private String deliveryAddrId;
    private AddressBean deliveryAddr;
    private String payDate;
    /**
     * An int, as is each product's price, so no fractional amount can be held here.
     */
    private int orderPrice;
    private int payChannel;
    /**
     * productIds and productNames are single Strings next to the products list; this class does
     * not keep them in step.
     */
    private String productIds;
    private String productNames;
    private int status;
    private long userId;
    private List<ProductsBean> products;

    public String getCreateDate() {
        return createDate;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public String getDeliveryBillNo() {
        return deliveryBillNo;
    }

    public String getDeliveryAddrId() {
        return deliveryAddrId;
    }

    public AddressBean getDeliveryAddr() {
        return deliveryAddr;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getId() {
        return id;
    }

    /**
     * The only mutator; it overwrites id without any check, null included.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getProductNames() {
        return productNames;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public class ProductsBean {

        /**
         * id : string
         * name : 小学三年级 人教 语文 下册 必修5
         * type : 0
         * price : 0
         */

        private String id;
        private String name;
        private int type;
        private int price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }
    }
}
