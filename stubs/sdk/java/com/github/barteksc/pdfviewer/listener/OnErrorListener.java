// Stand-in for AndroidPdfViewer's listener (com.github.barteksc.pdfviewer), which can't be had here.
package com.github.barteksc.pdfviewer.listener;

/** Told why the file could not be read. */
public interface OnErrorListener {

    void onError(Throwable t);
}
