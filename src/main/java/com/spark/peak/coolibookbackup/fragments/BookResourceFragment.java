/*
 * Shows one book's resources as an expandable list of directories, starts downloads of them, and
 * opens each resource in a viewer chosen by its type and file extension. The book arrives through
 * the fragment arguments set by newInstance, and every path reads it, so onCreate must have set it
 * before initViews runs. The download-all button moves between download, pause and continue by
 * comparing its own label. AppSettings holds the shared paused flag, the tasks and the button
 * state. Messages sent to the handler given to AppSettings update the button or show a toast.
 * Web-type resources (resType 100) are left out of every download list.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.data.download.db.DownloadDbHelper;
import com.spark.peak.audio.AudioResourceActivity;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.BookBean;
import com.spark.peak.bean.ResBean;
import com.spark.peak.bean.ResDirBean;
import com.spark.peak.bean.SubDirBean;
import com.spark.peak.bookresource.adapter.BookResourceAdapter;
import com.spark.peak.coolibook.AppSettings;
import com.spark.peak.coolibook.DownloadInfo;
import com.spark.peak.coolibook.adapter.CoolIBookAdapter;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.pdf.PdfActivity;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.utils.PhoneUtils;
import com.spark.peak.video.VideoResourceActivity;
import com.spark.peak.bannerdetail.BannerDetailActivity;
import com.spark.peak.widget.MyExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BookResourceFragment extends BaseFragment implements Handler.Callback, CoolIBookAdapter.CoolIBookListener, BookResourceContract.ResourceActionListener {

    /**
     * The key under which newInstance stores the BookBean and onCreate reads it back.
     */
    private static final String ARG_BOOK_BEAN = "bookBean";
    /**
     * Message codes that handleMessage compares with msg.what. The handler that receives them is
     * passed to AppSettings in refreshDownloadButton.
     */
    public static final int REQUEST_DOWNLOAD_TEXT = 0x100;
    public static final int MSG_UPDATE_TEXT = 0x101;
    public static final int MSG_UPDATE_ENABLED = 0x102;
    public static final int MSG_SHOW_FAILED = 0x103;

    private OnFragmentInteractionListener activityListener;
    private BookBean bookBean;
    @BindView(R.id.book_resource)
    LinearLayout mBookResource;
    @BindView(R.id.expandable_list_view)
    MyExpandableListView mExpandableListView;
    private BookResourceAdapter resourceAdapter;
    @BindView(R.id.tv_res_total)
    TextView mTvResTotal;
    @BindView(R.id.tv_download_all)
    TextView mTvDownloadAll;
    /**
     * Created in initViews with this fragment as its callback, so handleMessage runs on the thread
     * that created it.
     */
    private Handler handler;
    /**
     * Injected by the component built in setupComponent.
     */
    @Inject
    BookResourcePresenter dataManager;

    /**
     * Use this factory so the book is in the arguments. A fragment created any other way keeps
     * bookBean null, and initViews throws on its first use.
     */
    public static BookResourceFragment newInstance(BookBean bookBean) {
        BookResourceFragment fragment = new BookResourceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BOOK_BEAN, bookBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookBean = getArguments().getParcelable(ARG_BOOK_BEAN);
        }
    }

    @Override
    protected void setupComponent(AppComponent I_appComponent) {
        // Builds the component from the app component and a module made with this fragment, then
        // injects the annotated fields.
        DaggerBookResourceComponent.builder()
                .appComponent(I_appComponent)
                .bookResourceModule(new BookResourceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        handler = new Handler(this);
        mTvResTotal.setText("本书共有" + this.bookBean.resCount + "条资源");
        // A separate copy of the directory list for the adapter. A null list gives an empty
        // adapter rather than a failure.
        List<ResDirBean> resDirBeanList = new ArrayList<>();
        if (bookBean.resDirList != null) {
            resDirBeanList.addAll(bookBean.resDirList);
        }
        resourceAdapter = new BookResourceAdapter(mContext, resDirBeanList);
        resourceAdapter.setItemListener(this);
        resourceAdapter.setBookId(this.bookBean.bookName);
        resourceAdapter.setBaseUri(Uri.parse("content://com.spark.peak/bookresource?position=" + 0));
        mExpandableListView.setAdapter(resourceAdapter);
        resourceAdapter.notifyDataSetChanged();
        // 展开所有分组
        int group = mExpandableListView.getCount();
        for (int i = 0; i < group; i++) {
            // Passing false expands the group without animation.
            mExpandableListView.expandGroup(i, false);
        }
        // 自行处理分组点击：切换展开状态并更新图标
        mExpandableListView.setOnGroupClickListener((ExpandableListView parent, View v, int groupPosition, long id) -> {
            // Returning true below marks the click as handled, so the list does not also toggle
            // the group by itself. The group's indicator shows the open icon when the group is
            // collapsed and the close icon when it is expanded.
            ImageView indicator = v.findViewById(R.id.iv_catalog_open);
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
                indicator.setImageResource(R.mipmap.icon_book_resource_catalog_open);
            }
            // 展开分组
            else {
                parent.expandGroup(groupPosition, false);
                indicator.setImageResource(R.mipmap.icon_book_resource_catalog_close);
            }
            // 重置下载按钮文字
            refreshDownloadButton();
            return true;
        });
        // Sets the button state once the list is built.
        refreshDownloadButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_resource2;
    }

    public void refreshDownloadButton() {
        // 查出所有资源，排除网页类型（resType == 100）
        List<ResBean> needDownloadResources = getAllResources();
        // Removing by object and stepping i back keeps the element that shifts into slot i from
        // being skipped. Example: with web items at 0 and 1, the first removal moves the second
        // one to 0, and i returns to 0 so it is checked too.
        for (int i = 0; i < needDownloadResources.size(); i++) {
            ResBean item = needDownloadResources.get(i);
            if (item.resType == 100) {
                needDownloadResources.remove(item);
                i--;
            }
        }
        // 设置按钮状态
        AppSettings.with(getActivity())
                .setDownloadView(mTvDownloadAll)
                .setHandler(handler)
                .setResources(needDownloadResources)
                .setBookName(bookBean.bookName)
                .updateState();
    }

    @OnClick(R.id.tv_download_all)
    public void downLoad(View textView) {
        // The action depends on the button's current label, so the label must read exactly one of
        // the three strings below. Any other label makes a tap do nothing.
        String downloadText = ((TextView) textView).getText().toString();
        // 如果是全部下载，将所有任务加入队列并开始下载
        if (downloadText.equals("全部下载")) {
            // 查出所有资源，排除网页类型（resType == 100）
            List<ResBean> needDownloadResources = getAllResources();
            for (int i = 0; i < needDownloadResources.size(); i++) {
                ResBean item = needDownloadResources.get(i);
                if (item.resType == 100) {
                    needDownloadResources.remove(item);
                    i--;
                }
            }

            // Each task here gets no row view, unlike the single-item download in onItemClick.
            List<DownloadInfo> list = new ArrayList<>();
            for (int i = 0; i < needDownloadResources.size(); i++) {
                list.add(buildDownloadItem(needDownloadResources.get(i), null));
            }
            // 全部状态改为激活
            AppSettings.paused = false;
            // 将任务加入队列
            AppSettings.with(getActivity())
                    .setBookName(bookBean.bookName)
                    .addTasks(list)
                    .setResources(needDownloadResources)
                    .start();
            ((TextView) textView).setText(getString(R.string.cool_i_book_resource_pause_download));
        }
        // 如果是继续下载，则将停止标志改为激活
        else if (downloadText.equals("继续下载")) {
            // The paused flag is static on AppSettings, so it is shared by every download, not
            // only this book's.
            AppSettings.paused = false;
            ((TextView) textView).setText(getString(R.string.cool_i_book_resource_pause_download));
            // 继续执行下载
            AppSettings.with(getActivity()).start();
        }
        // 如果是全部暂停，则将标志改为停止
        else if (downloadText.equals("全部暂停")) {
            // Pausing only sets the shared flag; nothing is called on AppSettings here.
            AppSettings.paused = true;
            ((TextView) textView).setText(getString(R.string.cool_i_book_resource_continue_download));
        }
    }

    @Override
    public void onUriClick(Uri uri) {
        // Any failure in here is caught and logged by the outer catch, and nothing opens. This
        // covers a missing or non-numeric position parameter, an index outside the book's lists,
        // and a null resource name.
        try {
            int groupPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
            int childPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
            int resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));
            ResBean resBean = bookBean.resDirList.get(groupPosition).subDirList.get(childPosition).resList.get(resPosition);
            // onItemClick uses the same type 8 and book name, and buildDownloadItem sets type 8 on
            // every task.
            File savePathFile = FileUtils2.getResourceFile(8, this.bookBean.bookName, resBean.resName);
            boolean exists = savePathFile != null && savePathFile.isFile();
            Intent newIntent = null;
            // 如果是网页，那么使用BannerDetailActivity打开
            if (resBean.resType == 100) {
                // Web resources are checked first, so one whose name ends in a file extension
                // still opens as a page, with downloadUrl passed as content.
                newIntent = new Intent(getActivity(), BannerDetailActivity.class);
                newIntent.putExtra("content", resBean.downloadUrl);
            }
            // 如果是pdf，则使用PdfActivity打开
            else if (resBean.resName.toLowerCase().endsWith(".pdf")) {
                // Extensions are matched on the lower-cased name in this order, and the first
                // match wins. PDF, text, image and doc files must already be downloaded; audio and
                // video open their activities without that check.
                if (!exists) {
                    showToast("请先下载该文件");
                    return;
                }
                newIntent = new Intent(getActivity(), PdfActivity.class);
                newIntent.putExtra("resBean", resBean);
                newIntent.setData(Uri.fromFile(savePathFile));
            }
            // 如果是音频，使用AudioResourceActivity打开
            else if (resBean.resName.toLowerCase().endsWith(".mp3") || resBean.resName.toLowerCase().endsWith(".wav")) {
                // The audio screen receives the whole directory list together with the clicked
                // resource's id.
                newIntent = new Intent(getActivity(), AudioResourceActivity.class);
                newIntent.putParcelableArrayListExtra("resDirList", bookBean.resDirList);
                newIntent.putExtra("bookName", bookBean.bookName);
                newIntent.putExtra("selectedResId", resBean.id);
            }
            // 如果是文本，使用文本方式打开
            else if (resBean.resName.toLowerCase().endsWith(".txt")) {
                if (!exists) {
                    showToast("请先下载该文件");
                    return;
                }
                // If building the intent fails, the error is logged and newIntent stays null, so
                // nothing opens.
                try {
                    newIntent = PhoneUtils.getTextFileIntent(mContext, savePathFile);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment", e.getMessage());
                }
            }
            // 如果是图片，则使用图片打开方式
            else if (resBean.resName.toLowerCase().endsWith(".jpg") || resBean.resName.toLowerCase().endsWith(".png")) {
                if (!exists) {
                    showToast("请先下载该文件");
                    return;
                }
                try {
                    newIntent = PhoneUtils.getFileIntent(mContext, savePathFile);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment", e.getMessage());
                }
            }
            // 如果是视频，则使用视频方式打开
            else if (resBean.resName.toLowerCase().endsWith(".mp4") || resBean.resName.toLowerCase().endsWith(".avi")) {
                newIntent = new Intent(getActivity(), VideoResourceActivity.class);
                newIntent.putExtra("resBean", resBean);
                newIntent.putExtra("bookName", bookBean.bookName);
            }
            // 如果是doc，则使用doc方式打开
            else if (resBean.resName.toLowerCase().endsWith(".doc")) {
                if (!exists) {
                    showToast("请先下载该文件");
                    return;
                }
                try {
                    newIntent = PhoneUtils.getFileIntent(mContext, savePathFile);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment", e.getMessage());
                }
            }
            // A name that matches none of the branches leaves newIntent null, so the tap does
            // nothing.
            if (newIntent != null)
                startActivityForResult(newIntent, 1);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onServiceChecked(int position) {

    }

    @Override
    public void onContactClick(String bookName, String filePath) {

    }

    @Override
    public void onTailor(int position) {

    }

    @Override
    public void onDetail(int position) {

    }

    @Override
    public void onDownloadAll(MyExpandableListView parent, TextView groupHeaderView, int position) {

    }

    @Override
    public void onStudyClick(int count, int position) {

    }

    /**
     * Unlike onUriClick there is no try here, so a missing position parameter throws.
     */
    @Override
    public void onItemClick(View item, Uri uri) {
        // 查看是否已下载，如果没有，则需要下载
        int groupPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
        int childPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
        int resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));
        ResBean resBean = bookBean.resDirList.get(groupPosition).subDirList.get(childPosition).resList.get(resPosition);
        // The same three query parameters as in onUriClick select the resource.
        File savePathFile = FileUtils2.getResourceFile(8, this.bookBean.bookName, resBean.resName);

        DownloadDbHelper dbHelper = new DownloadDbHelper(mContext);
        // A file on disk is not enough on its own. The resource counts as downloaded only if the
        // database also has no entry for its download URL. The helper is closed right after this
        // one query.
        boolean downloaded = savePathFile != null && savePathFile.isFile() && !dbHelper.exists(dbHelper.getReadableDatabase(), resBean.downloadUrl);
        dbHelper.close();
        if (downloaded) {
            showToast("已下载");
        } else {
            // 查出所有资源，排除网页类型（resType == 100）
            List<ResBean> needDownloadResources = getAllResources();
            for (int i = 0; i < needDownloadResources.size(); i++) {
                ResBean res = needDownloadResources.get(i);
                if (res.resType == 100) {
                    needDownloadResources.remove(res);
                    i--;
                }
            }
            // 下载该资源
            AppSettings.with(getActivity())
                    .setDownloadView(mTvDownloadAll)
                    .setResources(needDownloadResources)
                    .setBookName(bookBean.bookName)
                    .download(buildDownloadItem(resBean, item));
        }
    }

    @Override
    public void onErrorInputChecked(int position) {

    }

    @Override
    public void onDirSelected(String text) {

    }

    @Override
    public void onListLoaded(List list) {

    }

    @Override
    public void onDataReceived(Object data) {

    }

    @Override
    public void onMessageReceived(String message) {

    }

    /**
     * Re-reads the button state whenever a position is selected.
     */
    @Override
    public void onPositionSelected(int position) {
        refreshDownloadButton();
    }

    /**
     * Packs a resource into a download task for this book. view is null for the download-all batch
     * and is the tapped row for a single download.
     */
    private DownloadInfo buildDownloadItem(ResBean resBean, View view) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.view = view;
        downloadInfo.bookName = bookBean.bookName;
        downloadInfo.resBean = resBean;
        downloadInfo.type = 8;
        return downloadInfo;
    }

    /**
     * Flattens directories, then subdirectories, then resources, in list order, into a new list
     * the caller may edit. Any null list level is skipped, and a book with no directories gives an
     * empty list.
     */
    public List<ResBean> getAllResources() {
        List<ResBean> resourceList = new ArrayList<>();
        List<ResDirBean> resDirList = bookBean.resDirList;
        if (resDirList != null) {
            for (int i = 0; i < resDirList.size(); i++) {
                ArrayList<SubDirBean> subDirList = resDirList.get(i).subDirList;
                if (subDirList != null) {
                    for (int j = 0; j < subDirList.size(); j++) {
                        SubDirBean subDirBean = subDirList.get(j);
                        ArrayList<ResBean> resList = subDirBean.resList;
                        if (resList != null) {
                            resourceList.addAll(resList);
                        }
                    }
                }
            }
        }
        return resourceList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interaction listener; otherwise attaching fails at
        // once.
        if (context instanceof OnFragmentInteractionListener) {
            activityListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityListener = null;
    }

    @Override
    public void showMessage(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired on resume and pause under the same class name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // REQUEST_DOWNLOAD_TEXT sets the label from the text, or from a string resource id when
        // the text is empty or missing. MSG_UPDATE_TEXT sets the enabled state, with true as the
        // default. The other two codes only show toasts.
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case REQUEST_DOWNLOAD_TEXT: {
                String downloadText = bundle.getString("downloadText");
                if (TextUtils.isEmpty(downloadText)) {
                    int downloadResId = bundle.getInt("downloadTextResId");
                    mTvDownloadAll.setText(downloadResId);
                } else
                    mTvDownloadAll.setText(downloadText);
                break;
            }
            case MSG_UPDATE_TEXT: {
                mTvDownloadAll.setEnabled(bundle.getBoolean("enabled", true));
                break;
            }
            case MSG_UPDATE_ENABLED: {
                showToast(getString(R.string.cool_i_book_resource_this_failed));
                break;
            }
            case MSG_SHOW_FAILED: {
                showToast("下载暂停");
                break;
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
