/*
 * Shows a paged list of questions in a RecyclerView with pull-to-refresh and load-more, fetching
 * every page through the injected presenter. The host activity decides which call is made. In
 * MainActivity it filters by type, grade and tag, using the logged-in or the guest variant
 * depending on whether a stored user id exists. In MyJingJiangActivity it loads the user's own
 * questions. Results arrive through showQuestions, which appends, and through showMoreQuestions,
 * which also replaces the list when the refreshing flag is set. Item callbacks open detail and
 * preview screens or mark questions, and stored preference snapshots trigger a reload on resume.
 */
package com.spark.peak.jingjiang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.SPUtils;
import com.example.refresh.RefreshListenerAdapter;
import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.GradesTagBean;
import com.spark.peak.bean.QuestionBean;
import com.spark.peak.jjdetail.JjDetailActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.MainActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.myjingjiang.MyJingJiangActivity;
import com.spark.peak.preview.PreviewActivity;
import com.spark.peak.widget.MyDecoration;
import com.spark.peak.widget.Network;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class JingJiangFragment extends BaseFragment implements OnQuestionItemListener, JingJiangContract.View {

    @Inject
    JingJiangPresenter presenter;

    private static final String ARG_TYPE = "type";

    private int type;
    private GradesTagBean.GradesBean grade;
    private QuestionAdapter adapter;
    private OnFragmentInteractionListener listener;
    Unbinder unbinder;
    /**
     * Tags detail screens started from onQuestionClick so onActivityResult can recognise their
     * results.
     */
    public static final int REQUEST_CODE = 7441;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Network networkView;
    /**
     * The last page accepted from the presenter; its next page number drives load-more.
     */
    private QuestionBean question;
    private SPUtils spUtils;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Snapshot of the stored grade, taken in onCreate and renewed in onResume, where it is
     * compared to decide on a reload.
     */
    private int savedGrade;
    private String tag;
    /**
     * Set by pull-to-refresh so the next non-empty showMoreQuestions replaces the list instead of
     * appending to it.
     */
    private boolean refreshing;
    /**
     * Snapshot of the stored user id, used the same way as savedGrade.
     */
    private String userId;

    /**
     * The grade may be null, which later means no grade filter, because an empty grade id is sent.
     */
    public static JingJiangFragment newInstance(int type, String tag, GradesTagBean.GradesBean grades) {
        JingJiangFragment fragment = new JingJiangFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString("tag", tag);
        args.putSerializable("grade", grades);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "user" preferences; the grade and id keys are read again in onResume to detect
        // changes.
        spUtils = new SPUtils("user");
        savedGrade = spUtils.getInt("grade");
        userId = spUtils.getString("id");
        if (getArguments() != null) {
            // Falls back to type 2 and an empty tag when those arguments are missing; without any
            // arguments, type stays 0.
            type = getArguments().getInt(ARG_TYPE, 2);
            tag = getArguments().getString("tag", "");
            grade = (GradesTagBean.GradesBean) getArguments().getSerializable("grade");
        }
    }

    @Override
    protected void setupComponent(AppComponent applicationComponent) {
        DaggerJingJiangComponent.builder()
                .jingJiangModule(new JingJiangModule(this))
                .appComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        adapter = new QuestionAdapter(type);
        adapter.setOnQuestionItemListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.addItemDecoration(new MyDecoration(mContext, 10));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        // The first page is fetched as soon as the views exist.
        loadQuestions(1);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestQuestions(1);
                refreshing = true;
                // The spinner stops at once; the old rows are cleared later, when
                // showMoreQuestions sees the refreshing flag.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Before any page has arrived there is no next page number, so load-more only ends
                // the spinner.
                if (question != null) {
                    requestQuestions(question.getNextPage());
                }
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void loadQuestions(int pageNum) {
        if (getActivity() instanceof MainActivity) {
            // A null grade and a grade with an empty id both become "", so the request has no
            // grade filter; the page size is always "10".
            String gradeId = grade == null ? "" : TextUtils.isEmpty(grade.getId()) ? "" : grade.getId();
            // A non-empty stored user id selects the logged-in request, and otherwise the guest
            // variant is used.
            if (!TextUtils.isEmpty(spUtils.getString("id"))) {
                presenter.loadQuestions(String.valueOf(type),
                        gradeId,
                        tag,
                        pageNum,
                        "10");
            } else {
                presenter.loadQuestionsAsGuest(String.valueOf(type),
                        gradeId,
                        tag,
                        pageNum,
                        "10");
            }
        }
        // This is not an else branch: each host check stands alone, and a host of neither type
        // sends no request.
        if (getActivity() instanceof MyJingJiangActivity) {
            presenter.loadMyQuestions(String.valueOf(type),
                    pageNum,
                    "10");
        }
    }

    /**
     * Uses the same branching as loadQuestions, but through the presenter's request calls; refresh
     * and load-more use this path.
     */
    private void requestQuestions(int pageNum) {
        if (getActivity() instanceof MainActivity) {
            String gradeId = grade == null ? "" : TextUtils.isEmpty(grade.getId()) ? "" : grade.getId();
            if (!TextUtils.isEmpty(spUtils.getString("id"))) {
                presenter.requestQuestions(String.valueOf(type),
                        gradeId,
                        tag,
                        pageNum,
                        "10");
            } else {
                presenter.requestQuestionsAsGuest(String.valueOf(type),
                        gradeId,
                        tag,
                        pageNum,
                        "10");
            }
        }
        if (getActivity() instanceof MyJingJiangActivity) {
            presenter.requestMyQuestions(String.valueOf(type),
                    pageNum,
                    "10");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jing_jiang;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts must implement the listener, and attaching to any other context throws.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload when the stored grade (without a grade filter) or the logged-in user changed
        if (getActivity() instanceof MainActivity) {
            // && binds tighter than ||, so a grade change counts only when there is no grade
            // filter, while a changed user id always reloads. For example, stored grade 3 against
            // saved 2, with a grade filter that has an id and the same user, gives no reload.
            if (spUtils.getInt("grade") != savedGrade
                    && (grade == null || TextUtils.isEmpty(grade.getId()))
                    || !TextUtils.equals(userId, spUtils.getString("id"))) {
                // Clears first so page 1 replaces the list, then updates both snapshots so the
                // next resume does not reload again.
                adapter.clear();
                savedGrade = spUtils.getInt("grade");
                userId = spUtils.getString("id");
                loadQuestions(1);
            }
        }
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onQuestionClick(String id, int type, int position) {
        // The position travels to the detail screen and comes back in the result, so the matching
        // row can be updated.
        startActivityForResult(JjDetailActivity.createIntent(getActivity(), id, type, position)
                , REQUEST_CODE);
    }

    @Override
    public void onMarkClick(String id, int position) {
        // Guests are sent to the login screen instead of marking.
        if (!TextUtils.isEmpty(spUtils.getString("id")))
            presenter.markQuestion(id, position);
        else
            startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onImagesClick(View view, List<String> imgUrl, int position) {
        // Uses a shared-element transition on Lollipop and later; older versions open the preview
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new Pair<View, String>(view, "sdv_jj_img_")
            ).toBundle();
            getActivity().startActivity(PreviewActivity.createListIntent(mContext, imgUrl, position), bundle);
        } else {
            startActivity(PreviewActivity.createListIntent(mContext, imgUrl, position));
        }
    }

    @Override
    public void onImageClick(View view, String imgUrl) {
        // Opens the preview only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new Pair<View, String>(view, "sdv_jj_img_")
            ).toBundle();
            getActivity().startActivity(PreviewActivity.createUrlIntent(mContext, imgUrl), bundle);
        }
    }

    private void removeFirstItem() {
        adapter.notifyItemRemoved(0);
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // refresh is null after the views are unbound; both spinners stop because the failed call
        // may have come from either one.
        if (refresh != null) {
            refresh.finishLoadmore();
            refresh.finishRefreshing();
        }
    }

    @Override
    public void showQuestions(QuestionBean questionBean) {
        question = questionBean;
        // A total of zero shows the empty-content placeholder, which is created once and then
        // reused.
        if (question.getTotal() == 0) {
            if (networkView == null) {
                networkView = Network.make(this);
            }
            networkView.show(R.mipmap.action_none_content);
        } else {
            if (networkView != null) {
                networkView.dismiss();
            }
            refresh.setEnableRefresh(true);
        }
        // Load-more is enabled exactly when the server reports a next page.
        if (question.isHasNextPage()) {
            refresh.setEnableLoadmore(true);
        } else {
            refresh.setEnableLoadmore(false);
        }
        // Appends without clearing, so onResume, updateFilter and setType clear the adapter before
        // they ask for page 1.
        adapter.addData(question.getList());
    }

    @Override
    public void onQuestionMarked(int position) {
        adapter.setMarked(position, true);
    }

    @Override
    public void showMoreQuestions(QuestionBean questionBean) {
        if (questionBean.getTotal() == 0) {
            if (networkView == null) {
                networkView = Network.make(this);
            }
            networkView.show(R.mipmap.action_none_content);
        } else {
            if (networkView != null) {
                networkView.dismiss();
            }
            refresh.setEnableRefresh(true);
        }
        if (questionBean.isHasNextPage()) {
            refresh.setEnableLoadmore(true);
        } else {
            refresh.setEnableLoadmore(false);
        }
        // An empty page leaves question and the rows untouched, so a refresh that returns nothing
        // keeps the old rows and leaves refreshing set.
        if (questionBean.getList() != null && questionBean.getList().size() > 0) {
            question = questionBean;
            if (refreshing) {
                adapter.clear();
                refreshing = false;
            }
            adapter.addData(questionBean.getList());
        }
        if (refresh != null) {
            refresh.finishLoadmore();
            refresh.finishRefreshing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            boolean isSucc = data.getBooleanExtra("isSucc", false);
            // Falls back to -1 when the extra is missing, and that value is passed to setMarked
            // unchanged.
            int position = data.getIntExtra("position", -1);
            adapter.setMarked(position, isSucc);
        }
    }

    public void updateFilter(String tag, GradesTagBean.GradesBean gradesBean) {
        // grade is compared by reference, so an equal but distinct object still clears the list
        // and reloads.
        if (!TextUtils.equals(this.tag, tag)
                || grade != gradesBean) {
            this.tag = tag;
            this.grade = gradesBean;
            // adapter is null before initViews; loadQuestions still runs in that case.
            if (adapter != null) {
                adapter.clear();
            }
            loadQuestions(1);
        }
    }

    public void setType(int type) {
        this.type = type;
        // Uses adapter directly, so it requires initViews to have run.
        adapter.clear();
        loadQuestions(1);
    }

    public void refreshAfterDelay() {
        refresh.setEnableRefresh(true);
        // Waits one second on the io scheduler, then calls startRefreshing on the main thread.
        Single.timer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startRefreshing);
    }

    private void startRefreshing(Long aLong) throws Exception {
        // refresh becomes null once the view binding is released, so a late timer must not touch
        // it.
        if (refresh != null) {
            refresh.startRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
