/*
 * Dagger module that supplies the catalog screen passed to its constructor as
 * CatalogContract.View.
 */
package com.spark.peak.catalog;

import dagger.Module;
import dagger.Provides;

@Module
public class CatalogModule {

    private final CatalogContract.View view;

    public CatalogModule(CatalogContract.View view) {
        this.view = view;
    }

    @Provides
    CatalogContract.View provideView() {
        return view;
    }
}
