/*
 * Base class for question views: the constructor inflates the subclass's layout into this
 * LinearLayout and then calls initViews. Both happen inside the superclass constructor, so
 * subclass field initializers and constructor bodies run only afterwards.
 */
package com.spark.peak.questionType.type;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.spark.peak.questionType.Question2;

public abstract class BaseType extends LinearLayout {
    protected final Question2 question;

    public BaseType(Context context, Question2 question) {
        super(context);
        this.question = question;
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        initViews();
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void initViews();
}
