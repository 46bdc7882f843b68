/*
 * Wraps each subclass layout in a shared header with a collapsing toolbar. onCreate installs the
 * header and sets up the toolbar, and the overridden setContentView then adds the subclass view
 * into the header's root_layout, so subclasses must call setContentView after super.onCreate. An
 * offset listener switches the toolbar between transparent and white and shows the title only when
 * the app bar is fully collapsed.
 */
package com.solderio.shop.base;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solderio.shop.R;

public class BaseToolbarActivity extends PubActivity {
    protected Toolbar toolbar_header;
    protected CollapsingToolbarLayout collapsing_toolbar_layout_header;
    AppBarLayout app_bar_layout;
    private LinearLayout rootLayout;
    private View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // On KitKat and newer the status bar is made translucent so the header can draw
            // beneath it.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must call the superclass version: this class's own setContentView looks for root_layout,
        // which exists only once the header is set.
        super.setContentView(R.layout.header);
        initToolbar();
    }

    private void initToolbar() {
        collapsing_toolbar_layout_header = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout_header);
        toolbar_header = (Toolbar) findViewById(R.id.toolbar_header);
        app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);


        if (toolbar_header != null) {
            setSupportActionBar(toolbar_header);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // This later true call wins over the earlier false one, so the up arrow shows and
            // tapping it runs onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar_header.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }


        if (app_bar_layout != null) {
            app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Example with a scroll range of 300: offset 0 is fully expanded, -300 or
                    // lower is collapsed, and -150 fades the toolbar to 0.3 alpha and clears the
                    // title.
                    if (verticalOffset == 0) {
                        if (toolbar_header != null) {
                            toolbar_header.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            toolbar_header.setAlpha(1);

                        }
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        if (toolbar_header != null) {
                            toolbar_header.setBackgroundColor(getResources().getColor(android.R.color.white));
                            toolbar_header.setAlpha(1);
                        }
                        collapsing_toolbar_layout_header.setTitle(getTitle());
                    } else {
                        Log.e("error", "3");

                        if (toolbar_header != null)
                            toolbar_header.setAlpha(0.3f);

                        collapsing_toolbar_layout_header.setTitle("");
                    }
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // If root_layout is missing, for example when called before super.onCreate installs the
        // header, the view is dropped without error.
        if (rootLayout != null) {
            rootLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    protected void setCollapsingView(View view) {
        setCollapsingView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void setCollapsingView(View view, ViewGroup.LayoutParams layoutParams) {
        if (collapsing_toolbar_layout_header != null) {
            this.view = view;
            // Index 0 puts the view first among the collapsing layout's children so it is drawn
            // beneath them; nothing is added when that layout is absent.
            collapsing_toolbar_layout_header.addView(view, 0, layoutParams);
        }
    }
}
