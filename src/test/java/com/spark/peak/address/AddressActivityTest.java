/*
 * Tests the address list that confirm purchase opens once the buyer already has addresses. Its
 * static helpers are shared with the add-address test. They follow confirm purchase into the list,
 * tap a view inside one row, and map an address id to its position by reading the server's list.
 * One test sends a chosen address back to confirm purchase. The other creates an address through
 * the API, then makes it default, moves the default back, opens edit and deletes it, checking the
 * server after each step.
 */
package com.spark.peak.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.addaddress.AddAddressActivity;
import com.spark.peak.bean.AddressBean;
import com.spark.peak.confirmpurchase.ConfirmPurchaseActivity;
import com.spark.peak.confirmpurchase.PurchaseTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressActivityTest extends PurchaseTest {

    /** As ConfirmPurchaseActivity opens it once an address is known. */
    public static AddressActivity openFrom(ConfirmPurchaseActivity cp) {
        // For a user with no address the same row opens the add screen instead, so the class check
        // confirms this user already has one.
        click(cp, R.id.rl_add_address);
        Intent intent = next(cp);
        assertEquals(AddressActivity.class.getName(), intent.getComponent().getClassName());
        return start(AddressActivity.class, intent);
    }

    /**
     * The row must be bound: findViewHolderForAdapterPosition returns null for a position that is
     * not laid out, which would fail here.
     */
    public static void tapIn(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Positions come from a fresh server fetch, which assumes the screen lists addresses in the
     * server's order. The delete test relies on -1 meaning the id is absent.
     */
    public static int rowOf(String id) {
        List<AddressBean> mine = api().addresses().blockingFirst().data;
        for (int i = 0; i < mine.size(); i++) {
            if (mine.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void chosenAddressGoesBackToConfirmPurchase() {
        login(BUYER, "123456");
        ConfirmPurchaseActivity cp = start(ConfirmPurchaseActivity.class);
        AddressActivity a = openFrom(cp);
        int row = rowOf("2");
        tap(a.findViewById(R.id.recycler_view), row);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        shadowOf(cp).receiveResult(new Intent(cp, AddressActivity.class), Activity.RESULT_OK, result);
        AddressBean chosen = api().addresses().blockingFirst().data.get(row);
        // The expected text joins the server's province, city, district and details with no
        // separators, followed by the contact line.
        assertEquals(chosen.province + chosen.city + chosen.district + chosen.details + "\n联系人：李雷 电话13900000009",
                ((TextView) cp.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void defaultEditAndDeleteAreSavedOnTheServer() {
        login(BUYER, "123456");
        Map<String, String> fields = new HashMap<>();
        fields.put("contactName", "王五");
        fields.put("contactMobile", "13700000007");
        fields.put("provinceId", "110000");
        fields.put("cityId", "110100");
        fields.put("districtId", "110105");
        fields.put("details", "建国路1号");
        // Created through the API rather than the screen, so the list already holds it when it
        // opens.
        String id = api().saveAddress(fields).blockingFirst().data.id;
        AddressActivity a = openFrom(start(ConfirmPurchaseActivity.class));
        int row = rowOf(id);

        tapIn(a, row, R.id.tv_default);
        assertEquals("修改成功", toast());
        assertTrue(api().addresses().blockingFirst().data.get(row).isDefault);
        // Making address 1 the default clears the flag on the new row, so only one address is
        // default at a time.
        tapIn(a, rowOf("1"), R.id.tv_default);
        assertFalse(api().addresses().blockingFirst().data.get(row).isDefault);

        tapIn(a, row, R.id.tv_edit);
        Intent edit = next(a);
        assertEquals(AddAddressActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the operator, the id and the whole bean.
        assertEquals("edit", edit.getStringExtra("operator"));
        assertEquals(id, edit.getStringExtra("id"));
        assertEquals("建国路1号", ((AddressBean) edit.getParcelableExtra("addressBean")).details);

        tapIn(a, row, R.id.tv_delete);
        assertEquals("删除成功", toast());
        assertEquals(-1, rowOf(id));
        // The adapter and the server list agree in size after the delete, so the row left the
        // screen too.
        assertEquals(api().addresses().blockingFirst().data.size(), ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
