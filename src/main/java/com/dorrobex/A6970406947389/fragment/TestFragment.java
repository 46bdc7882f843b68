/*
 * Inflates the item layout, reads an int "ID" argument and looks up its txt view, then returns the
 * layout unchanged and keeps it in the inflate field.
 */
package com.dorrobex.A6970406947389.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

public class TestFragment extends Fragment {
    View inflate;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses an inflater taken from the activity rather than the one passed in, with no parent.
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item, null);
        Bundle arguments = getArguments();
        // getInt returns 0 when "ID" is absent; a null arguments bundle throws here.
        int id = arguments.getInt("ID");
        TextView txt = (TextView) inflate.findViewById(R.id.txt);
        return inflate;
    }
}
