/*
 * Lists eight limit topics. A tap opens Cn with the chosen title under "namet" and the matching
 * drawable id under "key 6t".
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Limits extends ActionBarProgressActivity implements AdapterView.OnItemClickListener {

	private String[] listview_array = { "Definition:Limits", "One Sided Limits",
			"Theorems", "Vertical Asymptote", "Horizontal Asymptote",
			"L'Hopital's Rule", "Some Expansions", "MISCELLANEOUS LIMITS" };	
	/**
	 * Parallel to listview_array: entry pos here is the picture for the title at the same pos, so
	 * both arrays must keep the same order and length.
	 */
	private Integer[] pic = {R.drawable.limitdef, R.drawable.oneside, R.drawable.theorems,
			R.drawable.verticalasym, R.drawable.horizontalasymp, R.drawable.lhosp,
			R.drawable.expansion, R.drawable.misc };
	
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function);
		
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, listview_array));
		listView.setOnItemClickListener(this);
		setTitle("Limits");	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		String item=listview_array[pos];
		int image=pic[pos];
		Intent intent=new Intent(Limits.this, Cn.class);
		intent.putExtra("namet", item);
		intent.putExtra("key 6t", image);
		Limits.this.startActivity(intent);
	}
	
}
