/*
 * Hosts CartFragment inside its own activity with a back button that finishes the activity.
 * onCreate sets the fragment_cart layout, adds a new CartFragment by tag in a transaction, and
 * then wires the back button.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.solderio.shop.R;
import com.solderio.shop.fragment.cart.CartFragment;

public class CartActivity extends FragmentActivity{
    private RelativeLayout back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cart);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CartFragment cartFragment = new CartFragment();
        // The fragment was created on the line before and has not been added, so the else branch
        // is the one that runs.
        if(cartFragment.isAdded()){
            cartFragment.onStart();
            cartFragment.onResume();
        }else{
            // Added by tag with no container id, then committed.
            transaction.add(cartFragment, "CartFragment");
            transaction.commit();
        }
        transaction.show(cartFragment);
        cartBack();
    }

    private void cartBack(){
        // The cart_back id comes from the fragment_cart layout set in onCreate.
        back = (RelativeLayout)findViewById(R.id.cart_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
