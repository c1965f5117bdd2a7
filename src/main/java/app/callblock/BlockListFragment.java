/*
 * Lists the rows returned by BlockDatabase.getAllBlocked in a ListView. Each row gets a coloured
 * initial badge and a delete button that asks for confirmation before it removes the row.
 * onCreateView opens the database and fills the list, refreshList swaps in a fresh cursor and
 * adapter, and onDestroyView closes both. BlockAdapter and its delete listener read the fragment's
 * cursor field rather than a cursor of their own, so every count, row and deletion uses whichever
 * cursor refreshList installed last.
 */
package app.callblock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

@SuppressLint("NewApi")
public class BlockListFragment extends Fragment
{
	public BlockDatabase db;
	public ListView listView;
	public Cursor cursor;
	public BlockAdapter adapter;
	public RelativeLayout circleLayout;
	public TextView initialText,emptyText;
	/**
	 * Badge palette of eight colours, picked by row position modulo its length: row 10 gets 10 % 8
	 * = 2, the third colour, and the pattern repeats every eight rows.
	 */
	public int[] colors = new int[]{Color.parseColor("#00FFFF"), Color.parseColor("#DDA0DD"), Color.parseColor("#9ACD32"),
			Color.parseColor("#CD853F"), Color.parseColor("#6495ED"), Color.parseColor("#FFC0CB"),
			Color.parseColor("#8FBC8F"), Color.parseColor("#E9967A")};
			
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		getActivity().getApplicationContext();
		
		View rootview = inflater.inflate(
				world.media.live.mobile.location.R.layout.worldmedianumbers_block_fragment, container, false);
		
		// The database opened here stays open for the life of this view; refreshList and the
		// delete listener both use it, and onDestroyView closes it.
		db = new BlockDatabase(getActivity());
		db.open();
		
		listView = rootview.findViewById(world.media.live.mobile.location.R.id.number_block_listView);
		emptyText = rootview.findViewById(world.media.live.mobile.location.R.id.text);
		
		// Runs only after listView and emptyText are assigned, because refreshList writes to both.
		refreshList();
		
