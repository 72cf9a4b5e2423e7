/*
 * Plain public-field holder for an item's string id, title, numeric book id and integer type.
 */
package com.spark.peak.bean;

public class PatchTest {
    public String id;
    public String title;
    public long bookId;
    public int type;
}
