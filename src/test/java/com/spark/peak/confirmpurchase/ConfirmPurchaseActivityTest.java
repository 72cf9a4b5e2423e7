/*
 * Checks the purchase confirmation screen against the seeded server: the base plan price, add-on
 * rows that toggle into the running total, the default address and the popup behind tv_miji.
 * Confirming creates an order priced by the server and moves on to online payment. A user with no
 * address is refused.
 */
package com.spark.peak.confirmpurchase;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.bean.OrderDetail;
import com.spark.peak.onlinepay.OnlinePayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConfirmPurchaseActivityTest extends PurchaseTest {

    /** As PersonalTailorActivity starts it: no extras. */
    private static ConfirmPurchaseActivity open() {
        return start(ConfirmPurchaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfirmPurchaseActivity.class));
    }

    private static String text(ConfirmPurchaseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPlanAddOnsAddressAndWeakPoints() {
        login(BUYER, "123456");
        ConfirmPurchaseActivity a = open();
        assertEquals("个性化定制学习方案", text(a, R.id.tv_plan));
        // the running total stands right after "合计：" in the bottom bar (add-on rows hold their own tv_price)
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.tv_total_price_label).getParent();
        TextView total = bar.findViewById(R.id.tv_price);
        // The position is asserted so the total read below is the bottom bar's own tv_price and
        // not an add-on row's.
        assertEquals(bar.indexOfChild(a.findViewById(R.id.tv_total_price_label)) + 1, bar.indexOfChild(total));
        assertEquals("19.9", total.getText().toString());
        assertTrue(text(a, R.id.tv_address).contains(api().products().blockingFirst().data.defaultAddr.details));
        RecyclerView addOns = a.findViewById(R.id.recycler_view);
        assertEquals(2, addOns.getAdapter().getItemCount());
        // Row 1 toggles: 19.9 plus 8.0 gives 27.9, and a second tap takes it off again.
        tap(addOns, 1);
        assertEquals("27.9", total.getText().toString());
        tap(addOns, 1);
        assertEquals("19.9", total.getText().toString());

        click(a, R.id.tv_miji);
        assertNotNull(a.findViewById(R.id.iv_close));
        click(a, R.id.iv_close);
        // Null rather than hidden: closing removes the popup's views from the window.
        assertNull(a.findViewById(R.id.iv_close));
    }

    @Test
    public void orderIsCreatedAndPricedByTheServer() {
        login(BUYER, "123456");
        ConfirmPurchaseActivity a = open();
        // Row 0 adds 5.0, so the order totals 19.9 + 5.0 = 24.9.
        tap(a.findViewById(R.id.recycler_view), 0);
        click(a, R.id.tv_confirm);
        Intent pay = next(a);
        assertEquals(OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("24.9", pay.getStringExtra("price"));
        assertTrue(a.isFinishing());
        OrderDetail order = api().orderDetail(pay.getStringExtra("orderId")).blockingFirst().data;
        // The server holds the price in hundredths, so 24.9 becomes 2490.
        assertEquals(2490, order.getOrderPrice());
        assertEquals(0, order.getStatus());
    }

    @Test
    public void noAddressIsRefused() {
        // NEWCOMER has no address, so confirming stops at the address check and starts nothing.
        login(NEWCOMER, "123456");
        ConfirmPurchaseActivity a = open();
        click(a, R.id.tv_confirm);
        assertEquals("请选择收货地址", toast());
        assertNull(next(a));
    }
}
