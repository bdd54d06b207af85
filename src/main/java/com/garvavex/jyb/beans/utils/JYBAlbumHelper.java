/*
 * Reads every image row of the external media store and groups the rows by bucket id into
 * JYBImageBucket objects. It caches the sorted list until a refresh is asked for. init must run
 * first, because the query uses the resolver it stores.
 */
package com.garvavex.jyb.beans.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device's photo albums, read from the media store: one bucket per folder with its images,
 * albums with the newest image first.
 */
public class JYBAlbumHelper {
	/**
	 * Null until init is called.
	 */
	private ContentResolver cr;
	/**
	 * Cached result; null until the first getImagesBucketList call.
	 */
	private List<JYBImageBucket> bucketList;

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	/**
	 * The albums; read again from the media store when refresh is set or on the first call.
	 */
	public List<JYBImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || bucketList == null) {
			bucketList = buildBuckets();
		}
		return bucketList;
	}

	private List<JYBImageBucket> buildBuckets() {
		// LinkedHashMap keeps the buckets in the order their first image came from the cursor,
		// which is their order before sorting.
		LinkedHashMap<String, JYBImageBucket> buckets = new LinkedHashMap<String, JYBImageBucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DATE_MODIFIED };
		Cursor cursor = null;
		try {
			cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// The column indexes follow the columns array: 0 id, 1 bucket id, 2 bucket
					// name, 3 file path, 4 date modified.
					String bucketId = cursor.getString(1);
					JYBImageBucket bucket = buckets.get(bucketId);
					if (bucket == null) {
						bucket = new JYBImageBucket();
						bucket.bucketName = cursor.getString(2);
						bucket.imageList = new ArrayList<JYBImageItem>();
						buckets.put(bucketId, bucket);
					}
					JYBImageItem item = new JYBImageItem();
					item.imageId = cursor.getString(0);
					item.imagePath = cursor.getString(3);
					// No separate thumbnail is looked up; the full image path serves as the
					// thumbnail.
					item.thumbnailPath = item.imagePath;
					item.createTime = cursor.getLong(4);
					bucket.imageList.add(item);
					bucket.count++;
				}
			}
		} catch (Exception e) {
			// A failed query is only logged. The buckets read so far are still sorted and
			// returned, which may be an empty list.
			e.printStackTrace();
		} finally {
			// Closed in finally, so the cursor is released whether the loop finishes or throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		List<JYBImageBucket> list = new ArrayList<JYBImageBucket>(buckets.values());
		Collections.sort(list, new JYBModifiedComparator());
		return list;
	}
}
