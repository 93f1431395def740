/*
 * Resolves request paths against an asset source that is built once, on the first resolve call. If
 * load gave it an input stream before then, that stream becomes a StreamAsset and the StreamLoader
 * is closed and cleared. Otherwise a FileAsset is built from the context and assetPath. The
 * volatile delegate is checked twice around the lock, so only one thread builds it. A stream set
 * by load after the first resolve is stored but never turned into a source.
 */
package app.chat.net;

import android.content.Context;

import java.io.InputStream;
import java.util.Objects;

/**
 * AssetPathLoader Asset路径加载器
 */
public class AssetPathLoader extends AssetLoader {

	/**
	 * context 上下文
	 */
	public final Context context;
	/**
	 * Asset path for the FileAsset that is built when no stream loader is set at the first
	 * resolve.
	 */
	public final String assetPath;
	/**
	 * 资产源
	 */
	public volatile AssetSource delegate;
	/**
	 * 流加载器
	 */
	public StreamLoader streamLoader;
	/**
	 * 锁
	 */
	public final Object lock = new Object();

	public AssetPathLoader(Context context, String assetPath) {
		this.context = context;
		this.assetPath = assetPath;
	}

	@Override
	public String open(String path) {
		return resolve(path, null);
	}

	@Override
	public void load(InputStream inputStream) {
		setStreamLoader(wrapStream(context, inputStream));
	}

	/**
	 * 路径解析
	 *
	 * @param path 路径
	 * @return path
	 */
	public String resolve(String path, String locale) {
		Objects.requireNonNull(path, "path must not be null.");
		if (this.delegate == null) {
			synchronized (this.lock) {
				// Checked again inside the lock because another thread may have built the delegate
				// while this one waited.
				if (this.delegate == null) {
					if (this.streamLoader != null) {
						// 从输入流构造资产源，并释放流加载器
						InputStream inputStream = this.streamLoader.getStream();
						delegate = new StreamAsset(inputStream);
						this.streamLoader.close();
						// Cleared so the loader is released once and not kept after its stream has
						// been taken.
						this.streamLoader = null;
					} else {
						// 构造文件资产
						delegate = new FileAsset(this.context, this.assetPath);
					}
				}
			}
		}

		// 判断路径处理以 "/" 开头
		path = normalizePath(path);
		return delegate.get(path, locale);
	}

	/**
	 * 包装输入流
	 *
	 * @param context     上下文
	 * @param inputStream 输入流
	 * @return StreamLoader
	 */
	public static StreamLoader wrapStream(Context context, InputStream inputStream) {
		return new StreamLoader(context) {
			@Override
			public InputStream openStream(Context context) {
				// Returns the stream captured by wrapStream on every call and ignores the context
				// passed in.
				return inputStream;
			}
		};
	}

	/**
	 * 处理路径，以 "/" 开头
	 *
	 * @param path 路径
	 * @return 处理后的路径
	 */
	public static String normalizePath(String path) {
		int index = 0;
		int len = path.length();

		if (len > 0) {
			// Skips every leading slash and then adds exactly one: "//a/b" becomes "/a/b", "a"
			// becomes "/a", and "///" becomes "/".
			while (index < len && path.charAt(index) == '/') {
				index++;
			}
		}

		return "/" + path.substring(index);
	}

	public void setStreamLoader(StreamLoader loader) {
		this.streamLoader = loader;
	}
}
