/*
 * Lists a book's chapter directory as expandable groups, where tapping a child opens an
 * error-entry screen for that directory. onCreate reads bookId and haveBookQuestions from the
 * arguments. initViews builds the adapter on mBookDirs, installs the click handlers, and either
 * shows the list and asks the presenter for directories or shows only the empty image. Directory
 * data arrives through onDataReceived into setBookDirs, which refills mBookDirs and expands every
 * group. When the error-entry screen returns RESULT_OK, the directories are loaded again.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.BookDirBean;
import com.spark.peak.coolibook.adapter.ErrorInputAdapter;
import com.spark.peak.errorinput.ErrorInputActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.widget.MyExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ThreeFragment extends BaseFragment implements ListContract.ResourceActionListener
{

    @BindView(R.id.expandable_error_input)
    MyExpandableListView mExpandableErrorInput;

    @BindView(R.id.iv_no_error_input)
    ImageView mIvNoErrorInput;

    /**
     * onActivityResult matches this request code to tell this screen's result apart from others.
     */
    private static final int REQUEST_CODE_ERROR_INPUT = 0x1003;

    //目录
    private List<BookDirBean> mBookDirs = new ArrayList<>();
    private ErrorInputAdapter mAdapter;

    private String mBookId;

    /**
     * Defaults to false, so without arguments the list stays hidden and no directories are
     * requested.
     */
    private boolean mHaveBookQuestions = false;

    private OnFragmentInteractionListener mListener;

    @Inject
    BookPresenter mPresenter;

    public static ThreeFragment newInstance(String bookId, boolean haveBookQuestions)
    {
        ThreeFragment fragment = new ThreeFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putBoolean("haveBookQuestions", haveBookQuestions);
        fragment.setArguments(args);
        return fragment;
    }

    public ThreeFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mBookId = getArguments().getString("bookId");
            mHaveBookQuestions = getArguments().getBoolean("haveBookQuestions");
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent)
    {
        // mPresenter stays null until this injection runs, and loadErrorInputs calls it directly.
        DaggerListComponent.builder().appComponent(appComponent).listModule(new ListModule(this)).build().inject(this);
    }


    @Override
    protected void initViews()
    {
        // The adapter is built on mBookDirs itself; setBookDirs later refills that same list in
        // place instead of assigning a new one.
        mAdapter = new ErrorInputAdapter(mContext, mBookDirs);

        mExpandableErrorInput.setAdapter(mAdapter);
        // getCount is the list's row count at this moment; setBookDirs repeats the expand loop
        // once data arrives.
        int count = mExpandableErrorInput.getCount();
        for (int i = 0; i < count; i++)
        {
            mExpandableErrorInput.expandGroup(i, false);
        }

        mExpandableErrorInput.setOnChildClickListener((parent, v, groupPosition, childPosition, id) ->
        {
            // The child is cast to BookDirBean, and its id and dirName go to the error-entry
            // screen as "dirId" and "childTitleName".
            BookDirBean bookDir = (BookDirBean) mAdapter.getChild(groupPosition, childPosition);
            Intent intent = new Intent(getActivity(), ErrorInputActivity.class);
            intent.putExtra("dirId", bookDir.id);
            intent.putExtra("childTitleName", bookDir.dirName);
            // Started for a result so that onActivityResult can reload the directories when the
            // screen finishes with RESULT_OK.
            startActivityForResult(intent, REQUEST_CODE_ERROR_INPUT);
            return true;
        });
        mExpandableErrorInput.setOnGroupClickListener((parent, v, groupPosition, id) ->
        {
            ImageView imageView = v.findViewById(R.id.iv_catalog_open);
            // The handler toggles the group itself and returns true, so the list's default toggle
            // does not also run and undo it. An expanded group gets the close icon and a collapsed
            // one gets the open icon.
            if (parent.isGroupExpanded(groupPosition))
            {
                parent.collapseGroup(groupPosition);
                imageView.setImageResource(R.mipmap.icon_book_resource_catalog_open);
            } else
            {
                parent.expandGroup(groupPosition, false);
                imageView.setImageResource(R.mipmap.icon_book_resource_catalog_close);
            }
            return true;
        });


        // The flag from newInstance decides between the list and the placeholder image, and only
        // the list branch starts a load.
        if (mHaveBookQuestions)
        {
            mIvNoErrorInput.setVisibility(View.GONE);
            mExpandableErrorInput.setVisibility(View.VISIBLE);
            loadErrorInputs();
        } else
        {
            mIvNoErrorInput.setVisibility(View.VISIBLE);
            mExpandableErrorInput.setVisibility(View.GONE);
        }

    }


    /**
     * 加载目录
     */
    public void loadErrorInputs()
    {
        mPresenter.getBookDirs(mBookId);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_three;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        } else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showMessage(String message)
    {
        showToast(message);
    }

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void showError(String errorMessage)
    {
        showToast(errorMessage);
    }

    public void setBookDirs(List<BookDirBean> books)
    {
        // A null argument just empties the directories, leaving an empty adapter after
        // notifyDataSetChanged.
        mBookDirs.clear();
        if (books != null)
            mBookDirs.addAll(books);
        mAdapter.notifyDataSetChanged();
        // Counts groups from the adapter set on the list. For example, three directories give
        // indices 0 to 2, and each is expanded without animation.
        int groupCount = mExpandableErrorInput.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++)
        {
            mExpandableErrorInput.expandGroup(i, false);
        }
    }

    @Override
    public void onDataReceived(Object o)
    {
        // Treats every data payload as the directory list.
        setBookDirs((List<BookDirBean>) o);
    }

    @Override
    public void showEmpty(String msg)
    {

    }

    @Override
    public void onListReceived(List list)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only RESULT_OK with this request code triggers
        // a reload.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        switch (requestCode)
        {
            case REQUEST_CODE_ERROR_INPUT:
            {
                //页面回调
                loadErrorInputs();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page under the class name; onPause ends it under the same name.
        MobclickAgent.onPageStart(getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());

    }
}
