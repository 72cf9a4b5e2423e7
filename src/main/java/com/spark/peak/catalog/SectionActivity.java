package com.spark.peak.catalog;

/** Picks a section of the chapter ("parentDirId"); returns its id as "subDirId" and its "dirName". */
public class SectionActivity extends ChapterActivity {

    @Override
    protected String idKey() {
        return "subDirId";
    }
}
