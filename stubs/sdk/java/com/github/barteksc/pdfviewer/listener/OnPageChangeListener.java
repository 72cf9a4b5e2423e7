// Stand-in for AndroidPdfViewer's listener (com.github.barteksc.pdfviewer), which can't be had here.
package com.github.barteksc.pdfviewer.listener;

/** Told the page shown (from 0) and the page count. */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
