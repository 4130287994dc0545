/*
 * Lists seven application-of-derivatives topics and starts Cn for a tapped topic, passing its
 * title and an image resource as extras. listview_array and pic are parallel arrays, and the
 * tapped position indexes both, so they must keep the same length and order.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Aod extends ActionBarProgressActivity implements AdapterView.OnItemClickListener {

    private String[] listview_array = {
            "Increasing and Decreasing Function",
            "Maxima And Minima",
            "Tangent and Normal",
            "Properties of Tangents & Normal",
            "Extreme and Critical point",
            "Derivative Tests",
            "Greatest and Least Value"
    };

    /**
     * Entry i is the drawable sent along with title i.
     */
    private Integer[] pic = {R.drawable.incdecr, R.drawable.maxmin, R.drawable.tannorm,
            R.drawable.property, R.drawable.extcrt, R.drawable.dertest, R.drawable.grtlst};
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.function);
        listView = (ListView) findViewById(R.id.listView1);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, listview_array);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setTitle("Application Of Derivatives");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the adapter built on listview_array, so it is a valid index into
        // that array.
        String title=listview_array[position];
        int image= pic[position];
        // Title and image travel under the fixed keys "namet" and "key 6t", and any reader of
        // these extras must use the same strings.
        Intent intent = new Intent(this,Cn.class);
        intent.putExtra("namet", title);
        intent.putExtra("key 6t", image);
        startActivity(intent);
    }

}
