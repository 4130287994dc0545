/*
 * Shows a fixed list of function topics and opens Cn for the topic that is tapped, passing its
 * title and picture. onCreate binds the title array to a ListView and registers the activity as
 * its click listener. onItemClick then uses the tapped position to index two parallel arrays.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Function extends ActionBarProgressActivity implements
		OnItemClickListener {
	
	
	
	
	ListView listView;
	
	
	/**
	 * Row titles in display order. Each index must match the drawable at the same index in pic,
	 * because onItemClick reads both arrays with the same position.
	 */
	private String[] listview_array = { "Definition", "Test For Function", "Types of Function", "Even and Odd Function", "Composite Function", "Exponential Function", 
		 "Logarithmic Function", "Modulus Function", "Periodic Function", "Reciprocal Function", "Fractional Part Function", "Greatest Integer Function",
		 "Domain Range And Codomain", "Domain and Range of Function"};
	private  Integer[] pic = {
			R.drawable.fnctn,
			R.drawable.testfunctn,
			R.drawable.typffntn,
			R.drawable.eveodd,
			R.drawable.composite,
			R.drawable.expon,
			R.drawable.logfnc,
			R.drawable.modfunc,
			R.drawable.periodic,
			R.drawable.reciprocal,
			R.drawable.fractnfunc,
			R.drawable.grtintfun,
			R.drawable.codomai,
			R.drawable.domrange,
			 
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function);
		listView = (ListView) findViewById(R.id.listView1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, listview_array);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setTitle("Function");
		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		// position is the row index in listview_array, so it picks the matching title and picture.
		// Cn receives them under the keys "namet" and "key 6t".
		String valuetitle = listview_array[position];
		int valuepic = pic[position];
		Intent intent = new Intent(this, Cn.class);
		intent.putExtra("namet", valuetitle);
		intent.putExtra("key 6t", valuepic);
		startActivity(intent);
		
	}
	
	
	

}
