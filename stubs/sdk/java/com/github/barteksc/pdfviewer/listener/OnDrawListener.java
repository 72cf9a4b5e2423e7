// Stand-in for AndroidPdfViewer's listener (com.github.barteksc.pdfviewer), which can't be had here.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

/** Draws over the page shown. */
public interface OnDrawListener {

    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
