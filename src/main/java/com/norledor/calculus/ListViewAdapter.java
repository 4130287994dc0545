/*
 * Builds rows for a list of Item objects in one of two forms, chosen by the layout id. The
 * deleteitem layout shows a checkbox bound to the item's selected flag; any other layout shows the
 * title beside a swatch in the item's colour. Each row is inflated once and reused through the
 * RecordHolder kept as the view's tag.
 */
package com.norledor.calculus;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter<Item> {
	
	Context context;
	int layoutResId;
	ArrayList<Item> items=new ArrayList<Item>();
	
	
	public ListViewAdapter(Context context, int layoutResId, ArrayList<Item> items) {
		  super(context, layoutResId, items);
		  this.context = context;
		  this.layoutResId = layoutResId;
		  this.items=items;
		 		 }
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		  RecordHolder holder = null;
		 		  if (view == null) 
		  {
			  // The context must be an Activity, since its inflater is reached by a cast.
			  view = ((Activity)context).getLayoutInflater().inflate(layoutResId, parent, false);	
				holder=new RecordHolder();
				
				
				if(layoutResId==R.layout.deleteitem)
				{
					holder.checkBox=(CheckBox) view.findViewById(R.id.gdelcheck);
					// The listener is set once per inflated row and finds its item through the
					// checkbox's tag. getView resets that tag on every bind, so a reused row
					// updates the right item.
					holder.checkBox.setOnClickListener( new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							CheckBox cb = (CheckBox) v;
							Item item = (Item) cb.getTag();

							item.setSelected(cb.isChecked());
						}
					});
				}
				else
				{
					holder.textView=(TextView) view.findViewById(R.id.equaname);
				    holder.imageView=(ImageView) view.findViewById(R.id.equacolor);
				}
				
		 		 		  view.setTag(holder);
		  } 
		  else
		  {
			   holder = (RecordHolder) view.getTag();		
		  }
		 		 
		  Item item = items.get(position);
		 
		  if(layoutResId==R.layout.deleteitem)
		  {
			   holder.checkBox.setText(item.getTitle());
			   holder.checkBox.setChecked(item.isSelected());
			   holder.checkBox.setTag(item);
		  }
		  else
		  { 
			  holder.textView.setText(item.getTitle());
		      holder.imageView.setBackgroundColor(item.getColor());	
		  }
		 		  return view;
		 }
	


static class RecordHolder {
	 TextView textView;
	 ImageView imageView;
	 CheckBox checkBox;
 }
}
