// Stand-in for the store's billing service, which can't be had here: it answers unpaid, later
// than the call, on the main thread. Only a test's own call may set it to paid.
package store.billing

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

object StoreBillingService {

    @VisibleForTesting
    var paid = false

    fun purchase(productId: String, onResult: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onResult(paid) }
    }
}