		return rootview;	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// reload the list whenever this lifecycle callback runs
		try 
		{
			// On first display this runs right after the refreshList in onCreateView, so the query
			// runs twice and the second call closes the first cursor.
			refreshList();
		}
		catch(Exception e) {
			
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView opens the database again for the next view.
		if (cursor != null) {
			cursor.close();
		}
		db.close();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent)
	{
		if(requestCode == 0)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				try (Cursor cur =
							getActivity().getContentResolver().query(intent.getData(), null, null, null, null))
				{
					// Only the first row is read, and an empty result skips the reads; a null
					// cursor or a column absent from the result (getColumnIndex gives -1) throws
					// into the silent catch.
					if ( cur.getCount() > 0 && cur.moveToNext())
					{
						@SuppressWarnings("unused")
							String n = cur.getString
								(cur.getColumnIndex
										(ContactsContract.Contacts.DISPLAY_NAME));
					
						@SuppressWarnings("unused")
							String no = cur.getString(cur.getColumnIndex
							(ContactsContract.CommonDataKinds.Phone.NUMBER)); 
					}
				} 
				catch (Exception e) 
				{ 
			
				}
			}
		}	    
	}
	
	
	/**
	 * Re-queries all blocked entries and installs a fresh adapter. The empty-state text is visible
	 * only when the query returns zero rows. If the query throws, cursor, adapter and the list
	 * keep their previous values; otherwise the previous cursor is closed once the list has the
	 * new adapter.
	 */
	public void refreshList()
	{
		try {
			Cursor previous = cursor;
			cursor = db.getAllBlocked();				
			// The adapter keeps no cursor of its own; it reads the cursor field, which already
			// points at the new query.
			adapter = new BlockAdapter(getActivity());			
				
			try {
				// Zero rows shows the empty-state text; any count above zero hides it.
				if(cursor.getCount()>0) {
				
					emptyText.setVisibility(View.GONE);
				}
				else {
				
					emptyText.setVisibility(View.VISIBLE);
				}
			}
			catch (Exception e) {
			
			}
			listView.setAdapter(adapter);
			if (previous != null) {
				previous.close();
			}
		}
		catch (Exception e) {
			
		}
	}

	/**
	 * Maps list positions straight onto rows of the fragment's current cursor; it exposes no item
	 * objects or ids, so deletion works from the position alone.
	 */
	public class BlockAdapter extends BaseAdapter
	{	
		public Context context;	
		
		public BlockAdapter(Context c)
		{
			context = c;
		}
		
		@Override
		public int getCount()
		{
			// Counts the cursor held in the field at call time, not the one that was current when
			// this adapter was built.
			return cursor.getCount();		
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			try {	
				LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView=inflater.inflate(world.media.live.mobile.location.R.layout.worldmediacallblock_listview, parent,false);
		
				TextView t1 = convertView.findViewById(world.media.live.mobile.location.R.id.textview2);
				TextView t2 = convertView.findViewById(world.media.live.mobile.location.R.id.textview3);	
				
				
				// These are fragment fields overwritten for every row built, so they only describe
				// the row of the current getView call.
				circleLayout = convertView.findViewById(world.media.live.mobile.location.R.id.circlerel);
				initialText = convertView.findViewById(world.media.live.mobile.location.R.id.idicon);
				
				
				// The shared cursor is moved to this row before any column is read; column 1 feeds
				// the first text and the badge initial, and column 2 feeds the second text.
				cursor.moveToPosition(position);
				try {
				
					// The row background must be a LayerDrawable with a shape_id layer; if the
					// cast or the lookup fails, the catch leaves the default colour.
					LayerDrawable bgshape = (LayerDrawable) circleLayout.getBackground();
		            GradientDrawable shape = (GradientDrawable) bgshape.findDrawableByLayerId(world.media.live.mobile.location.R.id.shape_id);
		            shape.setColor(colors[position % colors.length]); 
		        }
				catch (Exception e) {
			
				}	
			
				t1.setText(cursor.getString(1));
				t2.setText(cursor.getString(2));
			
				try {
					String drawableText = cursor.getString(1);
			        // Takes the first character, upper-cases it and trims it, so a value starting
			        // with 'k' shows 'K' and one starting with a space shows an empty badge; a
			        // null or empty value throws, and the catch shows 'U' and 'Unknown'.
			        initialText.setText(drawableText.substring(0, 1).toUpperCase().trim());
				}
				catch (Exception e) {
					initialText.setText("U");
					t1.setText("Unknown");
				    
				}	
			}
			catch (Exception e) {
				// After this toast the delete button is still looked up on convertView and wired.
				Toast.makeText(getActivity(), "exception at LIST.", Toast.LENGTH_LONG).show();
			}	
	        ImageView btnDelete = convertView.findViewById(world.media.live.mobile.location.R.id.deletebutton1);
	        
	        // The listener captures the list position, not the row id; the id is read only when
	        // the deletion is confirmed.
	        btnDelete.setOnClickListener(new DeleteClickListener(position));
	        
			return convertView;
		}
		
		
		public class DeleteClickListener implements View.OnClickListener
	    {
	        private final int position;

	        public DeleteClickListener(int position)
	        {
	            this.position = position;
	        }

	        @Override
	        public void onClick(View v)
	        {
	            try
		    	{
	            	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
	            	alert.setTitle("Delete");
	            	alert.setMessage("Do you want to delete block contact?");
	            	alert.setPositiveButton("ok",
	            			new DialogInterface.OnClickListener()
	            	{
	            		@Override
	            		public void onClick(DialogInterface dialog,
		    					int which)
	            		{
	            			try {
	            				// Positions the shared cursor at confirmation time, so the row
	            				// deleted is whatever sits at that position in the cursor current
	            				// then.
	            				cursor.moveToPosition(position);
	            			
	            				// The where clause is the id followed by =rowid, so an id of 7
	            				// gives "7=rowid" and matches only the row whose rowid is 7; no
	            				// arguments are bound.
	            				String id = cursor.getString(0);
	            				// the first column holds the row id of the entry
	            				db.database.delete("callblocktable",
	            						new StringBuilder(String.valueOf(id)).append("=").append("rowid").toString(), null);
	            			
	            				// Re-querying drops the deleted row from the list and closes the
	            				// cursor that was just read.
	            				refreshList();
	            			}
	            			catch (Exception e) {
	            				Toast.makeText(getActivity(), "exception at db.", Toast.LENGTH_LONG).show();
	            			}
		    				
		    			}
		    		});
	            	// The cancel handler is empty; the dialog closes on its own when either button
	            	// is tapped.
	            	alert.setNegativeButton("cancel",
	            			new DialogInterface.OnClickListener()
	            		{
	            			@Override
	            			public void onClick(DialogInterface dialog,
		    					int which)
	            			{	    				
		    				
		    			}
		    		});
	            	alert.create().show();
		    	}
		    	catch(Exception e)
		    	{
		    		
		    	}
	        }
	    }
	}	
}
