/*
 * Shows three test entry images for a book (before, during and after study) and launches the
 * matching test. initViews asks the presenter for the book's related list. onListReceived switches
 * between the content and the empty image and sets each entry's done or not-done icon. A tap on an
 * entry stores its type in mStudyType and requests the tests, and onDataReceived then opens the
 * first test whose type matches. Before starting the test activity, it sets static flags on
 * MyBookDetailActivity and CoolIBookFragment.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.PatchTest;
import com.spark.peak.bean.RelateBean;
import com.spark.peak.coolibookbackup.CoolIBookFragment;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.patchtest.PatchTestActivity;

import java.util.List;

import javax.inject.Inject;

public class TwoFragment extends BaseFragment implements ListContract.ResourceActionListener
{

    /**
     * Holds 1, 2 or 3 from the last tapped entry. openPatchTest compares each test's type against
     * it, so it must be set before the tests arrive.
     */
    private int mStudyType = 0;

    @BindView(R.id.fl_content)
    View mFlContent;

    @BindView(R.id.iv_no_patchtest)
    ImageView mIvNoPpatchtest;

    @BindView(R.id.iv_before_study)
    ImageView mIvBeforeStudy;

    @BindView(R.id.iv_middle_study)
    ImageView mIvMiddleStudy;

    @BindView(R.id.iv_after_study)
    ImageView mIvAfterStudy;

    private String mBookId;

    private OnFragmentInteractionListener mListener;

    @Inject
    BookPresenter mPresenter;



    public static TwoFragment newInstance(String bookId)
    {
        TwoFragment fragment = new TwoFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    public TwoFragment()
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
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent)
    {
        // Injects mPresenter, which initViews uses at once through loadPatchTests.
        DaggerListComponent.builder().appComponent(appComponent).listModule(new ListModule(this)).build().inject(this);
    }

    @Override
    protected void initViews()
    {
        //题组列表
        loadPatchTests();
    }

    /**
     * 题组列表
     */
    private void loadPatchTests()
    {
        mPresenter.getRelateList(mBookId);
    }

    /**
     * 开始 前、中、后 测试
     *
     * @param v
     */
    @OnClick({R.id.iv_before_study, R.id.iv_middle_study, R.id.iv_after_study})
    public void study(View v)
    {
        // Maps the tapped view id to a type: before is 1, middle is 2 and after is 3; any other id
        // does nothing.
        switch (v.getId())
        {
            case R.id.iv_before_study:
            {
                //学前测试题组
                selectStudy(1);
                break;
            }
            case R.id.iv_middle_study:
            {
                //学中测试题组
                selectStudy(2);
                break;
            }
            case R.id.iv_after_study:
            {
                //学后测评题组
                selectStudy(3);
                break;
            }
        }
    }

    public void selectStudy(int mStudyType)
    {
        this.mStudyType = mStudyType;
        // Requests the whole test list for the book; filtering by type happens later, in
        // openPatchTest.
        mPresenter.getPatchTests(mBookId);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_two;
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

    /**
     * 开启新的测试页面
     *
     * @param o
     */
    public void openPatchTest(List<PatchTest> o)
    {
        if (o == null)
        {
            return;
        }

        // Scans in order and stops at the first test whose type equals mStudyType, so at most one
        // test screen opens; with no match, nothing happens.
        for (int i = 0; i < o.size(); i++)
        {
            PatchTest data = o.get(i);
            if (data.type == mStudyType)
            {
                Intent intent = new Intent(getActivity(), PatchTestActivity.class);
                intent.putExtra("bookRelateId", data.id);
                // Type 1 gives the pre-study title, 2 the mid-study title, and any other type the
                // post-study title.
                intent.putExtra("title", (mStudyType == 1) ? "学前测试" : ((mStudyType == 2) ? "学中测试" : "学后测试"));

                // Static flags shared with MyBookDetailActivity and CoolIBookFragment are set
                // before startActivity; pendingTestTab is set only when displayMode is 1.
                MyBookDetailActivity.pendingResumeToTest = true;
                if (CoolIBookFragment.displayMode == 1)
                {
                    CoolIBookFragment.pendingTestTab = true;
                }
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDataReceived(Object o)
    {
        openPatchTest((List<PatchTest>) o);
    }

    @Override
    public void showEmpty(String msg)
    {
        // An empty result is shown as an error toast.
        showError(msg);
    }

    @Override
    public void onListReceived(List list)
    {
        // A null or empty list hides the content and shows the no-test image.
        if (list != null && list.size() > 0)
        {
            mIvNoPpatchtest.setVisibility(View.GONE);
            mFlContent.setVisibility(View.VISIBLE);
        } else
        {
            mIvNoPpatchtest.setVisibility(View.VISIBLE);
            mFlContent.setVisibility(View.GONE);
        }
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                RelateBean relateBean = (RelateBean) list.get(i);

                // Each element is cast to RelateBean. Type 1 sets the before icon, 2 the middle
                // icon and any other type the after icon, using the _1 image when hasAnswered is
                // true. For example, [type 1 answered, type 3 not answered] gives before_1 and
                // after_0 and leaves the middle icon as it was.
                if (relateBean.type == 1)
                {
                    //前测则显示完成状态
                    if (relateBean.hasAnswered)
                    {
                        mIvBeforeStudy.setImageResource(R.mipmap.before_1);
                    } else
                    {
                        mIvBeforeStudy.setImageResource(R.mipmap.before_0);
                    }
                } else if (relateBean.type == 2)
                {
                    //中测则显示完成状态
                    if (relateBean.hasAnswered)
                    {
                        mIvMiddleStudy.setImageResource(R.mipmap.middle_1);
                    } else
                    {
                        mIvMiddleStudy.setImageResource(R.mipmap.middle_0);
                    }
                } else
                {
                    //后测完成状态
                    if (relateBean.hasAnswered)
                    {
                        mIvAfterStudy.setImageResource(R.mipmap.after_1);
                    } else
                    {
                        mIvAfterStudy.setImageResource(R.mipmap.after_0);
                    }
                }
            }
        }
    }
}
