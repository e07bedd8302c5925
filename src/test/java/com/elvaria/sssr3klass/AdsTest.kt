/*
 * Robolectric tests of the remove-ads flow on MainActivity. removeAds picks the menu action,
 * confirms the reward dialog and idles, then expects that exactly one ProgressDialog was shown and
 * is closed again. StoreBillingService.paid decides the outcome of the purchase, and tearDown
 * resets it to false so a paid test does not carry over into the next one. The tests check that
 * both banners share one ad request, that an unpaid purchase keeps the ads and the menu item, and
 * that a paid one hides them on this screen and on a new one.
 */
package com.elvaria.sssr3klass

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elvaria.sssr3klass.utils.ProgressDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import store.billing.StoreBillingService

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        StoreBillingService.paid = false
    }

    private fun removeAds(activity: MainActivity) {
        activity.choose(R.id.action_remove_ads)
        val reward = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(reward.isShowing)
        reward.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { true }
        // single() fails if the purchase showed no progress dialog or more than one.
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().single()
        assertFalse(progress.isShowing)
    }

    @Test
    fun bothBannersGetTheRequestAndTheLowerOneShowsWithAdsOn() {
        val screen = start().binding
        assertSame(App.adsManager.adRequest, screen.adView.request)
        assertSame(App.adsManager.adRequest, screen.adView2.request)
        assertEquals(View.VISIBLE, screen.adView.visibility)
        assertEquals(View.GONE, screen.adView2.visibility)
    }

    @Test
    fun anUnpaidPurchaseKeepsTheAds() {
        val activity = start()
        assertTrue(R.id.action_remove_ads in activity.visibleMenuItems())
        removeAds(activity)
        assertEquals(app.getString(R.string.msg_purchase_not_paid), ShadowToast.getTextOfLatestToast())
        assertTrue(App.adsManager.adsEnabled)
        assertEquals(View.VISIBLE, activity.binding.adView.visibility)
        assertTrue(R.id.action_remove_ads in activity.visibleMenuItems())
    }

    @Test
    fun aPaidPurchaseTurnsTheAdsOffForGood() {
        StoreBillingService.paid = true
        val activity = start()
        removeAds(activity)
        assertEquals(View.GONE, activity.binding.adView.visibility)
        assertEquals(View.GONE, activity.binding.adView2.visibility)
        assertFalse(R.id.action_remove_ads in activity.visibleMenuItems())

        // Starting a second activity checks that the ads-off state carries over to a new screen
        // and its menu, not just to the screen where the purchase happened.
        val next = start()
        assertFalse(App.appComponent.adsManager().adsEnabled)
        assertEquals(View.GONE, next.binding.adView.visibility)
        assertFalse(R.id.action_remove_ads in next.visibleMenuItems())
    }
}
