/*
 * Fills the address form through three cascading region spinners. initViews makes each spinner's
 * selection request the level below it, then asks for provinces. Each list the presenter returns
 * lands in showRegions, which refills that spinner, preselects the region named in the edited
 * address and loads the next level. The parents array stops the same list from being fetched
 * twice. save collects the text fields and the selected region ids into a map for the presenter,
 * and success comes back through onSaved.
 */
package com.spark.peak.addaddress;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AddressBean;
import com.spark.peak.bean.RegionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Adds a delivery address, or edits the one given (extras operator "edit", id, addressBean): contact,
 * phone, province/city/district from the server's region lists, details, default. Saved on the server;
 * finishes with RESULT_OK and the saved addressBean.
 */
public class AddAddressActivity extends BaseActivity implements AddAddressContract.View {

    /**
     * Set by the inject call in setupComponent.
     */
    @Inject
    AddAddressPresenter presenter;

    private final Spinner[] spinners = new Spinner[3];
    /**
     * regions.get(i) holds, in the same order, the RegionBean list that spinners[i] shows, so a
     * spinner position indexes straight into it.
     */
    private final List<List<RegionBean>> regions = new ArrayList<>();
    /** The parent whose regions each spinner shows or awaits. */
    private final String[] parents = new String[3];
    private AddressBean address;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerAddAddressComponent.builder().appComponent(appComponent).addAddressModule(new AddAddressModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        // Null when adding; when editing, its province, city and district names choose the initial
        // spinner entries in showRegions.
        address = getIntent().getParcelableExtra("addressBean");
        mTitleBarCenterTxt.setText("edit".equals(getIntent().getStringExtra("operator")) ? "编辑收货地址" : "新增收货地址");
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        int[] ids = {R.id.sp_province, R.id.sp_city, R.id.sp_district};
        for (int i = 0; i < 3; i++) {
            final int level = i;
            regions.add(new ArrayList<>());
            spinners[i] = (Spinner) findViewById(ids[i]);
            spinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    loadBelow(level, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (address != null) {
            ((EditText) findViewById(R.id.et_name)).setText(address.contactName);
            ((EditText) findViewById(R.id.et_phone)).setText(address.contactMobile);
            ((EditText) findViewById(R.id.et_details)).setText(address.details);
            ((CheckBox) findViewById(R.id.cb_default)).setChecked(address.isDefault);
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        // Starts the cascade: provinces are requested with parent id "0".
        load(0, "0");
    }

    private void load(int level, String parentId) {
        // Skips the request when this level already holds, or is waiting for, the list for this
        // parent; e.g. setSelection in showRegions may fire onItemSelected for the position
        // showRegions already loaded below, and this check drops that second request.
        if (!parentId.equals(parents[level])) {
            parents[level] = parentId;
            presenter.getRegions(level, parentId);
        }
    }

    private void loadBelow(int level, int position) {
        // Only province and city have a level below. A position outside the current list loads
        // nothing; an empty list leaves selected at 0, which fails the size check, so the lower
        // spinners keep their old lists.
        if (level < 2 && position >= 0 && position < regions.get(level).size()) {
            load(level + 1, regions.get(level).get(position).id);
        }
    }

    @Override
    public void showRegions(int level, List<RegionBean> list) {
        regions.get(level).clear();
        regions.get(level).addAll(list);
        List<String> names = new ArrayList<>();
        // The name to preselect at this level comes from the edited address; when adding there is
        // none.
        String wanted = address == null ? null : new String[]{address.province, address.city, address.district}[level];
        int selected = 0;
        for (RegionBean region : list) {
            // If several regions share the wanted name, the last one wins; with no match, position
            // 0 stays selected.
            if (region.name.equals(wanted)) {
                selected = names.size();
            }
            names.add(region.name);
        }
        spinners[level].setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        spinners[level].setSelection(selected);
        // Loads the next level at once for the preselected entry instead of waiting for the
        // spinner's selection callback.
        loadBelow(level, selected);
    }

    private String regionId(int level) {
        int position = spinners[level].getSelectedItemPosition();
        // Empty string when nothing is selected or the list has not arrived yet.
        return position < 0 || position >= regions.get(level).size() ? "" : regions.get(level).get(position).id;
    }

    private void save() {
        Map<String, String> fields = new HashMap<>();
        // The id extra marks an edit; without it the map has no deliveryAddrId.
        if (getIntent().hasExtra("id")) {
            fields.put("deliveryAddrId", getIntent().getStringExtra("id"));
        }
        fields.put("contactName", ((EditText) findViewById(R.id.et_name)).getText().toString().trim());
        fields.put("contactMobile", ((EditText) findViewById(R.id.et_phone)).getText().toString().trim());
        fields.put("provinceId", regionId(0));
        fields.put("cityId", regionId(1));
        fields.put("districtId", regionId(2));
        fields.put("details", ((EditText) findViewById(R.id.et_details)).getText().toString().trim());
        fields.put("isDefault", String.valueOf(((CheckBox) findViewById(R.id.cb_default)).isChecked()));
        presenter.saveAddress(fields);
    }

    @Override
    public void onSaved(AddressBean saved) {
        // Returns the server's copy of the address, not the form's fields.
        setResult(RESULT_OK, new Intent().putExtra("addressBean", saved));
        finish();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }
}
