/*
 * Keeps the setting for whether ads show and offers to turn ads off through a purchase. The flag
 * lives in shared preferences and defaults to on. isAdsEnabled mirrors it as LiveData, and the
 * private setter updates the prefs and the LiveData together. showRewardDialog opens a yes/cancel
 * dialog over App.resumedActivity. Yes asks App.billingManager for the remove-ads product: a paid
 * result turns ads off, and an unpaid one shows a toast.
 */
package com.elvaria.sssr3klass.ads

import android.content.SharedPreferences
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.R
import com.google.android.gms.ads.AdRequest
import javax.inject.Inject

class AdsManager @Inject constructor(
    private val sharedPrefs: SharedPreferences
) {
    val adRequest: AdRequest = AdRequest.Builder().build()

    /**
     * Kept in the shared prefs, on until the "remove ads" purchase is paid.
     */
    var adsEnabled: Boolean
        get() = sharedPrefs.getBoolean(PREFS_KEY_ADS_ENABLED, true)
        private set(value) {
            sharedPrefs.edit().putBoolean(PREFS_KEY_ADS_ENABLED, value).apply()
            _isAdsEnabled.value = value
        }

    /**
     * Seeded once from the stored flag, and afterwards only the setter changes it, so the pref
     * must be written through adsEnabled for observers to stay in step.
     */
    private val _isAdsEnabled = MutableLiveData(adsEnabled)
    val isAdsEnabled: LiveData<Boolean> = _isAdsEnabled

    /**
     * Offers to remove the ads over the resumed activity; yes starts the purchase.
     */
    fun showRewardDialog() {
        val activity = App.resumedActivity ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.action_remove_ads)
            .setMessage(R.string.msg_remove_ads)
            .setPositiveButton(R.string.action_yes) { _, _ ->
                App.billingManager.purchase(PRODUCT_REMOVE_ADS) { paid ->
                    if (paid) adsEnabled = false
                    else Toast.makeText(App.context, R.string.msg_purchase_not_paid, Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    companion object {
        private const val PREFS_KEY_ADS_ENABLED = "ads_enabled"
        const val PRODUCT_REMOVE_ADS = "remove_ads"
    }
}
