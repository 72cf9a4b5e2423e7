/*
 * Robolectric tests of the order detail screen for PurchaseTest's accounts. A shipped order shows
 * status and price, consignee, number, pay channel, time and one product, with the pay bar hidden.
 * An unpaid new order shows the pay bar, Alipay answers with a failure toast, and neither button
 * changes the unpaid price. The call row dials the service number. An empty id shows a toast and
 * finishes the screen, and another account's order shows the same toast with its fields left
 * empty.
 */
package com.spark.peak.myorder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.confirmpurchase.PurchaseTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderDetailActivityTest extends PurchaseTest {

    /** As a row of the order list opens it. */
    private static OrderDetailActivity open(String orderId) {
        return start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
    }

    private static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStatusConsigneeNumberChannelTimeAndProducts() {
        login(BUYER, "123456");
        OrderDetailActivity a = open("1002");
        // A shipped order's price reads "已发货 ￥19.9", while an unpaid one reads "待支付 ￥：24.9" with a
        // colon.
        assertEquals("已发货 ￥19.9", text(a, R.id.tv_price));
        assertEquals("收货人：李雨", text(a, R.id.tv_consignee_name));
        assertEquals("订单号：1002", text(a, R.id.tv_order_no));
        assertEquals("支付方式：微信", text(a, R.id.tv_pay_type));
        assertEquals("下单时间：2018-05-02 10:00:00", text(a, R.id.tv_order_time));
        assertEquals(View.GONE, a.findViewById(R.id.ll_pay).getVisibility());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderPaidWithAlipayStaysUnpaid() {
        login(BUYER, "123456");
        // newOrder() makes a fresh unpaid order of 24.9 for the buyer.
        OrderDetailActivity a = open(newOrder());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pay).getVisibility());
        click(a, R.id.btn_alipay);
        assertEquals("支付失败", toast());
        assertEquals("待支付 ￥：24.9", text(a, R.id.tv_price));
        // Tapping WeChat pay leaves the unpaid price as it was too.
        click(a, R.id.btn_wechat_pay);
        assertEquals("待支付 ￥：24.9", text(a, R.id.tv_price));
    }

    @Test
    public void callsTheService() {
        login(BUYER, "123456");
        OrderDetailActivity a = open("1002");
        click(a, R.id.ll_call);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400 000 0000", dial.getDataString());
    }

    @Test
    public void missingOrSomeoneElsesOrderIsNotShown() {
        login(NEWCOMER, "123456");
        OrderDetailActivity a = open("");
        assertEquals("订单不存在", toast());
        assertTrue(a.isFinishing());
        // Order 1002 belongs to BUYER. Opened by NEWCOMER, it gets the same toast, and the order
        // number field stays empty.
        a = open("1002");
        assertEquals("订单不存在", toast());
        assertEquals("", text(a, R.id.tv_order_no));
    }
}
