/*
 * Shows a conversation as rows, picking a right-hand or left-hand layout for each message from its
 * type and filling in time, content and a header picture. AsyncImageTask fetches each header
 * picture through HttpHelp.getImageURI with the shared cache directory and applies it when a Uri
 * comes back. Rows are never recycled, so each task writes only into the view built for it.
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

public class MyMsgListContentAdapter extends BaseAdapter {
	private Context mContext;
	public List<MyMsgListContentItem> mItems = new ArrayList<MyMsgListContentItem>();
	
	private File cache;
	
	public MyMsgListContentAdapter(Context context, File cache) {
		this.cache = cache;
		mContext = context;
	}
	
	
  
  /**
   * Stores the given list itself and does not notify; call notifyDataSetChanged afterwards so the
   * list redraws.
   */
  public void setItems(List<MyMsgListContentItem> gItems) {
	  mItems=gItems;
  }

public static class MyMsgListContentItem
  {
	public String headimg="http://app-host.example/photos/", headimgme="http://app-host.example/photos/", content, time, groupid;
	/**
	 * A value of 1 selects msg_listitem_right; any other value selects msg_listitem_left.
	 */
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
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	MyMsgListContentItem item = (MyMsgListContentItem)getItem(position);
	// Always inflate: the layout depends on the message side
	View view;
	if (item.type == 1)
		view = LayoutInflater.from(mContext).inflate(R.layout.msg_listitem_right, null);
	else
		view = LayoutInflater.from(mContext).inflate(R.layout.msg_listitem_left, null);
	
	ImageView image = (ImageView)view.findViewById(R.id.img_header);
	TextView time = (TextView)view.findViewById(R.id.txt_time);
	TextView content = (TextView)view.findViewById(R.id.txt_content);
	System.out.println("listadapter:");
	System.out.println(item.headimgme);
	// The picture comes from headimgme whatever the type; headimg is never read in this adapter.
	if (item.type == 1)
	asyncloadImage(image, item.headimgme, cache);
	else
	asyncloadImage(image, item.headimgme, cache);
	time.setText(item.time);
	content.setText(item.content);
	return view;
}


  private void asyncloadImage(ImageView iv_header, String path, File cache) {
		AsyncImageTask task = new AsyncImageTask(iv_header, cache);
		task.execute(path);
	}

	private final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {
		private ImageView iv_header;
		private File cache;
		public AsyncImageTask(ImageView iv_header, File cache) {
			this.iv_header = iv_header;
			this.cache = cache;
		}

		protected Uri doInBackground(String... params) {
			Uri uri = null;
			try {
				uri = HttpHelp.getImageURI(params[0], cache);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return uri;
		}

		@Override
		protected void onPostExecute(Uri result) {
			super.onPostExecute(result);
			// There is no tag check, so a result is applied to its view even after that view has
			// scrolled away. A null Uri, including one from a caught exception, leaves the
			// layout's own image in place.
			if (iv_header != null && result != null) {
				iv_header.setImageURI(result);
			}
		}
	}
}
