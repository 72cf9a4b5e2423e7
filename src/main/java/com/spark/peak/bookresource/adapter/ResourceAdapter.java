/*
 * Shows book resources as RecyclerView rows, one per ResBean. Each row has a title and a type
 * icon, and, unless the app is offline, a download icon and a progress bar sized from a stored
 * download record. Each bind also records a BookContract that links the row view to its ResBean
 * and byte counts. These are kept in two parallel lists so a recycled view replaces its old entry,
 * and getContracts hands out the live list. A tap on a row or its download button becomes a Uri
 * built from baseUri plus the row position, which goes to the listener.
 */
package com.spark.peak.bookresource.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.data.download.db.DownloadDbHelper;
import com.spark.peak.bean.BookContract;
import com.spark.peak.bean.ResBean;
import com.spark.peak.coolibook.AppSettings;
import com.spark.peak.coolibook.DownloadInfo;
import com.spark.peak.coolibook.adapter.CoolIBookAdapter;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceHolder> {

    private final LayoutInflater inflater;

    private final List<ResBean> resBeans;

    /**
     * Parallel to contracts: index i in both lists refers to the same row view, and bindResource
     * always removes from and appends to both together.
     */
    private final List<View> boundViews = new ArrayList<>();

    private final List<BookContract> contracts = new ArrayList<>();

    private Context context;

    private DownloadDbHelper dbHelper;

    private boolean enabled = true;

    private List<Integer> selectedPositions = new ArrayList<>();

    private Uri baseUri;

    private CoolIBookAdapter.CoolIBookListener listener;

    private String saveDir;

    public ResourceAdapter(Context context, List<ResBean> resBeans) {
        inflater = LayoutInflater.from(context);

        this.resBeans = resBeans;
        this.context = context;
        // One helper per adapter, used on each bind to look up a download record by the resource's
        // URL.
        this.dbHelper = new DownloadDbHelper(this.context);
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see entries that later binds add or
     * remove.
     */
    public List<BookContract> getContracts() {
        return contracts;
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ResourceHolder holder, int position) {
        bindResource(holder, position);
    }

    public ResourceHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_book_resource_child_res, parent, false);
        final ResourceHolder holder = new ResourceHolder(view);
        // The tag lets code that holds only the row view get back to its holder.
        view.setTag(holder);
        return holder;
    }

    public void bindResource(final ResourceHolder viewHolder, final int position) {
        final ResBean resBean = resBeans.get(position);

        String fileName = resBean.resName;
        FileUtils2.validateName(fileName);

        int icon = R.mipmap.icon_book_resource_doc;
        // The title is the name up to the last dot, and the icon comes from the lowercased last
        // suffix. For example, "Unit1.Part2.MP3" gives the title "Unit1.Part2" and the suffix
        // ".mp3", which selects the audio icon. An unknown suffix, or a name with no dot, keeps
        // the document icon.
        if (fileName.indexOf('.') > -1) {
            viewHolder.mTvChildTitle.setText(fileName.substring(0, fileName.lastIndexOf('.')));

            String suffix = fileName.substring(fileName.lastIndexOf('.'), fileName.length()).toLowerCase();

            switch (suffix) {
                case ".pdf":
                case ".txt":
                case ".doc":
                    icon = R.mipmap.icon_book_resource_doc;
                    break;
                case ".mp3":
                case ".wav":
                    icon = R.mipmap.icon_book_resource_audio;
                    break;
                case ".mp4":
                case ".avi":
                    icon = R.mipmap.icon_book_resource_video;
                    break;
                case ".jpg":
                case ".jpeg":
                case ".png":
                    icon = R.mipmap.icon_book_resource_pic;
                    break;
            }
        } else {
            viewHolder.mTvChildTitle.setText(fileName);
        }

        // resType 100 marks a link resource
        if (resBean.resType == 100) {
            icon = R.mipmap.icon_book_resource_link;
        }

        viewHolder.mTvChildTitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

        DownloadInfo downloadInfo = null;

        String fullFileName = fileName;

        // When AppSettings.offline is set, this block is skipped. The download icon and progress
        // width are left unchanged here, and downloadInfo stays null, so the contract gets no byte
        // counts.
        if (!AppSettings.offline) {
            File file = FileUtils2.getResourceFile(8, saveDir, fullFileName);
            if (resBean.resType != 100) {
                if (file != null && file.isFile()) {
                    viewHolder.mIvDownloadIcon.setImageResource(R.mipmap.icon_downloaded);
                } else {
                    viewHolder.mIvDownloadIcon.setImageResource(R.mipmap.icon_download);
                }
            } else {
                // A link has no file to download, so the icon is cleared.
                viewHolder.mIvDownloadIcon.setImageResource(0);
            }

            // A stored record for this URL overrides the file check above. The plain download icon
            // is shown again, and the record's byte counts are loaded for the progress bar.
            if (dbHelper.exists(dbHelper.getReadableDatabase(), resBean.downloadUrl)) {
                viewHolder.mIvDownloadIcon.setImageResource(R.mipmap.icon_download);
                downloadInfo = dbHelper.query(dbHelper.getReadableDatabase(), resBean.downloadUrl);
            }

            // A contentLength of zero is handled like a missing record, which avoids dividing by
            // zero. The bar width is that fraction of the screen width minus 10dp on each side.
            // For example, 1080px with 10dp = 30px gives 1020, and 250 of 1000 bytes read gives
            // 255px.
            if (downloadInfo != null && downloadInfo.contentLength != 0L) {
                int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 10.0F) * 2;

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.mDownloadProgress.getLayoutParams();
                params.width = (int) (width * downloadInfo.bytesRead / downloadInfo.contentLength);

                viewHolder.mDownloadProgress.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.mDownloadProgress.getLayoutParams();
                params.width = 0;
                viewHolder.mDownloadProgress.setLayoutParams(params);
            }
        }

        View view = viewHolder.itemView;
        BookContract contract = new BookContract();
        contract.mView = view;
        contract.mResBean = resBean;
        if (downloadInfo != null) {
            contract.mBytesRead = downloadInfo.bytesRead;
            contract.mContentLength = downloadInfo.contentLength;
        }

        // Each view holds at most one entry, for the resource it shows now, and only while its
        // download button is enabled and the resource is not a link.
        int boundIndex = boundViews.indexOf(view);
        // The old entry is dropped even when no new one is added, so a view rebound to a link or
        // with a disabled button holds none.
        if (boundIndex > -1) {
            contracts.remove(boundIndex);
            boundViews.remove(boundIndex);
        }
        if (viewHolder.mDownload.isEnabled() && resBean.resType != 100) {
            contracts.add(contract);
            boundViews.add(view);
        }

        // Both listeners capture the position passed to this bind, and the Uri built on a tap uses
        // that value.
        viewHolder.mDownload.setOnClickListener(v -> onDownloadClick(position, v, view));
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return resBeans != null ? resBeans.size() : 0;
    }

    public void setListener(CoolIBookAdapter.CoolIBookListener listener) {
        this.listener = listener;
    }

    public void setBaseUri(Uri baseUri) {
        this.baseUri = baseUri;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    final void onDownloadClick(int position, View button, View view) {
        if (listener == null) {
            return;
        }

        Uri uri = Uri.parse(baseUri.toString() + "&resPosition=" + position);
        listener.onItemClick(button, uri);
    }

    /**
     * Builds the same Uri as onDownloadClick, but a row tap goes to onUriClick, while a download
     * tap goes to onItemClick along with the button view.
     */
    private void onItemClick(int position, View view) {
        if (listener == null) {
            return;
        }

        Uri uri = Uri.parse(baseUri.toString() + "&resPosition=" + position);
        listener.onUriClick(uri);
    }

    class ResourceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_child)
        FrameLayout mFlChild;

        @BindView(R.id.download_progress)
        LinearLayout mDownloadProgress;

        @BindView(R.id.tv_child_title)
        TextView mTvChildTitle;

        @BindView(R.id.tv_last_done_position)
        TextView mTvLastDonePosition;

        @BindView(R.id.tv_download_percentage)
        TextView mTvDownloadPercentage;

        @BindView(R.id.iv_download_icon)
        ImageView mIvDownloadIcon;

        @BindView(R.id.download)
        LinearLayout mDownload;

        public ResourceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
