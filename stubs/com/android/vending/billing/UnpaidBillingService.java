// Stand-in for the Play Store's billing service: billing works, nothing is ever bought.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Bound with action com.android.vending.billing.InAppBillingService.BIND, package com.android.vending.
 * The buy intent it hands out leads nowhere; the host answers request 1001 with
 * {@link #NOT_BOUGHT_RESULT} and {@link #notBoughtAnswer()}.
 */
public class UnpaidBillingService extends Service {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    /** Result code that goes with {@link #notBoughtAnswer()}. */
    public static final int NOT_BOUGHT_RESULT = Activity.RESULT_CANCELED;

    /** The buy screen's answer: the user cancelled (RESPONSE_CODE 1), no purchase data. */
    public static Intent notBoughtAnswer() {
        return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return OK;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<String>();
            ArrayList<String> ids = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (ids != null) {
                for (String id : ids) {
                    // Each detail carries only productId, type and a price from priceOf. The
                    // store's details also hold a title, a description and the price in micros.
                    details.add("{\"productId\":" + JSONObject.quote(id)
                            + ",\"type\":" + JSONObject.quote(type)
                            + ",\"price\":" + JSONObject.quote(priceOf(id)) + "}");
                }
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", OK);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("ITEM_ID", sku);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", OK);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(UnpaidBillingService.this, 0, buy,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", OK);
            // These lists are always empty here, whereas the store lists the items the user owns.
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            // Every token is answered as item not owned (8), where the store consumes an owned
            // purchase and answers 0.
            return ITEM_NOT_OWNED;
        }
    };

    /** Display prices: the game's known items, and one price for anything else asked. */
    static String priceOf(String sku) {
        if ("opd_unlockall".equals(sku)) return "$2.99";
        if ("opd_bag_of_gold".equals(sku)) return "$4.99";
        if ("opd_dragon_dna".equals(sku) || "opd_dragon_crystal".equals(sku)) return "$1.99";
        return "$0.99";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
