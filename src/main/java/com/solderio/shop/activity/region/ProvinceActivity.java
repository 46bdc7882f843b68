/*
 * Lets the user pick a region in three steps in one list. Each tap stores the tapped Region in the
 * result intent under the current level's extra. The list then reloads with the children of the
 * tapped code. The third tap returns the intent with RESULT_OK. The regions list and the adapter
 * rows stay index-aligned because showRegions fills both from the same cursor rows.
 */
package com.solderio.shop.activity.region;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.Region;
import com.solderio.shop.utils.LocationDBMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区: a province, then one of its cities, then one of its counties (the region tables); the
 * three go back to the caller as "id", "id1" and "id2".
 */
public class ProvinceActivity extends PubActivity {

    /**
     * TABLES and EXTRAS are both indexed by level, so they must be the same length.
     */
    private static final String[] TABLES = {"province", "city", "district"};
    private static final String[] EXTRAS = {"id", "id1", "id2"};

    private final List<Region> regions = new ArrayList<>();
    /**
     * One intent collects the extras across all three taps and is returned only at the end.
     */
    private final Intent result = new Intent();
    private ArrayAdapter<String> adapter;
    /**
     * Counts completed picks, from 0 up to 3. It selects the table being shown and the extra key
     * for the next tap.
     */
    private int level;

    @Override
    public int getLayoutView() {
        return R.layout.activity_province;
    }

    @Override
    public void initView() {
        setLeftBlack();
        setCenterTitle("选择地区");
        ListView listView = (ListView) findViewById(R.id.region_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = regions.get(position);
                // The key is read before level moves up. The first tap, at level 0, stores under
                // "id"; level becomes 1 and the city table is listed for that province's code.
                result.putExtra(EXTRAS[level], region);
                // After the third tap level becomes 3, which equals TABLES.length, so the screen
                // finishes instead of loading another table.
                if (++level < TABLES.length) {
                    showRegions(region.getId());
                } else {
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
        // A null parent lists the whole province table, unfiltered.
        showRegions(null);
    }

    /** Lists the regions of the current level (those under the parent's code). */
    private void showRegions(String parent) {
        LocationDBMgr dbm = new LocationDBMgr(this);
        SQLiteDatabase db = dbm.openDatabase();
        // Only the table name, taken from the fixed array, is joined into the SQL. The parent code
        // is passed as a bound argument.
        Cursor cursor = parent == null ? db.rawQuery("select code, name from " + TABLES[level], null)
                : db.rawQuery("select code, name from " + TABLES[level] + " where pcode = ?", new String[]{parent});
        // Both are cleared together so list position i still maps to regions.get(i).
        regions.clear();
        adapter.clear();
        while (cursor.moveToNext()) {
            regions.add(new Region(cursor.getString(0), cursor.getString(1)));
            adapter.add(cursor.getString(1));
        }
        // The cursor is closed before its database is.
        cursor.close();
        dbm.closeDatabase();
    }
}
