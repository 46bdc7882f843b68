/*
 * Shows an ImageGridFragment as the whole content of the screen, with no layout of its own.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.solderio.shop.fragment.ImageGridFragment;

public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // After a recreation the fragment manager restores the fragment under this tag, so adding
        // it only when it is absent avoids a second copy.
        if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
			FragmentTransaction ft= getSupportFragmentManager().beginTransaction();
			ImageGridFragment imageGridFragment = new ImageGridFragment();
			ft.add(android.R.id.content, imageGridFragment, "ImageGridActivity");
			ft.commit();
        }
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only calls super, which passes results on to the fragments that requested them.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
