/*
 * Lists five function topics. Tapping a row starts Cn with that topic's title and drawable id as
 * extras, both taken from two parallel arrays at the tapped position.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Typesoffxn extends ActionBarProgressActivity implements AdapterView.OnItemClickListener{

	ListView listView;

	/**
	 * Index i here must match index i in pic; both arrays hold five entries, and the list position
	 * indexes both.
	 */
	private String[] listview_array = new String[] { 
			"Kinds of Function",
			"Even and Odd Function", "Inverse Function", "Composite Function", "Exponential Function"

	};

	private Integer[] pic = { 
			R.drawable.properties, R.drawable.eveodd, R.drawable.inversefxn, R.drawable.composite,
			R.drawable.expon
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function);
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1 , listview_array) 
				);

		listView.setOnItemClickListener(this);
        setTitle("Types of Function");
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		String title=listview_array[position];
		// The tapped row's position picks the matching drawable, which is passed along with the
		// title under the keys namet and key 6t.
		int image=pic[position];
		final Intent intent = new Intent(this, Cn.class);   
		intent.putExtra("namet", title);
		intent.putExtra("key 6t", image);
		startActivity(intent);
	}
}
