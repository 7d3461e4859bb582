package com.sylerio.clothcosting;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid adapter that shows seven parallel string arrays as rows, one array per column; the first
 * and last rows are styled as header rows and the others alternate between two shades.
 */
public class ClothGridAdapter extends BaseAdapter {

	/** The total width. */
	public int totalwidth;

	/** Column widths as percentages of the total width. */
	private int[] cols;

	/** The context. */
	Context context;

	/** The inflater. */
	private LayoutInflater inflater;

	/** The col1. */
	private String[] col1;

	/** The col2. */
	private String[] col2;

	/** The col3. */
	private String[] col3;

	/** The col4. */
	private String[] col4;

	/** The col5. */
	private String[] col5;

	/** The col6. */
	private String[] col6;

	/** The col7. */
	private String[] col7;

	/**
	 * Instantiates a new cloth grid adapter.
	 * 
	 * @param context
	 *            the context
	 * @param col1
	 *            the first column's values
	 * @param col2
	 *            the second column's values
	 * @param col3
	 *            the third column's values
	 * @param col4
	 *            the fourth column's values
	 * @param col5
	 *            the fifth column's values
	 * @param col6
	 *            the sixth column's values
	 * @param col7
	 *            the seventh column's values
	 * @param totalWidth
	 *            the total width
	 * @param colsw
	 *            the column widths in percent
	 */
	public ClothGridAdapter(Context context, String[] col1, String[] col2, String[] col3, String[] col4,
			String[] col5, String[] col6, String[] col7, int totalWidth, int[] colsw) {
		// Column widths are derived from this value at inflation time, so changing it later
		// affects only rows inflated afterwards.
		this.totalwidth = totalWidth;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.col1 = col1;
		this.col2 = col2;
		this.col3 = col3;
		this.col4 = col4;
		this.col5 = col5;
		this.col6 = col6;
		this.col7 = col7;
		// The array is kept as passed and must hold at least six entries, since getView reads
		// cols[0] through cols[5].
		cols = colsw;

	}

	/**
	 * Gets the count.
	 * 
	 * @return the count
	 */
	@Override
	public int getCount() {
		// The row count comes from col1 alone, so every other column array must be at least this
		// long or getView throws when it indexes them.
		return col1.length;
	}

	/**
	 * Gets the item.
	 * 
	 * @param position
	 *            the position
	 * @return the item
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than row data; callers read the column arrays
		// directly.
		return position;
	}

	/**
	 * Gets the item id.
	 * 
	 * @param position
	 *            the position
	 * @return the item id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Header rows, even body rows and odd body rows are styled apart, so each is its own view
	 * type.
	 * 
	 * @return the view type count
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Gets the item view type.
	 * 
	 * @param position
	 *            the position
	 * @return 0 for the header rows, 1 for even and 2 for odd body rows
	 */
	@Override
	public int getItemViewType(int position) {
		return position == 0 || position == col1.length - 1 ? 0 : 1 + position % 2;
	}

