package com.seltadex.sdk.data.service.update;

import com.seltadex.sdk.data.service.ISeltadexSdkDataServiceHandler;

/**
 * Data service callback that also follows the download's start, progress and finish.
 */
public interface ISeltadexSdkDownloadBinaryDataServiceHandler extends ISeltadexSdkDataServiceHandler {

	void onStart(Object sender);

	void onProgress(int downloadedBytes, int totalBytes, Object sender);

	void onFinish(Object sender);
}
