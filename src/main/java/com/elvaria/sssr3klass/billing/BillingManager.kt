package com.elvaria.sssr3klass.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvaria.sssr3klass.Webservice
import com.google.gson.Gson
import store.billing.StoreBillingService
import javax.inject.Inject

class BillingManager @Inject constructor(
    private val gson: Gson,
    private val webservice: Webservice
) {
    private val _billingIsInProgress = MutableLiveData(false)

    /**
     * True while a purchase runs.
     */
    val billingIsInProgress: LiveData<Boolean> = _billingIsInProgress

    /**
     * Asks the store's billing service for the product; onResult gets whether it is paid.
     */
    fun purchase(productId: String, onResult: (Boolean) -> Unit) {
        _billingIsInProgress.value = true
        StoreBillingService.purchase(productId) { paid ->
            _billingIsInProgress.value = false
            onResult(paid)
        }
    }
}
