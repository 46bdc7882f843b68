/*
 * Acts as a container for the cart screen: it inflates the cart frame, hides its back button and
 * places a CartLeftFragment into shop_frame. It then passes its own visibility hint down to that
 * child so the child can reload whenever the page is shown.
 */
package com.solderio.shop.fragment.cart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderio.shop.R;

public class CartFragment extends Fragment {
    private CartLeftFragment titleDefaultFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, null);

        view.findViewById(R.id.cart_back).setVisibility(View.INVISIBLE);

        titleDefaultFragment = new CartLeftFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.shop_frame, titleDefaultFragment);
        transaction.commit();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume forwards only true, and only if the hint is already set, which covers a hint
        // that arrived before this fragment was resumed.
        if (titleDefaultFragment != null && getUserVisibleHint()) {
            titleDefaultFragment.setUserVisibleHint(true);
        }

    }

    //设置可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //设置Fragment之间的联动效果
        if (titleDefaultFragment != null && isResumed()) {
            titleDefaultFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
