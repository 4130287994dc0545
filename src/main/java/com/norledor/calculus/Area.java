/*
 * Lists four area topics and, on a tap, starts Cn with that topic's title and drawable as extras.
 * The titles and images sit in parallel arrays indexed by the tapped position.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Area extends ActionBarProgressActivity implements AdapterView.OnItemClickListener {

    private String[] listview_array = {
            "area bounded x axis",
            "area bounded by y axis",
            "area between two curves",
            "area between curves and axis"
    };
    /**
     * Drawables match the titles by position. A title with no image at its index would make a tap
     * on it throw ArrayIndexOutOfBoundsException.
     */
    private Integer[] pic = {R.drawable.area1, R.drawable.area2, R.drawable.area3, R.drawable.areabond};
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.function);
        listView = (ListView) findViewById(R.id.listView1);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, listview_array);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setTitle("Area");

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title=listview_array[position];
        int image= pic[position];
        // The extra keys are the same strings the derivatives list uses, so one receiving screen
        // can serve both lists.
        Intent intent = new Intent(this,Cn.class);
        intent.putExtra("namet", title);
        intent.putExtra("key 6t", image);
        startActivity(intent);
    }

}
