/*
 * Calls SdkFacade's entry points against SFCommonInterfaceAdapter, which fails every payment by
 * posting to the main looper and logs each screen under "channel". The test itself is the pay
 * listener and records each result as text, so order and messages can be compared.
 */
package com.belsanex.cn.ganga.offline.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest implements SFIPayResultListener {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();

    @Override
    public void onSuccess(String msg) {
        results.add("success " + msg);
    }

    @Override
    public void onFailed(String msg) {
        results.add("failed " + msg);
    }

    @Override
    public void onCanceled(String msg) {
        results.add("canceled " + msg);
    }

    @Test
    public void startPayIgnoresASecondPayUntilTheFirstResultComesBack() {
        SdkFacade.startPay(activity, "gold", this);
        // This call comes while gold is still in flight and is dropped; only gold's failure and
        // the later gems failure are recorded.
        SdkFacade.startPay(activity, "gems", this);
        assertTrue(SFUtilsInterface.ip());
        // Running the main looper delivers the posted failure, which clears the paying flag.
        ShadowLooper.idleMainLooper();
        assertFalse(SFUtilsInterface.ip());
        SdkFacade.startPay(activity, "gems", this);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("failed not paid: gold", "failed not paid: gems"), results);
    }

    @Test
    public void orderAndPaidQueryReachTheChannelUnpaid() {
        SdkFacade.startOrder(activity, "6.00", 2, "Gold", "gold", this);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("failed not paid: gold"), results);
        // The adapter answers false for every product.
        assertFalse(SdkFacade.isPaid2(activity, "gold"));
    }

    @Test
    public void channelScreensOpen() {
        SdkFacade.showPayPanel(activity, "gold");
        SdkFacade.show2(activity);
        SdkFacade.openCenter(activity);
        SdkFacade.showUserCenter(activity);
        SdkFacade.showFloatView(activity);
        assertEquals(asList("pay panel gold", "more games", "center", "user center", "float view"),
                ShadowLog.getLogsForTag("channel").stream().map(item -> item.msg).toList());
    }

    @Test
    public void exitGameHandsOnTheChannelsAnswer() {
        final boolean[] exit = { false };
        SdkFacade.exitGame(activity, answer -> exit[0] = answer);
        // No looper is idled here, so the answer is expected before exitGame returns.
        assertTrue(exit[0]);
    }

    @Test
    public void musicSwitchIsKeptByTheChannel() {
        assertTrue(SdkFacade.isMusicEnabled(activity));
        SdkFacade.setMusicEnabled(activity, false);
        assertFalse(SdkFacade.isMusicEnabled(activity));
    }

    @Test
    public void parseHexUuidPacksUpToSixteenDigits() {
        // Braces and dashes are skipped and only the first sixteen hex digits are packed, so the
        // rest of the string is dropped.
        assertEquals(0xfedcba9876543210L, SdkFacade.parseHexUuid("{fedcba98-7654-3210-0123-456789abcdef}"));
        assertEquals(0xabcL, SdkFacade.parseHexUuid("abc"));
        // null gives 0.
        assertEquals(0, SdkFacade.parseHexUuid(null));
    }

    @Test(expected = NumberFormatException.class)
    public void parseHexUuidRejectsNonHex() {
        // Letters outside hex throw even though braces and dashes are skipped.
        SdkFacade.parseHexUuid("{not-hex}");
    }

    @Test
    public void fetchSafeNameReadsTheBuildsSafeName() {
        // The same value that Builder.getSafeName returns.
        assertEquals("com.belsanex.android.framework.game", SdkFacade.fetchSafeName(activity));
    }
}
