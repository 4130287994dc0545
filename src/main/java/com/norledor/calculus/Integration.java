/*
 * Shows a list of integration topics. Tapping a topic starts Cn with that topic's title and its
 * matching drawable id passed as intent extras.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Integration extends ActionBarProgressActivity implements AdapterView.OnItemClickListener {
	
	ListView listView ;	
	// Array for Listview Contents
	  private String[] listview_array={ "Definition:Integration ",
              "Basic Formula",
              "Standard Formulas",
              "Integration on Rational Function",
              "Integration by parts",
              "Integration by substituition",
              "Important Results Using Substituition",
              "Integrals Of Different Form",
              "Partial Fraction",
              "Integration By Successive Reduction"};
     /**
      * Entry i pairs with listview_array entry i, and there are ten of each. onItemClick indexes
      * both arrays by the same position, so adding or reordering a topic means changing both
      * arrays together.
      */
     private Integer[] pic={R.drawable.defin,
                                     R.drawable.basicint,
                                     R.drawable.intstnd2,
                                     R.drawable.intrational,
                                     R.drawable.byparts,
                                     R.drawable.subst,
                                     R.drawable.impres,
                                     R.drawable.intformm,
                                     R.drawable.partial,
                                     R.drawable.successive};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function);		

		listView = (ListView) findViewById(R.id.listView1); 

		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listview_array));

		listView.setOnItemClickListener(this);
		
		setTitle("Indefinite Integral");

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position comes from the adapter built on listview_array, so it is a valid index into
		// both arrays as long as their lengths match.
		String title= listview_array[position];
		int photo=pic[position];
		Intent intent= new Intent(this,Cn.class);
		// The receiving screen must read these same keys: "namet" for the title and "key 6t" for
		// the drawable resource id.
		intent.putExtra("namet",title);
		intent.putExtra("key 6t",photo);
		startActivity(intent);


	}

}
