/*
 * Binds person entries (picture, nickname, age and two place parts) to recycled item_list_peo
 * rows. getView sets the text fields directly and hands the picture address to AsyncImageTask.
 * That task fetches the picture off the UI thread through HttpHelp.getImageURI, using the shared
 * cache directory, and paints the row's ImageView when the result comes back.
 */
package com.priverel.byn.widget;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priverel.byn.R;
import com.priverel.byn.util.HttpHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * This list is public and setItems replaces it wholesale. getCount, getItem and getView all
	 * read whichever list is current.
	 */
	public List<MyListItem> mItems = new ArrayList<MyListItem>();
	
	private File cache;
	
	public MyListAdapter(Context context, File cache) {
		this.cache = cache;
		mContext = context;
	}
	
	
  
  /**
   * Keeps the caller's list itself rather than a copy, and does not notify. The ListView shows the
   * new rows only after notifyDataSetChanged is called.
   */
  public void setItems(List<MyListItem> gItems) {
	  mItems=gItems;
  }

public static class MyListItem
  {
	public String pid;
	public String headimg="http://app-host.example/photos/";
	public String nickname;
	public String age;
	public String pa;
	public String ca;
	public int type = 1;
  }
  

@Override
public int getCount() {
	return mItems.size();
}

@Override
public Object getItem(int position) {
	return mItems.get(position); 
}

@Override
public long getItemId(int position) {
	// The row index doubles as the id, so an id names a slot rather than a particular entry.
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	if (convertView == null) {
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_peo, null);
	}
	MyListItem item = (MyListItem)getItem(position);
	ImageView image = (ImageView)convertView.findViewById(R.id.iv_head);
	TextView tvname = (TextView)convertView.findViewById(R.id.tv_name);
	TextView tvage = (TextView)convertView.findViewById(R.id.tv_age);
	TextView tvaddress = (TextView)convertView.findViewById(R.id.tv_adress);
	System.out.println("listadapter:");
	System.out.println(item.headimg);
	// A new task is started on every bind; the row shows the placeholder until its own item's image
	// arrives, and an earlier item's task that finishes last is ignored through the tag.
	image.setImageResource(R.drawable.icon);
	image.setTag(item.headimg);
	asyncloadImage(image, item.headimg, cache);
	tvname.setText(item.nickname);
	tvage.setText(item.age);
	// Every literal "null" substring is removed from each part. For example, pa "null" and ca
	// "Lyon" give " Lyon", with the leading space kept. Both fields must be non-null strings.
	tvaddress.setText(item.pa.replace("null", "") + " " + item.ca.replace("null", ""));
	return convertView;
}


  private void asyncloadImage(ImageView iv_header, String path, File cache) {
		AsyncImageTask task = new AsyncImageTask(iv_header, cache);
		task.execute(path);
	}

	private final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {
		private ImageView iv_header;
		private File cache;
		private String path;
		public AsyncImageTask(ImageView iv_header, File cache) {
			this.iv_header = iv_header;
			this.cache = cache;
		}

		protected Uri doInBackground(String... params) {
			Uri uri = null;
			// Stored on the background thread so onPostExecute, on the UI thread, can compare it
			// with the view's current tag.
			path = params[0];
			try {
				// Any failure becomes a null result, which onPostExecute ignores, leaving the
				// placeholder in place.
				uri = HttpHelp.getImageURI(params[0], cache);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return uri;
		}

		@Override
		protected void onPostExecute(Uri result) {
			super.onPostExecute(result);
			if (iv_header != null && result != null && path.equals(iv_header.getTag())) {
				iv_header.setImageURI(result);
			}
		}
	}
}
