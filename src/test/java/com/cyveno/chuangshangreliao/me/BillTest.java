/*
 * Checks the bill screen against real billing. Each member acts through the app's own Connector
 * calls: a chat gift is given and accepted, then a call is requested, accepted and verified. `as`
 * turns each asynchronous OkHttp callback into a blocking result. `bill` opens the screen as one
 * member and waits for its rows, and `rows` turns those rows and the three totals into a single
 * string to compare. The gift and call steps must run in that order, because each reply feeds the
 * next call, for example the gift id and the room id.
 */
package com.cyveno.chuangshangreliao.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.me.activity.BillActivity;
import com.cyveno.chuangshangreliao.me.view.BillPopupwindow;

import com.cyveno.chuangshangreliao.common.util.Connector;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.Member;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bill (BillActivity): what moved, with the totals, for the period picked in its drop-down. */
public class BillTest extends MoneyScreens {

    /** Sends one of the app's Connector calls as m and waits for the reply's datas. */
    private JSONObject as(Member m, Consumer<Callback> call) throws Exception {
        // The login has to come before the call so that the request goes out as m.
        TestBackend.logIn(m);
        // The future hands the reply from OkHttp's callback thread to the test thread, which
        // blocks on it below.
        CompletableFuture<String> body = new CompletableFuture<>();
        call.accept(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A network failure makes `get` throw an ExecutionException, so the test fails at
                // once instead of waiting out the timeout.
                body.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call c, Response r) throws IOException {
                body.complete(r.body().string());
            }
        });
        // `get` throws TimeoutException after 10 seconds. `optJSONObject` returns null when
        // "datas" is missing or is not an object, so any call chained on the result then fails.
        return new JSONObject(body.get(10, TimeUnit.SECONDS)).optJSONObject("datas");
    }

    /** m's bill screen once its rows came: the rows' label and amount, then the three totals. */
    private BillActivity bill(Member m, int rows) throws Exception {
        TestBackend.logIn(m);
        BillActivity a = Robolectric.buildActivity(BillActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        // This waits for an exact row count, so a screen with more rows than expected keeps
        // waiting and the test fails.
        TestBackend.await(() -> list.getAdapter().getCount() == rows);
        return a;
    }

    /**
     * Each row adds "type amount, ", then the income, expenditure and withdraw totals follow,
     * separated by spaces. Two rows give, for example, "视频支出 -10, 私信送礼 -20, 0 30 0".
     */
    private static String rows(BillActivity a) {
        ListView list = a.findViewById(R.id.listview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter bind a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(R.id.tv_type)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.tv_content)).getText()).append(", ");
        }
        return sb + text(a, R.id.tv_income) + " " + text(a, R.id.tv_expenditure) + " " + text(a, R.id.tv_withdraw);
    }

    @Test
    public void giftsAndCallsAreBilledOnBothSidesWithTheFamilyHeadsShare() throws Exception {
        Member head = server.newMember(Member.ANCHOR);
        Member anchor = server.newMember(Member.ANCHOR);
        // The head becomes the anchor's agent, which gives the head a share of what the anchor
        // earns.
        anchor.agentId = head.id + "";
        anchor.price = "10";
        Member m = server.newMember(Member.PHONE);
        m.money = 100;
        // a chat gift (2 of gift 3), accepted; then a call's first minute
        long gift = as(m, cb -> Connector.giveChat(m.id + "", anchor.id + "", "3", "2", "1", cb)).getJSONObject("info").getLong("id");
        as(anchor, cb -> Connector.anchorAcceptGift(gift + "", cb));
        // `onlineVerify` needs the room id that this reply returns.
        int room = as(m, cb -> Connector.getChat(anchor.id, cb)).getInt("roomId");
        as(anchor, cb -> Connector.anchorAcceptChat(m.id, cb));
        as(m, cb -> Connector.onlineVerify(room, 2, cb));

        // The payer spent 10 on the call and 20 on the gift, so expenditure is 30 and income and
        // withdrawals are 0.
        assertEquals("视频支出 -10, 私信送礼 -20, 0 30 0", rows(bill(m, 2)));
        assertEquals("视频收入 10, 私信收礼 20, 30 0 0", rows(bill(anchor, 2)));
        BillActivity a = bill(head, 2);
        // The head's share is 10% of each entry: 10 gives 1 and 20 gives 2, so the total is 3. The
        // same total is added to `head.integral`.
        assertEquals("主播佣金收入 1, 主播佣金收入 2, 3 0 0", rows(a));
        assertEquals(3, head.integral);
        assertFalse(shown(a, R.id.ll_nobill));

        // While the period drop-down is open, its header stays selected. Picking an entry fills in
        // the period, closes the popup and clears the selection.
        click(a, R.id.ll_pull_down);
        assertTrue(popup() instanceof BillPopupwindow);
        assertTrue(a.findViewById(R.id.ll_pull_down).isSelected());
        popup().getContentView().findViewById(R.id.tv_time3).performClick();
        assertEquals("3周", text(a, R.id.tv_time) + text(a, R.id.tv_unit));
        assertNull(popup());
        assertFalse(a.findViewById(R.id.ll_pull_down).isSelected());
    }

    @Test
    public void noBillShowsTheEmptyView() throws Exception {
        // A freshly created member has no bill entries, so the empty view should replace the list.
        login(1);
        BillActivity a = Robolectric.buildActivity(BillActivity.class).setup().get();
        TestBackend.await(() -> shown(a, R.id.ll_nobill));
        assertFalse(shown(a, R.id.listview));
    }
}
