/*
 * Binds the PDF activity's viewer and root layout into its fields, and nulls them again in unbind.
 */
package com.spark.peak.pdf;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class PdfActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PdfActivity target;

    @UiThread
    public PdfActivity_ViewBinding(PdfActivity target) {
        // Without an explicit root view, the window's decor view is searched, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfActivity_ViewBinding(PdfActivity target, View source) {
        super(target,source);
        this.target = target;
        target.mPdfview = Utils.findRequiredViewAsType(source,R.id.pdfview,"field 'mPdfview'", PDFView.class);
        target.mActivityPdf = Utils.findRequiredViewAsType(source,R.id.activity_pdf,"field 'mActivityPdf'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a second unbind throws instead of repeating the work.
            this.target = null;
            target.mPdfview = null;
            target.mActivityPdf = null;
            super.unbind();
        }
    }
}
