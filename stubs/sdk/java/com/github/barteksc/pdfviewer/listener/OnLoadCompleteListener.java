// Stand-in for AndroidPdfViewer's listener (com.github.barteksc.pdfviewer), which can't be had here.
package com.github.barteksc.pdfviewer.listener;

/** Told the page count once the file is read. */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
