/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imageloader.core.listener;

/**
 * The SDK's own copy of Universal Image Loader's listener; here it is the real Universal Image
 * Loader listener, so it can be passed to com.nostra13.universalimageloader.core.ImageLoader.
 */
public class SimpleImageLoadingListener
		extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
