/*
 * Robolectric tests of the payment screen as opened after an order is made. Confirming without
 * choosing a channel shows "支付失败", keeps the screen open and leaves the order at status 0 on the
 * server. Choosing WeChat first shows "未安装微信". With no order id, confirming shows no toast at all.
 * A paid order shows a toast and closes the screen. WeChatPayActivity opens from a plain intent
 * with its title bar shown.
 */
package com.spark.peak.onlinepay;

import android.content.Intent;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.confirmpurchase.PurchaseTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OnlinePayActivityTest extends PurchaseTest {

    /** As ConfirmPurchaseActivity opens it after the order is made. */
    private static OnlinePayActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePayActivity.class);
        intent.putExtra("orderId", orderId);
        // The price extra is shown as given, "24.9".
        intent.putExtra("price", "24.9");
        return start(OnlinePayActivity.class, intent);
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        login(BUYER, "123456");
        String id = newOrder();
        OnlinePayActivity a = open(id);
        assertEquals("24.9", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        click(a, R.id.tv_ok);
        assertEquals("支付失败", toast());
        assertFalse(a.isFinishing());
        // Status 0 read straight from the server shows the order was not marked paid.
        assertEquals(0, api().orderDetail(id).blockingFirst().data.getStatus());
    }

    @Test
    public void weChatIsNotInstalled() {
        login(BUYER, "123456");
        OnlinePayActivity a = open(newOrder());
        click(a, R.id.rl_wechat_pay);
        click(a, R.id.tv_ok);
        assertEquals("未安装微信", toast());
    }

    @Test
    public void noOrderIdOrAPaidOrderIsNotPaid() {
        login(BUYER, "123456");
        OnlinePayActivity a = start(OnlinePayActivity.class);
        // Compares the toast count before and after, since no new toast means confirming did
        // nothing.
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.tv_ok);
        assertEquals(toasts, ShadowToast.shownToastCount());
        a = open("1001");
        click(a, R.id.tv_ok);
        assertEquals("该订单不能支付", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void weChatPayScreenOpensByItsIntentWithItsTitleBar() {
        WeChatPayActivity a = start(WeChatPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeChatPayActivity.class));
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.title_bar).isShown());
    }
}
