package com.nortazo.app.asynchttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.asynchttp.callable.JsonRequestCallable;
import com.nortazo.app.asynchttp.callable.RequestCallable;
import com.nortazo.app.asynchttp.callable.StringRequestCallable;
import com.nortazo.app.asynchttp.exception.AsyncHttpExceptionCode;
import com.nortazo.app.asynchttp.interceptor.DnsInterceptor;
import com.nortazo.app.asynchttp.interceptor.JsonResponseInterceptor;
import com.nortazo.app.asynchttp.utils.AsyncHttpLog;
import com.nortazo.app.threadpool.ThreadTaskObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * An HTTP client over HttpURLConnection. A request is described through a Builder:
 * <pre>
 * AsyncHttpUtil.post().mainThread(true).url(url).addHeaderParam("sign", sign).body(json)
 *         .responseInterceptor(interceptor).responseClazz(Response.class).build().request(callable);
 * </pre>
 * post() sends body as JSON, get() sends nothing, uploadFile() sends the form params and files as
 * multipart/form-data, downloadFile() writes the answer's body to fileDir/fileName. request() runs
 * the exchange on a background thread; the callable is called back on the main thread when
 * mainThread(true) was given, else on that background thread (see RequestCallable for the order).
 * https connections trust only the certificates given to setSslSocketFactory, once it is called.
 */
public class AsyncHttpUtil {

	private static final String TAG = AsyncHttpUtil.class.getSimpleName();
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private static volatile DnsInterceptor sDnsInterceptor = null;
	private static volatile SSLSocketFactory sSslSocketFactory = null;

	private final Builder builder;

	private AsyncHttpUtil(Builder builder) {
		this.builder = builder;
	}

	public static Builder post() {
		return new Builder("POST");
	}

	public static Builder get() {
		return new Builder("GET");
	}

	public static Builder uploadFile() {
		return new Builder("POST");
	}

	public static Builder downloadFile() {
		return new Builder("GET");
	}

	/**
	 * Host names of later requests are first offered to this interceptor.
	 */
	public static void setDnsInterceptor(DnsInterceptor dnsInterceptor) {
		sDnsInterceptor = dnsInterceptor;
	}

