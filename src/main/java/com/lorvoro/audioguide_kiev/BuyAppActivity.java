/*
 * Sells the ad-removal product: the screen is one button that starts an in-app purchase of
 * Constants.buyingName through the app-wide Billing. Success sets the static Constants.isAppBuying
 * flag, held in memory only, and closes the screen; an error shows the buy_error toast and keeps
 * it open. The checkout is started in onCreate, fed activity results, and stopped in onDestroy.
 */
package com.lorvoro.audioguide_kiev;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

public class BuyAppActivity extends BaseActivity {
    /**
     * Built during construction, before onCreate, so it relies on GuidesApplication.onCreate
     * having already set the instance and the billing.
     */
    private final ActivityCheckout mCheckout = Checkout.forActivity(this, GuidesApplication.get().getBilling());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button buy = new Button(this);
        buy.setText(R.string.buy_text);
        setContentView(buy);
        mCheckout.start();
        buy.setOnClickListener(view -> mCheckout.startPurchaseFlow(ProductTypes.IN_APP,
                Constants.buyingName, null, new EmptyRequestListener<Purchase>() {
                    @Override
                    public void onSuccess(Purchase purchase) {
                        Constants.isAppBuying = true;
                        finish();
                    }

                    @Override
                    public void onError(int response, Exception e) {
                        Toast.makeText(BuyAppActivity.this, R.string.buy_error, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The purchase result comes back as an activity result; without forwarding it the listener
        // never fires.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        mCheckout.stop();
        super.onDestroy();
    }
}
