/*
 * Named catalog entry holding a list of SonCatalog children, each with a name and a URL.
 */
package com.spark.peak.bean;

import java.util.List;

public class CatalogBean {
    public String name;
    public List<SonCatalog> sonCatalogList;

    public class SonCatalog{
        public String name;
        public String url;
    }
}
