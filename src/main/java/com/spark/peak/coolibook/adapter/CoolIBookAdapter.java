/*
 * Renders a list of books in a RecyclerView, where each row shows a cover, name and description,
 * and a radio group that switches among four tab panels. onBindViewHolder casts to CoolIBookHolder
 * and hands off to bindHolder. bindHolder fills text and images, attaches two expandable lists (a
 * resource catalog and an error-input catalog) and routes clicks to the CoolIBookListener.
 * Per-position state lives in three SparseArrays keyed by adapter position: the checked radio id,
 * the error-input child list and the latest error-input adapter. This lets choices and loaded data
 * survive view recycling. setChildData depends on bindErrorInputList having run for that position
 * first.
 */
package com.spark.peak.coolibook.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.bean.BookBean;
import com.spark.peak.bean.BookDirBean;
import com.spark.peak.bean.ResDirBean;
import com.spark.peak.bookresource.adapter.BookResourceAdapter;
import com.spark.peak.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder must cast. Holders come only from
 * createItemHolder, which is what keeps that cast valid.
 */
public class CoolIBookAdapter extends RecyclerView.Adapter {

    /**
     * Checked radio button id per adapter position, or -1 when no button was checked. Written in
     * bindHolder and onRadioChecked, and kept across rebinds.
     */
    private final SparseArray<Integer> checkedIds = new SparseArray<>();
    private final Context context;
    /**
     * Kept by reference, not copied, so callers that change the list must notify the adapter. Its
     * size also decides between the single-book and multi-book row layouts in bindHolder.
     */
    private final List<BookBean> books;
    private boolean hideRightIcon = false;
    private CoolIBookAdapter.CoolIBookListener listener;
    /**
     * Latest ErrorInputAdapter attached for each position; setChildData and onChildClick read from
     * here.
     */
    private final SparseArray<ErrorInputAdapter> errorInputAdapters = new SparseArray<>();
    /**
     * Error-input child list per position, created on the first bind and handed to every later
     * ErrorInputAdapter for that position.
     */
    private final SparseArray<List<BookDirBean>> childDataLists = new SparseArray<>();

    public CoolIBookAdapter(Context context, FragmentManager fragmentManager, List<BookBean> homeBeanList) {
        this.context = context;
        this.books = homeBeanList;
    }

    /**
     * Only this constructor sets hideRightIcon; the other leaves it false.
     */
    public CoolIBookAdapter(Context context, FragmentManager fragmentManager, List<BookBean> homeBeanList, boolean hideRightIcon) {
        this(context, fragmentManager, homeBeanList);
        this.hideRightIcon = hideRightIcon;
    }

    /**
     * Precondition: the position must have been bound at least once, because both SparseArray
     * entries are created in bindErrorInputList. Otherwise get returns null and this throws
     * NullPointerException. Null childData just empties the list. The adapter stored for this
     * position by the latest bind is notified.
     */
    public void setChildData(List<BookDirBean> childData, int position) {
        childDataLists.get(position).clear();
        if (childData != null) {
            childDataLists.get(position).addAll(childData);
        }
        errorInputAdapters.get(position).notifyDataSetChanged();
    }

