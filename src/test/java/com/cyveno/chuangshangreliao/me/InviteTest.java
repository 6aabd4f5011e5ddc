/*
 * Robolectric tests of the invite card. With a logged-in member, the card shows the member's id
 * and a QR code whose decoded link ends with that id. With no user, the card closes at once. The
 * QR check reads the ImageView's bitmap pixels and decodes them with ZXing, so it tests the
 * encoded text rather than how the image looks.
 */
package com.cyveno.chuangshangreliao.me;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.me.activity.InviteActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invite card (InviteActivity): the member's id and a QR code of the download link with it. */
public class InviteTest extends MoneyScreens {

    @Test
    public void qrHoldsTheLinkWithTheMembersId() throws Exception {
        Member m = login(1);
        // Clearing the nickname and pushing it into the app's copy through relogin makes the name
        // field fall back to the id.
        m.nickname = null;
        relogin(m);
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals(String.valueOf(m.id), text(a, R.id.tv_nickname));    // no nickname: the id
        assertEquals("ID :" + m.id, text(a, R.id.tv_id));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // getPixels fills the array row by row, with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("/down?id=" + m.id));
        click(a, R.id.iv_close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withNoUserTheCardCloses() {
        // With App.app.user null, the card must finish during setup.
        App.app.user = null;
        assertTrue(Robolectric.buildActivity(InviteActivity.class).setup().get().isFinishing());
    }
}
