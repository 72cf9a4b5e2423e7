/*
 * Shows one card per BookBean in a RecyclerView and forwards each user action on a card to a
 * CoolIBookAdapter.CoolIBookListener. Each bind fills in the texts, builds new adapters for the
 * resource list and the error-input list, restores the card's radio selection from checkedStates,
 * and reattaches listeners that capture the bound position. Checking a radio button picks which of
 * the holder's four section views is visible and records the choice for that position. setCallback
 * must be called before the first bind, because binding calls the listener directly.
 */
package com.spark.peak.mybook.detail;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.spark.peak.coolibook.adapter.CoolIBookAdapter;
import com.spark.peak.coolibook.adapter.ErrorInputAdapter;
import com.spark.peak.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MyBookDetailAdapter extends RecyclerView.Adapter<MyBookDetailAdapter.CoolIBookHolder> {

    private final Context context;
    private final List<BookBean> books;
    /**
     * Maps adapter position to the checked radio button id, with -1 for none; it lives in the
     * adapter rather than the holder, so a selection stays with its position when views are
     * recycled.
     */
    private final SparseArray<Integer> checkedStates;
    /**
     * Receives all card actions; bindHolder and every click handler call it without a null check.
     */
    private CoolIBookAdapter.CoolIBookListener callback;

    /**
     * Replaced on every bind, so it refers to the adapter of the most recently bound card.
     */
    BookResourceAdapter resourceAdapter;
    private final List<BookDirBean> dirList = new ArrayList<>();
    ErrorInputAdapter errorInputAdapter;

    public MyBookDetailAdapter(Context context, FragmentManager fragmentManager, List<BookBean> books) {
        this.checkedStates = new SparseArray<>();
        this.context = context;
        // The list is kept as passed, not copied, so the item count follows the caller's list and
        // changes to it need a notify call on this adapter.
        this.books = books;
    }

    public void setCallback(CoolIBookAdapter.CoolIBookListener callback) {
        this.callback = callback;
    }

    @Override
    public MyBookDetailAdapter.CoolIBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyBookDetailAdapter.CoolIBookHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public CoolIBookHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the root layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_book_detail, parent, false);
        return new CoolIBookHolder(view);
    }

    public void bindHolder(MyBookDetailAdapter.CoolIBookHolder holder, final int position) {
        // Marks a position seen for the first time as having nothing checked (-1), so the recycled
        // view's selection is not stored under this position.
        if (checkedStates.get(position) == null) {
            checkedStates.put(position, -1);
        }
        // Both child lists get new adapters on every bind, replacing whatever the recycled holder
        // showed before.
        bindResources(holder, position);
        bindErrorInput(holder, position);
        holder.mTvBookName.setText(books.get(position).bookName);
        holder.mTvBookDesc.setText("  ");
        String imgUrl = books.get(position).coverUrl;
        // Prepends a fixed image host to the relative cover path stored on the book.
        holder.mIvBookImg.setImageURI("http://img.example/" + imgUrl);
        holder.mTvResTotal.setText("本书共有" + books.get(position).totalRes + "条资源");
        // The lambdas capture this bind's position, so all listeners are replaced on every bind
        // and clicks refer to the item the holder now shows.
        holder.mTvPersonalTailor.setOnClickListener(view -> onDownloadClick(position, view));
        callback.onItemBound(position);

        // 解除事件绑定
        holder.mRadioGroup.setOnCheckedChangeListener(null);
        // For a position never checked, the stored value is -1, and RadioGroup.check(-1) clears
        // the selection, so a recycled holder's old choice is not carried over; the listener is
        // detached first so restoring does not run onRadioChecked.
        if (checkedStates.get(position) != null) {
            // 添加事件之前，先根据不同页数的状态，恢复不同页数应该被选的页
            holder.mRadioGroup.check(checkedStates.get(position));
        } else {
            // 页数状态清零
            holder.mRadioGroup.clearCheck();
        }
        holder.mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onRadioChecked(position, holder, radioGroup, checkedId));
        holder.downloadAll.setOnClickListener(view -> onDownloadAllClick(holder, position, view));
        holder.mRlAsk.setOnClickListener(view -> onAskClick(view));
        holder.mRlQq.setOnClickListener(view -> onQqClick(holder, view));
        holder.mRlCall.setOnClickListener(view -> onCallClick(holder, view));
        holder.mRlWechat.setOnClickListener(view -> onWechatClick(holder, view));
        holder.mIvBeforeStudy.setOnClickListener(view -> onStageOneClick(position, view));
        holder.mIvMiddleStudy.setOnClickListener(view -> onStageTwoClick(position, view));
        holder.mIvAfterStudy.setOnClickListener(view -> onStageThreeClick(position, view));
    }

    private void onDownloadClick(int position, View view) {
        callback.onDownloadClick(position);
    }

    /**
     * Maps the checked id to a section index: rb_test gives 1, rb_error gives 2, rb_service gives
     * 3, and anything else, including -1 from a cleared group, gives 0 for the book resource view.
     * For example, checking rb_error shows sectionViews index 2 (errorInput), hides the other
     * three, calls selectBook, and stores rb_error's id under this position.
     */
    final void onRadioChecked(int position, CoolIBookHolder holder, RadioGroup radioGroup, int checkedId) {
        int section = 0;
        switch (checkedId) {
            case R.id.rb_test:
                section = 1;
                break;
            case R.id.rb_error:
                section = 2;
                callback.selectBook(position);
                break;
            case R.id.rb_service:
                section = 3;
                callback.onSectionSelected(position);
                break;
        }
        showSection(holder, section);
        // Recorded after the section switch so bindHolder can restore this selection when the
        // position is bound again.
        checkedStates.put(position, radioGroup.getCheckedRadioButtonId());
    }

    final void onDownloadAllClick(CoolIBookHolder holder, int position, View view) {
        callback.showDownloadMenu(holder.mExpandableListView, holder.downloadAll, position);
    }

    /**
     * The ask action passes empty text; the other three share actions pass the text currently
     * shown in their TextView, along with a channel tag.
     */
    private void onAskClick(View view) {
        callback.shareTo("", "ask");
    }

    private void onQqClick(CoolIBookHolder holder, View view) {
        callback.shareTo(holder.mTvQq.getText().toString(), "qq");
    }

    private void onCallClick(CoolIBookHolder holder, View view) {
        callback.shareTo(holder.mTvCall.getText().toString(), "call");
    }

    private void onWechatClick(CoolIBookHolder holder, View view) {
        callback.shareTo(holder.mTvWechat.getText().toString(), "wechat");
    }

    /**
     * The three stage images report patch types 1, 2 and 3 (before, middle, after) together with
     * the card's position.
     */
    private void onStageOneClick(int position, View view) {
        callback.onPatchTypeSelected(1, position);
    }

    private void onStageTwoClick(int position, View view) {
        callback.onPatchTypeSelected(2, position);
    }

    private void onStageThreeClick(int position, View view) {
        callback.onPatchTypeSelected(3, position);
    }

    // Shows only the section view at the given index
    private void showSection(CoolIBookHolder holder, int section) {
        // Indexes follow the order in which the holder constructor fills sectionViews; an index
        // outside 0 to 3 hides all four views.
        for (int index = 0; index < holder.sectionViews.size(); index++) {
            if (index == section) {
                holder.sectionViews.get(index).setVisibility(View.VISIBLE);
            } else {
                holder.sectionViews.get(index).setVisibility(View.GONE);
            }
        }
    }

    protected void bindResources(CoolIBookHolder holder, int position) {
        // The directory list is copied into a new list, so a null resDirList becomes an empty list
        // and the adapter never holds the book's own list.
        BookBean book = books.get(position);
        List<ResDirBean> dirList = new ArrayList<>();
        if (book.resDirList != null) {
            dirList.addAll(book.resDirList);
        }
        resourceAdapter = new BookResourceAdapter(context, dirList);
        resourceAdapter.setItemListener(callback);
        resourceAdapter.setBookId(book.bookName);
        // The base URI carries the card's position as a query parameter; for example, position 3
        // gives a URI ending in position=3.
        resourceAdapter.setBaseUri(Uri.parse("content://com.spark.peak/bookresource?position=" + position));

        holder.mExpandableListView.setAdapter(resourceAdapter);
        // Group clicks go to toggleGroup instead of the list's default handling.
        holder.mExpandableListView.setOnGroupClickListener(MyBookDetailAdapter::toggleGroup);
    }

    static boolean toggleGroup(ExpandableListView parent, View view, int groupPosition, long l) {
        ImageView ivOpen = view.findViewById(R.id.iv_catalog_open);
        // A collapsed group gets the open icon and an expanded group gets the close icon;
        // expandGroup is called without animation.
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
            ivOpen.setImageResource(R.mipmap.icon_book_resource_catalog_open);
        } else {
            parent.expandGroup(groupPosition, false);
            ivOpen.setImageResource(R.mipmap.icon_book_resource_catalog_close);
        }
        // Returning true tells ExpandableListView the click is handled, so it does not expand or
        // collapse the group a second time.
        return true;
    }

    public void bindErrorInput(CoolIBookHolder holder, int position) {
        // Each ErrorInputAdapter is built over the adapter's shared dirList field, not over data
        // from this position's book.
        errorInputAdapter = new ErrorInputAdapter(context, dirList);
        holder.mExpandableErrorInput.setAdapter(errorInputAdapter);
        // The count is read once before the loop, and groups 0 to count-1 are expanded so the list
        // starts fully open.
        int groupCount = holder.mExpandableErrorInput.getCount();
        for (int i = 0; i < groupCount; i++) {
            holder.mExpandableErrorInput.expandGroup(i, false);
        }
        holder.mExpandableErrorInput.setOnChildClickListener(this::onChildClick);
    }

    final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The child is cast to BookDirBean, so the error-input adapter's children must be of that
        // type; returning true marks the click as handled.
        BookDirBean dir = (BookDirBean) errorInputAdapter.getChild(groupPosition, childPosition);
        callback.openErrorInput(dir.id);
        return true;
    }

    public class CoolIBookHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.book_resource)
        View bookResource;
        @BindView(R.id.patch_test)
        View patchTest;
        @BindView(R.id.error_input)
        View errorInput;
        @BindView(R.id.patch_service)
        View patchService;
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
        @BindView(R.id.expandable_list_view)
        MyExpandableListView mExpandableListView;
        @BindView(R.id.expandable_error_input)
        MyExpandableListView mExpandableErrorInput;
        @BindView(R.id.viewPager)
        ViewPager mViewPager;
        @BindView(R.id.tv_qq)
        TextView mTvQq;
        @BindView(R.id.tv_call)
        TextView mTvCall;
        @BindView(R.id.tv_wechat)
        TextView mTvWechat;
        /**
         * Filled in section order 0 to 3 after ButterKnife.bind; the bind must run first or the
         * list would hold nulls. The section numbers in onRadioChecked index into this list.
         */
        final List<View> sectionViews = new ArrayList<>();

        public CoolIBookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            sectionViews.add(bookResource);
            sectionViews.add(patchTest);
            sectionViews.add(errorInput);
            sectionViews.add(patchService);
        }
    }

}
