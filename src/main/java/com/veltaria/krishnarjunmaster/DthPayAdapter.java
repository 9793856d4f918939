/*
 * Feeds a list of DthPayBean items to a spinner and shows each provider's dpname. The closed
 * spinner reuses ArrayAdapter's row for the given resource, replacing its text and setting it
 * black. The open dropdown builds each row from the spinnertitle layout.
 */
package com.veltaria.krishnarjunmaster;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class DthPayAdapter extends ArrayAdapter<DthPayBean> {

    private Context activity;
    private List<DthPayBean> data;
    LayoutInflater inflater;

    public DthPayAdapter(Context context,
                        int textViewResourceId,
                        List<DthPayBean> values) {
        super(context, textViewResourceId, values);
        activity = context;
        data = values;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Dropdown view
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs textViewResourceId to name a layout whose root is a TextView, or it
        // throws.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(Color.parseColor("#000000"));
        // The text is set from dpname on every call, replacing what ArrayAdapter bound from
        // toString.
        String tempValues = data.get(position).getDpname();
        v.setText(tempValues);
        return v;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every dropdown row is inflated new. Passing parent with false
        // gives layout params without attaching the row.
        View row = inflater.inflate(R.layout.spinnertitle, parent, false);
        String tempValues = data.get(position).getDpname();
        TextView label = (TextView) row.findViewById(R.id.spinnerTargetttl);
        label.setText(tempValues);
        return row;
    }
}
