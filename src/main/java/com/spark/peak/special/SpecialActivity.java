/*
 * Shows the levels of the special given in the "special" extra and reloads them from
 * SpecialPresenter on every resume. Each row is enabled, and shows an open or a locked icon,
 * according to the bean's enable flag. A click stores the row in the static selectedIndex and
 * starts PatchTestActivity for that level's id.
 */
package com.spark.peak.special;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.base.BaseRecyclerAdapter;
import com.spark.peak.base.BaseViewHolder;
import com.spark.peak.bean.SpecialBean;
import com.spark.peak.patchtest.PatchTestActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A special's levels ("第N关"), started with extras "special" and "title"; a level opens once the one
 * before is passed. beans and selectedIndex are read by ReportActivity to go on to the next level.
 */
public class SpecialActivity extends BaseActivity implements SpecialContract.View {

    /**
     * This field is static, so it outlives this screen. It is empty until the first successful
     * load, and each showLevels call replaces it rather than clearing it.
     */
    public static List<SpecialBean> beans = new ArrayList<>();
    /**
     * The index into beans of the level opened last; it is set before PatchTestActivity starts.
     */
    public static int selectedIndex;

    @Inject
    SpecialPresenter presenter;
    private BaseRecyclerAdapter<SpecialBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerSpecialComponent.builder().appComponent(appComponent)
                .specialModule(new SpecialModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(getIntent().getStringExtra("title"));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<SpecialBean>(R.layout.item_exercise_comprehensive) {
            @Override
            public void convert(BaseViewHolder holder, SpecialBean item) {
                holder.setText(R.id.tv_title, "第" + item.level + "关");
                ((ImageView) holder.itemView.findViewById(R.id.iv_lock))
                        .setImageResource(item.enable ? R.mipmap.icon_exercise_unlock : R.mipmap.icon_exercise_lock);
                // A disabled row does not perform its click, so a locked level can't be opened.
                holder.itemView.setEnabled(item.enable);
                // The position is read when the row is clicked, not when it is bound, so it
                // matches the current data.
                holder.itemView.setOnClickListener(v -> open(holder.getAdapterPosition()));
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so a level passed meanwhile opens the next.
        presenter.loadLevels(getIntent().getIntExtra("special", 0));
    }

    private void open(int position) {
        selectedIndex = position;
        Intent intent = new Intent(this, PatchTestActivity.class);
        intent.putExtra("quesFrom", "special");
        // showLevels sets beans at the same time as the adapter's data, so position indexes the
        // same list the tapped row came from.
        intent.putExtra("barrierId", beans.get(position).id);
        // The title is numbered by position, not by the item.level the rows show; for levels 1, 2,
        // 3 in that order the two agree.
        intent.putExtra("title", "第" + (position + 1) + "关");
        startActivity(intent);
    }

    @Override
    public void showLevels(List<SpecialBean> levels) {
        // beans holds the very list object passed in.
        beans = levels;
        adapter.setData(levels);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
