/*
 * Loads the PDF at the data Uri's path into the library's PDFView and registers three listeners
 * before load() is called. The load listener stores the total page count that the draw listener
 * reads, so any page drawn before loading finishes shows a total of 0. A failure thrown while
 * setting up the load, or one reported to the error callback, is logged, shown as a toast and ends
 * the activity. Analytics page timing starts in onResume and stops in onPause.
 */
package com.spark.peak.pdf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.ResBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Shows the PDF file the data Uri names with horizontal paging, and draws a page counter on each
 * page.
 */
public class PdfActivity extends BaseActivity{

    private  Uri pdfUri;
    @BindView(R.id.pdfview)
    PDFView       mPdfview;
    private OnDrawListener drawListener;
    @BindView(R.id.activity_pdf)
    RelativeLayout mActivityPdf;
    private OnLoadCompleteListener loadCompleteListener;
    private OnPageChangeListener pageChangeListener;
    /**
     * Total number of pages, set when loading completes and 0 until then.
     */
    private int pageCount;
    private ResBean resBean;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The Dagger component built from the app-wide component injects this activity.
        DaggerPdfActivityComponent.builder().appComponent(appComponent).build().inject(PdfActivity.this);
    }

    @Override
    protected void initViews() {


        // pdfUri stays null when the Intent has no data Uri.
        if (getIntent().getData() != null) {
            pdfUri = getIntent().getData();
        }

        // The file is the one the data Uri names. Without it, or when it can't be read, the
        // RuntimeException catch or the error listener below turns the failure into a toast and finish().
        if (getIntent().getParcelableExtra("resBean") != null) {
           resBean = getIntent().getParcelableExtra("resBean");
        }
        drawListener = new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.BLACK);
                p.setTextSize(50);
                // The integer addition runs before any string joining, so a zero-based
                // displayedPage of 0 in a 12-page file reads "1 / 12", not "01 / 12".
                String pageString = displayedPage + 1 + " / " + pageCount;
                Rect rect = new Rect();
                p.getTextBounds(pageString, 0, pageString.length(), rect);
                // The label is centred horizontally, and its baseline sits half the text height
                // above the bottom edge of the page; with a page 1000 wide and a label 200 wide, x
                // = (1000 - 200) / 2 = 400.
                canvas.drawText(pageString, (pageWidth - rect.width()) / 2, pageHeight - rect.height() / 2, p);
            }
        };

        loadCompleteListener = new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                pageCount = nbPages;
            }
        };

        pageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
            }
        };

        try {
            mPdfview.fromFile(new File(pdfUri.getPath()))
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(true)//true 横滑   false 竖滑
                    .enableDoubletap(true)
                    .onDraw(drawListener)    //绘制在每一页之上
                    .onLoad(loadCompleteListener)
                    .onPageChange(pageChangeListener)//切换页面，有页码变化的时候
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // String.valueOf turns a null message into the text "null", so the log
                            // call always gets a string.
                            Log.e("PdfActivity", String.valueOf(t.getMessage()));
                            showToast("文件打开失败");
                            PdfActivity.this.finish();
                        }
                    })
                    .load();
        }catch (RuntimeException e){
            Log.e("PdfActivity", e.getMessage());
            showToast("文件打开失败");
            this.finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls and the session resume and pause calls are paired across
        // onResume and onPause, keyed by the class name.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

}
