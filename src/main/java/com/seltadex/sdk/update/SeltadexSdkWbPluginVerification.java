/*
 * Checks whether the plugin asset bundle on external storage matches the remote update manifest
 * and, when asked, downloads and unpacks a replacement bundle. One shared instance keeps the
 * latest remote manifest and the local version-manifest data in atomic references. The manifest
 * service callback fills them, and a worker thread reads them. checkPluginsNeedUpdate requests the
 * manifest, waits on a latch that the callback counts down, compares file hashes and reports to
 * ISeltadexCheckUpdateListener. executeUpdate downloads a zip, unpacks it, rereads the version
 * manifest and reports to ISeltadexUpdateListener; both paths record the bundle version and
 * separate-web-view flag in SeltadexSdkEnv on success.
 */
package com.seltadex.sdk.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.seltadex.sdk.data.bean.FileMD5Bean;
import com.seltadex.sdk.data.bean.UpdateManifestBean;
import com.seltadex.sdk.data.bean.VersionManifestBean;
import com.seltadex.sdk.data.service.ISeltadexSdkDataServiceHandler;
import com.seltadex.sdk.data.service.update.ISeltadexSdkDownloadBinaryDataServiceHandler;
import com.seltadex.sdk.data.service.update.SeltadexSdkDownloadBinaryDataService;
import com.seltadex.sdk.data.service.update.SeltadexSdkGetUpdateManifestDataService;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.exception.SeltadexSdkSDCardException;
import com.seltadex.sdk.exception.SeltadexSdkServerException;
import com.seltadex.sdk.logging.SeltadexSdkLogger;
import com.seltadex.sdk.utils.SeltadexSdkAssetsUtil;
import com.seltadex.sdk.utils.SeltadexSdkFileUtil;
import com.seltadex.sdk.utils.SeltadexSdkMd5Util;
import com.seltadex.sdk.utils.SeltadexSdkZipUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SeltadexSdkWbPluginVerification {
	static final String LogTag = SeltadexSdkWbPluginVerification.class.getName();
	private static SeltadexSdkWbPluginVerification instance;
	
	private static final String UPDATE_MANIFEST_FILE_NAME = "update.android.manifest";
	private static final String VERSION_MANIFEST_FILE_NAME = "version.android.manifest";
	
	/**
	 * Created with a count of 1 by each checkPluginsNeedUpdate call. The callbacks count it down
	 * only when it is non-null, so a manifest fetched through requestUpdateManifest before any
	 * check never touches it.
	 */
	CountDownLatch mCountDownLatch;
	Context mContext;
	/**
	 * Holds the most recent error from either the manifest callback or the check worker;
	 * checkPluginsNeedUpdate passes it to onCheckFailed.
	 */
	AtomicReference<Throwable> mLastThrowable = new AtomicReference<Throwable>();
	/**
	 * Set by queryAssetVersionManifestData, which never stores null: every failure path stores an
	 * empty AssetsVersionManifestData instead.
	 */
	AtomicReference<AssetsVersionManifestData> mManifestData = new AtomicReference<AssetsVersionManifestData>();
	/**
	 * Written by the manifest callback and reset to null after each check, so a later check cannot
	 * reuse an earlier manifest.
	 */
	AtomicReference<UpdateManifestBean> mUpdateManifestBean = new AtomicReference<UpdateManifestBean>();

	private SeltadexSdkGetUpdateManifestDataService mGetUpdateManifestDataService;
	private SeltadexSdkDownloadBinaryDataService mDownloadingDataService;
	private ThreadPoolExecutor mThreadPoolExecutor;
	
	/**
	 * The defaults are an empty bean and an empty MD5 string, so an instance that was never loaded
	 * from disk fails the MD5 test in checkLocalAssets.
	 */
	static class AssetsVersionManifestData{
		VersionManifestBean mVersionManifestBean = new VersionManifestBean();
		String mVersionManifestMD5 = "";		
	}
	
	/**
	 * The first value covers three cases: no local data, an empty MD5 on either side, or local and
	 * remote version-manifest MD5 values that differ.
	 */
	public static enum CheckAssetsResult{
		CR_MD5_VERSION_MANIFEST_UNMATCHED,
		CR_MD5_MATCHED, // ок
		CR_MD5_NOT_MATCHED // Требуется обновление данных
	}
	
	public static enum CheckVersionResult{
		CR_VER_IS_UPTODATE, // Совпадает с версией в манифесте
		CR_VER_OLDER_THAN_REMOTE, // Нужно обновление
		CR_VER_NEWER_THAN_REMOTE,
	}
		
	public interface ISeltadexCheckUpdateListener{
		void onCheckDone(Object sender);		
		void onCheckNeedUpdate(CheckAssetsResult result, UpdateManifestBean bean, Object sender);		
		void onCheckFailed(String exceptionMessage, Throwable exception, Object sender);								
	}
		
	public interface ISeltadexUpdateListener{
		void onUpdateStart(Object sender);		
		void onUpdateProgress(int downloadedBytes, int totalBytes, Object sender);		
		void onUpdateFinish(Object sender);		
		void onUpdateDone(Object sender);
		
		void onUpdateFailed(String exceptionMessage, Throwable exception, Object sender);
	}
	
	/**
	 * Guarantees a trailing slash so a manifest file name can be appended by plain concatenation;
	 * a path that already ends in "/" gains nothing.
	 */
	private static String formatPath(String path){
		String result = SeltadexSdkFileUtil.formatPath(path);
		if (!result.endsWith("/"))
			result += "/";
		
		return result;
	}
		
	/**
	 * Keeps the application context, not the caller's context, because the singleton can outlive
	 * any activity.
	 */
	private SeltadexSdkWbPluginVerification(Context context){
		this.mContext = context.getApplicationContext();
		initCheckUpdateDataService();
	}

	@SuppressLint("DefaultLocale")
	private void initCheckUpdateDataService(){
		mGetUpdateManifestDataService = SeltadexSdkGetUpdateManifestDataService.create(mContext);
		mGetUpdateManifestDataService
			.setDataServiceCallback(new ISeltadexSdkDataServiceHandler(){

				@Override
				public void onGetData(Object data, Object sender) {
					UpdateManifestBean bean = (UpdateManifestBean) data;
					bean.touch();
					// The bean is stored before the latch is counted down, so the waiting worker
					// finds it as soon as await returns.
					mUpdateManifestBean.set(bean);
					
					String summary = String.format("Manifest => BuildNo: %d, UpdateURL: %s", 
							mUpdateManifestBean.get().getBuildNo(), mUpdateManifestBean.get().getUpdateURL());
					SeltadexSdkLogger.getInstance().log(Log.DEBUG,
							LogTag,
							summary);
					
					if (mCountDownLatch != null)
						mCountDownLatch.countDown();
				}

				@Override
				public void onGetError(int errorCode, String errorMessage,
						Throwable exception, Object sender) {
					// On error the latch is still released so the worker does not wait the full
					// timeout; the cleared bean makes the worker raise its server exception.
					mLastThrowable.set(exception);
					
					if (mCountDownLatch != null)
						mCountDownLatch.countDown();

					mUpdateManifestBean.set(null);
				}
			});
	}

	/**
	 * Parses version.android.manifest in the given directory. A missing file throws
	 * FileNotFoundException to the caller, while a failure to close the reader is only logged.
	 */
	static VersionManifestBean getVersionManifestBean(String path) throws FileNotFoundException{

		VersionManifestBean result = new VersionManifestBean();

		String strPath = SeltadexSdkWbPluginVerification.formatPath(path);
		File file = new File(strPath + VERSION_MANIFEST_FILE_NAME);
		FileReader r = new FileReader(file);
		try {
			result = new Gson().fromJson(r,VersionManifestBean.class);
		} finally {
			try {
				r.close();
			} catch (IOException e) {
				SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
			}
		}
		return result;
	}
	
	/**
	 * Unlike getVersionManifestBean, a close failure propagates here. The MD5 is taken over the
	 * raw manifest file, the same value the remote manifest reports through getVersionManifestMD5.
	 */
	private static  AssetsVersionManifestData getAssetsVersionManifestData(
			String path) throws IOException {

		String strPath = SeltadexSdkWbPluginVerification.formatPath(path);
		AssetsVersionManifestData result = new AssetsVersionManifestData();

		File file = new File(
				strPath + VERSION_MANIFEST_FILE_NAME);
		FileReader r = new FileReader(file);
		try {
			result.mVersionManifestBean = new Gson().fromJson(r,
					VersionManifestBean.class);
		} finally {
			r.close();
		}
		result.mVersionManifestMD5 = SeltadexSdkMd5Util.getFileMD5String(file);

		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
				"local: VersionManifest => buildNo:%d, md5:%s",
				result.mVersionManifestBean == null ? 0
						: result.mVersionManifestBean.buildNo, result.mVersionManifestMD5);
		return result;
	}
			
	/**
	 * Lazily creates the singleton and replaces its stored context on every call with the caller's
	 * application context.
	 */
	public static SeltadexSdkWbPluginVerification getInstance(Context context){
		if (instance == null)
			instance = new SeltadexSdkWbPluginVerification(context);
		
		instance.mContext = context.getApplicationContext();
		return instance;
	}
	
	/**
	 * Cancels any request in flight and starts a new one; the result arrives only through the
	 * callback set in initCheckUpdateDataService, and exceptions are logged, not rethrown.
	 */
	public void requestUpdateManifest(){
		try{
			mGetUpdateManifestDataService.cancel();
			mGetUpdateManifestDataService.get(null);
		}
		catch(Exception ex){
			SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, ex);
		}
	}
	
	/**
	 * Expects mUpdateManifestBean to be non-null, which the worker checks first. For example,
	 * local MD5 "ab12" and remote "AB12" match ignoring case, so the files on disk are compared.
	 * Files outside the update folder are hashed into a set; the result is CR_MD5_MATCHED only if
	 * every manifest entry is in that set, so extra files on disk do not matter.
	 */
	final CheckAssetsResult checkLocalAssets(String sdcardPath) {
		UpdateManifestBean remoteVer = mUpdateManifestBean.get();
		AssetsVersionManifestData localData = mManifestData.get();

		CheckAssetsResult result = CheckAssetsResult.CR_MD5_VERSION_MANIFEST_UNMATCHED;
		if (localData != null) {
			String strLocalVersionMD5 = localData.mVersionManifestMD5;
			String strRemoteVersionMD5 = remoteVer.getVersionManifestMD5();

			// Сравниваем MD5 хэш удалённой версии и локально загруженной
			if (!TextUtils.isEmpty(strLocalVersionMD5)
					&& !TextUtils.isEmpty(strRemoteVersionMD5)
					&& strLocalVersionMD5.equalsIgnoreCase(strRemoteVersionMD5)) {
				// Сравниваем версию и MD5 хэши файлов на совпадение
				List list = SeltadexSdkFileUtil
						.getDirectoryMD5ListWithoutUpdateFolder(sdcardPath);

				List<FileMD5Bean> mainFileMD5List = localData.mVersionManifestBean
						.getFileMD5List();
				// Matching relies on the equality of FileMD5Bean elements.
				HashSet set = new HashSet(list);
				// Если всё совпало. Ок
				if (set.containsAll(mainFileMD5List))
					result = CheckAssetsResult.CR_MD5_MATCHED;
				else
					result = CheckAssetsResult.CR_MD5_NOT_MATCHED;
			}
		}
		return result;
	}
	
	/**
	 * An empty path, a missing directory or any read error all produce empty data, which
	 * checkLocalAssets then reports as CR_MD5_VERSION_MANIFEST_UNMATCHED.
	 */
	final void queryAssetVersionManifestData(String baseDir) {		
		if (TextUtils.isEmpty(baseDir))
			mManifestData.set(new AssetsVersionManifestData());
		else {
			File dir = new File(baseDir);
			if (!dir.exists())
				mManifestData.set(new AssetsVersionManifestData());
			else {
				try {
					mManifestData.set(getAssetsVersionManifestData(baseDir));
				} catch (Exception ex) {
					SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, ex);
					mManifestData.set(new AssetsVersionManifestData());
				}
			}
		}
	}

	/**
	 * Only SD-card and server exceptions surface their own message; every other throwable maps to
	 * the fixed message below.
	 */
	final String analysisException(Throwable t){		
		String result = "服务器通迅异常，请稍候重试";
		if (t instanceof SeltadexSdkSDCardException)
			result = t.getMessage();
		else if (t instanceof SeltadexSdkServerException)
			result = t.getMessage();

		return result;
	}	
	
	/**
	 * Each call builds a new executor and latch and restarts the manifest request. The listener is
	 * invoked on a pool thread, not the caller's thread.
	 */
	public void checkPluginsNeedUpdate(final ISeltadexCheckUpdateListener listener){
		mThreadPoolExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		mCountDownLatch = new CountDownLatch(1);
		mGetUpdateManifestDataService.cancel();
		mGetUpdateManifestDataService.get(null);
		
		mThreadPoolExecutor.submit(new Runnable() {			
			@Override
			public void run() {
				try{
					// await returns false on a 30-second timeout. The timeout message is used only
					// if no manifest arrived by then.
					if (!mCountDownLatch.await(30, TimeUnit.SECONDS) && mUpdateManifestBean.get() == null){
						throw new SeltadexSdkServerException("连接服务器超时，请稍候重试"); 
					}
					
					// Reached after the error callback released the latch and cleared the bean.
					if (mUpdateManifestBean.get() == null)
						throw new SeltadexSdkServerException("服务器通迅异常，请稍候重试");

					// Проверяем, может ли использоваться SD карта
					if (!SeltadexSdkEnv.existBaseDir())
						throw new SeltadexSdkSDCardException("SD卡数据读取异常，请检查设置");
					
					String path = SeltadexSdkEnv.getBaseDir();
					queryAssetVersionManifestData(path);
					CheckAssetsResult result = checkLocalAssets(path);
					
					if (result != CheckAssetsResult.CR_MD5_MATCHED)
					{
						// On any mismatch, the assets packaged with the app are copied to storage
						// and the check is repeated once. A copy failure is logged and the earlier
						// result stands.
						try {
							SeltadexSdkAssetsUtil.copyFund123AssetsBundleToSDCard(mContext, "fund123");
							queryAssetVersionManifestData(path);
							result = checkLocalAssets(path);
						} catch (Exception ex) {
							SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, ex);
							mLastThrowable.set(ex);
						}
					}
					
					if (result == CheckAssetsResult.CR_MD5_MATCHED){
						VersionManifestBean vBean = mManifestData.get().mVersionManifestBean;
						// The plugin version defaults to 1 when the manifest omits it, and the
						// separate web view is enabled only for the exact value 1.
						SeltadexSdkEnv.setWBPluginVersion(vBean.getPluginBundleVersion() == null ? 1 : vBean.getPluginBundleVersion());
						SeltadexSdkEnv.setSeperateWebView(Integer.valueOf(1).equals(vBean.getSeparateWebView()));
						listener.onCheckDone(SeltadexSdkWbPluginVerification.this);
					}
					else
						// Можно обновляться
						listener.onCheckNeedUpdate(result, mUpdateManifestBean.get(), SeltadexSdkWbPluginVerification.this);
					
					mUpdateManifestBean.set(null);
				}
				catch(Throwable t){
					SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, t);
					mLastThrowable.set(t);
					mUpdateManifestBean.set(null);
					// Call onCheckFailed
					listener.onCheckFailed(analysisException(mLastThrowable.get()), mLastThrowable.get(), SeltadexSdkWbPluginVerification.this);
				}
			}
		});
	}
	
	/**
	 * strLocation is the download URL here; inside onGetData a local variable of the same name
	 * holds the unzip directory instead.
	 */
	public void executeUpdate(String strLocation, final ISeltadexUpdateListener listener){
		mDownloadingDataService = SeltadexSdkDownloadBinaryDataService.create(mContext);
		mDownloadingDataService.setDataServiceCallback(new ISeltadexSdkDownloadBinaryDataServiceHandler(){
			@Override
			public void onGetData(Object data, Object sender) {
				boolean ok = false;
				try {
					// Проверяем, может ли использоваться SD карта
					if (!SeltadexSdkEnv.existBaseDir())
						throw new SeltadexSdkSDCardException("SD卡数据读取异常，请检查设置");
					
					byte[] bytes = (byte[]) data;
					ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

					// The first attempt unzips into the directory returned by getBaseDir(false).
					String strLocation = SeltadexSdkEnv.getBaseDir(false);
					if (!TextUtils.isEmpty(strLocation))
					{							
						SeltadexSdkLogger
							.getInstance()
							.log(Log.INFO, 
									LogTag, 
									"Download update bundle successed, unzip to:" + strLocation);							
						try {
							SeltadexSdkZipUtil.unzip(bais, strLocation);
							ok = true;
						} catch (Exception e) {
							SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
						}
					}
					
					if (!ok){
						// Переключаемся на другой путь к SD карте
						bais = new ByteArrayInputStream(bytes);
						strLocation = SeltadexSdkEnv.getBaseDir(true);

						if (!TextUtils.isEmpty(strLocation))
						{
							SeltadexSdkLogger
								.getInstance()
								.log(Log.INFO, 
										LogTag, 
										"Download update bundle successed, unzip to:" + strLocation);

							try {
								SeltadexSdkZipUtil.unzip(bais, strLocation);
								ok = true;
							} catch (Exception e) {
								SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
							}
						}
					}										
					
					if (!ok)
						throw new SeltadexSdkSDCardException("SD卡数据写入异常，请检查设置");
					else
						SeltadexSdkLogger.getInstance().log(Log.INFO, LogTag, "unzip ok");
					
					// Reads the manifest from whichever directory the unzip succeeded in, since
					// strLocation now holds the last location tried.
					VersionManifestBean vBean = getVersionManifestBean(strLocation);
					SeltadexSdkEnv.setWBPluginVersion(vBean.getPluginBundleVersion() == null ? 1 : vBean.getPluginBundleVersion());
					SeltadexSdkEnv.setSeperateWebView(Integer.valueOf(1).equals(vBean.getSeparateWebView()));
										
					listener.onUpdateDone(SeltadexSdkWbPluginVerification.this);
				} catch (Exception e) {
					listener.onUpdateFailed(analysisException(e), e, SeltadexSdkWbPluginVerification.this);
				}				
			}

			@Override
			public void onProgress(int downloadedBytes, int totalBytes,
					Object sender) {
				listener.onUpdateProgress(downloadedBytes, totalBytes, SeltadexSdkWbPluginVerification.this);
			}

			@Override
			public void onGetError(int errorCode, String errorMessage,
					Throwable exception, Object sender) {
				SeltadexSdkLogger.getInstance().log(
					Log.INFO, 
					LogTag, 
					"%s => %s", exception.toString(), errorMessage);
				
				// Reports one fixed message whatever errorCode says; the code and exception are
				// only logged.
				listener.onUpdateFailed("文件下载出错，请稍候重试", exception, SeltadexSdkWbPluginVerification.this);
			}

			@Override
			public void onFinish(Object sender) {
				listener.onUpdateFinish(SeltadexSdkWbPluginVerification.this);
			}

			@Override
			public void onStart(Object sender) {
				listener.onUpdateStart(SeltadexSdkWbPluginVerification.this);
			}
		});
		
		mDownloadingDataService.setDownloadUrl(strLocation);
		// Existing storage assets are cleared before the download starts, so a failed update
		// leaves no old bundle in place.
		SeltadexSdkAssetsUtil.clearSDCardAsset();
		mDownloadingDataService.get(null);
	}
	
	/**
	 * Does nothing if executeUpdate has never been called.
	 */
	public void cancelDownloading(){
		if (mDownloadingDataService != null)
			mDownloadingDataService.cancel();
	}
	
	public static class ProgressFragment extends DialogFragment {
		ProgressBar mProcessBar;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			Activity activity = getActivity();
			android.content.res.Resources resources = activity.getResources();
			// The layout is found by name in the host app's package at runtime, so the SDK needs
			// no compiled resource reference.
			int layoutId = resources.getIdentifier("seltadex_sdk_layout_update",
					"layout", activity.getPackageName());
			View result = inflater.inflate(layoutId, container, false);
			return result;
		}
	}
}