	/**
	 * Later https requests trust only these PEM certificates. Text that holds no certificate
	 * leaves the system's trust in place.
	 */
	public static void setSslSocketFactory(String[] certificates) {
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			for (int i = 0; i < certificates.length; i++) {
				Certificate certificate = factory.generateCertificate(
						new ByteArrayInputStream(certificates[i].getBytes("US-ASCII")));
				keyStore.setCertificateEntry("cert" + i, certificate);
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, tmf.getTrustManagers(), null);
			sSslSocketFactory = context.getSocketFactory();
		} catch (Exception e) {
			AsyncHttpLog.e(TAG, "certificate not loaded: " + e);
		}
	}

	/**
	 * Describes one request; each setter returns the builder.
	 */
	public static class Builder {
		private final String method;
		private boolean mainThread = false;
		private String url;
		private final Map<String, String> headers = new LinkedHashMap<String, String>();
		private String body;
		private JsonResponseInterceptor responseInterceptor;
		private Class<?> responseClazz;
		private final Map<String, String> formParams = new LinkedHashMap<String, String>();
		private final Map<String, File> files = new LinkedHashMap<String, File>();
		private String fileDir;
		private String fileName;

		private Builder(String method) {
			this.method = method;
		}

		public Builder mainThread(boolean mainThread) {
			this.mainThread = mainThread;
			return this;
		}

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public Builder addHeaderParam(String name, String value) {
			headers.put(name, value);
			return this;
		}

		/** The JSON text that a post sends. */
		public Builder body(String body) {
			this.body = body;
			return this;
		}

		public Builder responseInterceptor(JsonResponseInterceptor responseInterceptor) {
			this.responseInterceptor = responseInterceptor;
			return this;
		}

		public Builder responseClazz(Class<?> responseClazz) {
			this.responseClazz = responseClazz;
			return this;
		}

		/** A form field of an upload. */
		public Builder addFormParams(Map<String, String> params) {
			formParams.putAll(params);
			return this;
		}

		/** A file part of an upload. */
		public Builder addFile(String name, File file) {
			files.put(name, file);
			return this;
		}

		/** The folder of a download; made when missing. */
		public Builder fileDir(String fileDir) {
			this.fileDir = fileDir;
			return this;
		}

		public Builder fileName(String fileName) {
			this.fileName = fileName;
			return this;
		}

		public AsyncHttpUtil build() {
			return new AsyncHttpUtil(this);
		}
	}

	/**
	 * Starts the exchange in the background and returns at once.
	 */
	public void request(final RequestCallable callable) {
		new ThreadTaskObject(TAG) {
			@Override
			public void run() {
				execute(callable);
			}
		}.start();
	}

	private void execute(final RequestCallable callable) {
		deliver(new Runnable() {
			@Override
			public void run() {
				callable.onStart();
			}
		});
		HttpURLConnection conn = null;
		try {
			conn = open();
			send(conn);
			final int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				final String message = status + " " + conn.getResponseMessage();
				AsyncHttpLog.e(TAG, builder.url + " answered " + message);
				fail(callable, status, message);
				return;
			}
			final Map<String, List<String>> headers = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
			for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
				if (entry.getKey() != null) {
					headers.put(entry.getKey(), entry.getValue());
				}
			}
			if (callable instanceof DownloadRequestCallable) {
				receiveFile(conn, (DownloadRequestCallable) callable);
				deliver(new Runnable() {
					@Override
					public void run() {
						callable.onSuccess(headers);
						((DownloadRequestCallable) callable).onSuccess();
						callable.onFinish();
					}
				});
				return;
			}
			final byte[] bytes = readAll(conn.getInputStream());
			final String text = new String(bytes, charsetOf(conn.getContentType()));
			AsyncHttpLog.d(TAG, builder.url + " answered " + text);
			Object result = null;
			boolean accepted = true;
			int errorCode = 0;
			String errorMsg = null;
			if (callable instanceof JsonRequestCallable) {
				try {
					JsonResponseInterceptor interceptor = builder.responseInterceptor;
					if (interceptor == null) {
						result = builder.responseClazz == null ? JSON.parse(text) : JSON.parseObject(text, builder.responseClazz);
					} else {
						result = interceptor.convertJsonToObj(text, builder.responseClazz);
						accepted = interceptor.checkResponse(result);
						errorCode = interceptor.getErrorCode();
						errorMsg = interceptor.getErrorMsg();
					}
				} catch (Exception e) {
					accepted = false;
					errorCode = AsyncHttpExceptionCode.defaultExceptionCode.getErrorCode();
					errorMsg = e.toString();
				}
			}
			final Object obj = result;
			final boolean ok = accepted;
			final int code = errorCode;
			final String msg = errorMsg;
			deliver(new Runnable() {
				@Override
				public void run() {
					callable.onSuccess(headers);
					if (callable instanceof StringRequestCallable) {
						((StringRequestCallable) callable).onSuccess(bytes);
						((StringRequestCallable) callable).onSuccess(text);
					}
					if (callable instanceof JsonRequestCallable) {
						if (ok) {
							((JsonRequestCallable<?>) callable).onSuccess(obj);
						} else {
							callable.onFailed(code, msg);
						}
					}
					callable.onFinish();
				}
			});
		} catch (Exception e) {
			AsyncHttpLog.e(TAG, builder.url + " failed: " + e);
			AsyncHttpExceptionCode code = e instanceof SSLException ? AsyncHttpExceptionCode.sslException
					: AsyncHttpExceptionCode.defaultExceptionCode;
			fail(callable, code.getErrorCode(), e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void fail(final RequestCallable callable, final int errorCode, final String errorMsg) {
		deliver(new Runnable() {
			@Override
			public void run() {
				callable.onFailed(errorCode, errorMsg);
				callable.onFinish();
			}
		});
	}

	private void deliver(Runnable runnable) {
		if (builder.mainThread) {
			new Handler(Looper.getMainLooper()).post(runnable);
		} else {
			runnable.run();
		}
	}

	private HttpURLConnection open() throws IOException {
		URL url = new URL(builder.url);
		final String host = url.getHost();
		DnsInterceptor dns = sDnsInterceptor;
		String ip = dns == null ? null : dns.getIpByHost(host);
		if (!TextUtils.isEmpty(ip)) {
			url = new URL(url.getProtocol(), ip, url.getPort(), url.getFile());
		}
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if (!TextUtils.isEmpty(ip)) {
			conn.setRequestProperty("Host", host);
		}
		if (conn instanceof HttpsURLConnection) {
			HttpsURLConnection https = (HttpsURLConnection) conn;
			if (sSslSocketFactory != null) {
				https.setSSLSocketFactory(sSslSocketFactory);
			}
			if (!TextUtils.isEmpty(ip)) {
				// the certificate names the host, not the address it was resolved to
				https.setHostnameVerifier(new HostnameVerifier() {
					@Override
					public boolean verify(String hostname, SSLSession session) {
						return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
					}
				});
			}
		}
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setRequestMethod(builder.method);
		for (Map.Entry<String, String> header : builder.headers.entrySet()) {
			conn.setRequestProperty(header.getKey(), header.getValue());
		}
		return conn;
	}

	private void send(HttpURLConnection conn) throws IOException {
		if (!builder.files.isEmpty() || !builder.formParams.isEmpty()) {
			String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			try {
				for (Map.Entry<String, String> param : builder.formParams.entrySet()) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
							+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
					out.write(String.valueOf(param.getValue()).getBytes("UTF-8"));
					out.write("\r\n".getBytes("UTF-8"));
				}
				for (Map.Entry<String, File> file : builder.files.entrySet()) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
							+ "\"; filename=\"" + file.getValue().getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(file.getValue());
					try {
						copy(in, out, null, -1);
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes("UTF-8"));
				}
				out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} else if (builder.body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(builder.body.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		}
	}

	private void receiveFile(HttpURLConnection conn, DownloadRequestCallable callable) throws IOException {
		File dir = new File(builder.fileDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, builder.fileName);
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file);
		try {
			copy(in, out, callable, conn.getContentLength());
		} catch (IOException e) {
			out.close();
			file.delete();
			throw e;
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * Copies in to out; with a callable, reports each chunk written to onTransfering.
	 */
	private void copy(InputStream in, OutputStream out, final DownloadRequestCallable callable, final long total)
			throws IOException {
		byte[] buffer = new byte[8192];
		long written = 0;
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
			written += len;
			if (callable != null) {
				final long current = written;
				deliver(new Runnable() {
					@Override
					public void run() {
						callable.onTransfering(total, current);
					}
				});
			}
		}
	}

	private byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out, null, -1);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Charset charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					try {
						return Charset.forName(part.substring(8).replace("\"", ""));
					} catch (Exception e) {
					}
				}
			}
		}
		return Charset.forName("UTF-8");
	}
}
