/*
 * Shows the user's delivery addresses in a list and lets them add, edit, delete, mark a default,
 * or pick one to return. Row actions arrive from the adapter as a Uri whose op and position query
 * parameters choose the action, and position indexes the addresses list shared with the adapter.
 * Loading, deleting and updating go through the injected presenter, which calls back into
 * showAddresses, onDeleteResult and onEditResult, and each successful change reloads the full
 * list. Adding and editing open another screen for a result, and a RESULT_OK from it also triggers
 * a reload.
 */
package com.spark.peak.address;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.addaddress.AddAddressActivity;
import com.spark.peak.address.adapter.AddressAdapter;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AddressBean;
import com.spark.peak.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AddressActivity extends BaseActivity implements AddressAdapter.AddressOperationListener, AddressContract.AskEditorView {

    @BindView(R.id.tv_new_address)
    TextView mTvNewAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    AddressPresenter presenter;
    private AddressAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<AddressBean> addresses = new ArrayList<>();

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerAddressComponent.builder().appComponent(appComponent).addressModule(new AddressModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText("选择收货地址");
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Every item except the first gets a 5 dp top gap, converted to pixels for the
                // screen density, so the spacing appears only between rows.
                if (params.getViewLayoutPosition() > 0) {
                    outRect.set(0, DensityUtils.dp2px(mContext, 5.0F), 0, 0);
                }
            }
        });

        adapter = new AddressAdapter(mContext, addresses);
        mRecyclerView.setAdapter(adapter);
        adapter.setOperationListener(this);

        // The first load runs only after the adapter is attached, so the presenter's callback has
        // an adapter to notify.
        loadAddresses();
    }

    private void loadAddresses() {
        presenter.getAddresses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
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
    public void onOperation(Uri uri) {
        int position;
        String id;
        String op = uri.getQueryParameter("op");
        // Example: op=delete&position=2 deletes the third address by its id. The position must
        // still be a valid index into addresses when the action is handled.
        position = Integer.valueOf(uri.getQueryParameter("position"));
        id = addresses.get(position).id;
        switch (op) {
            case "edit":
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("operator", "edit");
                intent.putExtra("id", id);
                intent.putExtra("addressBean", addresses.get(position));
                startActivityForResult(intent, 0x1005);
                break;
            case "delete":
                presenter.deleteAddress(id);
                break;
            case "default":
                // Marking an address as default sends only its id and isDefault=true; every other
                // field is sent as an empty string.
                Map<String, String> params = new HashMap<>();
                params.put("deliveryAddrId", id);
                params.put("provinceId", "");
                params.put("cityId", "");
                params.put("districtId", "");
                params.put("details", "");
                params.put("contactName", "");
                params.put("contactMobile", "");
                params.put("isDefault", "true");
                presenter.updateAddress(params);
                break;
            case "select":
                AddressBean addressBean = addresses.get(position);
                // The extra is added to the intent that started this screen, and that intent is
                // returned, so the caller gets its own extras plus addressBean.
                Intent result = getIntent();
                result.putExtra("addressBean", addressBean);
                setResult(RESULT_OK, result);
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_new_address)
    public void newAddress() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("operator", "add");
        startActivityForResult(intent, 0x1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are not checked: an OK result from either the add (0x1003) or edit
        // (0x1005) screen reloads the list, and a cancelled one leaves it as it is.
        if (resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    @Override
    public void showAddresses(List<AddressBean> list) {
        addresses.clear();
        // A null list empties the screen instead of failing.
        if (list != null) {
            addresses.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteResult(Boolean aBoolean) {
        // The Boolean is unboxed here, so the presenter must pass a non-null value.
        if (aBoolean) {
            showToast("删除成功");
            loadAddresses();
        } else {
            showToast("删除失败");
        }
    }

    @Override
    public void onEditResult(Boolean data) {
        if (data) {
            showToast("修改成功");
            loadAddresses();
        } else {
            showToast("修改失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }
}
