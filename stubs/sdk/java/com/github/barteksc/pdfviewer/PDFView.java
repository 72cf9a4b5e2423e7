// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), which can't be had here (its
// renderer is native): it reads the file's page count (its "/Type /Page" objects), shows a blank page, turns
// pages on a swipe and reports all of it through the listeners set.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;
    private int page;
    private boolean swipe;
    private boolean horizontal;
    private float downX, downY;
    private OnDrawListener drawListener;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true, swipeHorizontal;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /**
         * The flag is ignored in this stub, while AndroidPdfViewer's enableDoubletap turns
         * double-tap zoom on or off.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Reads the file; when it can't be read, tells the error listener, or throws without one. */
        public void load() {
            // Here the file is read and every listener is called before load returns, while
            // AndroidPdfViewer decodes the file in the background and reports to its listeners
            // later.
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                if (onError == null) {
                    throw new UncheckedIOException(e);
                }
                onError.onError(e);
                return;
            }
            int count = 0;
            for (Matcher m = PAGE.matcher(text); m.find(); ) {
                count++;
            }
            pageCount = count;
            swipe = enableSwipe;
            horizontal = swipeHorizontal;
            drawListener = onDraw;
            pageChangeListener = onPageChange;
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            show(Math.max(0, Math.min(defaultPage, pageCount - 1)));
        }
    }

    private void show(int newPage) {
        page = newPage;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawListener != null && pageCount > 0) {
            // The view's own size is passed here, while AndroidPdfViewer passes the scaled size of
            // the page being drawn.
            drawListener.onLayerDrawn(canvas, getWidth(), getHeight(), page);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipe) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moved = horizontal ? event.getX() - downX : event.getY() - downY;
            if (moved < -50 && page < pageCount - 1) {
                show(page + 1);
            } else if (moved > 50 && page > 0) {
                show(page - 1);
            }
        }
        return true;
    }
}
