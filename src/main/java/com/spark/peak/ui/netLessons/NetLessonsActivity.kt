package com.spark.peak.ui.netLessons

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/** A lesson's detail page, for the lesson under the "key" extra. */
class NetLessonsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, NetDetailFragment.instance(intent.getStringExtra(NetDetailFragment.KEY)!!)).commit()
        }
    }
}