	/**
	 * Gets the view.
	 * 
	 * @param position
	 *            the position
	 * @param convertView
	 *            the convert view
	 * @param parent
	 *            the parent
	 * @return the view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			// Sizing and styling happen only here, when a row is first inflated; a recycled view
			// keeps the widths, colours and text sizes from the row it was built for, so it is
			// handed back only for a row of the same view type.
			convertView = inflater.inflate(R.layout.customgrid, parent, false);
			holder = new ViewHolder();
			holder.col1 = (TextView) convertView.findViewById(R.id.txtData1);
			// Integer percentage of the total width, truncated; for example a width of 720 at 15
			// percent gives 720 * 15 / 100 = 108 pixels.
			holder.col1.setWidth(totalwidth * cols[0] / 100);

			holder.col2 = (TextView) convertView.findViewById(R.id.txtData2);
			holder.col2.setWidth(totalwidth * cols[1] / 100);

			holder.col3 = (TextView) convertView.findViewById(R.id.txtData3);
			holder.col3.setWidth(totalwidth * cols[2] / 100);

			holder.col4 = (TextView) convertView.findViewById(R.id.txtData4);
			holder.col4.setWidth(totalwidth * cols[3] / 100);

			holder.col5 = (TextView) convertView.findViewById(R.id.txtData5);
			holder.col5.setWidth(totalwidth * cols[4] / 100);

			holder.col6 = (TextView) convertView.findViewById(R.id.txtData6);
			holder.col6.setWidth(totalwidth * cols[5] / 100);

			holder.col7 = (TextView) convertView.findViewById(R.id.txtData7);
			// This column takes its width from cols[5], the same entry as the sixth column.
			holder.col7.setWidth(totalwidth * cols[5] / 100);
			Log.i("Comming ", "Yes " + position);
			// The styling is chosen by the position at inflation; getItemViewType keeps a view
			// recycled only for positions that take the same style.
			if (position == 0 || position == col1.length - 1) {

				convertView.setTag(holder);
				holder.col1.setBackgroundColor(Color.rgb(0, 32, 96));
				holder.col2.setBackgroundColor(Color.rgb(0, 32, 96));
				holder.col3.setBackgroundColor(Color.rgb(0, 32, 96));
				holder.col4.setBackgroundColor(Color.rgb(0, 32, 96));
				holder.col5.setBackgroundColor(Color.rgb(0, 32, 96));
				holder.col6.setBackgroundColor(Color.rgb(0, 32, 96));
				holder.col7.setBackgroundColor(Color.rgb(0, 32, 96));
				holder.col1.setTextSize(17);
				holder.col2.setTextSize(17);

				holder.col3.setTextSize(17);
				holder.col4.setTextSize(17);
				holder.col5.setTextSize(17);
				holder.col6.setTextSize(17);
				holder.col7.setTextSize(17);
				holder.col1.setTextColor(Color.rgb(216, 216, 216));

				holder.col2.setTextColor(Color.rgb(216, 216, 216));
				holder.col3.setTextColor(Color.rgb(216, 216, 216));
				holder.col4.setTextColor(Color.rgb(216, 216, 216));
				holder.col5.setTextColor(Color.rgb(216, 216, 216));
				holder.col6.setTextColor(Color.rgb(216, 216, 216));
				holder.col7.setTextColor(Color.rgb(216, 216, 216));

			} else {
				convertView.setTag(holder);
				// Even body rows get the darker shade and odd rows the lighter one, which gives
				// alternating stripes.
				int R, G, B;
				if (position % 2 == 0) {
					R = 149;
					G = 179;
					B = 215;
				} else {
					R = 219;
					G = 229;
					B = 241;
				}
				holder.col1.setBackgroundColor(Color.rgb(R, G, B));
				holder.col2.setBackgroundColor(Color.rgb(R, G, B));
				holder.col3.setBackgroundColor(Color.rgb(R, G, B));
				holder.col4.setBackgroundColor(Color.rgb(R, G, B));
				holder.col5.setBackgroundColor(Color.rgb(R, G, B));
				holder.col6.setBackgroundColor(Color.rgb(R, G, B));
				holder.col7.setBackgroundColor(Color.rgb(R, G, B));

				holder.col1.setTextColor(Color.BLACK);
				holder.col2.setTextColor(Color.BLACK);
				holder.col3.setTextColor(Color.BLACK);
				holder.col4.setTextColor(Color.BLACK);
				holder.col5.setTextColor(Color.BLACK);
				holder.col6.setTextColor(Color.BLACK);
				holder.col7.setTextColor(Color.BLACK);
				holder.col1.setTextSize(15);
				holder.col2.setTextSize(15);
				holder.col3.setTextSize(15);
				holder.col4.setTextSize(15);
				holder.col5.setTextSize(15);
				holder.col6.setTextSize(15);
				holder.col7.setTextSize(15);
			}

		} else {
			// The holder is recovered from the tag, so the two setTag calls above are needed on
			// every inflation path.
			holder = (ViewHolder) convertView.getTag();
		}

		// A null cell is shown as blank, and every cell gets a leading space as padding.
		holder.col1.setText(" " + (col1[position] == null ? "" : col1[position]));
		holder.col2.setText(" " + (col2[position] == null ? "" : col2[position]));
		holder.col3.setText(" " + (col3[position] == null ? "" : col3[position]));
		holder.col4.setText(" " + (col4[position] == null ? "" : col4[position]));
		holder.col5.setText(" " + (col5[position] == null ? "" : col5[position]));
		holder.col6.setText(" " + (col6[position] == null ? "" : col6[position]));
		holder.col7.setText(" " + (col7[position] == null ? "" : col7[position]));

		return convertView;
	}

	/**
	 * The Class ViewHolder.
	 */
	static class ViewHolder {

		/** The col1. */
		TextView col1;

		/** The col2. */
		TextView col2;

		/** The col3. */
		TextView col3;

		/** The col4. */
		TextView col4;

		/** The col5. */
		TextView col5;

		/** The col6. */
		TextView col6;

		/** The col7. */
		TextView col7;

	}

}
