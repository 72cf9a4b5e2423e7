/*
 * Feeds an ExpandableListView with resource directories as groups and their sub-directories as
 * children. Each child row holds a nested RecyclerView driven by a new ResourceAdapter.
 * getChildView hands that adapter the item listener, bookId as its save directory and a Uri built
 * from baseUri plus the row position. setItemListener, setBookId and setBaseUri therefore need to
 * be called before child rows are shown, and a null baseUri throws. After a child list first lays
 * out, its items are registered in the static AppSettings.downloadInfoList, which is shared with
 * other code.
 */
package com.spark.peak.bookresource.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.R;
import com.spark.peak.bean.BookContract;
import com.spark.peak.bean.ResBean;
import com.spark.peak.bean.ResDirBean;
import com.spark.peak.bean.SubDirBean;
import com.spark.peak.coolibook.AppSettings;
import com.spark.peak.coolibook.DownloadInfo;
import com.spark.peak.coolibook.adapter.CoolIBookAdapter;

import java.util.List;

public class BookResourceAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<ResDirBean> dirList;
    private String bookId;
    private Uri baseUri;
    private ResourceAdapter resourceAdapter;
    private CoolIBookAdapter.CoolIBookListener itemListener;

    public void setItemListener(CoolIBookAdapter.CoolIBookListener listener) {
        this.itemListener = listener;
    }

    public BookResourceAdapter(Context context, List<ResDirBean> dirList) {
        this.context = context;
        this.dirList = dirList;
    }

    /**
     * Returns only the contracts of the child row bound most recently, because resourceAdapter is
     * replaced on every bind. It throws NullPointerException if no child row has been bound yet.
     */
    public List<BookContract> getBookContracts() {
        return resourceAdapter.getContracts();
    }

    @Override
    public int getGroupCount() {
        return dirList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sub-directory list counts as zero children, so groups without sub-directories
        // show no child rows.
        List<SubDirBean> contractList = dirList.get(groupPosition).subDirList;
        return contractList == null ? 0 : contractList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dirList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this does not check for null, because the list only asks for
        // child positions below the count returned there.
        return dirList.get(groupPosition).subDirList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so the list tracks rows by position only.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered. The holder is cached in
            // the view tag, so recycled rows skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_resource_parent, null);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        parentViewHolder.mTvTitle.setText(dirList.get(groupPosition).dirName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      final  ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_resource_child, parent, false);
           childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        SubDirBean subDirBean = dirList.get(groupPosition).subDirList.get(childPosition);
        childViewHolder.mTvTitle.setText(subDirBean.dirName);

        // A new layout manager and ResourceAdapter are created on every bind, recycled rows
        // included, and replace the previous ones on that RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        childViewHolder.mRecyclerView.setLayoutManager(layoutManager);
        resourceAdapter = new ResourceAdapter(context, subDirBean.resList);
        childViewHolder.mRecyclerView.setAdapter(resourceAdapter);

        resourceAdapter.setListener(itemListener);
        resourceAdapter.setSaveDir(bookId);
        // Adds the row position as query parameters. For example, group 2, child 0 as the last
        // child appends "&groupPosition=2&childPosition=0&isLastChild=true". Joining with &
        // assumes baseUri already carries a query.
        Uri uri = Uri.parse(baseUri.toString() + "&groupPosition=" + groupPosition + "&childPosition=" + childPosition + "&isLastChild=" + isLastChild);
        resourceAdapter.setBaseUri(uri);
        // A final local copy is needed because the layout callback runs later, when
        // resourceAdapter may already point at another row's adapter.
        final ResourceAdapter rowAdapter = resourceAdapter;

        // After the first layout, register the item views with the shared download list
        childViewHolder.mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on its first call, so registration runs once per
                // bind and not on every later relayout.
                childViewHolder.mRecyclerView.removeOnLayoutChangeListener(this);
                List<BookContract> bookContracts = rowAdapter.getContracts();
                // When the shared list is empty, every contract of this row becomes a new entry; a
                // row with 3 resources adds 3. Otherwise no entries are added: each existing entry
                // is only given the view of the contract with the same resource id.
                if (AppSettings.downloadInfoList.size() == 0) {
                    for (int i = 0; i < bookContracts.size(); i++) {
                        BookContract bookContract = bookContracts.get(i);
                        AppSettings.downloadInfoList.add(buildItem(bookContract));
                    }
                } else {
                    for (int i = 0; i < AppSettings.downloadInfoList.size(); i++) {
                        DownloadInfo item = AppSettings.downloadInfoList.get(i);
                        for (int j = 0; j < bookContracts.size(); j++) {
                            BookContract bookContract = bookContracts.get(j);
                            // Matching by resource id points the entry at the item view that is
                            // bound now, replacing the view from an earlier bind.
                            if (item.resBean.id.equals(bookContract.mResBean.id)) {
                                item.view = bookContract.mView;
                                break;
                            }
                        }
                    }
                }
            }
        });

        childViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Toggles the nested list between visible and gone and swaps the catalog icon to
                // match, so a child row expands in place without using the list's own child
                // expansion.
                if (childViewHolder.mRecyclerView.getVisibility() == View.GONE){
                    childViewHolder.mRecyclerView.setVisibility(View.VISIBLE);
                    childViewHolder.mIvCatalogOpen.setImageResource(R.mipmap.icon_book_resource_catalog_close);
                }else{
                    childViewHolder.mRecyclerView.setVisibility(View.GONE);
                    childViewHolder.mIvCatalogOpen.setImageResource(R.mipmap.icon_book_resource_catalog_open);
                }

            }
        });
        return convertView;
    }

    /**
     * Copies the contract's view, resource and byte counters along with this adapter's bookId at
     * the moment of the call, so setBookId must come first.
     */
    private DownloadInfo buildItem(BookContract bookContract) {
        DownloadInfo item = new DownloadInfo();
        item.view = bookContract.mView;
        item.bookId = bookId;
        item.resBean = bookContract.mResBean;
        item.bytesRead = bookContract.mBytesRead;
        item.contentLength = bookContract.mContentLength;
        return item;
    }

    /**
     * Same as buildItem but without byte counters, which keep DownloadInfo's defaults.
     */
    private DownloadInfo buildItemForView(ResBean resBean, View view) {
        DownloadInfo item = new DownloadInfo();
        item.view = view;
        item.bookId = bookId;
        item.resBean = resBean;
        return item;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    public void setBaseUri(Uri baseUri) {
        this.baseUri = baseUri;
    }

    class ParentViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.show_children)
        LinearLayout mShowChildren;

        public ParentViewHolder(View inflate) {
            ButterKnife.bind(this, inflate);
        }
    }

    class ChildViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_catalog_open)
        ImageView mIvCatalogOpen;
        @BindView(R.id.show_children)
        LinearLayout mShowChildren;

        /**
         * Keeps the row root so getChildView can attach the expand/collapse click listener to the
         * whole row.
         */
        public View itemView;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        public ChildViewHolder(View inflate) {
            itemView = inflate;
            ButterKnife.bind(this, inflate);
        }
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
