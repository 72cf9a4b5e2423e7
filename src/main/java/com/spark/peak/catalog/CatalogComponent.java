/*
 * Dagger component shared by ChapterActivity and QuesnoActivity; both get their view through
 * CatalogModule.
 */
package com.spark.peak.catalog;

import com.spark.peak.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = CatalogModule.class)
public interface CatalogComponent {

    void inject(ChapterActivity activity);

    void inject(QuesnoActivity activity);
}
