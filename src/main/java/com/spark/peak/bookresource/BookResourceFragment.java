/*
 * Fragment that lists a book's resources in an expandable list, using the adapter field as the
 * list's adapter in initViews. Its dependencies are injected through a Dagger component in
 * setupComponent. The host activity must implement OnFragmentInteractionListener: attaching to any
 * other context throws, and the reference is dropped on detach. Resume and pause report page start
 * and end to MobclickAgent analytics.
 */
package com.spark.peak.bookresource;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bookresource.adapter.BookResourceAdapter;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.widget.MyExpandableListView;
import com.umeng.analytics.MobclickAgent;

public class BookResourceFragment extends BaseFragment {

    @BindView(R.id.tv_res_total)
    TextView mTvResTotal;
    @BindView(R.id.tv_download_all)
    TextView mTvDownloadAll;
    @BindView(R.id.expandable_list_view)
    MyExpandableListView mExpandableListView;
    BookResourceAdapter adapter;

    private OnFragmentInteractionListener listener;
    private String bookName, bookId;

    public BookResourceFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is always empty, but it is set, so getArguments is non-null in
     * onCreate.
     */
    public static BookResourceFragment newInstance() {
        BookResourceFragment fragment = new BookResourceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerBookResourceComponent.builder().appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // The base loading view is hidden at once, so the list shows right after the views are set
        // up.
        mLoadingView.setVisibility(View.GONE);
        mExpandableListView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_resource;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here means listener is non-null from attach to detach, and the fragment cannot
        // run with a host that lacks the callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and page end are reported. Session resume and pause are not reported
        // here.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());

    }
}
