/*
 * Shows the coin reward dialog on a set-up main screen through UiWWManager.showRewardDialog and
 * checks its text, its native ad, and what its two buttons leave on the default EventBus.
 * Receiving closes the dialog and leaves a sticky ReloadBackWWEvent; the close icon closes it
 * without one. Setting SP_IS_ANALYZE to 1 before showing changes the award word from 金币 to 积分.
 */
package com.jalredex.weiwei.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.ReloadBackWWEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The coin dialog as UiWWManager.showRewardDialog opens it (the task centre's rewards) on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CoinAwardWWDialogTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void receivingPostsLuckBackAndCloses() throws Exception {
        Dialog coins = show(WWTestApp.firstRun());
        assertEquals("恭喜获得30金币", ((TextView) coins.findViewById(R.id.tv_awardDes)).getText().toString());
        ViewGroup ad = coins.findViewById(R.id.rl_expressContent);
        assertTrue(WWServerRule.idleUntil(() -> ad.getChildCount() > 0));   // a native ad

        coins.findViewById(R.id.tv_award_receive).performClick();
        // Receiving closes the dialog at once.
        assertFalse(coins.isShowing());
        assertNotNull(EventBus.getDefault().getStickyEvent(ReloadBackWWEvent.class));   // the task centre reloads
    }

    @Test
    public void closingPostsNothingAndAnalyzeModeSaysPoints() throws Exception {
        Intent intent = WWTestApp.firstRun();
        // Set before the dialog is built, since its text is checked as soon as it opens.
        SharePreWWManager.setPreferenceInt("SP_IS_ANALYZE", 1);
        Dialog coins = show(intent);
        assertEquals("恭喜获得30积分", ((TextView) coins.findViewById(R.id.tv_awardDes)).getText().toString());

        coins.findViewById(R.id.iv_close).performClick();
        assertFalse(coins.isShowing());
        // The close icon dismisses without posting, so no sticky reload event is found.
        assertNull(EventBus.getDefault().getStickyEvent(ReloadBackWWEvent.class));
    }

    private static Dialog show(Intent intent) {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, intent).setup().get();
        UiWWManager.getInstance().showRewardDialog(main, "", "恭喜获得30金币", "恭喜获得");
        // The dialog just shown is the latest one Robolectric recorded.
        Dialog coins = ShadowDialog.getLatestDialog();
        // The dialog must be a CoinAwardWWDialog already on screen before the tests press its
        // buttons.
        assertTrue(coins instanceof CoinAwardWWDialog && coins.isShowing());
        return coins;
    }
}
