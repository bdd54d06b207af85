package com.garvavex.jyb.beans;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapsCache {
	
	private Bitmap singleBM;
	private HashMap<String, Bitmap> bitmaps = new HashMap<>();

	
	/**
	 * Returns true only if every recycle call finishes. A null singleBM or a null map value
	 * is skipped and gives false. Nothing is removed or set to null here.
	 */
	public boolean dispose(){
		boolean ret = true;
		try{
			if(singleBM != null) singleBM.recycle(); else ret = false;
			for(String id : bitmaps.keySet()){
				Bitmap bm = bitmaps.get(id);
				if(bm != null) bm.recycle(); else ret = false;
			}
		}
		catch(Exception e){ ret = false; }
		return ret;
	}

	/**
	 * @return the bitmaps
	 */
	public HashMap<String, Bitmap> getBitmaps() {
		// Returns the live map, not a copy.
		return bitmaps;
	}

	/**
	 * @param bitmaps the bitmaps to set
	 */
	public void setBitmaps(HashMap<String, Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

	/**
	 * @return the singleBM
	 */
	public Bitmap getSingleBM() {
		return singleBM;
	}

	/**
	 * @param singleBM the singleBM to set
	 */
	public void setSingleBM(Bitmap singleBM) {
		this.singleBM = singleBM;
	}
	
	
	
	
}
