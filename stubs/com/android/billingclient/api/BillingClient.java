// Stand-in for Play Billing's BillingClient: connects without a Play Store, answers product
// details from catalog.json (next to this class on the class path) and keeps purchases in memory.
// No purchase exists (unpaid) unless a test's own call to addTestPurchase adds one; nothing else
// adds one. Setup results and purchase updates arrive on the main looper; query, consume and
// acknowledge answers are given on the calling thread.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    // Purchases by SKU type, and the clients that are connected; shared by all clients.
    private static final Map<String, List<Purchase>> purchases = new HashMap<>();
    private static final List<BillingClient> connectedClients = new ArrayList<>();
    private static int purchaseCount;
    private static List<SkuDetails> catalog;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context appContext;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int state = DISCONNECTED;

    private BillingClient(Context appContext, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.appContext = appContext;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            if (state == CLOSED) {
                listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                        "Client was already closed and can't be reused. Please create another instance."));
                return;
            }
            if (state != CONNECTED) {
                state = CONNECTED;
                synchronized (BillingClient.class) {
                    // A client of another application belongs to an app process that is gone.
                    connectedClients.removeIf(client -> client.appContext != appContext);
                    connectedClients.add(this);
                }
            }
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        state = CLOSED;
        synchronized (BillingClient.class) {
            connectedClients.remove(this);
        }
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return disconnected();
        }
        // Subscriptions are always reported supported here, with none of the Play Store check that
        // Play Billing makes.
        if (FeatureType.SUBSCRIPTIONS.equals(feature)) {
            return result(BillingResponseCode.OK, "");
        }
        return result(BillingResponseCode.DEVELOPER_ERROR, "Unknown feature: " + feature);
    }

    /**
     * This answers on the calling thread, whereas Play Billing returns its callbacks on the UI
     * thread.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            for (SkuDetails details : catalog()) {
                if (details.getSku().equals(sku) && details.getType().equals(params.getSkuType())) {
                    found.add(details);
                }
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList());
            return;
        }
        List<Purchase> held;
        synchronized (BillingClient.class) {
            held = new ArrayList<>(purchasesOf(skuType));
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), held);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        if (!isReady()) {
            listener.onConsumeResponse(disconnected(), token);
            return;
        }
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> list : purchases.values()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPurchaseToken().equals(token)) {
                        list.remove(i);
                        removed = true;
                        break;
                    }
                }
            }
        }
        if (removed) {
            listener.onConsumeResponse(result(BillingResponseCode.OK, ""), token);
        } else {
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token."), token);
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        String token = params.getPurchaseToken();
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        boolean acknowledged = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> list : purchases.values()) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (purchase.getPurchaseToken().equals(token)) {
                        try {
                            JSONObject json = new JSONObject(purchase.getOriginalJson());
                            json.put("acknowledged", true);
                            list.set(i, new Purchase(json.toString(), purchase.getSignature()));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        acknowledged = true;
                    }
                }
            }
        }
        if (acknowledged) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        } else {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token."));
        }
    }

    /**
     * Test hook, the only way a purchase comes to exist: records a purchase of sku (orderId
     * "GPA.test-N", not acknowledged) and tells every connected client's PurchasesUpdatedListener
     * about it on the main looper.
     */
    public static Purchase addTestPurchase(String sku, String skuType, boolean pending) {
        Purchase purchase;
        List<BillingClient> clients;
        synchronized (BillingClient.class) {
            purchaseCount++;
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", "GPA.test-" + purchaseCount);
                json.put("packageName", "com.torberix.qib");
                json.put("productIds", new JSONArray().put(sku));
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", pending ? 4 : 0);
                json.put("purchaseToken", "test-token-" + purchaseCount);
                json.put("acknowledged", false);
                json.put("autoRenewing", SkuType.SUBS.equals(skuType));
                purchase = new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            purchasesOf(skuType).add(purchase);
            clients = new ArrayList<>(connectedClients);
        }
        for (BillingClient client : clients) {
            if (client.purchasesUpdatedListener != null) {
                List<Purchase> updated = new ArrayList<>(Collections.singletonList(purchase));
                client.mainHandler.post(() -> client.purchasesUpdatedListener
                        .onPurchasesUpdated(result(BillingResponseCode.OK, ""), updated));
            }
        }
        return purchase;
    }

    private static List<Purchase> purchasesOf(String skuType) {
        return purchases.computeIfAbsent(skuType, type -> new ArrayList<>());
    }

    private static synchronized List<SkuDetails> catalog() {
        if (catalog == null) {
            try (InputStream in = BillingClient.class.getResourceAsStream("catalog.json")) {
                JSONArray entries = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                List<SkuDetails> list = new ArrayList<>();
                for (int i = 0; i < entries.length(); i++) {
                    list.add(new SkuDetails(entries.getJSONObject(i).toString()));
                }
                catalog = list;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("catalog.json could not be read", e);
            }
        }
        return catalog;
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {
        private final Context appContext;
        private PurchasesUpdatedListener listener;

        private Builder(Context appContext) {
            this.appContext = appContext;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This is ignored here. Play Billing's build throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This accepts a null listener and a builder without enablePendingPurchases. Play
         * Billing's build throws IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(appContext, listener);
        }
    }
}
