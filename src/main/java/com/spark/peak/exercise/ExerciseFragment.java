/*
 * Shows the exercise tab: a three-column grid of special barriers, a single-column list of
 * comprehensive barriers and a button that opens the listen-and-speak screen. Each onResume asks
 * the injected presenter for barriers, choosing the guest or logged-in call from
 * PeakApplication.isLogin. The presenter answers through the ExerciseView callbacks, and
 * onDataLoaded splits the result by type into the two lists the adapters were built over, so the
 * adapters from initViews must exist by then. Taps come back as onItemClick or onItemClick2;
 * logged-in users are sent to SpecialActivity or PatchTestActivity, and guests to LoginActivity.
 */
package com.spark.peak.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.BarrierBean;
import com.spark.peak.exercise.adapter.ExerciseComprehensiveAdapter;
import com.spark.peak.exercise.adapter.ExerciseSpecialAdapter;
import com.spark.peak.listenspeak.ListenSpeakActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.special.SpecialActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExerciseFragment extends BaseFragment implements ExerciseComprehensiveAdapter.ComprehensiveItemClickListener, ExerciseSpecialAdapter.SpecialItemClickListener,ExerciseContract.ExerciseView {
    private OnFragmentInteractionListener listener;

    @BindView(R.id.recycler_view_special)
    RecyclerView mRecyclerViewSpecial;
    @BindView(R.id.recycler_view_comprehensive)
    RecyclerView mRecyclerViewComprehensive;
    @BindView(R.id.btn_listen_say)
    Button mBtnListenSay;

    private ExerciseSpecialAdapter specialAdapter;
    private ExerciseComprehensiveAdapter comprehensiveAdapter;
    /**
     * Both lists are final and filled in place; after each change the adapters built over them in
     * initViews are notified.
     */
    private final List<BarrierBean.ItemsBean> specialItems = new ArrayList<>();
    private final List<BarrierBean.ItemsBean> comprehensiveItems = new ArrayList<>();
    /**
     * Filled by setupComponent through the Dagger component.
     */
    @Inject
    ExercisePresenter presenter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static ExerciseFragment newInstance(String param1, String param2) {
        ExerciseFragment fragment = new ExerciseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        // Builds the component from the app-wide component plus an ExerciseModule given this
        // fragment, then injects presenter.
        DaggerExerciseComponent.builder()
                         .appComponent(appComponent)
                         .exerciseModule(new ExerciseModule(this))
                         .build()
                         .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.navigator_exercise);
        mTitleBarRightTxt.setVisibility(View.VISIBLE);
        // Special barriers sit three to a row; comprehensive ones are listed one per line below.
        GridLayoutManager managerSpecial = new GridLayoutManager(mContext, 3);
        mRecyclerViewSpecial.setLayoutManager(managerSpecial);
        specialAdapter = new ExerciseSpecialAdapter(mContext, specialItems);
        mRecyclerViewSpecial.setAdapter(specialAdapter);
        // The fragment itself receives both adapters' clicks, as onItemClick and onItemClick2.
        specialAdapter.setListener(this);

        LinearLayoutManager managerComprehensive = new LinearLayoutManager(mContext);
        mRecyclerViewComprehensive.setLayoutManager(managerComprehensive);
        comprehensiveAdapter = new ExerciseComprehensiveAdapter(mContext,comprehensiveItems);
        mRecyclerViewComprehensive.setAdapter(comprehensiveAdapter);
        comprehensiveAdapter.setListener(this);
        mBtnListenSay.setOnClickListener(this::onListenSayClick);
    }

    private void onListenSayClick(View view) {
        startActivity(new Intent(mContext, ListenSpeakActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes coming back from LoginActivity pick up the new login
        // state.
        refreshData();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    // Guests and logged-in users load their barriers through different presenter calls
    public void refreshData(){
        if (!PeakApplication.isLogin) {
            presenter.loadGuestBarriers();
        } else {
            presenter.loadBarriers();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercise;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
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
        // This one message is treated as an empty result: both lists are emptied and redrawn
        // instead of showing a toast.
        if (message.equals("暂无数据")) {
            specialItems.clear();
            comprehensiveItems.clear();
            specialAdapter.notifyDataSetChanged();
            comprehensiveAdapter.notifyDataSetChanged();
        }else {
            showToast(message);
        }
    }

    @Override
    public void onDataLoaded(List<BarrierBean> list) {
        specialItems.clear();
        comprehensiveItems.clear();
        // A null list leaves both sections empty. Type 1 goes to the special grid, and every other
        // type goes to the comprehensive list.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BarrierBean bean = list.get(i);
                int type = bean.type;
                if (type == 1) {
                    specialItems.addAll(bean.items);
                } else {
                    comprehensiveItems.addAll(bean.items);
                }
            }
        }
        specialAdapter.notifyDataSetChanged();
        comprehensiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        if (!PeakApplication.isLogin) {
            showToast("请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // The position indexes specialItems, because this callback comes from the special
            // adapter.
            BarrierBean.ItemsBean itemsBean = specialItems.get(position);
            int special = itemsBean.special;
            Intent intent = new Intent(getActivity(), SpecialActivity.class);
            intent.putExtra("special", special);
            intent.putExtra("title",itemsBean.title);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick2(int position) {
        if (!PeakApplication.isLogin) {
            showToast("请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // The position indexes comprehensiveItems. The test screen gets the barrier id, a
            // fixed quesFrom of "comprehensive" and the title.
            BarrierBean.ItemsBean itemsBean = comprehensiveItems.get(position);
            Intent intent = new Intent(getActivity(), PatchTestActivity.class);
            intent.putExtra("barrierId", itemsBean.id);
            intent.putExtra("quesFrom", "comprehensive");
            intent.putExtra("title",itemsBean.title);
            startActivityForResult(intent, 4102);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This closes the page view that onResume opened with onPageStart under the same class
        // name.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
