/*
 * Adapter that shows a list of option labels, each with the drawable at the same index in a fixed
 * icon table. Rows are inflated from grid_options_item and reused through a ViewHolder kept as the
 * view tag, and Glide loads each icon into the square image view.
 */
package com.eltavia.helperclasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tulipdev.lovesexbeautylife.R;

public final class OptionAdapter extends ArrayAdapter {
	private ArrayList<String> items;
    /**
     * Rebound on every getView call to the holder of the row being filled, so it only has meaning
     * during that call.
     */
    ViewHolder currentHolder;
    private Context context;
    
    public OptionAdapter(Context context, ArrayList<String> items) {
    	super(context, 0, items);
    	this.context = context;
    	this.items = items;
    }
    @Override
	public final int getCount() {
    	return items.size();
    }
    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already carries its holder in its tag, which avoids repeating the
		// findViewById lookups.
		if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_options_item, parent, false);
            currentHolder = new ViewHolder(convertView);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) convertView.getTag();
        }
        currentHolder.label.setText(items.get(position));
        // Positions must stay below 24, the length of iconIds, because the icon is looked up by
        // the same position as the label.
        Glide.with(context).load(iconIds[position]).into(currentHolder.icon);
		return convertView;
	}
    
    private Integer[] iconIds = 
    	{R.drawable.option1, R.drawable.option2, 
    	R.drawable.option3, R.drawable.option4, 
    	R.drawable.option5, R.drawable.option6, 
    	R.drawable.option7, R.drawable.option8, 
    	R.drawable.option9, R.drawable.option10, 
    	R.drawable.option11, R.drawable.option12, 
    	R.drawable.option13, R.drawable.option14, 
   		R.drawable.option15, R.drawable.option16, 
   		R.drawable.option17, R.drawable.option18, 
   		R.drawable.option19, R.drawable.option20, 
   		R.drawable.option21, R.drawable.option22, 
		R.drawable.option23, R.drawable.option24};
    final class ViewHolder {
        SquareImageView icon;
        TextView label;

        public ViewHolder(View view){
            icon = view.findViewById(R.id.squareView);
            label=  view.findViewById(R.id.optionText);
        }
    }
}
