/*
 * Drives the add-address screen in three ways. A newcomer with no address adds one from confirm
 * purchase through name, phone, region spinners and details, and the result is fed back into
 * confirm purchase. A buyer edits an address picked from the address list. The save button refuses
 * an incomplete form. Checks read both the screens and the server through api(). The address the
 * first test creates is deleted in a finally block, so later tests again see a newcomer with no
 * addresses.
 */
package com.spark.peak.addaddress;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.address.AddressActivity;
import com.spark.peak.address.AddressActivityTest;
import com.spark.peak.bean.AddressBean;
import com.spark.peak.confirmpurchase.ConfirmPurchaseActivity;
import com.spark.peak.confirmpurchase.PurchaseTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddAddressActivityTest extends PurchaseTest {

    /**
     * Selects each item whose text equals name, so the last match wins and no match leaves the
     * spinner unchanged. It then idles the looper so that selection listeners run before the next
     * step, including any that refill a dependent spinner.
     */
    private static void choose(Activity a, int spinner, String name) {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(name)) {
                s.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only the name and details ids are read as text. Every other id is cast to a spinner, so
     * passing a text field such as the phone would fail the cast.
     */
    private static String shown(Activity a, int id) {
        return id == R.id.et_name || id == R.id.et_details ? ((TextView) a.findViewById(id)).getText().toString()
                : (String) ((Spinner) a.findViewById(id)).getSelectedItem();
    }

    /** A user with no address: confirm purchase opens the add screen, whose saved address comes back to it. */
    @Test
    public void newAddressFromRegionListsGoesBackToConfirmPurchase() {
        login(NEWCOMER, "123456");
        ConfirmPurchaseActivity cp = start(ConfirmPurchaseActivity.class);
        click(cp, R.id.rl_add_address);
        AddAddressActivity a = start(AddAddressActivity.class, next(cp));
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_phone, "13800000001");
        choose(a, R.id.sp_province, "辽宁省");
        choose(a, R.id.sp_city, "大连市");
        // Choosing province and city alone fills the district spinner, which already shows 中山区
        // without being picked.
        assertEquals("中山区", shown(a, R.id.sp_district));
        type(a, R.id.et_details, "人民路5号");
        click(a, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        // The saved bean is kept so the finally block can delete it by id even when an assertion
        // fails.
        AddressBean saved = result.getParcelableExtra("addressBean");
        try {
            // Hands the add screen's result to confirm purchase as if it came back from the
            // request it started.
            shadowOf(cp).receiveResult(new Intent(cp, AddAddressActivity.class), Activity.RESULT_OK, result);
            assertEquals("辽宁省大连市中山区人民路5号\n联系人：张三 电话13800000001", ((TextView) cp.findViewById(R.id.tv_address)).getText().toString());
            // The newcomer's first saved address is expected to be the default.
            assertTrue(api().addresses().blockingFirst().data.get(0).isDefault);
        } finally {
            api().deleteAddress(saved.id).blockingFirst();
        }
    }

    @Test
    public void editShowsTheAddressAndSavesChanges() {
        login(BUYER, "123456");
        AddressActivity list = AddressActivityTest.openFrom(start(ConfirmPurchaseActivity.class));
        // rowOf turns address id 2 into its list position, and the edit view inside that row is
        // tapped.
        AddressActivityTest.tapIn(list, AddressActivityTest.rowOf("2"), R.id.tv_edit);
        AddAddressActivity a = start(AddAddressActivity.class, next(list));
        assertEquals("编辑收货地址", ((TextView) a.findViewById(R.id.title_bar_center_txt)).getText().toString());
        assertEquals("李雷", shown(a, R.id.et_name));
        assertEquals("北京市", shown(a, R.id.sp_province));
        assertEquals("海淀区", shown(a, R.id.sp_district));
        choose(a, R.id.sp_district, "朝阳区");
        type(a, R.id.et_details, "望京街9号");
        click(a, R.id.tv_save);
        assertTrue(a.isFinishing());
        // The server list is read at the same position, so the edit is expected to keep the
        // address in place.
        AddressBean saved = api().addresses().blockingFirst().data.get(AddressActivityTest.rowOf("2"));
        assertEquals("朝阳区", saved.district);
        assertEquals("望京街9号", saved.details);
        assertEquals("李雷", saved.contactName);
    }

    @Test
    public void incompleteAddressIsRefused() {
        login(NEWCOMER, "123456");
        AddAddressActivity a = start(AddAddressActivity.class);
        // An empty form reports the receiver first.
        click(a, R.id.tv_save);
        assertEquals("请填写收货人", toast());
        type(a, R.id.et_name, "张三");
        // With a name present, a five-digit phone fails the mobile check next.
        type(a, R.id.et_phone, "12345");
        click(a, R.id.tv_save);
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(a.isFinishing());
        // Neither refused save reached the server, so the newcomer still has no address.
        assertTrue(api().addresses().blockingFirst().data.isEmpty());
    }
}
