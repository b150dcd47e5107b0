/*
 * Covers the launch screen: the privacy dialog, device registration, the forced-update dialog and
 * the no-network dialog. Agreeing needs the tick box first. Once the user agrees, the launch
 * stores permission, an equipment id and the hosts and URLs from the test server in shared
 * preferences, then starts the main screen and finishes. Closing the dialog finishes without
 * storing any of that. A published forced version keeps the start on the update dialog, and with
 * the server stopped a later launch shows a dialog whose close finishes the screen.
 */
package com.jalredex.weiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.hnpf.lib.common.utils.AESUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.dialog.NetLessWWDialog;
import com.jalredex.weiwei.dialog.UpdateWWDialog;
import com.jalredex.weiwei.manager.SharePreWWManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InitWWActivityTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void agreeingRegistersTheDeviceAndReachesMain() throws Exception {
        InitWWActivity init = WWTestApp.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.ll_next).performClick();   // not ticked yet: stays
        assertNull(shadowOf(init).getNextStartedActivity());
        privacy.findViewById(R.id.iv_check).performClick();
        privacy.findViewById(R.id.ll_next).performClick();

        // The start follows the server's registration answer, so the test waits using peek, which
        // leaves the intent in place for the getNextStartedActivity call below.
        assertTrue(WWServerRule.idleUntil(() -> shadowOf(init).peekNextStartedActivity() != null));
        assertEquals(MainWWActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        assertTrue(init.isFinishing());
        assertTrue(SharePreWWManager.getIsPermission());
        assertFalse(SharePreWWManager.getEquipmentId().isEmpty());
        String url = rule.server().url();
        assertEquals(url, SharePreWWManager.getHostBus());
        // The stored access host is the server URL with a trailing slash, while the business host
        // is stored without one.
        assertEquals(url + "/", SharePreWWManager.getHostAcs());
        assertTrue(SharePreWWManager.getUrlProtocol().startsWith(url));
        // The stored picture value is only checked after AESUtils.decodeData turns it back into
        // text with this key.
        assertTrue(AESUtils.decodeData(SharePreWWManager.getUrlUserPic(), "YOUR_AES_KEY").startsWith("MII"));
        assertEquals(0, SharePreWWManager.getFirstInit());
    }

    @Test
    public void refusingThePrivacyDialogGoesNoFurther() throws Exception {
        InitWWActivity init = WWTestApp.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertTrue(init.isFinishing());
        assertFalse(SharePreWWManager.getIsPermission());
        assertNull(shadowOf(init).getNextStartedActivity());
        assertTrue(SharePreWWManager.getEquipmentId().isEmpty());
    }

    @Test
    public void aForcedUpdateStopsTheStartAndNoNetworkOffersOnlyToClose() throws Exception {
        // Publishes version 102 with the second argument true; after agreeing, the launch must
        // stop on the update dialog instead of starting the main screen.
        rule.server().app().publishVersion(102, true);
        InitWWActivity init = WWTestApp.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.iv_check).performClick();
        privacy.findViewById(R.id.ll_next).performClick();
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateWWDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(init).getNextStartedActivity());

        rule.server().stop();   // agreed before; no network now
        // Built straight through setup rather than WWTestApp.launch, and the test waits for the
        // latest dialog to be the no-network one.
        InitWWActivity again = Robolectric.buildActivity(InitWWActivity.class).setup().get();
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NetLessWWDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