    public void setListener(CoolIBookAdapter.CoolIBookListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoolIBookAdapter.CoolIBookHolder homeHolder = (CoolIBookAdapter.CoolIBookHolder) holder;
        bindHolder(homeHolder, position);
    }


    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * viewType is ignored, so every row inflates item_cool_ibook. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    public CoolIBookAdapter.CoolIBookHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cool_ibook, parent, false);
        return new CoolIBookAdapter.CoolIBookHolder(view);
    }


    public class CoolIBookHolder extends RecyclerView.ViewHolder {

        /**
         * Order matters: indexes 0 to 3 are bookResource, patchTest, errorInput and patchService.
         * These match the index onRadioChecked passes to updateTabVisibility.
         */
        final List<View> tabViews = new ArrayList<>();

        @BindView(R.id.iv_right)
        ImageView mIvRight;
        @BindView(R.id.iv_book_img)
        SimpleDraweeView mIvBookImg;
        @BindView(R.id.tv_book_name)
        TextView mTvBookName;
        @BindView(R.id.tv_book_desc)
        TextView mTvBookDesc;
        @BindView(R.id.ll_resource_container)
        LinearLayout mLlResourceContainer;
        @BindView(R.id.tv_personal_tailor)
        TextView mTvPersonalTailor;
        @BindView(R.id.radio_group)
        RadioGroup mRadioGroup;
        @BindView(R.id.tv_res_total)
        TextView mTvResTotal;
        @BindView(R.id.tv_download_all)
        TextView downloadAll;
        @BindView(R.id.iv_before_study)
        ImageView mIvBeforeStudy;
        @BindView(R.id.iv_middle_study)
        ImageView mIvMiddleStudy;
        @BindView(R.id.iv_after_study)
        ImageView mIvAfterStudy;
        @BindView(R.id.rl_ask)
        RelativeLayout mRlAsk;
        @BindView(R.id.rl_qq)
        RelativeLayout mRlQq;
        @BindView(R.id.rl_call)
        RelativeLayout mRlCall;
        @BindView(R.id.rl_wechat)
        RelativeLayout mRlWechat;
        @BindView(R.id.tv_qq)
        TextView mTvQq;
        @BindView(R.id.tv_call)
        TextView mTvCall;
        @BindView(R.id.tv_wechat)
        TextView mTvWechat;
        @BindView(R.id.expandable_list_view)
        MyExpandableListView mExpandableListView;
        @BindView(R.id.expandable_error_input)
        MyExpandableListView mExpandableErrorInput;
        @BindView(R.id.iv_no_patchtest)
        ImageView mIvNoPatchtest;
        @BindView(R.id.book_resource)
        View bookResource;
        @BindView(R.id.patch_test)
        View patchTest;
        @BindView(R.id.error_input)
        View errorInput;
        @BindView(R.id.patch_service)
        View patchService;
        @BindView(R.id.ll_show)
        View llShow;
        @BindView(R.id.iv_show)
        ImageView ivShow;
        @BindView(R.id.iv_no_error_input)
        ImageView mIvNoErrorInput;

        public CoolIBookHolder(View itemView) {
            super(itemView);
            // Must come before the adds below, because the view fields stay null until ButterKnife
            // fills them.
            ButterKnife.bind(this, itemView);
            tabViews.add(bookResource);
            tabViews.add(patchTest);
            tabViews.add(errorInput);
            tabViews.add(patchService);
        }
    }

    /**
     * Runs for every bind, including recycled holders, so each listener is reset with the current
     * bean. The lambdas capture position as it was at bind time.
     */
    public void bindHolder(CoolIBookAdapter.CoolIBookHolder holder, int position) {
        // The books.size() check further down sets mIvRight again in both branches, so that check
        // decides the icon's final visibility.
        if (hideRightIcon) {
            holder.mIvRight.setVisibility(View.GONE);
        } else {
            holder.mIvRight.setVisibility(View.VISIBLE);
        }

        // For a position with no saved tab, records what the reused radio group currently shows.
        // getCheckedRadioButtonId gives -1 when nothing is checked, and check(-1) clears the group.
        if (checkedIds.get(position) == null)
            checkedIds.put(position, holder.mRadioGroup.getCheckedRadioButtonId());

        BookBean bean = books.get(position);

        bindResourceList(holder, position);
        bindErrorInputList(holder, position);

        holder.mTvBookName.setText(bean.bookName);

        if (!TextUtils.isEmpty(bean.bookDesc)) {
            holder.mTvBookDesc.setText(bean.bookDesc);
        } else {
            holder.mTvBookDesc.setText("");
        }

        holder.mTvBookDesc.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        holder.mTvBookDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int lineCount = holder.mTvBookDesc.getLineCount();
                        if (lineCount > 1) {
                            int index = holder.mTvBookDesc.getLayout().getLineEnd(0);
                            if (holder.mTvBookDesc.getLayout().getLineEnd(1) > index / 2 &&
                                    bean.bookDesc.length() > index * 2
                                    ) {
                                String str = bean.bookDesc.subSequence(0, index + index / 2) + "...";
                                holder.mTvBookDesc.setText(str);
                            }
                        }
                    }
                });

        String url = bean.coverUrl;
        // The cover URI is the fixed host prefix joined with coverUrl by plain string
        // concatenation.
        holder.mIvBookImg.setImageURI("http://img.example/" + url);

        // Builds the resource count sentence from resCount; for example, 12 gives 本书共有12条资源.
        holder.mTvResTotal.setText("本书共有"+ bean.resCount +"条资源");

        // With exactly one book, the row shows its resource container and hides the arrow.
        // Otherwise the container is hidden and a click on the whole row opens details. The
        // personal tailor entry appears only when the book has both questions and relates.
        if (books.size() == 1) {
            holder.mLlResourceContainer.setVisibility(View.VISIBLE);

            if (bean.haveBookQuestions && bean.haveBookRelates) {
                holder.mTvPersonalTailor.setVisibility(View.VISIBLE);
                holder.mTvPersonalTailor.setOnClickListener(v -> onTailorClick(position, v));
            } else {
                holder.mTvPersonalTailor.setVisibility(View.GONE);
            }
            holder.mIvRight.setVisibility(View.GONE);
        } else {
            holder.mLlResourceContainer.setVisibility(View.GONE);
            holder.mIvRight.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> onDetailClick(position, v));
        }

        // 手动恢复选中状态
        holder.mRadioGroup.setOnCheckedChangeListener(null);
        // The change listener was removed just before this, so restoring the saved id does not run
        // onRadioChecked during bind. That call would rewrite checkedIds and call the listener.
        // The listener is reattached below with this bind's holder, bean and position.
        if (checkedIds.get(position) != null) {
            holder.mRadioGroup.check(checkedIds.get(position));
        } else {
            holder.mRadioGroup.clearCheck();
        }
        holder.mRadioGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onRadioChecked(holder, bean, position, group, checkedId));

        holder.downloadAll.setOnClickListener(v -> onDownloadAllClick(holder, position, v));

        // ask sends empty content; the other three send the text currently shown in their
        // TextView.
        holder.mRlAsk.setOnClickListener(v -> onAskClick(v));
        holder.mRlQq.setOnClickListener(v -> onQqClick(holder, v));
        holder.mRlCall.setOnClickListener(v -> onCallClick(holder, v));
        holder.mRlWechat.setOnClickListener(v -> onWechatClick(holder, v));

        // The study images map to types 1, 2 and 3, for before, middle and after.
        holder.mIvBeforeStudy.setOnClickListener(v -> onBeforeStudyClick(position, v));
        holder.mIvMiddleStudy.setOnClickListener(v -> onMiddleStudyClick(position, v));
        holder.mIvAfterStudy.setOnClickListener(v -> onAfterStudyClick(position, v));
    }

    /**
     * Attached only when there is a single book that has both questions and relates.
     */
    final void onTailorClick(int position, View v) {
        // 定制
        this.listener.onTailor(position);
    }

    /**
     * Attached only when the list holds more than one book.
     */
    final void onDetailClick(int position, View v) {
        // 详情
        if (listener != null)
            listener.onDetail(position);
    }

    /**
     * Maps the checked button to a tab index: rb_test is 1, rb_error is 2, rb_service is 3, and
     * anything else (including -1 after clearCheck) is 0. Both empty-state images are hidden
     * first, so at most one is shown afterwards.
     */
    final void onRadioChecked(CoolIBookAdapter.CoolIBookHolder holder, BookBean bean, int position, RadioGroup group, int checkedId) {
        int index = 0;
        holder.mIvNoPatchtest.setVisibility(View.GONE);
        holder.mIvNoErrorInput.setVisibility(View.GONE);

        // Example: rb_error on a book without questions gives index 2 and shows mIvNoErrorInput.
        // It skips onErrorInputChecked, leaving only the errorInput panel visible.
        switch (checkedId) {
            case R.id.rb_test:
                index = 1;
                if (bean.haveBookRelates) {
                    holder.mIvNoPatchtest.setVisibility(View.GONE);
                } else {
                    holder.mIvNoPatchtest.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_error:
                index = 2;
                if (bean.haveBookQuestions) {
                    listener.onErrorInputChecked(position);
                    holder.mIvNoErrorInput.setVisibility(View.GONE);
                } else {
                    holder.mIvNoErrorInput.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_service:
                index = 3;
                listener.onServiceChecked(position);
                break;
            default:
                break;
        }
        updateTabVisibility(holder, index, bean);
        // Reads the id back from the group rather than using checkedId. A cleared group therefore
        // stores -1, and on rebind check(-1) clears it again.
        checkedIds.put(position, group.getCheckedRadioButtonId());
    }


    private void onDownloadAllClick(CoolIBookAdapter.CoolIBookHolder holder, int position, View v) {
        listener.onDownloadAll(holder.mExpandableListView, holder.downloadAll, position);
    }

    private void onAskClick(View v) {
        listener.onContactClick("", "ask");
    }

    private void onQqClick(CoolIBookAdapter.CoolIBookHolder holder, View v) {
        listener.onContactClick(holder.mTvQq.getText().toString(), "qq");
    }

    private void onCallClick(CoolIBookAdapter.CoolIBookHolder holder, View v) {
        listener.onContactClick(holder.mTvCall.getText().toString(), "call");
    }

    private void onWechatClick(CoolIBookAdapter.CoolIBookHolder holder, View v) {
        listener.onContactClick(holder.mTvWechat.getText().toString(), "wechat");
    }

    private void onBeforeStudyClick(int position, View v) {
        listener.onStudyClick(1, position);
    }

    private void onMiddleStudyClick(int position, View v) {
        listener.onStudyClick(2, position);
    }

    private void onAfterStudyClick(int position, View v) {
        listener.onStudyClick(3, position);
    }

    /**
     * Makes the view at tabIndex visible and hides the others; an index outside 0 to 3 would hide
     * all four.
     */
    private void updateTabVisibility(CoolIBookAdapter.CoolIBookHolder holder, int tabIndex, BookBean bean) {
        for (int i = 0; i < holder.tabViews.size(); i++) {
            if (i == tabIndex) {
                holder.tabViews.get(i).setVisibility(View.VISIBLE);
            } else {
                holder.tabViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overwritten by every bindResourceList call, so it refers to the adapter of whichever
     * position was bound last.
     */
    BookResourceAdapter resourceAdapter;

    /**
     * Copies resDirList into a new list, so the adapter does not share the bean's list, and a null
     * resDirList gives an empty catalog. A new adapter is built on every bind, and its base URI
     * carries the position as a query parameter.
     */
    protected void bindResourceList(CoolIBookAdapter.CoolIBookHolder holder, int position) {
        BookBean bean = books.get(position);
        List<ResDirBean> childData = new ArrayList<>();
        if (bean.resDirList != null) {
            childData.addAll(bean.resDirList);
        }
        resourceAdapter = new BookResourceAdapter(context, childData);
        resourceAdapter.setItemListener(listener);
        resourceAdapter.setBookId(bean.bookName);
        resourceAdapter.setBaseUri(Uri.parse("content://com.spark.peak/bookresource?position=" + position));
        holder.mExpandableListView.setAdapter(resourceAdapter);

        // Expands every group up to the count read before the loop, without animation, so the
        // catalog starts fully open.
        int groupCount = holder.mExpandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            holder.mExpandableListView.expandGroup(i, false);
        }
        // Replaces the default group toggle with onGroupClick so the catalog icon stays in step.
        holder.mExpandableListView.setOnGroupClickListener(CoolIBookAdapter::onGroupClick);
    }

    /**
     * Returns true so the list does not also run its own toggle, which would undo this one.
     * Collapsing shows the open icon and expanding shows the close icon. The group row must
     * contain iv_catalog_open, or setImageResource is called on null.
     */
    static boolean onGroupClick(ExpandableListView lv, View parent, int groupPosition, long id) {
        ImageView catalogIcon = parent.findViewById(R.id.iv_catalog_open);
        if (lv.isGroupExpanded(groupPosition)) {
            lv.collapseGroup(groupPosition);
            catalogIcon.setImageResource(R.mipmap.icon_book_resource_catalog_open);
        } else {
            lv.expandGroup(groupPosition, false);
            catalogIcon.setImageResource(R.mipmap.icon_book_resource_catalog_close);
        }
        return true;
    }

    /**
     * Overwritten by every bind; errorInputAdapters keeps the per-position copies that
     * setChildData and onChildClick use.
     */
    ErrorInputAdapter errorInputAdapter;

    /**
     * The child list for a position is created once and then reused, so data set through
     * setChildData survives rebinding. A new adapter over that list is attached on every bind, and
     * the latest one is stored in errorInputAdapters.
     */
    public void bindErrorInputList(CoolIBookAdapter.CoolIBookHolder holder, int position) {
        // A fresh list is allocated on each call but stored only the first time for a position.
        // Later binds reuse the stored list, so data set earlier stays in place.
        List<BookDirBean> childData = new ArrayList<>();
        if (childDataLists.get(position) == null)
            childDataLists.put(position, childData);

        errorInputAdapter = new ErrorInputAdapter(context, childDataLists.get(position));
        holder.mExpandableErrorInput.setAdapter(errorInputAdapter);
        errorInputAdapters.put(position, errorInputAdapter);

        // Expands every group without animation, up to the count read before the loop.
        int groupCount = holder.mExpandableErrorInput.getCount();
        for (int i = 0; i < groupCount; i++) {
            holder.mExpandableErrorInput.expandGroup(i, false);
        }
        // The lambda captures position, so a child click resolves through the adapter stored for
        // that position.
        holder.mExpandableErrorInput.setOnChildClickListener(
                (parent, v, groupPosition, childPosition, id) ->
                        onChildClick(position, parent, v, groupPosition, childPosition, id));
    }

    /**
     * Reads the clicked child through the latest adapter for position, so it sees the list filled
     * by setChildData. Returning true consumes the click.
     */
    final boolean onChildClick(int position, ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BookDirBean bean = (BookDirBean) errorInputAdapters.get(position).getChild(groupPosition, childPosition);
        listener.onDirSelected(bean.id);
        return true;
    }


    /**
     * Callbacks fired from row clicks and tab changes. Handlers such as onAskClick call the
     * listener directly, so setListener must run before rows are clicked.
     */
    public interface CoolIBookListener {
        void onServiceChecked(int position);

        /**
         * type is 1, 2 or 3, for the before, middle and after study images.
         */
        void onStudyClick(int type, int position);

        void onUriClick(Uri uri);

        void onItemClick(View view, Uri uri);

        /**
         * Receives the row's resource list and download-all text view for the given position.
         */
        void onDownloadAll(MyExpandableListView myExpandableListView, TextView downloadAll, int position);

        /**
         * contactType is ask, qq, call or wechat; content is the shown contact text, and empty for
         * ask.
         */
        void onContactClick(String content, String contactType);

        void onTailor(int position);

        void onPositionSelected(int position);

        void onDetail(int position);

        /**
         * Fired only when the error tab is chosen for a book that has questions. setChildData
         * fills that position's list.
         */
        void onErrorInputChecked(int position);

        /**
         * Receives the id of the BookDirBean clicked in the error-input list.
         */
        void onDirSelected(String dirId);
    }
}
