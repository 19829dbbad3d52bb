package com.nortazo.app.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A task that {@link #start()} runs on a shared pool of background threads. Subclasses give
 * {@link #run()}; a task with a name runs on a thread of that name.
 */
public abstract class ThreadTaskObject implements Runnable {

	private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ThreadTaskObject");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final String name;

	public ThreadTaskObject() {
		this(null);
	}

	public ThreadTaskObject(String name) {
		this.name = name;
	}

	public void start() {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Thread thread = Thread.currentThread();
				String poolName = thread.getName();
				if (name != null) {
					thread.setName(name);
				}
				try {
					ThreadTaskObject.this.run();
				} finally {
					thread.setName(poolName);
				}
			}
		});
	}
}
