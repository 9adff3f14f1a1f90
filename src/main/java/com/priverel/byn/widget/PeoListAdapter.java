/*
 * Lists label/value pairs in item_peo_listitem rows, choosing how to show the value from each
 * item's type. Type 0 shows a fixed placeholder text and type 1 shows right with "null" stripped.
 * Type 2 treats right as a dictionary id looked up through DBHelper, falling back to the
 * placeholder. getView itself loads no images; the background image loader is a separate public
 * method.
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
import com.priverel.byn.util.DBHelper;
import com.priverel.byn.util.HttpHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PeoListAdapter extends BaseAdapter {
	private Context mContext;
	public List<peoItem> mItems = new ArrayList<peoItem>();
	DBHelper mDBHelper;

	private File cache;

	public PeoListAdapter(Context context, File cache) {
		this.cache = cache;
		mContext = context;
		// One DBHelper per adapter, built from the given Context and reused for every type 2
		// lookup in getView.
		mDBHelper = new DBHelper(mContext);
	}

	public void setItems(List<peoItem> gItems) {
		mItems = gItems;
	}

	public static class peoItem {
		public String left;
		public String right;
		public int type = 1; // 0,未填 1,自定义 2,查字典
		public String pid;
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
		peoItem item = (peoItem) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_peo_listitem, null);
		}

		TextView tvleft = (TextView) convertView.findViewById(R.id.tv_left);
		TextView tvright = (TextView) convertView.findViewById(R.id.tv_right);

		System.out.println("listadapter:");
		tvleft.setText(item.left);
		if (item.type == 0) {
			tvright.setText("未填");
		} else if (item.type == 1) {
			tvright.setText(item.right.replace("null", ""));
		} else if (item.type == 2) {
			// A null right, or one that trims to "null", skips the lookup. Otherwise
			// GetDictionaryByID runs on the UI thread for each bind, and its "name" value is
			// shown.
			if (item.right != null && !item.right.trim().equals("null")) {
				HashMap<String, String> dictionaryEntry = mDBHelper
						.GetDictionaryByID(item.right);
				if (dictionaryEntry != null) {
					tvright.setText(dictionaryEntry.get("name"));
				} else {
					tvright.setText("未填");
				}
			} else {
				tvright.setText("未填");
			}
		}
		// For any type other than 0, 1 or 2 the right text is left untouched, so a recycled row
		// keeps its earlier value.
		return convertView;
	}

	public void asyncloadImage(ImageView iv_header, String path, File cache) {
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
			// There is no tag check, so the result goes onto iv_header even if the view has since
			// been rebound.
			if (iv_header != null && result != null) {
				iv_header.setImageURI(result);
			}
		}
	}
}
